/*
 * Builds the checked value and change handler for a checkbox, choosing between two ways according
 * to variant, and passes both to S.O_2.a together with colours made from colors.accent. Variant 0
 * reads viewModel.selectAll and wraps viewModel, toggleSelection and itemsState in a
 * ViewModelStateAction. Any other variant compares two lists and wraps viewModel and
 * toggleSelection in a ViewModelAction. A new handler object is created only when a change check
 * on its inputs reports true or impl.L() returns W.j_2.a, so the fields are read on every call but
 * the handler is not rebuilt each time.
 */
package app.ui

import app.storage2.FileSelectionViewModel
import theme.ThemeColors

/**
 * Checkbox shown inside an AnimatedVisibility block. Variant 0 reflects the view model's
 * select-all state, any other variant checks whether every item is already selected.
 */
class AnimatedVisibilityContent3 private constructor(
    @JvmField val variant: Int,
    @JvmField val colors: ThemeColors,
    @JvmField val viewModel: FileSelectionViewModel,
    @JvmField val toggleSelection: W.V_2,
    @JvmField val itemsState: W.V_2
) : l4.f_2 {

    /**
     * This public constructor fixes variant to 1, so invoke takes the else branch.
     */
    constructor(
        colors: ThemeColors,
        viewModel: FileSelectionViewModel,
        toggleSelection: W.V_2,
        itemsState: W.V_2
    ) : this(1, colors, viewModel, toggleSelection, itemsState)

    /**
     * This constructor fixes variant to 0. It takes viewModel before colors, and that parameter
     * order is the only thing that tells its signature apart from the other public constructor.
     */
    constructor(
        viewModel: FileSelectionViewModel,
        colors: ThemeColors,
        toggleSelection: W.V_2,
        itemsState: W.V_2
    ) : this(0, colors, viewModel, toggleSelection, itemsState)

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as W.k_2
        when (variant) {
            0 -> {
                val viewModel = this.viewModel
                val checked = (viewModel.selectAll as W.D0_2).getValue() as Boolean
                val checkboxColors = S.s1_2.l(colors.accent, composer)
                val impl = composer as W.n_2
                // The key passed here differs from the else branch's key. In both branches impl.W
                // is matched by impl.p(false) before S.O_2.a is called.
                impl.W(-1746271574)
                val viewModelChanged = impl.i(viewModel)
                val toggleSelection = this.toggleSelection
                val toggleChanged = viewModelChanged or impl.g(toggleSelection)
                val itemsState = this.itemsState
                val changed = toggleChanged or impl.g(itemsState)
                var remembered = impl.L()
                // When any of the three change checks is true, or impl.L() returns W.j_2.a, a new
                // ViewModelStateAction is created and handed to impl.h0. Otherwise the object
                // returned by impl.L() is cast and reused.
                if (changed || remembered === W.j_2.a) {
                    remembered = ViewModelStateAction(viewModel, 5, toggleSelection, itemsState)
                    impl.h0(remembered)
                }
                val onCheckedChange = remembered as l4.c_2
                impl.p(false)
                S.O_2.a(checked, onCheckedChange, null, false, checkboxColors, impl, 0, 44)
            }
            else -> {
                // Example: if itemsState holds [a, b] and toggleSelection holds [a, b, c], the
                // checkbox is checked. If toggleSelection holds only [a], it is unchecked.
                val items = itemsState.getValue() as List<Any?>
                val selected = this.toggleSelection
                // Checked when every entry of itemsState's list also appears in toggleSelection's
                // list. An empty itemsState list always gives true.
                val allSelected = (selected.getValue() as List<Any?>).containsAll(items)
                val checkboxColors = S.s1_2.l(colors.accent, composer)
                val impl = composer as W.n_2
                impl.W(-1633490746)
                val viewModel = this.viewModel
                val changed = impl.i(viewModel) or impl.g(selected)
                var remembered = impl.L()
                if (changed || remembered === W.j_2.a) {
                    // This handler receives only viewModel and toggleSelection, so itemsState is
                    // neither an input to it nor part of the change check above.
                    remembered = ViewModelAction(8, viewModel, selected)
                    impl.h0(remembered)
                }
                val onCheckedChange = remembered as l4.c_2
                impl.p(false)
                S.O_2.a(allSelected, onCheckedChange, null, false, checkboxColors, impl, 0, 44)
            }
        }
        return X3.o_2.a
    }
}
