package app.ui2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.VersionFooter
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import theme.RenderSurface
import theme.ThemeColors

/**
 * Pieces of the full-page text screen ActionButtonsContent (title, two texts, a section and the
 * privacy / terms links at the bottom).
 */
object LegalPage {
    /** The section between the texts and the links: the app's version line (VersionFooter). */
    @Composable
    fun CacheSection(context: Context) {
        VersionFooter(context, RenderSurface.localThemeColors.current)
    }
}

/** The close icon at the top end of the page. */
@Composable
internal fun TopBarIcon(colors: ThemeColors) {
    Icon(Icons.Filled.Close, contentDescription = null, tint = colors.iconColor)
}

/** The first link: the privacy policy page (R.string.privacy_policy_url). */
internal fun openStartLink(context: Context) = openLink(context, context.getString(R.string.privacy_policy_url))

/** The second link: the terms of use page (R.string.terms_url). */
internal fun openEndLink(context: Context) = openLink(context, context.getString(R.string.terms_url))

private fun openLink(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}
