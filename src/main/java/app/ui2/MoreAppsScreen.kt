@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class, ExperimentalMaterial3Api::class)

package app.ui2

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ads.PromoApps
import app.dialog.isTabletLayout
import app.support.UiHelper
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import theme.RenderSurface

/**
 * The "more apps" screen of FullScreenDialogsActivity (dialogType MORE_APPS), as ModalSheetContent3
 * kind 0 lays it out: a column in the screen colour with the promo apps' grid (AppGridContent, one
 * card per app of the PromoApps catalog) and the banner under it. The back arrow closes the screen
 * with result 112, the code the callers' result handlers read as "closed".
 */
@Composable
fun MoreAppsScreen(activity: Activity) {
    val context = LocalContext.current
    val colors = RenderSurface.localThemeColors.current
    val windowSize = calculateWindowSizeClass(activity)
    val isLargeScreen = isTabletLayout(currentComposer)
    // One code per app: "cl" and "cal" are the same calculator entry.
    val appCodes = remember { PromoApps.promosByKey.values.distinct().map { it.adCode } }
    val gridState = rememberLazyGridState()
    // Side padding only on expanded widths whose height is not compact.
    val sidePadding = if (windowSize.widthSizeClass == WindowWidthSizeClass.Expanded &&
        windowSize.heightSizeClass != WindowHeightSizeClass.Compact) 40.dp else 0.dp
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.more_apps), color = colors.headerColor) },
                navigationIcon = {
                    IconButton(onClick = {
                        activity.setResult(112)
                        activity.finish()
                    }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.settings_back), tint = colors.iconColor)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.surfaceColor)
            )
        }
    ) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().background(colors.surfaceColor).padding(innerPadding)) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(if (isLargeScreen) 4 else 3),
                modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = sidePadding),
                state = gridState,
                contentPadding = PaddingValues(10.dp),
                verticalArrangement = Arrangement.Top,
                content = AppGridContent(appCodes, windowSize, colors, isLargeScreen, activity, context)
            )
            UiHelper.BannerAd(null, context, activity, currentComposer, 0)
        }
    }
}
