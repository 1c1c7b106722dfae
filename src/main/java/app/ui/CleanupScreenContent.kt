/*
 * Shows the body of the cleanup screen in one of three states: a loading view while a scan runs,
 * an empty-state message when no files were found, or the scrollable file list with a bottom bar
 * that appears once something is selected. All state belongs to the caller. This composable only
 * reads showProgress, isScanning, files, selectedCount and adView, and it passes the selection,
 * preview and dialog states on unchanged to FileListItems and CleanupBottomBar. After the main
 * area, a banner ad is requested under its own condition.
 */
package app.ui

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.storage2.FileSelectionViewModel
import app.storage2.AdsViewModel

/**
 * mHost may be null. In that case the main area is skipped entirely, so only the empty Column and
 * no ad are composed.
 */
@Composable
fun CleanupScreenContent(
    mHost: Activity?,
    context: Context,
    contentPadding: PaddingValues,
    cleanUpViewModel: FileSelectionViewModel,
    AdsViewModel: AdsViewModel,
    snackbarHostState: SnackbarHostState,
    theme: ThemeColors,
    listState: LazyListState,
    showProgress: State<Boolean>,
    isScanning: State<Boolean>,
    files: State<List<*>>,
    thumbnailLoader: ThumbnailLoader,
    selectedItemsState: MutableState<*>,
    itemWidth: Float,
    itemHeight: Float,
    previewItemState: MutableState<*>,
    selectedCount: State<Int>,
    isPremium: Boolean,
    deleteDialogState: MutableState<*>,
    deleteProgressState: MutableState<*>,
    resultDialogState: MutableState<*>,
    freedSpaceState: MutableState<*>,
    deletedCountState: MutableState<*>,
    totalSizeState: MutableState<*>,
    rewardDialogState: MutableState<*>,
    adView: State<Boolean>
) {
    // Children that use weight(1f) take the height left over after the ad call, so the loader, the
    // empty message and the list all fill the space above it.
    Column(
        modifier = Modifier.fillMaxSize().padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The whole main area is skipped while showProgress is true or the host activity is
        // closing. For example, with showProgress true, nothing is drawn here, but the ad check
        // below still runs.
        if (!showProgress.value && mHost != null && !mHost.isFinishing) {
            // Scanning takes precedence over the file list: a non-empty files list is still hidden
            // behind the loader until isScanning turns false.
            if (isScanning.value) {
                Column(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The fixed 200dp box limits the loading image to that size and centres it.
                    Box(modifier = Modifier.size(200.dp), contentAlignment = Alignment.Center) {
                        LoadingImage(painterResource(2131230956))
                    }
                    // includeFontPadding = false removes the platform's extra font padding, so the
                    // centred text is centred on its glyphs.
                    Text(
                        text = stringResource(2131886564),
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                        color = theme.textColor,
                        fontSize = 28.sp,
                        fontFamily = FontFamily(Font(2131296258)),
                        textAlign = TextAlign.Center,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            } else if (files.value.isEmpty()) {
                // The Unit key runs this once each time the empty state enters composition,
                // dismissing any snackbar still on screen. Leaving the empty state and coming back
                // runs it again.
                LaunchedEffect(Unit) {
                    snackbarHostState.currentSnackbarData?.dismiss()
                }
                Column(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon reuses the empty-state string as its content description, so
                    // accessibility services read the same text that is shown below.
                    Icon(
                        painter = painterResource(2131230965),
                        contentDescription = stringResource(2131886491),
                        modifier = Modifier.size(150.dp).padding(10.dp),
                        tint = theme.textColor
                    )
                    Text(
                        text = stringResource(2131886491),
                        modifier = Modifier.fillMaxWidth().padding(10.dp),
                        color = theme.textColor,
                        fontSize = 22.sp,
                        fontFamily = FontFamily(Font(2131296258)),
                        textAlign = TextAlign.Center,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            } else {
                // The inner content gets a 45dp top padding, the scrollbar is drawn in the theme's
                // primary and secondary colours, and the fifth argument is an empty lambda.
                ScrollableList(
                    listState,
                    Modifier.fillMaxWidth().weight(1f),
                    Modifier.padding(top = 45.dp),
                    ScrollbarColors(theme.primary, theme.secondary),
                    {}
                ) {
                    // The selection and preview states are handed to the list items. The bottom
                    // bar's visibility follows only selectedCount, not selectedItemsState
                    // directly.
                    FileListItems(
                        listState,
                        cleanUpViewModel,
                        context,
                        theme,
                        thumbnailLoader,
                        selectedItemsState,
                        files,
                        itemWidth,
                        itemHeight,
                        previewItemState
                    )
                }
                // Bottom bar slides in while at least one item is selected
                AnimatedVisibility(
                    visible = selectedCount.value > 0,
                    enter = slideInVertically(animationSpec = tween(300)) { it },
                    exit = slideOutVertically(animationSpec = tween(300)) { it }
                ) {
                    // mHost is known to be non-null here because of the outer check. The dialog,
                    // progress and result states are passed through so the bar can drive the
                    // delete flow.
                    CleanupBottomBar(
                        isPremium,
                        AdsViewModel,
                        mHost,
                        cleanUpViewModel,
                        deleteDialogState,
                        deleteProgressState,
                        resultDialogState,
                        freedSpaceState,
                        context,
                        deletedCountState,
                        totalSizeState,
                        selectedCount,
                        rewardDialogState
                    )
                }
            }
        }
        // This check sits outside the showProgress gate, so the banner call also happens while
        // progress is shown. It only runs while adView.value is false, and it runs again on every
        // recomposition that meets the condition.
        if ((!adView.value) && mHost != null && !mHost.isFinishing) {
            showBannerAd(null, context, mHost)
        }
    }
}
