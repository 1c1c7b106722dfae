/*
 * Draws the call-to-action label for a promoted app in white. The label is the play-now string
 * when the package named by state.adPackageName is installed, and the install string otherwise.
 * Mode 0 takes its font size from NativeAdScreens, and any other mode takes it from
 * SmallBigNativeAdScreens.
 */
package ads

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

class ButtonContent(private val context: Context, private val state: LocalAppData, private val mode: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (mode) {
        0 -> {
        // The install check runs in the composable body, so it repeats on every recomposition of
        // this content.
        val text = if (PromoApps.isInstalled(context, state.adPackageName)) {
            stringResource(R.string.play_now)
        } else {
            stringResource(R.string.install_app)
        }
        Text(
            text,
            color = Color.White,
            fontSize = NativeAdScreens.ctaFontSize,
        )
        }
        else -> {
        val text = if (PromoApps.isInstalled(context, state.adPackageName)) {
            stringResource(R.string.play_now)
        } else {
            stringResource(R.string.install_app)
        }
        Text(
            text,
            color = Color.White,
            fontSize = SmallBigNativeAdScreens.ctaFontSize,
        )
        }
    }
    }
}
