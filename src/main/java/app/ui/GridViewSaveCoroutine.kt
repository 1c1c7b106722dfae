package app.ui

class GridViewSaveCoroutine(
    @JvmField val gridView: W.V_2<Boolean>,
    @JvmField val repository: H.E_2,
    @JvmField val settings: G.B_2,
) : suspend (w4.B_2) -> Unit {

    override suspend fun invoke(scope: w4.B_2) {
        // gridView is read when the coroutine runs, not when it was created.
        if (gridView.value) {
            repository.i(0, 0)
        } else {
            G.B_2.j(settings, 0)
        }
    }
}
