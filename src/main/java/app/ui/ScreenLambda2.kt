/*
 * Bundles several composable bodies into one class and switches on variant inside invoke; the
 * companion holds one shared instance for each variant from 0 through 7. Most branches load a
 * string with j0_2.T and pass it to S.Q1_2.b together with a font from
 * ComposeUiKt.createResourceLoader and a size. Variant 1 calls L1.a_2.k instead, and variants 5
 * and 6 both call ComposeUiKt.OverlayContent(0, composer). Variants 2 and 3 read the text colour
 * from ThemeLocals.LocalThemeColors through impl.k, while the other text branches use p0.p_2.f.
 */
package app.ui

import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.datastore.preferences.protobuf.j0_2
import app.dialog.ComposeUiKt
import theme.ThemeColors
import theme.ThemeLocals

/** Shared button labels and AnimatedVisibility bodies, selected by [variant]. */
class ScreenLambda2(@JvmField val variant: Int) : l4.f_2 {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as W.k_2
                val changed = (changedArg as Number).toInt()
                // The same skip test as CardContent: the body is skipped through R() only when
                // changed masked with 0x11 equals 16 and impl.B() is true.
                if ((changed and 0x11) == 16 && (composer as W.n_2).B()) {
                    (composer as W.n_2).R()
                } else {
                    val text = j0_2.T(2131886624, composer)
                    val fontSize = j0_2.L(24)
                    val fontFamily = j0_2.g(ComposeUiKt.createResourceLoader(2131296258))
                    S.Q1_2.b(text, null, p0.p_2.f, fontSize, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994)
                }
            }
            1 -> {
                val composer = composerArg as W.k_2
                L1.a_2.k(composer, androidx.compose.foundation.layout.c_2.g(i0.m_2.a, 15f))
            }
            2 -> {
                val composer = composerArg as W.k_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as W.n_2).B()) {
                    (composer as W.n_2).R()
                } else {
                    val text = j0_2.T(2131886114, composer)
                    // The font size is 23 when ComposeUiKt.isTabletLayout(composer) is true and 20
                    // otherwise. Variant 3 shows the same string but always uses 20.
                    val fontSize = j0_2.L(if (ComposeUiKt.isTabletLayout(composer)) 23 else 20)
                    val local = ThemeLocals.LocalThemeColors
                    val impl = composer as W.n_2
                    S.Q1_2.b(text, null, (impl.k(local) as ThemeColors).accent, fontSize, null,
                        j0_2.g(ComposeUiKt.createResourceLoader(2131296258)), 0L, null, null,
                        0L, 0, false, 0, 0, null, impl, 0, 0, 130994)
                }
            }
            3 -> {
                val composer = composerArg as W.k_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as W.n_2).B()) {
                    (composer as W.n_2).R()
                } else {
                    val text = j0_2.T(2131886114, composer)
                    val fontSize = j0_2.L(20)
                    val local = ThemeLocals.LocalThemeColors
                    val impl = composer as W.n_2
                    // Unlike variant 2, this call passes 3072 instead of 0 as the first flag after
                    // impl.
                    S.Q1_2.b(text, null, (impl.k(local) as ThemeColors).accent, fontSize, null,
                        j0_2.g(ComposeUiKt.createResourceLoader(2131296258)), 0L, null, null,
                        0L, 0, false, 0, 0, null, impl, 3072, 0, 130994)
                }
            }
            4 -> {
                val scope = scopeArg as E.b0_2
                val composer = composerArg as W.k_2
                val changed = (changedArg as Number).toInt()
                // If bits 6 of changed are clear, the code adds 4 when impl.g(scope) is true and 2
                // otherwise, then compares the result masked with 0x13 against 18. Example:
                // changed = 16 with g false gives 18, which can skip. With g true it gives 20, and
                // 20 and 0x13 is 16, so the text renders. With changed = 18, bit 2 is already set,
                // so g is not called.
                if ((((if ((changed and 6) == 0) changed or (if ((composer as W.n_2).g(scope)) 4 else 2) else changed) and 0x13) == 18)
                    && (composer as W.n_2).B()
                ) {
                    (composer as W.n_2).R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.e(i0.m_2.a, 1.0f), 15f, 0.0f, 2
                    ).c(VerticalAlignElement())
                    val text = j0_2.T(2131886513, composer)
                    val fontFamily = j0_2.g(ComposeUiKt.createResourceLoader(2131296258))
                    val fontSize = j0_2.L(20)
                    val color = p0.p_2.f
                    // This style passes R0.v_2(false) where CardContent's texts pass true, and the
                    // alignment uses b1.k_2(3) instead of 5.
                    val style = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(false), 16252927)
                    S.Q1_2.b(text, modifier, color, fontSize, null, fontFamily, 0L, null, b1.k_2(3), 0L, 2, false, 1, 0,
                        style, composer, 3456, 3120, 54704)
                }
            }
            5 -> {
                val composer = composerArg as W.k_2
                // Variants 5 and 6 have identical bodies, so AnimatedHidden and AnimatedCollapse
                // produce the same content.
                ComposeUiKt.OverlayContent(0, composer)
            }
            6 -> {
                val composer = composerArg as W.k_2
                ComposeUiKt.OverlayContent(0, composer)
            }
            else -> {
                // This branch handles variant 7 and any value outside 0 through 6.
                val composer = composerArg as W.k_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as W.n_2).B()) {
                    (composer as W.n_2).R()
                } else {
                    val text = j0_2.T(2131886513, composer)
                    val fontFamily = j0_2.g(ComposeUiKt.createResourceLoader(2131296258))
                    // This shows the same string as variant 4 but with no modifier, and passes 0L
                    // as the font size where the other text branches pass a value from j0_2.L.
                    S.Q1_2.b(text, null, p0.p_2.f, 0L, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 384, 0, 131002)
                }
            }
        }
        return X3.o_2.a
    }

    /**
     * Each field wraps one variant number, and only these eight instances appear here. ButtonIcon
     * (1) draws no text of its own.
     */
    companion object {
        @JvmField
        val ButtonTitle = ScreenLambda2(0)

        @JvmField
        val ButtonIcon = ScreenLambda2(1)

        @JvmField
        val ButtonLabelSmall = ScreenLambda2(2)

        @JvmField
        val ButtonLabelTinted = ScreenLambda2(3)

        @JvmField
        val ButtonStyled = ScreenLambda2(4)

        @JvmField
        val AnimatedHidden = ScreenLambda2(5)

        @JvmField
        val AnimatedCollapse = ScreenLambda2(6)

        @JvmField
        val ButtonInfoText = ScreenLambda2(7)
    }
}
