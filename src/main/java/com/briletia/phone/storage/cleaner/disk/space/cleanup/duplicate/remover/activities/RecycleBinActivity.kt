/*
 * Hosts the recycle bin Compose screen and wires Hilt into the activity by hand. A lazily built
 * ActivityComponentManager supplies the injection component and the SavedStateHandleHolder, and
 * Hilt's factory wraps the default view-model factory. onCreate fetches the holder after
 * super.onCreate, and onDestroy clears it. Inside the content, the stored theme choice is pushed
 * into the theme view model before rendering, and phones are locked to portrait.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPreferences
import app.screens.RecycleBinScreen
import app.ui.onboarding.OnboardingUtils
import base.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import theme.RenderSurface

/**
 * The recycle bin screen's host: opened from the splash after a deletion-notice tap and from the
 * home and settings screens.
 */
class RecycleBinActivity : BaseActivity(), GeneratedComponentManager<Any> {

    /**
     * Volatile, so that a manager built on one thread is seen by other threads in the unlocked
     * null check of componentManager.
     */
    @Volatile
    @JvmField
    var cachedComponentManager: ActivityComponentManager? = null
    @JvmField
    val componentLock = Any()
    /**
     * Stays null when the application is not a generated component manager, so the safe call in
     * onDestroy then does nothing.
     */
    @JvmField
    var savedStateHolder: SavedStateHandleHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHolder = componentManager().savedStateHandleHolder
            // A holder that reports itself invalid is given the activity's default creation
            // extras, from which the view models' saved-state handles are built.
            if (savedStateHolder!!.isInvalid) {
                savedStateHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
        enableEdgeToEdge(SystemBarStyle.auto(Color.Transparent.toArgb(), Color.Transparent.toArgb()))
        setContent {
            // The stored theme choice goes to the theme before the screen is drawn.
            OnboardingUtils.getThemeModeViewModel(currentComposer).countFlow.value =
                AppPreferences.getThemePreference(this)
            val isTablet = OnboardingUtils.isTabletLayout(currentComposer)
            if (!isTablet) {
                // Phones are held in portrait; tablets keep their orientation.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            val content: @Composable () -> Unit = { RecycleBinScreen.Content(this, isTablet) }
            RenderSurface.render(false, true, null, composableLambdaInstance(-1460215781, true, content), currentComposer, 3120, 5)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHolder?.clear()
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Hilt's factory builds injected view models and hands any other class to the default factory
     * it wraps.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Uses double-checked locking. The first null test skips the lock once a manager exists, and
     * the second, under componentLock, makes two racing threads build only one manager between
     * them.
     */
    fun componentManager(): ActivityComponentManager {
        if (cachedComponentManager == null) {
            synchronized(componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return cachedComponentManager!!
    }
}
