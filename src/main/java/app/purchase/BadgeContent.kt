/*
 * Renders a badge. Variant 1 calls S.r.a with an offset modifier and a container color, and passes
 * it a lambda that wraps a fresh variant-0 instance. Variant 0, and any other value, draws the
 * painter of one drawable in a fixed size and tint, with text as its description. Every branch
 * checks the changed flags first and, when they match, only calls R() on the composer.
 */
package app.purchase

import E.b0_2
import S.l0_2

/**
 * Badge content. Variant 1 draws the badge of a badged box; variants 0 and 2 draw the
 * badge's icon with [text] as its content description.
 */
class BadgeContent(@JvmField val text: String?, @JvmField val variant: Int) : (Any, W.k_2, Int) -> Unit {

    override fun invoke(scope: Any, composer: W.k_2, changed: Int) {
        when (variant) {
            0 -> {
                // changed and 0x11 equals 16 only when bit 4 is set and bit 0 is clear. For
                // example, changed 0x10 gives 16 and may lead to R(), while 0x11 gives 17 and
                // always draws.
                if ((changed and 0x11) == 16 && (composer as W.n_2).B()) {
                    (composer as W.n_2).R()
                } else {
                    val iconModifier = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.a_2.j(i0.m_2.a,
                        6f), 10f)
                    val painter = a.a_2.P(2131230894, composer)
                    val tint = p0.p_2.g
                    l0_2.b(painter, text, iconModifier, tint, composer, 3456, 0)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && (composer as W.n_2).B()) {
                    (composer as W.n_2).R()
                } else {
                    val containerColor = p0.p_2.j
                    // The nested BadgeContent is built with variant 0, so the badge body is the
                    // same icon drawing with the same text. The badge itself only adds the offset
                    // and the container color.
                    S.r.a(androidx.compose.foundation.layout.a_2.h(3f, -3f), containerColor, 0L,
                        e0.i_2.d(693425117, BadgeContent(text, 0), composer), composer, 3126, 4)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as W.n_2).B()) {
                    (composer as W.n_2).R()
                } else {
                    val iconModifier = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.a_2.j(i0.m_2.a,
                        6f), 10f)
                    val painter = a.a_2.P(2131230894, composer)
                    val tint = p0.p_2.g
                    l0_2.b(painter, text, iconModifier, tint, composer, 3456, 0)
                }
            }
        }
    }
}
