/*
 * A coroutine body that, once run, sets the captured PermissionState back to zero through
 * update(0.0f) and then completes with Unit.
 */
package app.ui;

import app.cache.ui.CoroutineUtils;
import async.CoroutineScope;
import continuation.Continuation2;
import functions.ComposeFunction;
import lang.Unit;
import material.PermissionState;
import suspend.SuspendLambda;

public final class ProgressResetContinuation extends SuspendLambda implements ComposeFunction {
    public final PermissionState state;

    public ProgressResetContinuation(PermissionState permissionState, Continuation2 continuation2) {
        super(2, continuation2);
        this.state = permissionState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ProgressResetContinuation(this.state, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; a fresh copy bound to the given continuation does the
        // work.
        ProgressResetContinuation continuation = (ProgressResetContinuation) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped and Unit is returned instead.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        // A failed resume result is rethrown before the state is touched.
        CoroutineUtils.throwOnFailure(result);
        this.state.update(0.0f);
        return unit;
    }
}
