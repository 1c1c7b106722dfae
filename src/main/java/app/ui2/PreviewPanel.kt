/*
 * Renders a panel using the same two-variant pattern as PreviewCard. A variant 1 instance draws a
 * surface with a fixed shape and passes a variant 0 instance, built with the label-first
 * constructor, as its content. The variant 0 instance emits a layout node with a header holding a
 * dismiss button, then a title built from a string resource and label, a confirm button with an
 * accent-colored border, and a retry button. The three callbacks are only handed to those buttons
 * and are never called here.
 */
package app.ui2

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.datastore.preferences.protobuf.j0_2
import theme.ThemeColors
import app.ui.ButtonContent
import app.ui.DetailsPanelContent

/**
 * invoke casts p1 to W.k_2 and p2 to Number, so other argument types fail at those casts.
 */
class PreviewPanel : Function2<Any?, Any?, Any?> {
    /** 1 draws the outer surface, 0 draws the panel content inside it. */
    @JvmField
    val variant: Int

    @JvmField
    val theme: ThemeColors

    @JvmField
    val label: String

    @JvmField
    val onConfirm: () -> Unit

    @JvmField
    val onRetry: () -> Unit

    @JvmField
    val onDismiss: () -> Unit

    /**
     * Sets variant to 1; a ThemeColors first argument selects this overload, while a String first
     * argument selects the variant 0 one.
     */
    constructor(
        theme: ThemeColors,
        label: String,
        onConfirm: () -> Unit,
        onRetry: () -> Unit,
        onDismiss: () -> Unit
    ) {
        variant = 1
        this.theme = theme
        this.label = label
        this.onConfirm = onConfirm
        this.onRetry = onRetry
        this.onDismiss = onDismiss
    }

