package ads

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Sizes of the small and big native ads drawn in Compose (the promo call-to-action label
 * ButtonContent in any mode but 0).
 */
object SmallBigNativeAdScreens {
    /** Text size of the call-to-action label: Material's button label size, as in NativeAdScreens. */
    val ctaFontSize: TextUnit = 14.sp
}
