/*
 * Renders the list row at a given index in one of two modes: duplicate-file rows for
 * AllFileDetailsData entries grouped under a FileItem, or file rows for StorageFile entries under
 * a FileCategory. Each mode builds its callback objects inside remember, keyed on what they
 * capture, and hands them with the shared layout values to the row composable.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.cache.ui.duplicateFileRow
import app.images.ThumbnailProvider
import app.prefs.FileCategory
import app.storage.model.AllFileDetailsData
import app.storage.model.FileItem
import app.storage.model.StorageFile
import app.storage2.FileSelectionViewModel

/**
 * variant is set only by the public constructors and must match both the element type of items and
 * the runtime type of group, or the casts in invoke throw.
 */
class CacheListContent private constructor(
    private val variant: Int,
    val items: List<*>,
    val context: Context,
    val thumbnailProvider: ThumbnailProvider,
    val padding: Float,
    val fontSize: Float,
    // Either the FileCategory (variant 1) or the FileItem (variant 0)
    val group: Any?,
    val viewModel: FileSelectionViewModel,
    val enabledState: MutableState<Boolean>,
    val cacheState: MutableState<Boolean>
) {

    /**
     * Takes a FileCategory and selects variant 1, the StorageFile mode.
     */
    constructor(
        items: List<*>,
        context: Context,
        thumbnailProvider: ThumbnailProvider,
        padding: Float,
        fontSize: Float,
        category: FileCategory,
        viewModel: FileSelectionViewModel,
        enabledState: MutableState<Boolean>,
        cacheState: MutableState<Boolean>
    ) : this(1, items, context, thumbnailProvider, padding, fontSize, category, viewModel, enabledState, cacheState)

    /**
     * Takes a FileItem and selects variant 0; here viewModel comes before fileItem, the reverse of
     * the category form.
     */
    constructor(
        items: List<*>,
        context: Context,
        thumbnailProvider: ThumbnailProvider,
        padding: Float,
        fontSize: Float,
        viewModel: FileSelectionViewModel,
        fileItem: FileItem,
        enabledState: MutableState<Boolean>,
        cacheState: MutableState<Boolean>
    ) : this(0, items, context, thumbnailProvider, padding, fontSize, fileItem, viewModel, enabledState, cacheState)

    @Composable
    operator fun invoke(scope: Any, index: Int) {
        when (variant) {
            0 -> {
                val item = items[index] as AllFileDetailsData
                // Entries with an empty path draw nothing, leaving an empty slot at that index.
                if (item.path != "") {
                    val fileItem = group as FileItem
                    val onPreview = remember(item, viewModel, fileItem) {
                        PreviewDuplicateAction(item, 0, viewModel, fileItem)
                    }
                    val onSelect = remember(viewModel, fileItem, item, enabledState) {
                        DuplicateSelectAction(viewModel, fileItem, item, cacheState, enabledState)
                    }
                    duplicateFileRow(context, thumbnailProvider, padding, fontSize, item, onPreview, onSelect)
                }
            }

            else -> {
                // Any variant other than 0 lands here and treats items as StorageFile entries.
                val item = items[index] as StorageFile
                val onSelect = remember(viewModel, enabledState, cacheState, item) {
                    ItemSelectAction(item, viewModel, cacheState, enabledState, 0)
                }
                val onToggle = remember(item, viewModel) {
                    ToggleItemAction(item, viewModel, 0)
                }
                fileItemRow(
                    context,
                    thumbnailProvider,
                    padding,
                    fontSize,
                    item,
                    group as FileCategory,
                    onSelect,
                    onToggle
                )
            }
        }
    }
}
