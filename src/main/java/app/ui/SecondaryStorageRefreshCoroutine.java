/*
 * Coroutine step that, unless loadingState holds true, launches a SecondaryStorageSizeCoroutine in
 * the stored scope, handing it the CacheType, the PlayerViewModel and the item state. It returns
 * right after the launch, without waiting for the child.
 */
package app.ui;

import kotlin.ResultKt;
import app.prefs.CacheType;
import app.storage2.PlayerViewModel;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SecondaryStorageRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState loadingState;
    /**
     * Passed unchanged to the child, which uses it to look up the storage category.
     */
    public final CacheType repository;
    public final PlayerViewModel recycler;
    public final CoroutineScope scope;
    public final MutableState itemsState;

    public SecondaryStorageRefreshCoroutine(CoroutineScope coroutineScope, MutableState mutableState2, CacheType cacheType, PlayerViewModel playerViewModel, MutableState mutableState22, Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.loadingState = mutableState2;
        this.repository = cacheType;
        this.recycler = playerViewModel;
        this.itemsState = mutableState22;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every captured value is copied, so each run launches with the same scope and states.
        SecondaryStorageRefreshCoroutine systemStorageRefreshCoroutine = new SecondaryStorageRefreshCoroutine(this.scope, this.loadingState, this.repository, this.recycler, this.itemsState, continuation);
        return systemStorageRefreshCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create and then invokeSuspend run straight away, so the launch happens before invoke
        // returns.
        SecondaryStorageRefreshCoroutine systemStorageRefreshCoroutine = (SecondaryStorageRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        systemStorageRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (!(Boolean)this.loadingState.getValue()) {
            // The null continuation is replaced when launch starts the child through create;
            // DEFAULT start schedules the child without this coroutine waiting for it.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SecondaryStorageSizeCoroutine(this.repository, this.recycler, this.itemsState, null));
        }
        return Unit.INSTANCE;
    }
}
