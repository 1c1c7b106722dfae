package app.purchase

import effects.ScaleModifiers
import graphics.ColorPalette
import material.AppIcon
import platform.CompositionLocals
import resources.Painters
import runtime.Composer
import runtime.ComposerImpl
import ui.Modifier
import ui.ModifierChain
import unit.LayoutDirection

/**
 * One instance per kind, shared through the companion constants. Kinds 0 and 1 take (unused,
 * Composer, change flags). Other kinds take (modifier, Composer, unused).
 */
class BadgeLambda(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                // Skips only when bit 4 is set, bit 0 is clear and the composer allows skipping.
                // For example, 16 and 0x11 gives 16, so it skips, while 17 gives 17, so it
                // composes.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.l(Modifier, 10)
                    AppIcon.icon(
                        Painters.painter(R.drawable.ic_close, composer),
                        "dot",
                        modifier,
                        ColorPalette.iconTint,
                        composer,
                        3504,
                        0
                    )
                }
                return Unit
            }
            // Neither branch emits content, so the only work is honouring the skip.
            1 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                    }
                }
                return Unit
            }
            else -> {
                val composed = o1 as ModifierChain
                val c = o2 as Composer
                val impl = c as ComposerImpl
                // The layout direction is read inside its own replace group, and end(false) must
                // close that group before the result is returned.
                impl.startReplaceGroup(-1860915617)
                // Mirror horizontally for right-to-left layouts
                val result = if (impl.consume(CompositionLocals.localLayoutDirection) == LayoutDirection.Rtl) {
                    ScaleModifiers.scale(composed, -1.0f, 1.0f)
                } else {
                    composed
                }
                impl.end(false)
                return result
            }
        }
    }

    companion object {
        @JvmField
        val BADGE = BadgeLambda(0)

        @JvmField
        val DOT = BadgeLambda(1)

        @JvmField
        val RTL_FLIP = BadgeLambda(2)
    }
}
