/*
 * Renders one piece of text in Compose through a function object that takes a scope, a composer
 * and an integer of changed flags. Each branch of source casts the three arguments and merges the
 * scope's state into the flags. It then either calls composer.R() or builds a modifier, font,
 * size, color, style and alignment and passes them with text to S.Q1_2.c. The call returns Unit in
 * every case.
 */
package app.ui

import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.datastore.preferences.protobuf.j0_2
import app.dialog.createResourceLoader
import p0.p_2

/**
 * text is the value drawn. source selects the when branch, and any value other than 0, 1 or 2
 * takes the else branch.
 */
class ButtonContentLambda(
    val text: R0.f_2,
    val source: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (source) {
            0 -> {
                val s = p0 as E.b0_2
                val composer = p1 as W.k_2
                val changed = (p2 as Number).toInt()
                // The bits in 6 are filled in only when both are clear: they become 4 if
                // composer.g(s) is true and 2 otherwise. For example, changed = 16 with g(s) false
                // gives dirty = 18, while changed = 18 already has bit 2 set and is kept as is.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as W.n_2).g(s)) 4 else 2) else changed
                // R() takes the place of drawing only when dirty masked with 0x13 equals 18 and
                // B() is true. For example, dirty = 18 gives 18 and 19 = 18, so B() is checked.
                // dirty = 20 gives 16 and dirty = 2 gives 2, so both of those draw the text.
                if ((dirty and 0x13) == 18 && (composer as W.n_2).B()) {
                    composer.R()
                } else {
                    // The chain starts from i0.m_2.a, passes 1.0f to c_2.e, then 15 and 8 to
                    // a_2.k, and finally appends a VerticalAlignElement through c.
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.e(i0.m_2.a, 1.0f), 15, 8,
                    ).c(VerticalAlignElement())
                    // The font comes from resource id 2131296258 through createResourceLoader. The
                    // same id is used by every branch here and by the title in
                    // ComposeContentLambda3.
                    val fontFamily = j0_2.g(createResourceLoader(2131296258))
                    val fontSize = j0_2.L(22)
                    val color = p_2.f
                    // Text style without font padding
                    val style = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(false), 16252927)
                    val textAlign = b1.k_2(3)
                    // text is the first argument and the values built above follow it. Each branch
                    // passes the same trailing integers 3456, 3120 and 120240 along with composer.
                    S.Q1_2.c(
                        text, modifier, color, fontSize, fontFamily, 0L, textAlign, 0L, 2, false, 2, 0, null, null,
                        style, composer, 3456, 3120, 120240,
                    )
                }
            }
            1 -> {
                val s = p0 as E.b0_2
                val composer = p1 as W.k_2
                val changed = (p2 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as W.n_2).g(s)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as W.n_2).B()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.e(i0.m_2.a, 1.0f), 15, 8,
                    ).c(VerticalAlignElement())
                    val fontFamily = j0_2.g(createResourceLoader(2131296258))
                    val fontSize = j0_2.L(22)
                    val color = p_2.f
                    val style = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(false), 16252927)
                    val textAlign = b1.k_2(3)
                    S.Q1_2.c(
                        text, modifier, color, fontSize, fontFamily, 0L, textAlign, 0L, 2, false, 2, 0, null, null,
                        style, composer, 3456, 3120, 120240,
                    )
                }
            }
            2 -> {
                val s = p0 as E.b0_2
                val composer = p1 as W.k_2
                val changed = (p2 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as W.n_2).g(s)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as W.n_2).B()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.e(i0.m_2.a, 1.0f), 15, 8,
                    ).c(VerticalAlignElement())
                    val fontFamily = j0_2.g(createResourceLoader(2131296258))
                    val fontSize = j0_2.L(22)
                    val color = p_2.f
                    val style = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(false), 16252927)
                    val textAlign = b1.k_2(3)
                    S.Q1_2.c(
                        text, modifier, color, fontSize, fontFamily, 0L, textAlign, 0L, 2, false, 2, 0, null, null,
                        style, composer, 3456, 3120, 120240,
                    )
                }
            }
            else -> {
                val s = p0 as E.b0_2
                val composer = p1 as W.k_2
                val changed = (p2 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as W.n_2).g(s)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as W.n_2).B()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.e(i0.m_2.a, 1.0f), 15, 8,
                    ).c(VerticalAlignElement())
                    val fontFamily = j0_2.g(createResourceLoader(2131296258))
                    val fontSize = j0_2.L(22)
                    val color = p_2.f
                    val style = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(false), 16252927)
                    val textAlign = b1.k_2(3)
                    S.Q1_2.c(
                        text, modifier, color, fontSize, fontFamily, 0L, textAlign, 0L, 2, false, 2, 0, null, null,
                        style, composer, 3456, 3120, 120240,
                    )
                }
            }
        }
        // Unit is returned whether the text was drawn or R() was called.
        return Unit
    }
}