    /**
     * Sets variant to 0; only the surface branch of invoke uses this, passing on all of its own
     * fields.
     */
    constructor(
        label: String,
        theme: ThemeColors,
        onConfirm: () -> Unit,
        onRetry: () -> Unit,
        onDismiss: () -> Unit
    ) {
        variant = 0
        this.label = label
        this.theme = theme
        this.onConfirm = onConfirm
        this.onRetry = onRetry
        this.onDismiss = onDismiss
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as W.k_2
                // Uses the same skip rule as PreviewCard, written as nested checks. For p2 = 2 or
                // 6, B() is asked and, if true, R() runs and invoke returns early; for p2 = 3 the
                // panel always draws.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as W.n_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                val modifier = i0.m_2.a
                val padding = 10f
                val rowModifier = c_2.r(a_2.j(modifier, padding), 3)
                val rowPolicy = E.x_2.a(E.j_2.e, i0.c_2.H, composer, 54)
                val composerImpl = composer as W.n_2
                // The key hash and locals are read before a0() opens the node and are applied to
                // it afterwards.
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowMaterialized = i0.a_2.c(composer, rowModifier)
                val nodeConstructor = H0.j_2.b
                // Emit the outer layout node
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.k0()
                }
                val setMeasurePolicy = H0.j_2.f
                W.b_2.q(composer, rowPolicy, setMeasurePolicy)
                val setLocals = H0.j_2.e
                W.b_2.q(composer, rowLocals, setLocals)
                val setKeyHash = H0.j_2.g
                // The key hash is written only when O is true or L() differs from the captured
                // rowKeyHash.
                if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                    kotlin.jvm.internal.k_2.l(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                val setModifier = H0.j_2.d
                W.b_2.q(composer, rowMaterialized, setModifier)
                val headerModifier = c_2.e(modifier, 1.0f)
                // This header passes E.j_2.b and 6 where PreviewCard's header passes E.j_2.g and
                // 54.
                val headerPolicy = E.Y_2.a(E.j_2.b, i0.c_2.D, composer, 6)
                val headerKeyHash = composerImpl.P
                val headerLocals = composerImpl.m()
                val headerMaterialized = i0.a_2.c(composer, headerModifier)
                // Emit the header node holding the dismiss button
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.k0()
                }
                W.b_2.q(composer, headerPolicy, setMeasurePolicy)
                W.b_2.q(composer, headerLocals, setLocals)
                if (composerImpl.O || composerImpl.L() != headerKeyHash) {
                    kotlin.jvm.internal.k_2.l(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                }
                W.b_2.q(composer, headerMaterialized, setModifier)
                val buttonHeight = 48f
                val dismissModifier = c_2.l(modifier, buttonHeight)
                // The dismiss button is sized 48, shows DetailsPanelContent built with theme and
                // 10, and calls onDismiss.
                val dismissContent = e0.i_2.d(472640271, DetailsPanelContent(theme, 10), composer)
                S.s1_2.e(onDismiss, dismissModifier, false, null, dismissContent, composer, 196656)
                // Ends the header, so the title and both buttons follow it in the outer node.
                composerImpl.p(true)
                val titleModifier = a_2.l(c_2.e(modifier, 1.0f), 0.0f, padding, 1)
                // The title combines a string resource, the "###" marker and label through u4.l.v,
                // and is drawn in titleColor at size 18.
                val title = u4.l.v(j0_2.T(2131886229, composer), "###", label)
                val titleColor = theme.titleColor
                val titleFont = j0_2.g(n4.a_2.j(2131296259))
                val titleSize = j0_2.L(18)
                val titleStyle = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(false), 16252927)
                S.Q1_2.b(
                    title, titleModifier, titleColor, titleSize, null, titleFont, 0L, null, b1.k_2(3), 0L, 0, false,
                    0, 0, titleStyle, composer, 3120, 0, 64944
                )
                val confirmPadding = a_2.a(0.0f, padding, 1)
                val confirmModifier = c_2.i(
                    a_2.n(a_2.l(c_2.e(modifier, 1.0f), padding, 0.0f, 2), 0.0f, padding, 0.0f, 0.0f, 13),
                    buttonHeight, 0.0f, 2
                )
                val accent = theme.accentColor
                // The array holds the accent color twice; the brush built from it gives the
                // confirm button a border of width 2.
                val gradientColors = arrayOf(p0.p_2(accent), p0.p_2(accent))
                val gradient = Y0.k_2.n(Y3.p_2.b0(gradientColors))
                val border = z.v_2(2f, gradient)
                val white = p0.p_2.j
                // Both buttons pass white to S.u_2.a for their colors.
                val confirmColors = S.u_2.a(white, 0L, composer, 14)
                val confirmContent = e0.i_2.d(2062677886, ButtonContent(theme, 13), composer)
                S.s1_2.g(
                    onConfirm, confirmModifier, false, null, confirmColors, border, confirmPadding, confirmContent,
                    composer, 817889328, 300
                )
                val retryPadding = a_2.a(0.0f, padding, 1)
                val retryBase = c_2.i(a_2.j(c_2.e(modifier, 1.0f), padding), buttonHeight, 0.0f, 2)
                val pillShape = M.e_2.a(100)
                // Unlike the confirm button, the retry button passes null for the border and gets
                // its M.e_2.a(100) shape through this modifier along with n4.a_2.m0(composer).
                val retryModifier = androidx.compose.foundation.a_2.b(retryBase, n4.a_2.m0(composer), pillShape, 4)
                val retryColors = S.u_2.a(white, 0L, composer, 14)
                // The retry content is read from a static field of PreviewPanelContent, so it does
                // not receive this panel's theme the way the other buttons' content does.
                val retryContent = PreviewPanelContent.retryButtonContent
                S.s1_2.a(
                    onRetry, retryModifier, false, null, retryColors, null, null, retryPadding, null, retryContent,
                    composer, 817889280, 364
                )
                // Closes the outer node opened by the first a0().
                composerImpl.p(true)
                return Unit
            }

            else -> {
                val composer = p1 as W.k_2
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val composerImpl = composer as W.n_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                // Unlike PreviewCard, the surface shape here is fixed at 8 and does not depend on
                // any field.
                val shape = M.e_2.b(8f)
                val surfaceColor = theme.surfaceColor
                S.L1_2.a(
                    null, shape, surfaceColor, 0L, 0.0f, 0.0f, null,
                    e0.i_2.d(-2052764570, PreviewPanel(label, theme, onConfirm, onRetry, onDismiss), composer),
                    composer, 12582912, 121
                )
                return Unit
            }
        }
    }
}
