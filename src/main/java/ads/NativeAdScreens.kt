package ads

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Sizes of the full native ad (NativeAdComposable, whose view comes from NativeAdViewFactory and
 * the layout view_native_ads, and the promo call-to-action label ButtonContent mode 0).
 */
object NativeAdScreens {
    /**
     * Minimum height in dp of the ad box when the ad shows no media (with media it is 115 dp):
     * the height of the bottom banner row (dimen banner_row_height), so an ad without media
     * takes the room of a banner.
     */
    @JvmField
    val defaultAdHeight: Int = 60

    /** Text size of the call-to-action label: Material's button label size. */
    val ctaFontSize: TextUnit = 14.sp
}
