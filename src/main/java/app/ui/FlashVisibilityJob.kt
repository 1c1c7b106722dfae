/*
 * Runs as a resumable state machine driven by label. The first entry turns sorting on and calls
 * w4.D_2.k(1000L, this). The second turns sorting off and calls G.B_2.f on alphaFlashOverlay. A
 * third entry passes result to O4.l.X and finishes.
 */
package app.ui

import app.storage2.FileSelectionViewModel

/** Turns sorting on for one second, turns it off again and then runs the follow-up on [alphaFlashOverlay]. */
class FlashVisibilityJob(
    @JvmField val isAlwaysFlash: FileSelectionViewModel,
    @JvmField val alphaFlashOverlay: G.B_2,
    completion: b4.c_2?
) : d4.i_2(2, completion), l4.e_2 {

    @JvmField
    var label: Int = 0

    /**
     * Each create returns a fresh instance whose label starts at 0; invoke then starts it with
     * X3.o_2.a as the first result.
     */
    override fun create(value: Any?, completion: b4.c_2): b4.c_2 {
        return FlashVisibilityJob(isAlwaysFlash, alphaFlashOverlay, completion)
    }

    override fun invoke(scopeArg: Any?, completionArg: Any?): Any? {
        return (create(scopeArg, completionArg as b4.c_2) as FlashVisibilityJob).invokeSuspend(X3.o_2.a)
    }

    /**
     * label is set before each call that may return COROUTINE_SUSPENDED, so a resume enters the
     * right branch. For example, resuming with label 1 skips state 0 and goes straight to
     * setSortingEnabled(false). A label other than 0, 1 or 2 throws IllegalStateException.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = c4.a_2.COROUTINE_SUSPENDED
        val state = this.label
        val viewModel = this.isAlwaysFlash
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                O4.l.X(result)
                return X3.o_2.a
            }
            O4.l.X(result)
        } else {
            O4.l.X(result)
            viewModel.setSortingEnabled(true)
            this.label = 1
            if (w4.D_2.k(1000L, this) == suspended) {
                return suspended
            }
        }
        viewModel.setSortingEnabled(false)
        this.label = 2
        if (G.B_2.f(alphaFlashOverlay, this) == suspended) {
            return suspended
        }
        return X3.o_2.a
    }
}
