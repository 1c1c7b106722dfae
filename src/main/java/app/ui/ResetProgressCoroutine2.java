/*
 * Coroutine step that, once CoroutineUtils.throwOnFailure has accepted its input, calls d(0.0F) on
 * the stored S.X1 value and returns X3.o_2.a.
 */
package app.ui;

import app.cache.ui.CoroutineUtils;

public final class ResetProgressCoroutine2 extends d4.i_2 implements l4.e_2 {
    public final S.X1 progress;

    public ResetProgressCoroutine2(S.X1 progressState, b4.c_2 continuation) {
        super(2, continuation);
        this.progress = progressState;
    }

    @Override
    public final b4.c_2 create(Object obj, b4.c_2 continuation) {
        return new ResetProgressCoroutine2(this.progress, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs its body directly.
        ResetProgressCoroutine2 resetCoroutine = (ResetProgressCoroutine2) create((w4.B_2) obj, (b4.c_2) obj2);
        X3.o_2 unit = X3.o_2.a;
        resetCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        this.progress.d(0.0F);
        return X3.o_2.a;
    }
}
