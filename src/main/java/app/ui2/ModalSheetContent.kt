package app.ui2

import android.content.Context
import app.prefs.SortType
import app.storage2.SortPrefsViewModel
import theme.ThemeColors
import app.ui.ApplySortAction
import app.ui.ButtonContent
import app.ui.LeadingContent
import S.Q1_2
import S.p1_2
import S.q1_2
import S.s1_2
import kotlin.NoWhenBranchMatchedException

/**
 * Builds the body of a sort-choice panel as one function object implementing l4.f_2. A single
 * invoke call emits, top to bottom, a title, two bordered selectable options (name and size), a
 * fixed-height row whose radio pair depends on the current sort ordinal, and a bottom row with
 * dismiss and apply buttons. Every visual choice and every click handler reads the same uiState
 * value.
 */
class ModalSheetContent(
    val sheetModel: ThemeColors,
    val uiState: W.V_2,
    val label: String,
    val message: String,
    val onDismissRequest: l4.a_2,
    val sheetState: X3.h_2,
    val actions: SortPrefsViewModel,
    val context: Context,
    val callback: l4.c_2
) : l4.f_2 {

    /**
     * Runs once per pass with three untyped arguments. It either takes the early branch
     * (composer.R()) or builds the whole tree, and it returns X3.o_2.a in both cases. All click
     * handlers are built through SheetStateAction or ApplySortAction, so the only state this
     * method reads directly is uiState, through getValue().
     */
    override fun invoke(scope: Any, composerArg: Any, changedArg: Any): Any {
        // The cast result is not kept. It throws ClassCastException when the first argument is not
        // an E.A_2.
        scope as E.A_2
        val composer = composerArg as W.k_2
        // changedArg must be a Number. Its bits decide on the next line whether the tree is built.
        val changed = (changedArg as Number).toInt()
        // Masks bits 0x01 and 0x10. Example: changed = 16 gives 16 and 0x11 = 16, so B() is
        // consulted and, if it returns true, only R() runs. Changed = 17 gives 17, which is not
        // 16, so the full tree is always built.
        if ((changed and 0x11) == 16 && (composer as W.n_2).B()) {
            composer.R()
        } else {
            // The base modifier i0.m_2.a is the starting point for every child modifier below.
            // Padding and sizing are chained onto it fresh each time rather than onto a parent's
            // modifier.
            val modifier = i0.m_2.a
            val colors = sheetModel
            val background = colors.background
            val rectangle = p0.F_2.a
            // The root takes colors.background drawn with p0.F_2.a, the same value later passed as
            // the shape for both option backgrounds.
            val rootModifier = androidx.compose.foundation.a_2.c(modifier, background, rectangle)
            val topArrangement = E.j_2.c
            val startAlignment = i0.c_2.G
            // The topArrangement and startAlignment pair made here is reused for the name column,
            // the size column and both radio groups, so those stack their children the same way as
            // the root.
            val rootPolicy = E.x_2.a(topArrangement, startAlignment, composer, 0)
            val composerImpl = composer as W.n_2
            val rootKeyHash = composerImpl.P
            val rootLocalMap = composerImpl.m()
            val rootMaterialized = i0.a_2.c(composerImpl, rootModifier)
            val nodeFactory = H0.j_2.b
            // Every node block here follows the same order: capture P and m(), build the
            // materialized modifier, call a0(), then l(factory) when the flag is true or k0()
            // otherwise, then apply the setters. The order has to stay the same in each block.
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            val setMeasurePolicy = H0.j_2.f
            // These three setters come from H0.j_2 fields and are reused by every later node block
            // that tests composerImpl.O. The remaining nodes get their setters through calls
            // instead.
            W.b_2.q(composerImpl, rootPolicy, setMeasurePolicy)
            val setLocalMap = H0.j_2.e
            W.b_2.q(composerImpl, rootLocalMap, setLocalMap)
            val setKeyHash = H0.j_2.g
            if (composerImpl.O || composerImpl.L() != rootKeyHash) {
                kotlin.jvm.internal.k_2.l(rootKeyHash, composerImpl, rootKeyHash, setKeyHash)
            }
            val setModifier = H0.j_2.d
            // The materialized modifier is always applied last in each node block, after the
            // measure policy, local map and key hash.
            W.b_2.q(composerImpl, rootMaterialized, setModifier)

            // Title
            val horizontalPadding = 20f
            // The title box is padded by 20f, filled to fraction 1.0f and given height 60f.
            val titleBoxModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.a_2.l(modifier,
                    horizontalPadding, 0.0f, 2), 1.0f), 60f)
            val titleBoxPolicy = E.q_2.d(i0.c_2.g, false)
            val titleKeyHash = composerImpl.P
            val titleLocalMap = composerImpl.m()
            val titleMaterialized = i0.a_2.c(composerImpl, titleBoxModifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composerImpl, titleBoxPolicy, setMeasurePolicy)
            W.b_2.q(composerImpl, titleLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.L() != titleKeyHash) {
                kotlin.jvm.internal.k_2.l(titleKeyHash, composerImpl, titleKeyHash, setKeyHash)
            }
            W.b_2.q(composerImpl, titleMaterialized, setModifier)
            // The title text, size 20, font and alignment are all resolved here. The text and font
            // come from fixed resource ids.
            val title = androidx.datastore.preferences.protobuf.j0_2.T(2131886588, composerImpl)
            val titleSize = androidx.datastore.preferences.protobuf.j0_2.L(20)
            val titleFont = androidx.datastore.preferences.protobuf.j0_2.g(n4.a_2.j(2131296258))
            val titleAlign = b1.k_2(5)
            // Title text uses colors.textColor. The trailing integers are passed unchanged to
            // Q1_2.b.
            Q1_2.b(title, null, colors.textColor, titleSize, null, titleFont, 0L, null, titleAlign, 0L, 0, false, 0, 0, null, composerImpl, 3072, 0, 130482)
            composerImpl.p(true)

            // Sort by name option
            composerImpl.W(1259899727)
            val empty = W.j_2.a
            val nameOptionPadded = androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2)
            val cornerRadius = 4f
            val nameOptionClipped = i4.a_2.d(nameOptionPadded, M.e_2.b(cornerRadius))
            val borderWidth = 0.5f
            val state = uiState
            // c is read from uiState's value, which must be an X3.h_2, and is compared by identity
            // with SortType.NAME.
            val currentSort = (state.getValue() as X3.h_2).c
            val nameSort = SortType.NAME
            var nameBorderColor = colors.accentColor
            val accentColor: Long
            if (currentSort === nameSort) {
                accentColor = nameBorderColor
            } else {
                val noBorderColor = p0.p_2.j
                accentColor = nameBorderColor
                nameBorderColor = noBorderColor
            }
            // The border is 0.5f wide in the chosen color, so an unselected option still has a
            // border, drawn in p0.p_2.j.
            val nameOptionBordered = g3.h_2.d(nameOptionClipped, borderWidth, nameBorderColor, M.e_2.b(cornerRadius))
            composerImpl.W(1259915519)
            // The selected option's fill comes from S.S_2.f over the S.P_2 read by
            // composerImpl.k(S.S_2.a). Unselected options use p0.p_2.j. This read sits in its own
            // W/p(false) group.
            val nameBackground = if ((state.getValue() as X3.h_2).c === nameSort) S.S_2.f(composerImpl.k(S.S_2.a) as S.P_2, 3) else p0.p_2.j
            composerImpl.p(false)
            val nameOptionBackground = androidx.compose.foundation.a_2.c(nameOptionBordered, nameBackground, rectangle)
            composerImpl.W(5004770)
            // The handler is rebuilt only when g(state) reports true or the value read back by L()
            // is the very same object as empty. Otherwise the earlier SheetStateAction is reused,
            // so the click target stays stable across passes.
            val nameStateChanged = composerImpl.g(state)
            var nameClick = composerImpl.L()
            if (nameStateChanged || nameClick === empty) {
                // Action code 15 belongs to the name option. The codes 15 to 24 each appear once
                // in this method, so each click site reaches SheetStateAction with a different
                // code.
                nameClick = SheetStateAction(state, 15)
                composerImpl.h0(nameClick)
            }
            val onNameClick = nameClick as l4.a_2
            composerImpl.p(false)
            // The click handler is attached after clipping, border and background, so the whole
            // rounded box is the click area.
            val nameOptionModifier = androidx.compose.foundation.a_2.g(nameOptionBackground, onNameClick)
            val nameColumnPolicy = E.x_2.a(topArrangement, startAlignment, composerImpl, 0)
            val nameColumnKeyHash = composerImpl.P
            val nameColumnLocalMap = composerImpl.m()
            val nameColumnMaterialized = i0.a_2.c(composerImpl, nameOptionModifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composerImpl, nameColumnPolicy, setMeasurePolicy)
            W.b_2.q(composerImpl, nameColumnLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.L() != nameColumnKeyHash) {
                kotlin.jvm.internal.k_2.l(nameColumnKeyHash, composerImpl, nameColumnKeyHash, setKeyHash)
            }
            W.b_2.q(composerImpl, nameColumnMaterialized, setModifier)
            val listItemElevation = S.o0_2.a
            val transparent = p0.p_2.j
            // Both list items get colors built from transparent with flag 510 through S.o0_2.a.
            val nameItemColors = S.o0_2.a(transparent, composerImpl, 510)
            // The name item's headline shows label (variant 1), its leading part is LeadingContent
            // variant 20, and its trailing part is TrailingContent variant 4, which also receives
            // uiState.
            S.v0_2.a(e0.i_2.d(-1681902570, HeadlineContent(colors, label, 1), composerImpl), null, null,
                    e0.i_2.d(1544865562, LeadingContent(colors, 20), composerImpl), e0.i_2.d(1277815771, TrailingContent(colors, state, 4), composerImpl), nameItemColors,
                    0.0f, 0.0f, composerImpl, 221190, 398)
            composerImpl.p(true)
            s1_2.d(androidx.compose.foundation.layout.a_2.l(modifier, 40f, 0.0f, 2), 1f, colors.dividerColor, composerImpl, 54, 0)
            composerImpl.p(false)

            // Sort by size option
            val sizeOptionPadded = androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2)
            val sizeCornerRadius = 4f
            // The size option repeats the name option's 4f rounded clip.
            val sizeOptionClipped = i4.a_2.d(sizeOptionPadded, M.e_2.b(sizeCornerRadius))
            val selectedSort = (state.getValue() as X3.h_2).c
            val sizeSort = SortType.SIZE
            // The size border picks accentColor when c is SortType.SIZE, and transparent
            // otherwise. Since at most one of NAME or SIZE can match, at most one option shows an
            // accent border.
            val sizeOptionBordered = g3.h_2.d(sizeOptionClipped, 0.5f, if (selectedSort === sizeSort) accentColor else transparent, M.e_2.b(sizeCornerRadius))
            composerImpl.W(1259998327)
            val sizeBackground = if ((state.getValue() as X3.h_2).c === sizeSort) S.S_2.f(composerImpl.k(S.S_2.a) as S.P_2, 3) else transparent
            composerImpl.p(false)
            val sizeOptionBackground = androidx.compose.foundation.a_2.c(sizeOptionBordered, sizeBackground, rectangle)
            composerImpl.W(5004770)
            val sizeStateChanged = composerImpl.g(state)
            var sizeClick = composerImpl.L()
            if (sizeStateChanged || sizeClick === empty) {
                sizeClick = SheetStateAction(state, 17)
                composerImpl.h0(sizeClick)
            }
            val onSizeClick = sizeClick as l4.a_2
            composerImpl.p(false)
            val sizeOptionModifier = androidx.compose.foundation.a_2.g(sizeOptionBackground, onSizeClick)
            val sizeColumnPolicy = E.x_2.a(topArrangement, startAlignment, composerImpl, 0)
            val sizeColumnKeyHash = composerImpl.P
            val sizeColumnLocalMap = composerImpl.m()
            val sizeColumnMaterialized = i0.a_2.c(composerImpl, sizeOptionModifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composerImpl, sizeColumnPolicy, setMeasurePolicy)
            W.b_2.q(composerImpl, sizeColumnLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.L() != sizeColumnKeyHash) {
                kotlin.jvm.internal.k_2.l(sizeColumnKeyHash, composerImpl, sizeColumnKeyHash, setKeyHash)
            }
            W.b_2.q(composerImpl, sizeColumnMaterialized, setModifier)
            val sizeItemColors = S.o0_2.a(transparent, composerImpl, 510)
            // The size item's headline shows message (variant 2), its leading part is
            // LeadingContent variant 21, and its trailing part is TrailingContent variant 5.
            S.v0_2.a(e0.i_2.d(605235643, HeadlineContent(colors, message, 2), composerImpl), null, null,
                    e0.i_2.d(2062479807, LeadingContent(colors, 21), composerImpl), e0.i_2.d(-794434624, TrailingContent(colors, state, 5), composerImpl), sizeItemColors,
                    0.0f, 0.0f, composerImpl, 221190, 398)
            composerImpl.p(true)
            s1_2.d(androidx.compose.foundation.layout.a_2.l(modifier, 40f, 0.0f, 2), 1f, colors.dividerColor, composerImpl, 54, 0)

            // Radio options shown for the selected sort type
            val optionsModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.a_2.l(modifier,
                    horizontalPadding, 0.0f, 2), 1.0f), 100f)
            val centerVertically = i0.c_2.E
            // This row uses arrangement E.j_2.e, vertical centring and flag 54. The radio rows
            // inside it use E.j_2.a with flag 48.
            val optionsPolicy = E.Y_2.a(E.j_2.e, centerVertically, composerImpl, 54)
            val optionsKeyHash = composerImpl.P
            val optionsLocalMap = composerImpl.m()
            val optionsMaterialized = i0.a_2.c(composerImpl, optionsModifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composerImpl, optionsPolicy, setMeasurePolicy)
            W.b_2.q(composerImpl, optionsLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.L() != optionsKeyHash) {
                kotlin.jvm.internal.k_2.l(optionsKeyHash, composerImpl, optionsKeyHash, setKeyHash)
            }
            W.b_2.q(composerImpl, optionsMaterialized, setModifier)
            // c is cast to SortType here. A non-SortType value throws ClassCastException before
            // any branch runs.
            val ordinal = ((state.getValue() as X3.h_2).c as SortType).ordinal
            // The branches test ordinal directly rather than naming constants. Ordinal 0 builds a
            // radio pair with codes 22, 23, 24 and 16, and ordinal 1 builds one with codes 18 to
            // 21.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Ordinals 2 and 3 each open and close an empty group with their own key, so
                    // the fixed-height row stays empty.
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            composerImpl.W(-2054892700)
                            composerImpl.p(false)
                            // Any ordinal outside 0 to 3 closes its group and then throws, which
                            // abandons the rest of the pass, including the buttons.
                            throw NoWhenBranchMatchedException()
                        }
                        composerImpl.W(728498357)
                        composerImpl.p(false)
                    } else {
                        composerImpl.W(728455701)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.W(722812492)
                    // The radio group's modifier is the 20f-padded base wrapped by O2.f_2.I.
                    val groupModifier = O2.f_2.I(androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2))
                    val groupPolicy = E.x_2.a(topArrangement, startAlignment, composerImpl, 0)
                    val groupKeyHash = composerImpl.P
                    val groupLocalMap = composerImpl.m()
                    val groupMaterialized = i0.a_2.c(composerImpl, groupModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    W.b_2.q(composerImpl, groupPolicy, setMeasurePolicy)
                    W.b_2.q(composerImpl, groupLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.L() != groupKeyHash) {
                        kotlin.jvm.internal.k_2.l(groupKeyHash, composerImpl, groupKeyHash, setKeyHash)
                    }
                    W.b_2.q(composerImpl, groupMaterialized, setModifier)
                    // Each radio row fills width 1.0f and is clickable along its whole length,
                    // separately from the radio control inside it.
                    val firstRowWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    composerImpl.W(5004770)
                    val firstRowChanged = composerImpl.g(state)
                    var firstRowClick = composerImpl.L()
                    if (firstRowChanged || firstRowClick === empty) {
                        firstRowClick = SheetStateAction(state, 18)
                        composerImpl.h0(firstRowClick)
                    }
                    val onFirstRowClick = firstRowClick as l4.a_2
                    composerImpl.p(false)
                    val firstRowModifier = androidx.compose.foundation.a_2.g(firstRowWidth, onFirstRowClick)
                    val startArrangement = E.j_2.a
                    val firstRowPolicy = E.Y_2.a(startArrangement, centerVertically, composerImpl, 48)
                    val firstRowKeyHash = composerImpl.P
                    val firstRowLocalMap = composerImpl.m()
                    val firstRowMaterialized = i0.a_2.c(composerImpl, firstRowModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    W.b_2.q(composerImpl, firstRowPolicy, setMeasurePolicy)
                    W.b_2.q(composerImpl, firstRowLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.L() != firstRowKeyHash) {
                        kotlin.jvm.internal.k_2.l(firstRowKeyHash, composerImpl, firstRowKeyHash, setKeyHash)
                    }
                    W.b_2.q(composerImpl, firstRowMaterialized, setModifier)
                    // d must be a Boolean or the cast throws. The first radio shows d and the
                    // second shows !d, so exactly one of the pair is marked selected on every
                    // pass.
                    val firstSelected = (state.getValue() as X3.h_2).d as Boolean
                    // Both radios in a pair use colors.accentColor through s1_2.n with flag 14,
                    // built separately for each radio.
                    val firstRadioColors: p1_2 = s1_2.n(colors.accentColor, 0L, composerImpl, 14)
                    composerImpl.W(5004770)
                    val firstRadioChanged = composerImpl.g(state)
                    var firstRadioClick = composerImpl.L()
                    if (firstRadioChanged || firstRadioClick === empty) {
                        firstRadioClick = SheetStateAction(state, 19)
                        composerImpl.h0(firstRadioClick)
                    }
                    val onFirstRadioClick = firstRadioClick as l4.a_2
                    composerImpl.p(false)
                    q1_2.a(firstSelected, onFirstRadioClick, null, false, firstRadioColors, composerImpl, 0)
                    // The label sits after the radio in the same row and uses colors.textColor.
                    // The text comes from a fixed resource id.
                    Q1_2.b(androidx.datastore.preferences.protobuf.j0_2.T(2131886158, composerImpl), null, colors.textColor, 0L, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131066)
                    composerImpl.p(true)
                    val secondRowWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    composerImpl.W(5004770)
                    val secondRowChanged = composerImpl.g(state)
                    var secondRowClick = composerImpl.L()
                    if (secondRowChanged || secondRowClick === empty) {
                        // The second row uses code 20 and its radio uses code 21, following the
                        // same rebuild check on g(state) and empty.
                        secondRowClick = SheetStateAction(state, 20)
                        composerImpl.h0(secondRowClick)
                    }
                    val onSecondRowClick = secondRowClick as l4.a_2
                    composerImpl.p(false)
                    val secondRowModifier = androidx.compose.foundation.a_2.g(secondRowWidth, onSecondRowClick)
                    val secondRowPolicy = E.Y_2.a(startArrangement, centerVertically, composerImpl, 48)
                    val secondRowKeyHash = composerImpl.P
                    val secondRowLocalMap = composerImpl.m()
                    val secondRowMaterialized = i0.a_2.c(composerImpl, secondRowModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    W.b_2.q(composerImpl, secondRowPolicy, setMeasurePolicy)
                    W.b_2.q(composerImpl, secondRowLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.L() != secondRowKeyHash) {
                        kotlin.jvm.internal.k_2.l(secondRowKeyHash, composerImpl, secondRowKeyHash, setKeyHash)
                    }
                    W.b_2.q(composerImpl, secondRowMaterialized, setModifier)
                    // The negation ties this radio to the same d field, so flipping d moves the
                    // selection between the two rows.
                    val secondSelected = !((state.getValue() as X3.h_2).d as Boolean)
                    val secondRadioColors: p1_2 = s1_2.n(colors.accentColor, 0L, composerImpl, 14)
                    composerImpl.W(5004770)
                    val secondRadioChanged = composerImpl.g(state)
                    var secondRadioClick = composerImpl.L()
                    if (secondRadioChanged || secondRadioClick === empty) {
                        secondRadioClick = SheetStateAction(state, 21)
                        composerImpl.h0(secondRadioClick)
                    }
                    val onSecondRadioClick = secondRadioClick as l4.a_2
                    composerImpl.p(false)
                    q1_2.a(secondSelected, onSecondRadioClick, null, false, secondRadioColors, composerImpl, 0)
                    Q1_2.b(androidx.datastore.preferences.protobuf.j0_2.T(2131886235, composerImpl), null, colors.textColor, 0L, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131066)
                    composerImpl.p(true)
                    composerImpl.p(true)
                    composerImpl.p(false)
                }
            } else {
                // The ordinal 0 branch mirrors the ordinal 1 layout but has its own group key,
                // action codes and label resources.
                composerImpl.W(725807774)
                val groupModifier = O2.f_2.I(androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2))
                val groupPolicy = E.x_2.a(topArrangement, startAlignment, composerImpl, 0)
                val groupKeyHash = composerImpl.P
                val groupLocalMap = composerImpl.m()
                val groupMaterialized = i0.a_2.c(composerImpl, groupModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                W.b_2.q(composerImpl, groupPolicy, setMeasurePolicy)
                W.b_2.q(composerImpl, groupLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.L() != groupKeyHash) {
                    kotlin.jvm.internal.k_2.l(groupKeyHash, composerImpl, groupKeyHash, setKeyHash)
                }
                W.b_2.q(composerImpl, groupMaterialized, setModifier)
                val firstRowWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                composerImpl.W(5004770)
                val firstRowChanged = composerImpl.g(state)
                var firstRowClick = composerImpl.L()
                if (firstRowChanged || firstRowClick === empty) {
                    // The row click uses code 22 and the radio click uses 23. The second row uses
                    // 24 and its radio uses 16.
                    firstRowClick = SheetStateAction(state, 22)
                    composerImpl.h0(firstRowClick)
                }
                val onFirstRowClick = firstRowClick as l4.a_2
                composerImpl.p(false)
                val firstRowModifier = androidx.compose.foundation.a_2.g(firstRowWidth, onFirstRowClick)
                val startArrangement = E.j_2.a
                val firstRowPolicy = E.Y_2.a(startArrangement, centerVertically, composerImpl, 48)
                val firstRowKeyHash = composerImpl.P
                val firstRowLocalMap = composerImpl.m()
                val firstRowMaterialized = i0.a_2.c(composerImpl, firstRowModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                W.b_2.q(composerImpl, firstRowPolicy, setMeasurePolicy)
                W.b_2.q(composerImpl, firstRowLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.L() != firstRowKeyHash) {
                    kotlin.jvm.internal.k_2.l(firstRowKeyHash, composerImpl, firstRowKeyHash, setKeyHash)
                }
                W.b_2.q(composerImpl, firstRowMaterialized, setModifier)
                val firstSelected = (state.getValue() as X3.h_2).d as Boolean
                val firstRadioColors: p1_2 = s1_2.n(colors.accentColor, 0L, composerImpl, 14)
                composerImpl.W(5004770)
                val firstRadioChanged = composerImpl.g(state)
                var firstRadioClick = composerImpl.L()
                if (firstRadioChanged || firstRadioClick === empty) {
                    firstRadioClick = SheetStateAction(state, 23)
                    composerImpl.h0(firstRadioClick)
                }
                val onFirstRadioClick = firstRadioClick as l4.a_2
                composerImpl.p(false)
                q1_2.a(firstSelected, onFirstRadioClick, null, false, firstRadioColors, composerImpl, 0)
                Q1_2.b(androidx.datastore.preferences.protobuf.j0_2.T(2131886586, composerImpl), null, colors.textColor, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131066)
                composerImpl.p(true)
                val secondRowWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                composerImpl.W(5004770)
                val secondRowChanged = composerImpl.g(state)
                var secondRowClick = composerImpl.L()
                if (secondRowChanged || secondRowClick === empty) {
                    secondRowClick = SheetStateAction(state, 24)
                    composerImpl.h0(secondRowClick)
                }
                val onSecondRowClick = secondRowClick as l4.a_2
                composerImpl.p(false)
                val secondRowModifier = androidx.compose.foundation.a_2.g(secondRowWidth, onSecondRowClick)
                val secondRowPolicy = E.Y_2.a(startArrangement, centerVertically, composerImpl, 48)
                val secondRowKeyHash = composerImpl.P
                val secondRowLocalMap = composerImpl.m()
                val secondRowMaterialized = i0.a_2.c(composerImpl, secondRowModifier)
                composerImpl.a0()
                // This node block tests A() where the earlier blocks test O, in both this check
                // and the key-hash check below.
                if (composerImpl.A()) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                // A.i_2.g takes the policy and local map in one call, in place of the two W.b_2.q
                // calls seen above. Its result is passed to k_2.l where other blocks pass
                // setKeyHash.
                val secondRowKeySetter = A.i_2.g(composerImpl, secondRowPolicy, composerImpl, secondRowLocalMap)
                if (composerImpl.A() || composerImpl.L() != secondRowKeyHash) {
                    kotlin.jvm.internal.k_2.l(secondRowKeyHash, composerImpl, secondRowKeyHash, secondRowKeySetter)
                }
                W.b_2.q(composerImpl, secondRowMaterialized, H0.j_2.d())
                val secondSelected = !((state.getValue() as X3.h_2).d as Boolean)
                val secondRadioColors: p1_2 = s1_2.n(colors.accentColor, 0L, composerImpl, 14)
                composerImpl.W(5004770)
                val secondRadioChanged = composerImpl.g(state)
                var secondRadioClick = composerImpl.L()
                if (secondRadioChanged || secondRadioClick === empty) {
                    secondRadioClick = SheetStateAction(state, 16)
                    composerImpl.h0(secondRadioClick)
                }
                val onSecondRadioClick = secondRadioClick as l4.a_2
                // From here on, s() and r() stand where the ordinal 1 branch uses p(false) and
                // p(true), keeping the same number of closings per group and node.
                composerImpl.s()
                q1_2.a(secondSelected, onSecondRadioClick, null, false, secondRadioColors, composerImpl, 0)
                Q1_2.b(androidx.datastore.preferences.protobuf.j0_2.T(2131886167, composerImpl), null, colors.textColor, 0L, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131066)
                composerImpl.r()
                composerImpl.r()
                composerImpl.s()
            }
            composerImpl.r()

            // Dismiss and apply buttons
            val bottomModifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding,
                    0.0f, 2))
            val bottomPolicy = E.Y_2.a(E.j_2.a, i0.c_2.D, composerImpl, 0)
            // This block reads the key hash through W.b_2.l, the local map through x() and the
            // node factory through H0.j_2.a(). The nodes above read the P field, m() and the
            // nodeFactory field instead.
            val bottomKeyHash = W.b_2.l(composerImpl)
            val bottomLocalMap = composerImpl.x()
            val bottomMaterialized = i0.a_2.c(composerImpl, bottomModifier)
            val bottomFactory = H0.j_2.a()
            composerImpl.a0()
            if (composerImpl.A()) {
                composerImpl.l(bottomFactory)
            } else {
                composerImpl.k0()
            }
            val bottomKeySetter = A.i_2.g(composerImpl, bottomPolicy, composerImpl, bottomLocalMap)
            if (composerImpl.A() || composerImpl.L() != bottomKeyHash) {
                kotlin.jvm.internal.k_2.l(bottomKeyHash, composerImpl, bottomKeyHash, bottomKeySetter)
            }
            W.b_2.q(composerImpl, bottomMaterialized, H0.j_2.d())
            // A vertical content padding of 12f is built separately for each button.
            val verticalPadding = 12f
            val dismissPadding = androidx.compose.foundation.layout.a_2.a(0.0f, verticalPadding, 1)
            val dismissWeighted = E.b0_2.a(modifier, 1.0f)
            val buttonSpacing = 10f
            // The dismiss button gets weight 1.0f, then 10f and 20f padding values alternating, so
            // it shares the row with the apply button.
            val dismissModifier = androidx.compose.foundation.layout.a_2.m(dismissWeighted, buttonSpacing, horizontalPadding, buttonSpacing, horizontalPadding)
            val dismissBorder = z.v_2(2f, n4.a_2.m0(composerImpl))
            val dismissContent = e0.i_2.d(-1286312588, ButtonContent(colors, 17), composerImpl)
            val dismiss = onDismissRequest
            s1_2.g(dismiss, dismissModifier, false, null, null, dismissBorder, dismissPadding, dismissContent, composerImpl, 817889280, 316)
            val applyPadding = androidx.compose.foundation.layout.a_2.a(0.0f, verticalPadding, 1)
            val applyWeighted = androidx.compose.foundation.layout.a_2.m(E.b0_2.a(modifier, 1.0f), buttonSpacing, horizontalPadding, buttonSpacing, horizontalPadding)
            // M.e_2.a(100) gives the apply button its shape, which is used for its background.
            val applyShape = M.e_2.a(100)
            val applyModifier = androidx.compose.foundation.a_2.b(applyWeighted, n4.a_2.m0(composerImpl), applyShape, 4)
            val defaultButtonPadding = S.u_2.a
            // The apply button colors come from p0.F_2.o() with flag 14. The dismiss button passes
            // no colors.
            val applyColors = S.u_2.a(p0.F_2.o(), 0L, composerImpl, 14)
            composerImpl.W(-1224400529)
            val pair = sheetState
            // Because infix or does not short-circuit, every g and i check runs on each pass. The
            // handler is rebuilt if any of sheetState, uiState, actions, context, callback or
            // onDismissRequest changed, or if nothing is stored yet.
            val pairChanged = composerImpl.g(pair) or composerImpl.g(state)
            val viewModel = actions
            val viewModelChanged = pairChanged or composerImpl.i(viewModel)
            val appContext = context
            val contextChanged = viewModelChanged or composerImpl.i(appContext)
            val onResult = callback
            val anyChanged = contextChanged or composerImpl.g(onResult) or composerImpl.g(dismiss)
            var applyClick = composerImpl.L()
            if (anyChanged || applyClick === empty) {
                // ApplySortAction receives all six dependencies. Leaving one out of the change
                // checks above would let a stale handler keep an old value.
                applyClick = ApplySortAction(pair, viewModel, appContext, onResult, dismiss, state)
                composerImpl.h0(applyClick)
            }
            val onApply = applyClick as l4.a_2
            composerImpl.s()
            // The apply button's label is SheetComposables.applyButtonContent, shared rather than
            // built per call like the dismiss button's ButtonContent variant 17.
            s1_2.a(onApply, applyModifier, false, null, applyColors, null, null, applyPadding, null, SheetComposables.applyButtonContent, composerImpl, 817889280, 364)
            composerImpl.r()
            composerImpl.r()
        }
        // The same value X3.o_2.a is returned whether the tree was built or R() ran instead.
        return X3.o_2.a
    }
}
