/*
 * Coroutine body that resets the held permission state's progress to zero. invoke creates a copy
 * bound to the given continuation, runs it at once, and returns Unit whatever invokeSuspend
 * yields.
 */
package app.ui;

import base.Unit;
import app.cache.ui.CoroutineUtils;

public final class ProgressResetCoroutine2 extends coroutines.SuspendLambda implements functions.ComposeFunction {
    public final states.PermissionState progress;

    public ProgressResetCoroutine2(states.PermissionState permissionState, suspension.Continuation2 continuation) {
        super(2, continuation);
        this.progress = permissionState;
    }

    @Override 
    public final suspension.Continuation2 create(Object obj, suspension.Continuation2 continuation) {
        return new ProgressResetCoroutine2(this.progress, continuation);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        ProgressResetCoroutine2 progressResetCoroutine2 = (ProgressResetCoroutine2) create((tasks.CoroutineScope) obj, (suspension.Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        progressResetCoroutine2.invokeSuspend(unit);
        return unit;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the incoming value is a failed result, so the reset is skipped after a
        // failure.
        CoroutineUtils.throwOnFailure(obj);
        // Nothing suspends before this call, so the reset finishes inside the invoke call that
        // started it.
        this.progress.setProgress(0.0f);
        return Unit.INSTANCE;
    }
}
