/*
 * Shows the installed app's version name as one centered line, filled into the version string
 * resource and drawn in the theme's text colour.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import theme.ThemeColors

/**
 * Composable function for displaying version information.
 */
@Composable
fun VersionFooter(context: Context, appState: ThemeColors) {
    // The package info is read with flags 0 for the app's own package, and the lookup runs again
    // on every recomposition.
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    // The string resource holds a "###" placeholder for the version name
    val versionText = stringResource(R.string.version).replace("###", packageInfo.versionName!!)

    // The text fills the full width so that TextAlign.Center centers it across the whole row. It
    // uses the same anta_regular font as the app card names.
    Text(
        text = versionText,
        modifier = Modifier
            .fillMaxWidth(),
        color = appState.textColor,
        fontSize = 15.sp,
        fontFamily = FontFamily(Font(R.font.anta_regular)),
        textAlign = TextAlign.Center
    )
}
