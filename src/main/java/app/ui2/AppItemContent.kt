/*
 * Renders one promo card for an app code. The code is looked up in PromoApps.promosByKey, and
 * PromoApps.defaultPromo is shown for any code not in the map. A rememberSaveable flag controls
 * PromoAppInfoDialog, and the same state object goes to AppCardContent so the card content can
 * open the dialog. rememberSaveable keeps the flag across configuration changes.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ads.PromoApps
import app.ui.AppCardContent
import theme.RenderSurface.localThemeColors as LocalThemeColors
import theme.ThemeColors

@Composable
internal fun AppItemContent(
    appCode: String,
    windowSizeClass: WindowSizeClass?,
    colors: ThemeColors,
    isLargeScreen: Boolean,
    activity: Activity,
    context: Context,
) {
    val app = PromoApps.promosByKey[appCode]
        ?: PromoApps.defaultPromo
    // Closing the dialog through its dismiss lambda sets the flag back to false, which removes it
    // on the next recomposition.
    val showDialog = rememberSaveable { mutableStateOf(false) }

    if (showDialog.value) {
        PromoAppInfoDialog(app) { showDialog.value = false }
    }
    val widthSizeClass = windowSizeClass?.widthSizeClass
    Card(
        modifier = Modifier
            // Compact width gets the narrower side padding
            .padding(
                horizontal = if (widthSizeClass == null || widthSizeClass != WindowWidthSizeClass.Compact) 20.dp else 10.dp
            )
            .padding(bottom = 20.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = LocalThemeColors.current.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
    ) {
        AppCardContent(app, colors, isLargeScreen, activity, showDialog, context)
    }
}
