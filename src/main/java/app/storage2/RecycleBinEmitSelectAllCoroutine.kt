/*
 * Pushes a select-all value into the recycle bin ViewModel's selectAllFlow.
 */
package app.storage2

suspend fun emitSelectAll(
    storageViewModel: RecycleBinViewModel,
    selectAll: Boolean
) {
    storageViewModel.selectAllFlow.emit(selectAll)
}
