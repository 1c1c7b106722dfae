/*
 * Recomputes the view model's allSelected flag from the current file list. It writes true only
 * when the list is non-empty and every item appears in viewModel.selectedItems. create copies the
 * captured view model and list state onto a new completion handle, and invoke builds such a copy
 * and runs invokeSuspend on it at once.
 */
package app.ui

class SelectionStateUpdater(
    @JvmField val viewModel: viewmodel.SelectionViewModel,
    @JvmField val fileItemsState: runtime.MutableValue,
    completion: continuation.ResumeHandle
) : suspension.SuspendBlock(2, completion), functions.BiFunction {

    override fun create(value: Any?, completion: continuation.ResumeHandle): continuation.ResumeHandle {
        return SelectionStateUpdater(viewModel, fileItemsState, completion)
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val updater = create(p0 as concurrency.Scope, p1 as continuation.ResumeHandle) as SelectionStateUpdater
        val result = core.VoidResult.INSTANCE
        // invoke returns the VoidResult it passed in, not the value invokeSuspend returns.
        updater.invokeSuspend(result)
        return result
    }

    override fun invokeSuspend(
        fileItemsList: Any?
    ): Any? {
        shared.SharedHelpers.checkResult(fileItemsList)
        ScreenFlags.enabled
        val section1 = fileItemsState.value as List<*>
        val mViewModel: viewmodel.SelectionViewModel = viewModel
        val allSelectedState: runtime.MutableValue = mViewModel.allSelected
        // true only when every listed item is already selected
        val value: Boolean
        if (!section1.isEmpty()) {
            var containsAll = true
            val iterator = section1.iterator()
            while (iterator.hasNext()) {
                val itemLevel = iterator.next() as app.storage.model.FileItem
                if (!(mViewModel.selectedItems.value as List<*>).contains(itemLevel)) {
                    containsAll = false
                    // Stops at the first unselected item. For example, list [a, b] with selection
                    // [a] gives false once b is checked.
                    break
                }
            }
            value = containsAll
        } else {
            // An empty list gives false, so an empty screen never shows as all selected.
            value = false
        }
        (allSelectedState as runtime.WritableValue).value = value
        return core.VoidResult.INSTANCE
    }
}
