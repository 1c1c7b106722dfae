/*
 * Shows the launch screen and decides where the user goes next. onCreate installs the system
 * splash on Android 12 and above and runs inject, which also performs super.onCreate. It then sets
 * the Compose content, runs LaunchCounterUpdater on the IO dispatcher and marks
 * MainActivity.isSplashDone. routeToNextScreen picks one of three targets in priority order and
 * then finishes the splash; below Android 12, onStart calls it directly. The Hilt component
 * manager is built once under a lock, and it supplies both the generated component and the
 * saved-state holder that onDestroy clears.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import app.ui.SplashAdSetupCoroutine
import app.ui.SplashContentLambda
import app.ui.LaunchCounterUpdater
import app.ui.SplashLocaleInit
import app.prefs.AppPreferences
import app.prefs.AppUtils
import state.AppState
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Android 12 is API 31 (S). The flag is fixed at construction and decides both whether the
     * system splash is installed and whether onStart routes at once.
     */
    @JvmField
    val isAndroid12Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    // --- Lifecycle Methods ---
    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate, which happens inside inject, so
        // these two calls must stay in this order.
        if (isAndroid12Plus) {
            installSplashScreen()
        }
        // onCreate has no direct super call; inject makes it, so removing this call would skip
        // ComponentActivity setup and Android would throw for the missing super call.
        inject(savedInstanceState)
        if (isAndroid12Plus) {
            enableEdgeToEdge(
                SystemBarStyle.dark(
                    Color.Transparent.toArgb()
                )
            )
        }

        setContent {
            SplashContentLambda(this, 1).invoke(currentComposer, 0)
        }

        // Runs off the main thread and is not awaited, so routing may start before it finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            LaunchCounterUpdater(this@SplashActivity).run()
        }

        MainActivity.isSplashDone = true
    }

    override fun onStart() {
        super.onStart()
        AppUtils.setConnected(AppPreferences.isAdsRemoved(this))

        // Below Android 12, move on right away
        if (!isAndroid12Plus) {
            // On API 31 and above onStart does not route, and the splash stays until
            // routeToNextScreen is called.
            routeToNextScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. covers the case where inject left splashState null because the application is not
        // a GeneratedComponentManager.
        splashState?.clear()
    }

    // --- Screen Navigation ---
    fun routeToNextScreen() {
        try {
            AppState.isLaunched.value = true
            // Branches are checked in order. If both notification flags are true, the recycle bin
            // wins; the GDPR preference is read only when neither flag is set.
            when {
                TrashAvailableIntentHandlerActivity.isUpComingDeletionNotificationClicked -> {
                    // RecycleBin screen
                    selectDefaultLanguage()
                    MainActivity.isInBackground = false
                    startActivity(
                        Intent(
                            this,
                            RecycleBinActivity::class.java
                        )
                    )
                }

                CustomNotificationHandlerActivity.isNotificationClicked.value -> {
                    // Main activity screen
                    selectDefaultLanguage()
                    MainActivity.isInBackground = false
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                }

                else -> {
                    AppPreferences.ensurePreferences(this)
                    // Defaults to false, so a first launch or cleared preferences lead to the
                    // language screen. prefs is set by ensurePreferences.
                    val isGDPRAcceptedFlag =
                        AppPreferences.prefs!!.getBoolean("GdprAccepted", false)
                    if (isGDPRAcceptedFlag) {
                        // Both branches start the same locale setup in the background. Only the
                        // accepted branch also syncs the saved language and marks MainActivity as
                        // in the foreground before opening it.
                        lifecycleScope.launch(Dispatchers.IO) {
                            SplashLocaleInit(this@SplashActivity).run()
                        }
                        selectDefaultLanguage()
                        MainActivity.isInBackground = false
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    } else {
                        lifecycleScope.launch(Dispatchers.IO) {
                            SplashLocaleInit(this@SplashActivity).run()
                        }
                        startActivity(
                            Intent(this, LanguageActivity::class.java).putExtra(
                                "isFromSettings",
                                false
                            )
                        )
                    }
                }
            }
            finish()
            finish()
        } catch (e: Exception) {
            // Any failure, such as a null prefs, is printed and swallowed, and the splash then
            // stays open without finishing.
            e.printStackTrace()
        }

    }

    /**
     * Volatile so that the unlocked first check in componentManager sees a fully published
     * instance.
     */
    @Volatile
    @JvmField
    var cachedComponentManager: ActivityComponentManager? = null
    @JvmField
    val componentLock = Any()
    @JvmField
    var isInjected = false

    /**
     * Delegates to componentManager, so the first call here also creates the manager.
     */
    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the default factory in Hilt's activity factory so that Hilt view models can be
     * created.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked locking: the lock is taken only while the field is null, and the second check
     * keeps two threads from both creating a manager. For example, if two threads pass the first
     * check, one creates the manager inside the lock and the other finds it set and returns the
     * same instance.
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

    @JvmField
    var splashState: SavedStateHandleHolder? = null
    /**
     * Serves as onCreate's super step. The holder is read only when the application is a Hilt
     * component manager, and it gets the default creation extras when it reports itself invalid.
     */
    fun inject(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            splashState = componentManager().savedStateHandleHolder
            if (splashState!!.isInvalid) {
                splashState!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    fun selectDefaultLanguage() {
        // The first app-level locale as text in Locale.toString form, such as en or en_US.
        val orderString = AppCompatDelegate.getApplicationLocales().get(0).toString()
        val languageNativeNames = resources.getStringArray(R.array.language_names)
        // Holds R.array.language_codes. The two arrays are used as parallel lists, so the name for
        // a code sits at the same index.
        val languageEnglishNames = resources.getStringArray(R.array.language_codes)
        // Case-sensitive comparison; when the current locale already equals the saved code,
        // nothing is written.
        if (!orderString.equals(
                AppPreferences.getSelectedLanguageCode(this@SplashActivity),
                false
            )
        ) {
            // Only an exact, case-sensitive match is saved; a locale absent from the array leaves
            // both preferences unchanged.
            for (countryAndLanguageName in languageEnglishNames) {
                if (orderString.equals(
                        countryAndLanguageName,
                        false
                    )
                ) {
                    AppPreferences.setSelectedLanguageCode(this@SplashActivity, countryAndLanguageName)

                    // indexOf returns the first equal entry, which is the one just matched unless
                    // the array repeats a code.
                    val index = languageEnglishNames.indexOf(countryAndLanguageName)
                    val fullLang = languageNativeNames[index]
                    // Line breaks in the stored name become hyphens, so a two-line name A\nB is
                    // saved as A-B.
                    AppPreferences.setSelectedLanguageName(
                        this@SplashActivity,
                        fullLang.replace("\n", "-")
                    )
                    break
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmField
        var startCount = 0
    }

    init {
        // Registered at construction, so the ad setup coroutine launches on IO as soon as the
        // activity receives its context in onCreate.
        addOnContextAvailableListener {
            lifecycleScope.launch(Dispatchers.IO) { SplashAdSetupCoroutine(this@SplashActivity).invoke(this) }
        }
    }
}
