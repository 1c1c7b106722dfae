package app.ui

import app.storage.model.TempFileItem
import app.storage2.FileSelectionViewModel

/** Adds the cache item to the selection, or takes it out if it is in it (toggleTempFileItem). */
internal fun FileSelectionViewModel.toggleSelection(item: TempFileItem) = toggleTempFileItem(item)
