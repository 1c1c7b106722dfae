/*
 * Takes one step chosen by the value of isAlwaysFlash. When true, it sets label to 1 and calls
 * listState.i(0, 0, this); otherwise it sets label to 2 and calls G.B_2.j(alphaFlashOverlay, 0,
 * this). Resuming in either state only passes result to O4.l.X and returns X3.o_2.a, and any other
 * label throws IllegalStateException.
 */
package app.ui

/** Scrolls [listState] to the top when [isAlwaysFlash] is set, otherwise resets [alphaFlashOverlay] to 0. */
class ToggleVisibilityJob(
    @JvmField val isAlwaysFlash: W.V_2,
    @JvmField val listState: H.E_2,
    @JvmField val alphaFlashOverlay: G.B_2,
    completion: b4.c_2?
) : d4.i_2(2, completion), l4.e_2 {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: b4.c_2): b4.c_2 {
        return ToggleVisibilityJob(isAlwaysFlash, listState, alphaFlashOverlay, completion)
    }

    override fun invoke(scopeArg: Any?, completionArg: Any?): Any? {
        return (create(scopeArg, completionArg as b4.c_2) as ToggleVisibilityJob).invokeSuspend(X3.o_2.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = c4.a_2.COROUTINE_SUSPENDED
        val state = this.label
        if (state == 0) {
            O4.l.X(result)
            // isAlwaysFlash is read only at label 0, so a change to its value after the job has
            // suspended does not change which branch finishes.
            if (isAlwaysFlash.getValue() as Boolean) {
                this.label = 1
                if (listState.i(0, 0, this) == suspended) {
                    return suspended
                }
            } else {
                this.label = 2
                if (G.B_2.j(alphaFlashOverlay, 0, this) == suspended) {
                    return suspended
                }
            }
        } else {
            if (state != 1 && state != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            O4.l.X(result)
        }
        return X3.o_2.a
    }
}
