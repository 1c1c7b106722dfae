/*
 * Renders one checkbox row of a list as a four-argument lambda. It takes an item scope, the item
 * index, a composer and a changed mask. It folds those into a dirty mask, then either emits the
 * row or only calls R(). The row is clickable and holds a checkbox followed by a label; the label
 * is `arr[index]`, and the checked state is whether the list in `state.value` contains
 * `list[index]`. Both the row click and the checkbox change handler are built from list, index,
 * state, xyz and context, and each is stored in its own slot.
 */
package app.ui2

import S.Q1_2
import S.s1_2
import android.content.Context
import kotlin.jvm.internal.Lambda
import theme.ThemeColors

/**
 * arr and list are indexed by the same item index, so both need at least index+1 entries. arr's
 * entries must be Strings, and state.value must be a List, or the casts throw.
 */
class SelectableItem(
    val arr: Array<Any?>,
    val modifierCallback: C.k_2,
    val state: W.V_2,
    val xyz: Array<String>,
    val context: Context,
    val list: List<Any?>,
    val themeColors: ThemeColors
) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {

    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?): Any {
        val itemScope = arg0 as H.n_2
        val arg1Int = (arg1 as Number).toInt()
        val composer = arg2 as W.k_2
        val changed = (arg3 as Number).toInt()
        var dirty: Int
        // Example: changed 0 with g(itemScope) false gives dirty 2. If e(index) is then true, 32
        // is added, giving 34; if false, 16 is added, giving 18.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as W.n_2).g(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as W.n_2).e(arg1Int)) 32 else 16)
        }
        // 0x93 is 147 and 146 is 0x92. Rendering is skipped only when bits 2, 16 and 128 are set
        // and bit 1 is clear. Dirty 18 gives 18 and 147 = 18, so shouldRender is true; dirty 146
        // makes it false.
        val shouldRender = (dirty and 0x93) != 146
        val composerImpl = composer as W.n_2
        if (composerImpl.O(dirty and 1, shouldRender)) {
            val optionXyz = arr[arg1Int] as String
            composerImpl.W(384333122)
            val arrangement = E.j_2.h
            val verticalAlignment = i0.c_2.E
            val modifier = i0.m_2.a
            val rowModifier = androidx.compose.foundation.layout.c_2.r(modifier, 3)

            // Row click handler, remembered per selection state, labels, context and index
            composerImpl.W(-1224400529)
            val selected: W.P0_2 = state
            val stateChanged = composerImpl.g(selected)
            val labels = xyz
            val labelsChanged = stateChanged or composerImpl.i(labels)
            val appz = context
            val contextChanged = labelsChanged or composerImpl.i(appz)
            // Example: dirty 32 gives 0x20 xor 0x30 = 16, and dirty and 0x30 equals 32, so the
            // index invalidates. Dirty 16 gives 32, which is not above 32, and 16 is not 32, so it
            // does not.
            val indexBits = (dirty and 0x70) xor 0x30
            val rowInvalid = contextChanged or ((indexBits > 32 && composerImpl.e(arg1Int)) || (dirty and 0x30) == 32)
            var rememberedRowClick = composerImpl.L()
            val empty: W.Q = W.j_2.a
            val values = list
            // The handler is rebuilt when any key changed or when L() returns the `empty` marker,
            // and it is then stored with `h0`. list itself is not one of the keys.
            if (rowInvalid || rememberedRowClick === empty) {
                rememberedRowClick = SelectableItemClick(values, arg1Int, state, labels, appz)
                composerImpl.h0(rememberedRowClick)
            }
            val handlerOptions = rememberedRowClick as () -> Unit
            composerImpl.p(false)
            val clickableRow = androidx.compose.foundation.a_2.f(rowModifier, modifierCallback, null, false, null, handlerOptions, 28)

            // Row layout node: checkbox followed by the option label
            val measurePolicy = E.Y_2.a(arrangement, verticalAlignment, composerImpl, 54)
            val keyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = i0.a_2.c(composerImpl, clickableRow)
            val factory = H0.j_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.l(factory)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composerImpl, measurePolicy, H0.j_2.f)
            W.b_2.q(composerImpl, localMap, H0.j_2.e)
            val setKeyHash = H0.j_2.g
            if (composerImpl.O || composerImpl.L() != keyHash) {
                kotlin.jvm.internal.k_2.l(keyHash, composerImpl, keyHash, setKeyHash)
            }
            W.b_2.q(composerImpl, materialized, H0.j_2.d)

            // Uses `contains`, so selection is decided by equality with `list[index]`, not by
            // index.
            val isSel = (selected.value as List<*>).contains(values[arg1Int])

            // Checkbox change handler, remembered with the same keys as the row click
            composerImpl.W(-1224400529)
            // Same keys as the row click, but read again so this handler has its own slot; the two
            // must keep the same order on every pass.
            val checkKeysChanged = composerImpl.g(selected) or composerImpl.i(labels) or composerImpl.i(appz)
            val checkInvalid = ((indexBits > 32 && composerImpl.e(arg1Int)) || (dirty and 0x30) == 32) or checkKeysChanged
            var rememberedCheck = composerImpl.L()
            if (checkInvalid || rememberedCheck === empty) {
                rememberedCheck = SelectableItemCheck(values, arg1Int, state, labels, appz)
                composerImpl.h0(rememberedCheck)
            }
            val onCheckedChange = rememberedCheck as (Boolean) -> Unit
            // This click handler takes no keys: once the slot holds ClickHandlers.checkboxClick it
            // is reused on every pass.
            var rememberedCheckboxClick = A.i_2.i(composerImpl, false, 1849434622)
            if (rememberedCheckboxClick === empty) {
                rememberedCheckboxClick = ClickHandlers.checkboxClick
                composerImpl.h0(rememberedCheckboxClick)
            }
            val checkboxClick = rememberedCheckboxClick as () -> Unit
            composerImpl.p(false)
            // The checkbox has its own clickable modifier, separate from onCheckedChange, so taps
            // on it go to checkboxClick and not to the row handler.
            val checkboxModifier = androidx.compose.foundation.a_2.f(modifier, modifierCallback, null, false, null, checkboxClick, 28)
            S.O_2.a(isSel, onCheckedChange, checkboxModifier, false, s1_2.l(themeColors.primary, composerImpl), composerImpl, 0, 40)

            val appFonts = androidx.datastore.preferences.protobuf.j0_2.g(n4.a_2.j(R.font.app_text))
            val fontSize = androidx.datastore.preferences.protobuf.j0_2.L(15)
            // Label in themeColors.text at size 15 with the regular font; the text is the raw
            // String from arr.
            Q1_2.b(optionXyz, null, themeColors.text, fontSize, null, appFonts, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 3072, 0, 130994)
            // p(true) matches the row's `a0()`, and p(false) matches W(384333122) opened at the
            // start of rendering.
            composerImpl.p(true)
            composerImpl.p(false)
        } else {
            // When rendering is skipped, nothing is emitted and only R() runs.
            composerImpl.R()
        }
        return Unit
    }
}
