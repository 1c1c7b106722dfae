/*
 * Chooses between two content pairs by variant. Variant 0 treats mode as a ScanConfig and pairs
 * ModeContentLambda tag 2 with ExpandedStateLambda tag 1. Any other variant treats mode as a
 * FileCategory and uses tag 3 for both. Each lambda is wrapped by e0.i_2.d with the composer and
 * handed to S.r.b.
 */
package app.ui

import android.content.Context
import app.prefs.FileCategory
import app.prefs.ScanConfig

class AnimatedVisibilityContent2(
    @JvmField val context: Context,
    @JvmField val mode: Enum<*>,
    @JvmField val expanded: W.V_2<Boolean>,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (variant) {
            0 -> {
                val comp = composer as W.k_2
                // A mode that is not a ScanConfig here, or not a FileCategory in the other branch,
                // throws ClassCastException.
                val mode = mode as ScanConfig
                val content = e0.i_2.d(-324097041, ModeContentLambda(2, context, mode), comp)
                S.r.b(content, null, e0.i_2.d(-784313487, ExpandedStateLambda(expanded, 1), comp), comp, 390)
                return Unit
            }
            else -> {
                val comp = composer as W.k_2
                val mode = mode as FileCategory
                val content = e0.i_2.d(-230366970, ModeContentLambda(3, context, mode), comp)
                S.r.b(content, null, e0.i_2.d(912091716, ExpandedStateLambda(expanded, 3), comp), comp, 390)
                return Unit
            }
        }
    }
}
