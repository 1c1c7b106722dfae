/*
 * Draws one tab as a box sized to width by height, holding a surface drawn by L1_2.a with the
 * given shape, color, content color and two elevations. The surface's content is a TabItemRow
 * built from the remaining fields, with contentColor passed on as the row's trailing color. The
 * box node is opened first and closed by p(true) after the surface.
 */
package app.purchase

import E.U_2
import S.L1_2

/**
 * Sized box holding the tab's surface; the surface content is a [TabItemRow].
 */
class TabSurface(
    @JvmField val modifier: i0.m_2?,
    @JvmField val width: Float,
    @JvmField val height: Float,
    @JvmField val shape: M.d_2?,
    @JvmField val color: Long,
    @JvmField val contentColor: Long,
    @JvmField val elevation: Float,
    @JvmField val shadowElevation: Float,
    @JvmField val contentPadding: U_2?,
    @JvmField val compact: Boolean,
    @JvmField val trailingSlot: e0.c_2?,
    @JvmField val labelSlot: e0.c_2?,
    @JvmField val labelColor: Long,
    @JvmField val leadingSlot: e0.c_2?,
    @JvmField val leadingColor: Long,
    @JvmField val trailingPadding: U_2?,
    @JvmField val badgeSlot: e0.c_2?
) : (W.k_2, Int) -> Unit {

    override fun invoke(composer: W.k_2, changed: Int) {
        // This is the same changed check as in TabItemRow: only a value of 2 in the low two bits,
        // together with B() returning true, leads to R().
        if ((changed and 3) == 2 && (composer as W.n_2).B()) {
            (composer as W.n_2).R()
        } else {
            val height = this.height
            val width = this.width
            val modifier = this.modifier
            // modifier is used here for the size and again below for the clip, so it reaches both
            // the box and the surface.
            val sized = androidx.compose.foundation.layout.c_2.m(modifier, width, height)
            val boxPolicy = E.q_2.d(i0.c_2.c, true)
            val composerImpl = composer as W.n_2
            val boxKeyHash = composerImpl.P
            val boxLocals = composerImpl.m()
            val materializedBox = i0.a_2.c(composer, sized)
            val nodeFactory = H0.j_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composer, boxPolicy, H0.j_2.f)
            W.b_2.q(composer, boxLocals, H0.j_2.e)
            val setKeyHash = H0.j_2.g
            if (composerImpl.O || composerImpl.L() != boxKeyHash) {
                kotlin.jvm.internal.k_2.l(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            W.b_2.q(composer, materializedBox, H0.j_2.d)
            val shape = this.shape
            // The clip receives the original modifier rather than the sized one, together with the
            // shape.
            val clipped = i4.a_2.d(modifier, shape)
            val rowContent = e0.i_2.d(
                -1262677610,
                TabItemRow(contentPadding, compact, trailingSlot, labelSlot, labelColor, leadingSlot, leadingColor, contentColor, trailingPadding, badgeSlot),
                composer
            )
            // The surface receives the clipped modifier and the shape again as its own argument,
            // with null just before the row content lambda.
            L1_2.a(clipped, shape, color, contentColor, elevation, shadowElevation, null, rowContent, composer, 12582912, 0)
            composerImpl.p(true)
        }
    }
}
