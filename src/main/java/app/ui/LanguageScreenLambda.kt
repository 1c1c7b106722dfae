/*
 * Composes the language selection screen for LanguageActivity, split across two kinds of this
 * class. The outer kind loads the stored theme preference into the theme-mode view model and
 * renders a RenderSurface whose content is a kind-0 instance of this class. Kind 0 then sets the
 * orientation and draws the language screen using the current value of state.
 */
package app.ui

import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.LanguageActivity
import app.prefs.AppPreferences
import app.support.UiHelper
import theme.RenderSurface
import app.ui.onboarding.OnboardingUtils

/**
 * kind 0 is the inner screen content; any other value is the outer wrapper that builds it.
 */
class LanguageScreenLambda(
    val activity: LanguageActivity,
    val state: kotlin.jvm.internal.Ref.BooleanRef,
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
                val isTablet = OnboardingUtils.isTabletLayout(composer)
                if (!isTablet) {
                    // Phones are locked to portrait, while tablet layouts keep the activity's
                    // current orientation; this is set again on each composition of this branch.
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                // state.element is a plain field read at composition time, so a later change to it
                // shows only after something else recomposes this content.
                UiHelper.LanguageScreen(state.element, composer, 0)
            }
            else -> {
                val preferenceThemeModeViewModel = OnboardingUtils.getThemeModeViewModel(composer)
                val themePreference = AppPreferences.getThemePreference(activity)
                // Written before render so the surface composes with the stored theme, and written
                // again on every recomposition of this branch.
                preferenceThemeModeViewModel.countFlow.value = themePreference
                RenderSurface.render(
                    false,
                    false,
                    null,
                    composableLambdaInstance(-29409912, true, LanguageScreenLambda(activity, state, 0)),
                    composer,
                    3072,
                    7
                )
            }
        }
    }
}
