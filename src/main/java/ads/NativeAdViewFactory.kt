/*
 * Builds the NativeAdView that NativeAdComposable passes to AndroidView as its factory. It
 * inflates the view_native_ads layout, looks up the asset views and styles the text with the
 * theme's text color. It then registers those views on the NativeAdView and copies the ad's
 * headline, body, call to action, icon and media into them. It binds the ad last.
 */
package ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import theme.ThemeColors

class NativeAdViewFactory(
    private val mediaHeight: Int,
    private val style: ThemeColors,
    private val nativeAd: NativeAd,
    private val showMedia: Boolean,
) : (Context) -> NativeAdView {
    override fun invoke(context: Context): NativeAdView {
        val adView = LayoutInflater.from(context).inflate(R.layout.view_native_ads, null) as NativeAdView

        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        // The icon, headline, body and button must exist in the layout, because the !! throws
        // otherwise. The media view is dereferenced only when showMedia is true.
        val iconView: ImageView = adView.findViewById(R.id.ad_app_icon)!!
        val headlineView: TextView = adView.findViewById(R.id.ad_headline)!!
        val bodyView: TextView = adView.findViewById(R.id.ad_body_text)!!
        val ctaView: Button = adView.findViewById(R.id.ad_call_to_action)!!

        // A LayoutParams height is in pixels, so mediaHeight is used as a pixel count. For
        // example, 300 means 300 px, not 300 dp.
        if (showMedia) mediaView!!.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            mediaHeight,
        )

        // The icon's content description reuses the ad headline.
        iconView.contentDescription = nativeAd.headline

        headlineView.setTextColor(style.textColor.toArgb())

        bodyView.typeface = ResourcesCompat.getFont(context, R.font.poppins_light)
        bodyView.setTextColor(style.textColor.toArgb())

        // Registering the child views tells the ads SDK which views show which asset.
        adView.apply {
            this.headlineView = headlineView
            this.bodyView = bodyView
            callToActionView = ctaView
            this.iconView = iconView
            this.mediaView = mediaView
        }

        (adView.headlineView as TextView).text = nativeAd.headline
        // Body, call to action and icon are optional. Each view is made visible only when its
        // asset exists, and otherwise keeps the visibility the layout gives it.
        nativeAd.body?.let {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView?)?.text = it
        }
        nativeAd.callToAction?.let {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = it
        }
        nativeAd.icon?.let {
            adView.iconView!!.visibility = View.VISIBLE
            (adView.iconView as ImageView?)?.setImageDrawable(it.drawable)
        }
        nativeAd.mediaContent?.let {
            adView.mediaView?.mediaContent = it
        }

        // Binding runs after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd)
        return adView
    }
}
