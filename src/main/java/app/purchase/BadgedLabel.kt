/*
 * Draws badge text through Q1_2.b in theme.badgeText, choosing the font resource and size by
 * variant. Variant 0 passes only the text, color, size and font family, and leaves the modifier
 * null. Any other variant adds a padded modifier, a text style, an alignment and the extra
 * arguments 2 and 1. Both branches skip to R() when the changed flags match.
 */
package app.purchase

import S.Q1_2
import androidx.datastore.preferences.protobuf.j0_2
import app.dialog.createResourceLoader
import theme.ThemeColors

/**
 * Text shown inside a badged box, in the theme's badge text color.
 * Variant 0 uses a 15 sp font; other variants a padded, centered 14 sp font.
 */
class BadgedLabel(@JvmField val theme: ThemeColors, @JvmField val text: String, @JvmField val variant: Int) : (E.u_2, W.k_2, Int) -> Unit {

    override fun invoke(scope: E.u_2, composer: W.k_2, changed: Int) {
        when (variant) {
            0 -> {
                if ((changed and 0x11) == 16 && (composer as W.n_2).B()) {
                    (composer as W.n_2).R()
                } else {
                    val fontFamily = j0_2.g(createResourceLoader(2131296259))
                    val fontSize = j0_2.L(15)
                    val textColor = this.theme.badgeText
                    Q1_2.b(text, null, textColor, fontSize, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 130994)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as W.n_2).B()) {
                    (composer as W.n_2).R()
                } else {
                    // The padded modifier is the only modifier this branch gives the text, and 4
                    // is the only nonzero padding value.
                    val padded = androidx.compose.foundation.layout.a_2.l(i0.m_2.a, 0.0f, 4f, 1)
                    val fontFamily = j0_2.g(createResourceLoader(2131296260))
                    val fontSize = j0_2.L(14)
                    val theme = this.theme
                    // The style is built anew on each call, with R0.v_2(false) as its only
                    // argument that is not zero or null.
                    val textStyle = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(false), 16252927)
                    val textAlign = b1.k_2(5)
                    Q1_2.b(text, padded, theme.badgeText, fontSize, null, fontFamily, 0L, null, textAlign, 0L, 2, false, 1, 0, textStyle, composer, 3120, 3120, 54704)
                }
            }
        }
    }
}
