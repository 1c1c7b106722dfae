/*
 * Lays out a tab as a padded column that holds a row and then a badge slot. The row holds the
 * label slot, shown through TabLabelContent with the leading slot. After it come a spacer 20 wide
 * unless compact, and then the trailing slot wrapped in PaddedContent. Each slot gets its own
 * provided content color and a text style merged from a different typography field. The column and
 * row nodes are emitted by the same fixed sequence of composer calls. Each W(key) call is matched
 * by a later p(false), and each node is matched by a p(true).
 */
package app.purchase

import E.U_2
import E.Y_2
import S.Q1_2
import S.Y1_2
import S.Z1_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import common.SlotContent

/**
 * Column content of a tab: a row with the icon and label, an optional trailing slot
 * and a badge slot, each rendered with its own content color and text style.
 */
class TabItemRow(
    @JvmField val contentPadding: U_2?,
    @JvmField val compact: Boolean,
    @JvmField val trailingSlot: e0.c_2?,
    @JvmField val labelSlot: e0.c_2?,
    @JvmField val labelColor: Long,
    @JvmField val leadingSlot: e0.c_2?,
    @JvmField val leadingColor: Long,
    @JvmField val trailingColor: Long,
    @JvmField val trailingPadding: U_2?,
    @JvmField val badgeSlot: e0.c_2?
) : (W.k_2, Int) -> Unit {

    override fun invoke(composer: W.k_2, changed: Int) {
        // changed and 3 equals 2 only when bit 1 is set and bit 0 is clear. So changed 2 may lead
        // to R(), while 0 or 3 always render.
        if ((changed and 3) == 2 && (composer as W.n_2).B()) {
            (composer as W.n_2).R()
        } else {
            val modifierCompanion = i0.m_2.a
            val paddedColumn = androidx.compose.foundation.layout.a_2.i(modifierCompanion, contentPadding)
            val columnPolicy = E.x_2.a(E.j_2.f, i0.c_2.H, composer, 54)
            val composerImpl = composer as W.n_2
            // The key hash and locals are read before a0() starts the node, so the later
            // comparison with L() uses the values from before this node.
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val materializedColumn = i0.a_2.c(composer, paddedColumn)
            val nodeFactory = H0.j_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            val setPolicy = H0.j_2.f
            W.b_2.q(composer, columnPolicy, setPolicy)
            val setLocals = H0.j_2.e
            W.b_2.q(composer, columnLocals, setLocals)
            val setKeyHash = H0.j_2.g
            // The key hash is written when O is true or when L() differs from the hash read
            // earlier; otherwise the stored value is kept.
            if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                kotlin.jvm.internal.k_2.l(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = H0.j_2.d
            W.b_2.q(composer, materializedColumn, setModifier)
            val horizontalAlignment = i0.c_2.G
            // The row's modifier is only this horizontal-alignment element, so the row gets none
            // of the column's padding.
            val element = HorizontalAlignElement(horizontalAlignment)
            val verticalAlignment = i0.c_2.E
            val rowPolicy = Y_2.a(E.j_2.a, verticalAlignment, composer, 54)
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.m()
            val materializedRow = i0.a_2.c(composer, element)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composer, rowPolicy, setPolicy)
            W.b_2.q(composer, rowLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                kotlin.jvm.internal.k_2.l(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            W.b_2.q(composer, materializedRow, setModifier)
            composerImpl.W(687699255)
            val label = labelSlot
            // A null label slot emits nothing. The W(687699255) call above and the p(false) below
            // still run, so the pair stays matched.
            if (label != null) {
                val provided = arrayOfNulls<W.d0_2>(2)
                val localTextStyle = Q1_2.a
                val currentStyle = composerImpl.k(localTextStyle) as R0.H_2
                val localTypography = Z1_2.a
                val mergedStyle = currentStyle.d((composerImpl.k(localTypography) as Y1_2).f)
                // In order, the two provided values are the content color from labelColor and the
                // current text style merged with typography field f. leadingColor goes to
                // TabLabelContent for the icon instead.
                provided[0] = S.Y_2.a.a(p0.p_2(labelColor))
                provided[1] = localTextStyle.a(mergedStyle)
                W.b_2.b(provided, e0.i_2.d(1064124374, TabLabelContent(leadingSlot, label, leadingColor), composer), composer, 56)
            }
            // p(false) closes the W(687699255) call, and the p(true) after it ends the row node,
            // so the spacer that follows belongs to the column.
            composerImpl.p(false)
            composerImpl.p(true)
            // With compact false, the spacer is 20 wide via c_2.g; with compact true, it gets the
            // bare modifier.
            L1.a_2.k(composer, if (!compact) androidx.compose.foundation.layout.c_2.g(modifierCompanion, 20f) else modifierCompanion)
            composerImpl.W(-836062119)
            val trailing = trailingSlot
            if (trailing != null) {
                val provided = arrayOfNulls<W.d0_2>(2)
                val localTextStyle = Q1_2.a
                val currentStyle = composerImpl.k(localTextStyle) as R0.H_2
                val localTypography = Z1_2.a
                val mergedStyle = currentStyle.d((composerImpl.k(localTypography) as Y1_2).k)
                provided[0] = S.Y_2.a.a(p0.p_2(trailingColor))
                provided[1] = localTextStyle.a(mergedStyle)
                // The trailing slot is wrapped by PaddedContent with variant 3 and
                // trailingPadding. Its color, trailingColor, is filled by TabSurface with its
                // contentColor.
                W.b_2.b(provided, e0.i_2.d(1577441850, PaddedContent(trailingPadding, trailing, 3), composer), composer, 56)
            }
            composerImpl.p(false)
            L1.a_2.k(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 10f))
            val localTextStyle = Q1_2.a
            val currentStyle = composerImpl.k(localTextStyle) as R0.H_2
            val localTypography = Z1_2.a
            // The badge provider call always runs, even when badgeSlot is null. It provides only
            // the style merged with typography field m and no color; SlotContent receives the slot
            // with variant 2.
            W.b_2.a(localTextStyle.a(currentStyle.d((composerImpl.k(localTypography) as Y1_2).m)), e0.i_2.d(10140064, SlotContent(badgeSlot, 2), composer), composer, 56)
            // Ends the column node opened at the top, after the badge slot.
            composerImpl.p(true)
        }
    }
}
