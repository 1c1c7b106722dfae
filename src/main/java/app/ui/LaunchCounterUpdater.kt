/*
 * Updates launch counters on the splash screen: it increments the stored launch count, picks a
 * theme preference by Android version on the first launch, and, once an unhappy close has been
 * recorded, advances a counter that can re-enable the like-us dialog or flag the in-app review.
 * Each write uses apply, so the reads that follow within this run depend on apply updating the
 * in-memory preferences at once.
 */
package app.ui

import android.os.Build
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SplashActivity
import app.prefs.AppPreferences

class LaunchCounterUpdater(private val activity: SplashActivity) {
    fun run() {
        val launchCount = AppPreferences.getLaunchCount(activity) + 1

        val prefs = AppPreferences.ensurePreferences(activity)!!
        prefs.edit().putInt("LaunchCount", launchCount).apply()

        // Because this re-reads after the write, it is true only when the count read at the start
        // was 0, for example 0 + 1 = 1.
        if (AppPreferences.getLaunchCount(activity) == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                AppPreferences.setThemePreference(activity, 0)
            } else {
                AppPreferences.setThemePreference(activity, 2)
            }
        }

        val unhappyCloseCount = AppPreferences.getUnhappyCloseCount(activity)
        if (unhappyCloseCount > 0) {
            val happyPrefs = AppPreferences.ensurePreferences(activity)!!
            val isHappyClicked = happyPrefs.getBoolean("IsHappyClicked", false)

            val likeUsPrefs = AppPreferences.ensurePreferences(activity)!!
            val isLikeUsDialogShowAgain = likeUsPrefs.getBoolean("IsLikeUsDialogShowAgain", true)

            // The unhappy launch counter advances only when happy was never clicked and the
            // like-us dialog has been switched off.
            if (!isHappyClicked && !isLikeUsDialogShowAgain) {
                val unhappyLaunchCount = AppPreferences.getUnhappyLaunchCount(activity) + 1
                val unhappyCountPrefs = AppPreferences.ensurePreferences(activity)!!
                unhappyCountPrefs.edit().putLong("UnhappyLaunchCount", unhappyLaunchCount).apply()

                // Worked case: on the fourth counted launch with fewer than four unhappy closes,
                // the event count resets and the dialog is allowed again. On the fifth launch with
                // exactly four closes, the in-app review is flagged instead. Any other combination
                // changes nothing beyond the increment.
                if (AppPreferences.getUnhappyLaunchCount(activity) == 4L && AppPreferences.getUnhappyCloseCount(activity) < 4) {
                    val eventCountPrefs = AppPreferences.ensurePreferences(activity)!!
                    eventCountPrefs.edit().putLong("LikeUsEventCount", 0L).apply()

                    val showAgainPrefs = AppPreferences.ensurePreferences(activity)!!
                    showAgainPrefs.edit().putBoolean("IsLikeUsDialogShowAgain", true).apply()
                } else if (AppPreferences.getUnhappyLaunchCount(activity) == 5L && AppPreferences.getUnhappyCloseCount(activity) == 4) {
                    AppPreferences.setInAppReviewShow(activity, true)
                }
            }
        }
    }
}
