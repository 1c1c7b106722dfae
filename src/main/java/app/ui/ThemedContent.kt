package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import theme.ThemeColors

/**
 * A themed label drawn in a button's row, chosen by [kind]. Kind 3 is the label of the bordered
 * button on an app's cache card (CacheItemCard): it leads to that app's App-info page, where its
 * cache can be cleared. No other kind has a caller in the build.
 */
class ThemedContent(private val colors: ThemeColors, private val kind: Int) {

    @Composable
    operator fun invoke(scope: RowScope) {
        when (kind) {
            3 -> Text(
                text = stringResource(R.string.cache_app_info),
                color = colors.textColor,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.medium)),
                maxLines = 1
            )
        }
    }
}
