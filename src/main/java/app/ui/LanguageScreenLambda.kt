package app.ui

import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composer
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.LanguageActivity
import app.prefs.AppPreferences
import providers.ViewModelProviders
import app.support.UiHelper
import theme.ThemeProvider
import app.ui.onboarding.OnboardingUtils

/**
 * Kind 0 draws the screen content. Any other kind sets up the theme and nests a kind 0 instance as
 * its content.
 */
class LanguageScreenLambda(
    val activity: LanguageActivity,
    val state: kotlin.jvm.internal.u_2,
    val kind: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        val composer = first as Composer
        // Nothing changed since the last composition
        if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                // Phone layouts are locked to portrait. Tablet layouts keep the current
                // orientation.
                val isTablet = OnboardingUtils.isTabletLayout(composer)
                if (!isTablet) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                UiHelper.ColumnLayout(state.c, composer, 0)
            }
            else -> {
                val preferenceThemeModeViewModel = ViewModelProviders.getThemeModeViewModel(composer)
                val themePreference = AppPreferences.getThemePreference(activity)
                // The stored theme preference is copied into the view model on every composition
                // of this branch, before the theme is built.
                preferenceThemeModeViewModel.themeMode.value = themePreference
                ThemeProvider.Initialize(
                    false,
                    false,
                    null,
                    e0.i_2.d(-29409912, LanguageScreenLambda(activity, state, 0), composer),
                    composer,
                    3072,
                    7
                )
            }
        }
    }
}
