/*
 * Reacts to an activity result according to the kind fixed at construction. Kind 0 ignores the
 * result code. Every other kind logs two screen views and then checks the code, setting the shared
 * Boolean state to true and, for one code, asking the view model to show an ad after a delay.
 */
package app.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.prefs.ScreenType
import app.storage2.AdsViewModel
import app.support.UiHelper
import androidx.compose.runtime.MutableState as V_2

class ActivityResultHandler2(
    private val state: V_2<Boolean>,
    private val navigator: AdsViewModel,
    private val activity: Activity,
    private val kind: Int
) : (ActivityResult) -> Unit {

    /**
     * For kinds 1 and up, result codes other than 111 and 112 leave the state untouched and show
     * no ad.
     */
    override fun invoke(result: ActivityResult) {
        when (kind) {
            0 -> {
                state.value = true
                navigator.showAdAfterDelay(activity)
            }
            1 -> {
                UiHelper.logScreen(ScreenType.ACTIVITY, "MainActivity")
                UiHelper.logScreen(ScreenType.FULL_SCREEN_DIALOG, "MoreApps")
                // Result codes 111 and 112 both mark the state; 112 also shows the ad
                when (result.resultCode) {
                    111 -> {
                        state.value = true
                    }
                    112 -> {
                        state.value = true
                        navigator.showAdAfterDelay(activity)
                    }
                }
            }
            else -> {
                // Every kind other than 0 and 1 lands here, so kind 2 or -1 logs the settings
                // screen in place of the main activity.
                UiHelper.logScreen(ScreenType.SCREEN, "SettingScreen")
                UiHelper.logScreen(ScreenType.FULL_SCREEN_DIALOG, "MoreApps")
                when (result.resultCode) {
                    111 -> {
                        state.value = true
                    }
                    112 -> {
                        state.value = true
                        navigator.showAdAfterDelay(activity)
                    }
                }
            }
        }
    }
}
