/*
 * Adapts one lazy-grid cell into a call to CacheComposables.CacheThumbnail, wiring a tap to the
 * view model's selection toggle and a long press to shared state.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import app.cache.ui.CacheComposables
import app.cache.ui.CacheThumbnail
import app.storage.model.TempFileItem
import app.storage2.FileSelectionViewModel
import coil.ImageLoader as ModifierSpec

/**
 * The list and all state holders are captured at construction; the grid then calls invoke with
 * each cell index.
 */
class ItemListRow(
    private val items: List<TempFileItem>,
    private val checkedState: MutableState<Boolean>,
    private val textSizeSp: Int,
    private val context: Context,
    private val iconPainter: ModifierSpec,
    private val width: Float,
    private val height: Float,
    private val viewModel: FileSelectionViewModel,
    private val selectedState: MutableState<TempFileItem?>,
    private val pressedState: MutableState<Boolean>
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        gridCellsItemScope: LazyGridItemScope,
        i: Int
    ) {
        // i must be a valid index into items, or this throws IndexOutOfBoundsException.
        val item = items[i]

            // Every cell receives the same checkedState value, and reading it during composition
            // ties the cell's recomposition to that state.
            val booleanValue = checkedState.value
            CacheComposables.CacheThumbnail(
                /* context = */ context,
                /* icon = */ iconPainter,
                /* width = */ width,
                /* height = */ height,
                /* item = */ item,
                /* tt = */ textSizeSp.sp,
                /* rot = */ null,
                /* selectItem = */ {
                    // A tap toggles this item's selection in the view model.
                    viewModel.toggleSelection(item)
                },
                /* longclick = */ {
                    // The item is stored before pressedState becomes true, so code reacting to the
                    // press finds selectedState already set.
                    selectedState.value = item
                    pressedState.value = true
                },
                /* checkedState = */ booleanValue
            )

    }

}
