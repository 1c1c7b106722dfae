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
}
