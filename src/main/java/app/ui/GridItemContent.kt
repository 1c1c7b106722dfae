/*
 * Renders one grid cell for `items[index]` as a four-argument item lambda. It fills in the flag
 * bits from the scope and index checks and lets the composer decide whether to draw or skip. When
 * drawing, it reuses or rebuilds two click actions and passes them with the item and selection
 * mode to `CacheComposables.CacheThumbnail`.
 */
package app.ui

import android.content.Context
import androidx.datastore.preferences.protobuf.j0_2
import app.cache.ui.CacheComposables
import app.storage.model.TempFileItem
import app.storage2.FileSelectionViewModel
import app.storage2.RecycleBinViewModel
import kotlin.jvm.internal.Lambda

/**
 * `selectionMode` is read on each call. `highlighted`, `selectedItem` and `listener` feed only the
 * per-item select action.
 */
class GridItemContent(
    val items: List<TempFileItem>,
    val context: Context,
    val modifier: S2.k_2,
    val itemSize: Float,
    val spacing: Float,
    val columns: Int,
    val viewModel: FileSelectionViewModel,
    val selectedItem: W.V_2<*>,
    val listener: RecycleBinViewModel,
    val selectionMode: W.V_2<*>,
    val highlighted: W.V_2<*>
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val scope = scopeArg as G.c_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as W.n_2
        var flags = (flagsArg as Number).toInt()
        // The bits are filled only when the caller left them clear. For example, flags 0 with both
        // checks false become 2 or 16 = 0x12.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.g(scope)) 4 else 2
        }
        if ((flags and 0x30) == 0) flags = flags or if (composer.e(index)) 32 else 16
        // The second argument is true when the masked bits differ from 0x92; with 0x12 it is true,
        // so the cell is drawn.
        if (composer.O(flags and 1, (flags and 0x93) != 0x92)) {
            // An index outside `items` throws here.
            val item = items[index]
            composer.W(-2071143862)
            val span = j0_2.L(columns)
            composer.W(-1633490746)
            val toggle = composer.i(viewModel) or composer.i(item)
            var toggleRef = composer.L()
            val empty = W.j_2.a
            // The stored action is reused unless a keyed input changed or nothing is stored yet
            // (the `W.j_2.a` marker). In either of those cases a new one is built and handed to
            // `h0`.
            if (toggle || toggleRef === empty) {
                toggleRef = ToggleSelectionAction(viewModel, item, 1)
                composer.h0(toggleRef)
            }
            val selectionAction = toggleRef as () -> Any?
            composer.p(false)
            composer.W(-1224400529)
            val select2 = composer.i(item) or composer.g(selectedItem) or composer.i(listener)
            var select = composer.L()
            // The select action is keyed on `item`, `selectedItem` and `listener`, but not on
            // `highlighted`.
            if (select2 || select === empty) {
                select = ItemActionLambda(highlighted, item, selectedItem, listener)
                composer.h0(select)
            }
            val selectAction = select as () -> Any?
            composer.p(false)
            CacheComposables.CacheThumbnail(
                context, modifier, itemSize, spacing, item, span,
                null, selectionAction, selectAction, selectionMode.value as Boolean,
                composer, 3456
            )
            composer.p(false)
        } else {
            composer.R()
        }
        return Unit
    }
}
