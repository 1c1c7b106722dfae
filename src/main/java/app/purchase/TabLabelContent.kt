/*
 * Draws a tab label in one of two forms, chosen by the constructor. The slot constructor sets
 * variant 0, and the theme constructor sets variant 1. content and label are typed Any? and are
 * cast back when drawing, so each branch relies on the types its constructor stored. Variant 0
 * emits a weighted box holding a row with the optional icon under a content-color provider, a
 * spacer of 10 and the label slot. Variant 1 draws the label string through Q1_2.b, in
 * theme.labelText with colorOrSize as the font size.
 */
package app.purchase

import E.Y_2
import S.Q1_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.datastore.preferences.protobuf.j0_2
import app.dialog.createResourceLoader
import common.SlotContent
import theme.ThemeColors

/**
 * Body of a tab label.
 * Variant 0 lays out an optional icon, a spacer and the text slot in a weighted row.
 * Variant 1 draws a single line of text in the theme's label color.
 */
class TabLabelContent : (W.k_2, Int) -> Unit {
    /**
     * The value is 0 from the slot constructor and 1 from the theme constructor. invoke treats any
     * value other than 0 as the theme form.
     */
    @JvmField
    val variant: Int

    /**
     * Holds the icon slot, which may be null, in variant 0, or the ThemeColors in variant 1.
     */
    @JvmField
    val content: Any?

    @JvmField
    val label: Any?

    /** Content color of the icon for variant 0, font size of the text for variant 1. */
    @JvmField
    val colorOrSize: Long

    /**
     * Creates the text form. content holds the theme, whose labelText gives the color, and
     * colorOrSize becomes the font size.
     */
    constructor(theme: ThemeColors, label: String, colorOrSize: Long) {
        variant = 1
        this.content = theme
        this.label = label
        this.colorOrSize = colorOrSize
    }

    override fun invoke(composer: W.k_2, changed: Int) {
        when (variant) {
            0 -> {
                if ((changed and 3) == 2 && (composer as W.n_2).B()) {
                    (composer as W.n_2).R()
                } else {
                    val modifierCompanion = i0.m_2.a
                    val spacing = 10f
                    // The spacing value of 10 goes into the third of the four padding values; the
                    // other three are zero.
                    val padded = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 0.0f, spacing, 0.0f, 11)
                    if (!(1.0f > 0.0)) {
                        F.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill true lets the box take the space left over in its
                    // parent row or column.
                    val weighted = padded.c(LayoutWeightElement(1.0f, true))
                    val boxPolicy = E.q_2.d(i0.c_2.i, false)
                    val composerImpl = composer as W.n_2
                    val boxKeyHash = composerImpl.P
                    val boxLocals = composerImpl.m()
                    val boxModifier = i0.a_2.c(composer, weighted)
                    val nodeFactory = H0.j_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    val setPolicy = H0.j_2.f
                    W.b_2.q(composer, boxPolicy, setPolicy)
                    val setLocals = H0.j_2.e
                    W.b_2.q(composer, boxLocals, setLocals)
                    val setKeyHash = H0.j_2.g
                    if (composerImpl.O || composerImpl.L() != boxKeyHash) {
                        kotlin.jvm.internal.k_2.l(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    val setModifier = H0.j_2.d
                    W.b_2.q(composer, boxModifier, setModifier)
                    val verticalAlignment = i0.c_2.E
                    val arrangement = E.j_2.e
                    val rowModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                    val rowPolicy = Y_2.a(arrangement, verticalAlignment, composer, 54)
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val materializedRow = i0.a_2.c(composer, rowModifier)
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
                    composerImpl.W(601202964)
                    // With a null icon, only the W(601202964) and p(false) pair runs, and the
                    // spacer and label become the row's only children.
                    val icon = this.content as e0.c_2?
                    if (icon != null) {
                        // The icon's content color is colorOrSize, which TabItemRow fills with its
                        // leadingColor.
                        W.b_2.a(S.Y_2.a.a(p0.p_2(this.colorOrSize)), e0.i_2.d(1858149638, SlotContent(icon, 1), composer), composer, 56)
                    }
                    composerImpl.p(false)
                    // The same spacing value of 10 used for the box padding is given to this
                    // spacer.
                    L1.a_2.k(composer, androidx.compose.foundation.layout.c_2.n(modifierCompanion, spacing))
                    (label as e0.c_2).invoke(composer, 0)
                    // The first p(true) ends the row node and the second ends the box node, in
                    // reverse order of opening.
                    composerImpl.p(true)
                    composerImpl.p(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && (composer as W.n_2).B()) {
                    (composer as W.n_2).R()
                } else {
                    val fontFamily = j0_2.g(createResourceLoader(2131296258))
                    // This cast, like the String cast of label below, holds only for objects made
                    // with the theme constructor.
                    val theme = this.content as ThemeColors
                    val textStyle = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(false), 16252927)
                    val modifierCompanion = i0.m_2.a
                    Q1_2.b(label as String, modifierCompanion, theme.labelText, this.colorOrSize, null, fontFamily, 0L, null, null, 0L, 2, false, 1, 0, textStyle, composer, 0, 3120,
                        55216)
                }
            }
        }
    }

    /**
     * Creates the slot form. icon may be null and label may not, and colorOrSize is the icon's
     * content color.
     */
    constructor(icon: e0.c_2?, label: e0.c_2, colorOrSize: Long) {
        variant = 0
        this.content = icon
        this.label = label
        this.colorOrSize = colorOrSize
    }
}
