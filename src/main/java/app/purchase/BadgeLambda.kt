/*
 * Bundles three Compose callbacks behind one function type, chosen by kind. Kind 0 draws the close
 * drawable as a 10.dp icon. Kind 1 only runs the skip check and emits nothing. Kind 2 takes a
 * modifier in o1 and returns it mirrored in right-to-left layouts. The companion keeps one shared
 * instance per kind, so callers reuse BADGE, DOT and RTL_FLIP rather than building new objects.
 */
@file:OptIn(InternalComposeApi::class)

package app.purchase

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier as ModifierChain
import androidx.compose.ui.unit.LayoutDirection
import app.support.call
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

class BadgeLambda(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                // Skipping needs bit 0x10 set, bit 0x01 clear and a skipping composer: changed =
                // 16 masks to 16 and may skip, while changed = 17 masks to 17 and draws the icon
                // again.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.size(10.dp)
                    composer.call { Icon(
                        painterResource(R.drawable.ic_close),
                        "dot",
                        modifier,
                        // The code names the tint `iconTint`, which is no Color constant: Unspecified
                        // leaves the drawable in its own colours.
                        Color.Unspecified
                    ) }
                }
                return Unit
            }
            1 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                    }
                }
                return Unit
            }
            else -> {
                val composed = o1 as ModifierChain
                val c = o2 as Composer
                val impl = c as ComposerImpl
                // The replace group must be closed before returning, and the code does so on both
                // the mirrored and the plain path.
                impl.startReplaceGroup(-1860915617)
                // Mirror horizontally for right-to-left layouts
                val result = if (impl.consume(LocalLayoutDirection) == LayoutDirection.Rtl) {
                    // Scaling x by -1 and y by 1 mirrors the content horizontally and leaves its
                    // height unchanged.
                    composed.scale(-1.0f, 1.0f)
                } else {
                    composed
                }
                impl.endReplaceGroup()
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
