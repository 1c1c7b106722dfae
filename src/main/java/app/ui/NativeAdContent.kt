package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.support.call
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Content of the native ad's call-to-action button (ComposeContentLambda kind 1): the ad's own
 * call-to-action text.
 */
class NativeAdContent(private val nativeAd: NativeAd, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val label = nativeAd.callToAction ?: ""
        composer.call { Text(text = label) }
    }
}
