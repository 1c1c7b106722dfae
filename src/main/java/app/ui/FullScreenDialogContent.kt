/*
 * Hosts the permission screens of FullScreenDialogsActivity. FullScreenDialogSurface wraps
 * FullScreenDialogContent, which reserves the system insets and picks one dialog from the static
 * permissionMode. Each dialog builds a PermissionDialogCard. Its Allow action starts a settings
 * screen or a runtime permission request through Activity Result launchers, and their callbacks
 * re-check the permission and hand the answer to finishIfAllowed, which closes the activity with
 * RESULT_OK when access was granted. Cancel always sets RESULT_DENY and finishes, and a null mode
 * finishes at once with result 111. FullScreenDialogCard and its content are a separate card whose
 * close button only flips a caller-owned MutableState.
 */
package app.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.FullScreenDialogsActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.prefs.PermissionMode
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.dialog.hasNotificationPermission
import app.dialog.hasStoragePermission
import app.dialog.hasUsageStatsPermission
import app.ui.onboarding.openUsageAccess
import app.ui.onboarding.requestNotification
import app.ui.onboarding.requestStorage
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import theme.RenderSurface
import theme.ThemeColors

/**
 * The card takes 80% of the available width, capped at 400dp, and is at least 200dp tall. The
 * transparent box keeps whatever lies behind visible around it.
 */
@Composable
private fun FullScreenDialogCard(
    theme: ThemeColors,
    activity: Activity,
    context: Context,
    showPremiumAccessDialog: MutableState<Boolean>
) {
    Box(
        modifier = Modifier.background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .widthIn(max = 400.dp)
                .heightIn(min = 200.dp),
            shape = RoundedCornerShape(28.dp),
            colors = CardDefaults.cardColors(containerColor = theme.surfaceColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
        ) {
            FullScreenDialogCardContent(theme, activity, context, showPremiumAccessDialog)
        }
    }
}

/**
 * Only the start, end and bottom insets are reserved; no spacer covers the top inset. For example,
 * with insets of start 0dp, end 24dp and bottom 48dp, the content gets a 24dp strip on the end and
 * a 48dp strip at the bottom.
 */
@Composable
internal fun FullScreenDialogContent(
    theme: ThemeColors,
    activity: FullScreenDialogsActivity,
    insets: PaddingValues,
    layoutDirection: LayoutDirection
) {
    Row(modifier = Modifier.fillMaxSize()) {
        // Spacers fill the start, bottom and end insets with the theme colours
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(insets.calculateStartPadding(layoutDirection))
                .background(theme.surfaceColor)
        )
        // weight(1f) gives the column all width left after the two side spacers, and inside it the
        // dialog box takes all height above the bottom spacer.
        Column(modifier = Modifier.weight(1f).fillMaxHeight()) {
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // Every dismiss path calls setResult before finish so the launching screen
                // receives RESULT_DENY.
                when (FullScreenDialogsActivity.permissionMode) {
                    PermissionMode.STORAGE -> {
                        AccessDialog(activity) {
                            activity.setResult(RESULT_DENY)
                            activity.finish()
                        }
                    }

                    PermissionMode.USAGE -> {
                        DismissDialog {
                            activity.setResult(RESULT_DENY)
                            activity.finish()
                        }
                    }
                    PermissionMode.NOTIFICATION -> {
                        PermissionScreen {
                            activity.setResult(RESULT_DENY)
                            activity.finish()
                        }
                    }
                    PermissionMode.NONE -> {
                       FallbackPermissionScreen {
                           activity.setResult(RESULT_DENY)
                           activity.finish()
                       }
                    }
                    // With no mode set, no dialog is drawn and the activity is finished during
                    // composition with result code 111.
                    null -> {
                        activity.setResult(111)
                        activity.finish()
                    }
                }
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(insets.calculateBottomPadding())
                    .background(theme.surfaceColor)
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(insets.calculateEndPadding(layoutDirection))
                .background(theme.surfaceColor)
        )
    }
}

/** Result of a full-screen permission dialog that was dismissed without the permission. */
const val RESULT_DENY = 112

/**
 * Root of FullScreenDialogsActivity (FullScreenContentLambda kind 0): a full-size surface holding
 * [FullScreenDialogContent].
 */
@Composable
fun FullScreenDialogSurface(
    theme: ThemeColors,
    activity: FullScreenDialogsActivity,
    insets: PaddingValues,
    layoutDirection: LayoutDirection
) {
    // The surface is transparent, so the dim backdrop comes only from the 40% black scrim drawn by
    // PermissionDialogCard.
    Surface(modifier = Modifier.fillMaxSize(), color = Color.Transparent) {
        FullScreenDialogContent(theme, activity, insets, layoutDirection)
    }
}

/**
 * Storage (all-files access). Allow opens the system screen; once access is granted the activity
 * reports RESULT_OK and closes.
 */
