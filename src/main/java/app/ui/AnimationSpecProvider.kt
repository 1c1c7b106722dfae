package app.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.prefs.CacheType
import app.storage2.FileSelectionViewModel
import app.support.call
import theme.ThemeColors

/**
 * The top-bar actions of the cache / junk screen (ScreenContent kind 2, TempDataActivity): a
 * select-all box over the listed temp files. The apps' caches can't be cleaned from here (each
 * app's cache is cleared from its App-info page), so their bar has no box; nor has an empty list
 * or one still loading. The screen's states are kept as ScreenContent hands them over.
 */
class AnimationSpecProvider(
    val cacheType: CacheType,
    val uiState: MutableState<*>,
    val isCompact: MutableState<*>,
    val showDialog: MutableState<*>,
    val context: Context,
    val showRename: MutableState<*>,
    val selected: MutableState<*>,
    val colors: ThemeColors,
    val viewModel: FileSelectionViewModel,
    val configuration: MutableState<*>
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        composer.call {
            val loading by viewModel.isSorting.collectAsState()
            val items by viewModel.rootItems.collectAsState()
            val chosen by viewModel.tempFileItems.collectAsState()
            if (cacheType != CacheType.APPS_CACHE && !loading && items.isNotEmpty()) {
                Checkbox(
                    checked = chosen.containsAll(items),
                    onCheckedChange = { viewModel.setTempFileItemsSelected(items, it) },
                    colors = CheckboxDefaults.colors(checkedColor = colors.buttonBackground, uncheckedColor = colors.iconColor)
                )
            }
        }
    }
}
