/*
 * Coroutine body that, when launched in a CoroutineScope, passes 0 to d on the stored X1 state and
 * then completes. invoke builds a fresh instance through create with the given continuation and
 * runs it, so each launch has its own instance but shares the same state object.
 */
package app.ui;

import S.X1;
import app.cache.ui.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProgressResetCoroutine extends SuspendLambda implements Function2 {
    public final X1 state;

    public ProgressResetCoroutine(X1 permissionState, Continuation continuation) {
        super(2, continuation);
        this.state = permissionState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressResetCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the resumed result carries one, before the state is touched.
        CoroutineUtils.throwOnFailure(obj);
        this.state.d(0.0f);
        return Unit.INSTANCE;
    }
}