@Composable
internal fun AccessDialog(activity: Activity, onDismiss: () -> Unit) {
    // Both callbacks ignore what the launcher returns and query hasStoragePermission again. If
    // access is still missing, the dialog stays and Allow can be tapped again.
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finishIfAllowed(activity, hasStoragePermission(activity))
    }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        finishIfAllowed(activity, hasStoragePermission(activity))
    }
    // Allow hands both launchers to requestStorage, which decides whether to open a settings
    // screen or ask for the runtime permission.
    PermissionDialogCard(
        stringResource(R.string.permission_storage_title),
        stringResource(R.string.permission_dialog_storage_message),
        { requestStorage(settingsLauncher, activity, settingsLauncher, permissionLauncher) },
        onDismiss
    )
}

/** Usage access. Allow opens the usage-access settings; once allowed the activity reports RESULT_OK. */
@Composable
internal fun DismissDialog(onDismiss: () -> Unit) {
    // The cast throws ClassCastException if the composition's context is not an Activity.
    val activity = LocalContext.current as Activity
    // Usage access is reached only through a settings screen, so one launcher is enough; the
    // permission is re-checked when that screen returns.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finishIfAllowed(activity, hasUsageStatsPermission(activity))
    }
    PermissionDialogCard(
        stringResource(R.string.permission_usage_title),
        stringResource(R.string.permission_dialog_usage_message),
        { openUsageAccess(launcher, activity) },
        onDismiss
    )
}

/** Notifications. Allow asks for the permission (or opens the app's notification settings). */
@Composable
internal fun PermissionScreen(onDismiss: () -> Unit) {
    val activity = LocalContext.current as Activity
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finishIfAllowed(activity, hasNotificationPermission(activity))
    }
    // As with storage, the granted flag from the request is ignored and hasNotificationPermission
    // is queried again.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        finishIfAllowed(activity, hasNotificationPermission(activity))
    }
    PermissionDialogCard(
        stringResource(R.string.permission_notification_title),
        stringResource(R.string.permission_dialog_notification_message),
        { requestNotification(activity, settingsLauncher, permissionLauncher) },
        onDismiss
    )
}

/** No particular permission: Allow opens the app's settings page. */
@Composable
internal fun FallbackPermissionScreen(onDismiss: () -> Unit) {
    val activity = LocalContext.current as Activity
    // The callback is empty: returning from the app settings page neither reports a result nor
    // closes the dialog. Only Cancel ends this screen.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    PermissionDialogCard(
        stringResource(R.string.permission_dialog_title),
        stringResource(R.string.permission_dialog_fallback_message),
        {
            // The "package:" URI targets this app's own details page in system settings.
            launcher.launch(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
            )
        },
        onDismiss
    )
}

/**
 * Body of FullScreenDialogCard: the text of the current permission mode and a close button that
 * hides the card (showPremiumAccessDialog = false).
 */
@Composable
internal fun FullScreenDialogCardContent(
    theme: ThemeColors,
    activity: Activity,
    context: Context,
    showPremiumAccessDialog: MutableState<Boolean>
) {
    // NONE and a null mode both fall through to the fallback message.
    val message = when (FullScreenDialogsActivity.permissionMode) {
        PermissionMode.STORAGE -> R.string.permission_dialog_storage_message
        PermissionMode.USAGE -> R.string.permission_dialog_usage_message
        PermissionMode.NOTIFICATION -> R.string.permission_dialog_notification_message
        else -> R.string.permission_dialog_fallback_message
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The message is resolved through the passed context rather than stringResource.
        Text(text = context.getString(message), color = theme.textPrimary, fontSize = 15.sp)
        // Closing only hides the card through the caller's state. No result is set and the
        // activity keeps running.
        TextButton(onClick = { showPremiumAccessDialog.value = false }, modifier = Modifier.align(Alignment.End)) {
            Text(text = stringResource(R.string.permission_dialog_cancel), color = theme.headerColor)
        }
    }
}

/** Granted: report RESULT_OK and close; otherwise the dialog stays. */
private fun finishIfAllowed(activity: Activity, granted: Boolean) {
    // When access is denied nothing happens, so the current dialog stays on screen.
    if (granted) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}

/** The centred card of a permission dialog: title, message, Allow and Cancel (= onDismiss). */
@Composable
private fun PermissionDialogCard(title: String, message: String, onAllow: () -> Unit, onDismiss: () -> Unit) {
    // The theme comes from the composition local rather than a parameter, so a RenderSurface
    // provider must be above this in the tree.
    val theme = RenderSurface.localThemeColors.current
    // The scrim fills the whole area, and the card is centred on it.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)), contentAlignment = Alignment.Center) {
        // The card is 85% of the available width, capped at 420dp. For example, 360dp available
        // gives 306dp, while 600dp available gives 510dp, which is capped to 420dp.
        Card(
            modifier = Modifier.fillMaxWidth(0.85f).widthIn(max = 420.dp),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = theme.cardBackground)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(text = title, color = theme.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text(text = message, color = theme.secondaryTextColor, fontSize = 15.sp)
                // With End arrangement, Cancel comes first and Allow sits at the trailing edge.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onDismiss) {
                        Text(text = stringResource(R.string.permission_dialog_cancel), color = theme.headerColor)
                    }
                    Button(
                        onClick = onAllow,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = theme.buttonBackground,
                            contentColor = theme.buttonContentColor
                        )
                    ) {
                        Text(text = stringResource(R.string.permission_dialog_allow))
                    }
                }
            }
        }
    }
}
