/*
 * Draws one lazy list or grid item by index. It casts the untyped item list, view model and extra
 * value to the types each variant expects. The first constructor always builds the grid variant
 * and stores a FileItemsGroup in extra. The second takes any variant and stores a MutableState
 * there. invoke needs an index inside items. Each branch wraps its click handlers in remember,
 * keyed on the values they capture, so a handler is rebuilt only when one of those values changes.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import app.recycle.RecycleBinItemCard
import app.storage.model.FileItem
import app.storage.model.FileItemsGroup
import app.storage.model.RecycleBinFile
import app.storage2.RecycleBinViewModel
import app.storage2.StorageViewModel
import coil.ImageLoader

/**
 * Item content for the lazy lists and the grid; [variant] selects the kind of list:
 * 0 recycle bin entries, 1 file list rows, 2 file grid cells.
 */
class ItemListLambda {
    val variant: Int
    val items: List<*>
    val context: Context
    val imageLoader: ImageLoader
    /**
     * itemWidth and itemHeight are only passed on to the item composable that the variant picks.
     */
    val itemWidth: Float
    val itemHeight: Float
    /**
     * This is a RecycleBinViewModel for variant 0 and a StorageViewModel for every other variant.
     * A mismatch fails at the cast in invoke.
     */
    val viewModel: ViewModel
    /**
     * Holds a FileItemsGroup from the grid constructor and a MutableState from the other
     * constructor.
     */
    val extra: Any?
    val selectionState: MutableState<*>

    /**
     * Grid constructor: it fixes variant at 2 and stores the group where the else branch of invoke
     * reads it back.
     */
    constructor(
        items: List<*>,
        context: Context,
        imageLoader: ImageLoader,
        itemWidth: Float,
        itemHeight: Float,
        storageViewModel: StorageViewModel,
        group: FileItemsGroup,
        selectionState: MutableState<*>
    ) {
        variant = 2
        this.items = items
        this.context = context
        this.imageLoader = imageLoader
        this.itemWidth = itemWidth
        this.itemHeight = itemHeight
        viewModel = storageViewModel
        extra = group
        this.selectionState = selectionState
    }

    /**
     * Meant for variants 0 and 1, which read extra as a MutableState. Any other variant reaches
     * the else branch, which casts this state to FileItemsGroup and throws.
     */
    constructor(
        items: List<*>,
        context: Context,
        imageLoader: ImageLoader,
        itemWidth: Float,
        itemHeight: Float,
        viewModel: ViewModel,
        selectionState: MutableState<*>,
        state: MutableState<*>,
        variant: Int
    ) {
        this.variant = variant
        this.items = items
        this.context = context
        this.imageLoader = imageLoader
        this.itemWidth = itemWidth
        this.itemHeight = itemHeight
        this.viewModel = viewModel
        this.selectionState = selectionState
        extra = state
    }

    @Composable
    operator fun invoke(scope: Any, index: Int) {
        // Any value other than 0 or 1 falls through to the grid branch.
        when (variant) {
            0 -> {
                // Throws ClassCastException if the entry is not a RecycleBinFile.
                val item = items[index] as RecycleBinFile
                val recycleBinViewModel = viewModel as RecycleBinViewModel
                val onClick = remember(recycleBinViewModel, item) {
                    // The click handler is given the constant 1 together with the view model and
                    // the item.
                    RecycleBinItemAction(1, recycleBinViewModel, item)
                }
                val onLongClick = remember(item, selectionState) {
                    // The long-press handler gets the list-level state held in extra and the
                    // shared selection state. Its remember keys leave extra out.
                    SelectionStateAction(extra as MutableState<*>, 1, item, selectionState)
                }
                RecycleBinItemCard(context, imageLoader, itemWidth, itemHeight, item, onClick, onLongClick)
            }
            1 -> {
                val item = items[index] as FileItem
                val storageViewModel = viewModel as StorageViewModel
                val state = extra as MutableState<*>
                // In list rows, a plain click goes to FileSelectAction and a long press goes to
                // FileItemAction with flag 0.
                val onClick = remember(storageViewModel, selectionState, item, state) {
                    FileSelectAction(storageViewModel, item, state, selectionState)
                }
                val onLongClick = remember(storageViewModel, item) {
                    FileItemAction(storageViewModel, item, 0)
                }
                FileListItem(
                    context,
                    imageLoader,
                    itemWidth,
                    itemHeight,
                    item,
                    onClick = onClick,
                    onLongClick = onLongClick
                )
            }
            else -> {
                // The grid swaps the two roles: a plain click goes to FileItemAction with flag 1,
                // and a long press goes to the group form of FileSelectAction.
                val item = items[index] as FileItem
                val storageViewModel = viewModel as StorageViewModel
                val onClick = remember(storageViewModel, item) {
                    FileItemAction(storageViewModel, item, 1)
                }
                val group = extra as FileItemsGroup
                val onLongClick = remember(storageViewModel, group, item, selectionState) {
                    FileSelectAction(storageViewModel, group, item, selectionState)
                }
                FileGridItem(
                    context,
                    imageLoader,
                    itemWidth,
                    itemHeight,
                    item,
                    onClick = onClick,
                    onLongClick = onLongClick
                )
            }
        }
    }
}
