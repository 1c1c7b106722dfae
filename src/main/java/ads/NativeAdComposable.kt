/*
 * Shows a Google native ad inside Compose. It binds the ad to the NativeAdView it is given, then
 * embeds a separate view built by NativeAdViewFactory. That view sits in a full-width box whose
 * minimum height depends on whether media is shown.
 */
package ads

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import theme.ThemeColors

class NativeAdComposable(
    private val mediaHeight: Int,
    private val style: ThemeColors,
    private val nativeAd: NativeAd,
    private val showMedia: Boolean,
) {
    @Composable
    operator fun invoke(nativeAdView: NativeAdView) {
        // This binds the caller's NativeAdView on every composition. The view created by the
        // factory below binds the same ad on its own.
        nativeAdView.setNativeAd(nativeAd)
        Column(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .heightIn(min = (if (showMedia) 115 else NativeAdScreens.defaultAdHeight).dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                AndroidView(
                    factory = remember(showMedia, mediaHeight, nativeAd, style) {
                        NativeAdViewFactory(mediaHeight, style, nativeAd, showMedia)
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
