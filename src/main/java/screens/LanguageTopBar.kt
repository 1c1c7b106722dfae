/*
 * Draws the language screen's top bar as a composable function object. invoke either skips, or
 * reads the theme colours from the composition and passes them to Bar. Bar builds a Material
 * TopAppBar from the title, an optional back arrow and those colours. The scroll behaviour goes
 * straight to TopAppBar, so whoever created it ties the bar to the scrolling list.
 */
package screens

import android.app.Activity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.support.call
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import theme.RenderSurface
import theme.ThemeColors

/**
 * Top bar of the language screen (UiHelper.LanguageScreen): the title, and a back arrow that
 * closes the screen when it was opened from the settings. It stays pinned while the list scrolls.
 */
@OptIn(ExperimentalMaterial3Api::class, InternalComposeApi::class)
class LanguageTopBar(
    val showBack: Boolean,
    val activity: Activity,
    val scrollBehavior: TopAppBarScrollBehavior,
    val kind: Int
) : (Composer, Int) -> Unit {

    /**
     * Skips only when the low two bits of changed equal 2 and the composer allows skipping. For
     * example, changed = 6 gives 6 and 3 = 2 and may skip, while changed = 3 or 0 always
     * recomposes.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The cast throws ClassCastException if the local holds anything but ThemeColors.
        val colors = composer.consume(RenderSurface.localThemeColors) as ThemeColors
        composer.call { Bar(colors) }
    }

    @Composable
    private fun Bar(colors: ThemeColors) {
        // Container and scrolled container get the same surface colour, so the bar keeps its shade
        // when content scrolls under it.
        TopAppBar(
            title = {
                Text(
                    text = stringResource(R.string.language_title),
                    color = colors.textColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
            },
            navigationIcon = {
                // Only the settings entry can go back; the first run must pick a language.
                if (showBack) {
                    IconButton(onClick = { activity.finish() }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.language_back),
                            tint = colors.iconColor
                        )
                    }
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = colors.surfaceColor,
                scrolledContainerColor = colors.surfaceColor,
                titleContentColor = colors.textColor
            ),
            scrollBehavior = scrollBehavior
        )
    }
}
