package app.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.storage2.CounterViewModel
import theme.RenderSurface

/**
 * Helpers shared by the onboarding and theme screens. They take the current Composer and read the
 * composition locals from it, so compiled-form Java and Kotlin can call them directly.
 */
@OptIn(InternalComposeApi::class)
object OnboardingUtils {

    /**
     * The view model holding the theme mode (countFlow: 0 = system, 1 = light, 2 = dark), from the
     * screen's ViewModelStoreOwner (the activity), so every composable of the screen shares one.
     */
    @JvmStatic
    fun getThemeModeViewModel(composer: Composer): CounterViewModel {
        val owner = composer.consume(LocalView).findViewTreeViewModelStoreOwner()
            ?: throw IllegalStateException("No ViewModelStoreOwner for the theme mode view model")
        return ViewModelProvider(owner)[CounterViewModel::class.java]
    }

    /** True on tablets; the same check as app.dialog.isTabletLayout (ComposeUiKt), under this name. */
    @JvmStatic
    fun isTabletLayout(composer: Composer): Boolean = app.dialog.isTabletLayout(composer)

    /** Background of the filled call-to-action buttons: the theme's button colour. */
    @JvmStatic
    fun backgroundColor(composer: Composer): Color =
        composer.consume(RenderSurface.localThemeColors).buttonBackground

    // --- Permission screen (PermissionActivity); the bodies are in PermissionOnboarding.kt ---

    /** The permission screen: storage, usage access and notification switches, then Continue. */
    @JvmStatic
    @Composable
    fun PermissionScreen() = PermissionOnboardingScreen()

    /** Phone / tablet-portrait permission layout (ScreenContent kind 0; ScaffoldContent restarts it). */
    @JvmStatic
    @Composable
    fun OnboardingLayout(
        state: MutableState<Boolean>,
        onContinue: () -> Any?,
        onStorage: (Boolean) -> Any?,
        onUsage: (Boolean) -> Any?,
        onNotification: (Boolean) -> Any?,
        storageGranted: Boolean,
        usageGranted: Boolean,
        notificationGranted: Boolean
    ) = PermissionOnboardingLayout(state, onContinue, onStorage, onUsage, onNotification, storageGranted, usageGranted, notificationGranted)

    /** Tablet-landscape permission layout (ScreenContent kind 0; ScaffoldContent restarts it). */
    @JvmStatic
    @Composable
    fun OnboardingContent(
        state: MutableState<Boolean>,
        onContinue: () -> Any?,
        onStorage: (Boolean) -> Any?,
        onUsage: (Boolean) -> Any?,
        onNotification: (Boolean) -> Any?,
        storageGranted: Boolean,
        usageGranted: Boolean,
        notificationGranted: Boolean
    ) = PermissionOnboardingContent(state, onContinue, onStorage, onUsage, onNotification, storageGranted, usageGranted, notificationGranted)

    /** Storage switch (NavigationCallback): all-files access, or the runtime permission before R. */
    @JvmStatic
    fun requestStoragePermission(
        allFilesLauncher: ActivityResultLauncher<Intent>,
        activity: Activity,
        settingsLauncher: ActivityResultLauncher<Intent>,
        permissionLauncher: ActivityResultLauncher<String>
    ) = requestStorage(allFilesLauncher, activity, settingsLauncher, permissionLauncher)

    /** Usage-access switch (DismissCallback): the usage-access settings. */
    @JvmStatic
    fun openUsageAccessSettings(usageLauncher: ActivityResultLauncher<Intent>, activity: Activity) =
        openUsageAccess(usageLauncher, activity)

    /** Notification switch (ShareCallback): the POST_NOTIFICATIONS request, or the app's notification settings. */
    @JvmStatic
    fun requestNotificationPermission(
        activity: Activity,
        settingsLauncher: ActivityResultLauncher<Intent>,
        permissionLauncher: ActivityResultLauncher<String>
    ) = requestNotification(activity, settingsLauncher, permissionLauncher)

    /** Continue on the permission screen (ClickAction 5/6/7): closes it, granted or not. */
    @JvmStatic
    fun onSkipClicked(activity: Activity, context: Context) {
        activity.finish()
    }

    /**
     * Storage access from a plain click (no result launcher): the app's all-files access settings
     * on R and later (the general list where a device has no per-app screen), the read / write
     * runtime request before R.
     */
    @JvmStatic
    fun requestStorageAccess(activity: Activity, context: Context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            try {
                activity.startActivity(
                    Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, android.net.Uri.parse("package:" + context.packageName))
                )
            } catch (e: android.content.ActivityNotFoundException) {
                activity.startActivity(Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
            }
            return
        }
        androidx.core.app.ActivityCompat.requestPermissions(
            activity,
            arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
            0
        )
    }

    /** After a permission result or on resume: closes the permission screen once storage and usage access are granted. */
    @JvmStatic
    fun checkPermissionsAndFinish(
        context: Context,
        usage: MutableState<Boolean?>,
        storage: MutableState<Boolean?>,
        notification: MutableState<Boolean?>,
        activity: Activity
    ) = finishIfGranted(usage, storage, activity)

    /**
     * Row click of a multi-choice list (ItemClickAction, ListItemClickLambda): toggles item in the
     * list held by state, the same way the row's checkbox does (TextItemLambda), so selecting every
     * option is refused with a toast.
     */
    @JvmStatic
    fun toggleSelection(state: MutableState<Any?>, context: Context, item: String, options: Array<String>) {
        val checked = !(state.value as Collection<*>).contains(item)
        app.ui2.TextItemLambda(state, context, item, options).invoke(checked)
    }
}
