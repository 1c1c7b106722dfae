/*
 * Coroutine step that, unless loadingState holds true, launches a RecycleBinSizeCoroutine in the
 * stored scope to report recycle-bin sizes. It does not wait for that child and returns Unit right
 * after starting it.
 */
package app.ui;

import kotlin.ResultKt;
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

public final class RecycleBinRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must hold a Boolean; a true value skips the launch entirely.
     */
    public final MutableState loadingState;
    public final PlayerViewModel recycler;
    public final CoroutineScope scope;
    public final MutableState itemsState;

    public RecycleBinRefreshCoroutine(CoroutineScope coroutineScope, MutableState mutableState2, PlayerViewModel playerViewModel, MutableState mutableState22, Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.loadingState = mutableState2;
        this.recycler = playerViewModel;
        this.itemsState = mutableState22;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // All four captured values are copied into the new instance, so each run uses the same
        // scope, states and view model.
        RecycleBinRefreshCoroutine systemStorageRefreshCoroutine = new RecycleBinRefreshCoroutine(this.scope, this.loadingState, this.recycler, this.itemsState, continuation);
        return systemStorageRefreshCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecycleBinRefreshCoroutine RecycleBinRefreshCoroutine = (RecycleBinRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        RecycleBinRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (!(Boolean)this.loadingState.getValue()) {
            // The child is given a null continuation, which launch replaces when it starts the
            // child through create. DEFAULT start schedules the child at once, without this
            // coroutine waiting for it.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecycleBinSizeCoroutine(this.recycler, this.itemsState, null));
        }
        return Unit.INSTANCE;
    }
}
