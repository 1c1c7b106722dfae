/*
 * Lays out the cleanup screen as one full-size column whose main area is chosen from shared state.
 * While no settings dialog is shown and the activity is alive, that area shows a warning
 * illustration with a message, the file list or grid with a sliding selection bar, or an
 * empty-state icon and caption. Most states are passed unchanged to FileListItems, FileGridItems
 * and SelectionActions, so changes those children make recompose this screen. An ad banner closes
 * the column unless success is set.
 */
package app.ui

import G.B_2
import H.E_2
import S.X1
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import app.dialog.AdBanner
import app.storage2.AdsViewModel
import app.dialog.AppIcon
import app.dialog.FileGridScreen
import app.dialog.FileListScreen
import app.dialog.ItemColors
import app.dialog.ModifierSpec
import app.ui.PreviewSingletons
import theme.ThemeColors
import app.prefs.HeaderMode
import app.prefs.ItemOption
import app.storage.model.FileItem
import app.storage2.StorageViewModel

/**
 * isReady supplies the text, primary and secondary colors, fileSize is the Context passed to the
 * items, the selection bar and the banner, and the states whose value is read here
 * (navigationState, showSettingsDialog, warningMessage, isCompleted, dialogState, fileCount,
 * target, success) pick which branch is composed.
 */
@Composable
fun CleanupScreenContent2(
    activity: Activity?,
    activityRef: X1,
    navigationState: MutableState<Boolean>,
    isReady: ThemeColors,
    isFinished: E_2,
    appName: B_2,
    fileSize: Context,
    showSettingsDialog: MutableState<Boolean>,
    warningMessage: MutableState<Boolean>,
    showWarning: ItemOption,
    isCompleted: MutableState<List<FileItem>>,
    dialogState: MutableState<List<FileItem>>,
    showDialog: Boolean, itemCount: Float, deleteAction: ModifierSpec,
    message: StorageViewModel,
    isDeleting: MutableState<List<FileItem>>,
    isFailed: Float, target: MutableState<HeaderMode>,
    fileCount: MutableState<List<FileItem>>,
    showError: AdsViewModel,
    launcher: MutableState<Boolean>,
    ipAddress: MutableState<Boolean>,
    success: MutableState<Boolean>,
    innerPadding: PaddingValues
) {

    // innerPadding is applied to the whole column, so every branch and the banner sit inside it.
    Column(
    Modifier
    .fillMaxSize()
    .padding(innerPadding),
    horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the banner is composed while the settings dialog is open or the activity is null or
        // finishing; all the content branches below are skipped.
        if (!showSettingsDialog.value && activity != null && !activity.isFinishing) {
            // warningMessage takes precedence over the file content: while it is true, only the
            // illustration and the message are shown, whatever the file lists hold.
            if (warningMessage.value) {
                // weight(1f, true) makes this column take all the height left after the banner is
                // measured, so its content is centered in that space.
                Column(
                Modifier
                .fillMaxWidth()
                .weight(1f, true),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(Modifier.size(200.dp)) {
                        // one illustration per item option, picked by ordinal
                        val illustration = when (showWarning.ordinal) {
                            // Only ordinals 0 to 5 are mapped; any other ordinal reaches the
                            // throwing else branch and crashes composition.
                            0 -> 2131230983
                            1 -> 2131230931
                            2 -> 2131230996
                            3 -> 2131230953
                            4 -> 2131230933
                            5 -> 2131230987
                            else -> throw NoWhenBranchMatchedException()
                        }
                        AppIcon(painterResource(illustration))
                    }
                    // includeFontPadding = false drops the font's extra top and bottom padding, so
                    // the 28sp text sits tight against the image above it.
                    Text(
                        text = stringResource(2131886564),
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                        color = isReady.textColor,
                        fontSize = 28.sp,
                        fontFamily = FontFamily(Font(2131296258)),
                        textAlign = TextAlign.Center,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            } else {
                // Files are shown only when both isCompleted and dialogState hold items; if either
                // is empty the empty state is shown, even when the other list is not.
                if (isCompleted.value.isNotEmpty()
                    && dialogState.value.isNotEmpty()
                ) {
                    // true selects the list layout, whose items read isCompleted; false selects
                    // the grid, whose items read dialogState.
                    if (navigationState.value) {
                        FileListScreen(
                            isFinished,
                            Modifier.fillMaxWidth().weight(1f, true),
                            ItemColors(isReady.secondaryColor, isReady.primaryColor),
                            PreviewSingletons.listHeader
                        ) {
                            FileListItems(showDialog, itemCount, isFinished, isCompleted, fileSize, deleteAction, message, isDeleting, isFailed)
                        }
                    } else {
                        FileGridScreen(
                            appName,
                            Modifier.fillMaxWidth().weight(1f, true),
                            // leave room at the top while a header mode is active
                            Modifier.padding(top = if (target.value != HeaderMode.NONE) 45.dp else 0.dp),
                            ItemColors(isReady.secondaryColor, isReady.primaryColor),
                            PreviewSingletons.gridHeader
                        ) {
                            FileGridItems(appName, dialogState, isReady, fileCount, message, fileSize, deleteAction, isDeleting, target, itemCount, isFailed)
                        }
                    }
                    // The selection bar slides in from below by its own full height over 300 ms
                    // when fileCount gets its first item, and slides back out when it becomes
                    // empty.
                    AnimatedVisibility(
                        visible = fileCount.value.isNotEmpty(),
                        enter = slideInVertically(tween(300)) { it },
                        exit = slideOutVertically(tween(300)) { it }
                    ) {
                        SelectionActions(showDialog, showError, activity, launcher, fileCount, fileSize, ipAddress)
                    }
                }else{
                    // Empty content
                    LaunchedEffect(Unit) {
                        // Keyed on Unit, the effect runs once each time the empty branch enters
                        // composition, not on recomposition; leaving the branch and coming back
                        // runs handleEmptyState again.
                        handleEmptyState(activityRef)
                    }
                    // The same weight keeps the empty state centered in the space above the
                    // banner.
                    Column(
                    Modifier
                    .fillMaxWidth()
                    .weight(1f, true),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // One string resource serves as both the icon's content description and
                        // the visible caption below it.
                        Icon(
                            painterResource(2131230965),
                            stringResource(2131886491),
                            Modifier.size(150.dp).padding(10.dp),
                            tint = isReady.textColor
                        )
                        Text(
                            text = stringResource(2131886491),
                            modifier = Modifier.fillMaxWidth().padding(10.dp),
                            color = isReady.textColor,
                            fontSize = 22.sp,
                            fontFamily = FontFamily(Font(2131296258)),
                            textAlign = TextAlign.Center,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                    }
                }
            }
        }
        // The banner sits outside the settings and activity check, so it is composed whenever
        // success is false, even while the content above is skipped.
        if(!success.value){
            AdBanner(null, fileSize, activity)
        }
    }
}
