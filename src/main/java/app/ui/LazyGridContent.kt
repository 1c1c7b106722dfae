/*
 * Fills a lazy grid with one item per element of the current list in itemsState, in one of two
 * modes: recycle-bin files (0) or files of a FileCategory (1). Each mode reads the list once and
 * builds key and content-type functions over that same snapshot. It then wraps an item-content
 * lambda with composableLambdaInstance and registers that many items on the LazyGridScope passed
 * to invoke.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.prefs.FileCategory
import app.storage2.FileSelectionViewModel
import app.storage2.RecycleBinViewModel
import app.style.ModifierSpec

/**
 * viewModel and selection are untyped and cast by mode. Mode 0 reads them as RecycleBinViewModel
 * and MutableState<Boolean>, and mode 1 as FileSelectionViewModel and FileCategory.
 */
internal class LazyGridContent private constructor(
    private val switchingClass: Int,
    private val itemsState: MutableState<*>,
    private val context: Context,
    private val palette: ModifierSpec,
    private val spacing: Float,
    private val padding: Float,
    private val viewModel: Any,
    private val selectedState: MutableState<*>,
    private val selection: Any
) : Function1<Any?, Any?> {
    constructor(
        itemsState: MutableState<*>,
        context: Context,
        palette: ModifierSpec,
        spacing: Float,
        padding: Float,
        viewModel: RecycleBinViewModel,
        selectedState: MutableState<*>,
        selection: MutableState<*>
    ) : this(0, itemsState, context, palette, spacing, padding, viewModel, selectedState, selection)

    /**
     * This constructor takes selection before viewModel, unlike the first one, and forwards both
     * in the primary constructor's fixed order.
     */
    constructor(
        itemsState: MutableState<*>,
        context: Context,
        palette: ModifierSpec,
        spacing: Float,
        padding: Float,
        selection: FileCategory,
        viewModel: FileSelectionViewModel,
        selectedState: MutableState<*>
    ) : this(1, itemsState, context, palette, spacing, padding, viewModel, selectedState, selection)

    override fun invoke(p1: Any?): Any? {
        when (this.switchingClass) {
            0 -> {
                val lazyGrid = p1 as LazyGridScope
                // The key function, the content-type function and the item lambda all index into
                // this one list, and size comes from it too. That keeps them consistent within a
                // single pass.
                val value = itemsState.value as List<*>
                val keySelector = CallbackHolder(2)
                val size = value.size
                val keyFunction = ListKeyFunction(6, keySelector, value)
                val contentTypeFunction = ListGetFunction(value, 1)
                val viewModel = this.viewModel as RecycleBinViewModel
                val selectionState = this.selection as MutableState<Boolean>
                val itemList = ItemListLambda(
                    value,
                    this.context,
                    this.palette,
                    this.spacing,
                    this.padding,
                    viewModel,
                    this.selectedState, selectionState, 0
                )
                // composableLambdaInstance turns the plain ItemListLambda into tracked composable
                // item content. Both modes pass the same key.
                lazyGrid.items(
                    size,
                    key = keyFunction,
                    contentType = contentTypeFunction,
                    itemContent = composableLambdaInstance(699646206, true, itemList)
                )
                return Unit
            }

            else -> {
                val lazyGrid = p1 as LazyGridScope
                FileListContent.promptEnabled
                val items = itemsState
                val value = items.value as List<*>
                val keySelector = CallbackHolder(5)
                val size = value.size
                val keyFunction = ListKeyFunction(9, keySelector, value)
                val contentTypeFunction = ListGetFunction(value, 4)
                val category = this.selection as FileCategory
                val viewModel = this.viewModel as FileSelectionViewModel
                // CacheListContent receives both the snapshot and itemsState itself, along with
                // the category and the view model.
                val cacheList = CacheListContent(
                    value,
                    this.context,
                    this.palette,
                    this.spacing,
                    this.padding,
                    category,
                    viewModel,
                    itemsState,
                    this.selectedState
                )
                lazyGrid.items(
                    size,
                    key = keyFunction,
                    contentType = contentTypeFunction,
                    itemContent = composableLambdaInstance(699646206, true, cacheList)
                )
                return Unit
            }
        }
    }
}
