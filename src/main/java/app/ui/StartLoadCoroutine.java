/*
 * Coroutine body that reads isLoadingState and, only when it is false, launches a
 * LoadSizesCoroutine carrying the same store, repository and sizeFlow in the captured scope. The
 * launch is not awaited: invokeSuspend returns right after starting the child, so the size work
 * runs on its own in that scope. create reuses the captured scope and ignores its own scope
 * argument.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.prefs.ScanConfig;
import app.storage2.PlayerViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class StartLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final MutableState isLoadingState;
    public final ScanConfig store;
    public final PlayerViewModel repository;
    public final MutableState sizeFlow;

    public StartLoadCoroutine(CoroutineScope scope, MutableState isLoadingState, ScanConfig store, PlayerViewModel repository, MutableState sizeFlow, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.isLoadingState = isLoadingState;
        this.store = store;
        this.repository = repository;
        this.sizeFlow = sizeFlow;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlayerViewModel copyRepository = repository;
        return new StartLoadCoroutine(scope, isLoadingState, store, copyRepository, sizeFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartLoadCoroutine coroutine = (StartLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        // isLoadingState must hold a non-null Boolean; when it is true the run ends with no
        // launch, so no sizes are reported for that call.
        boolean isLoading = ((Boolean) isLoadingState.getValue()).booleanValue();
        if (!isLoading) {
            LoadSizesCoroutine sizeCoroutine = new LoadSizesCoroutine(store, repository, sizeFlow, null);
            // EmptyCoroutineContext adds nothing to the scope's context and CoroutineStart.DEFAULT
            // schedules the child at once; the LoadSizesCoroutine, built with a null continuation,
            // is the block given to launch.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, sizeCoroutine);
        }

        return Unit.INSTANCE;
    }
}
