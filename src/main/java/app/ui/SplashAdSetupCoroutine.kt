/*
 * Updates three per-session ad counters kept in AppPreferences, for banner, interstitial and
 * native small/big ads, following the same pattern each time. A counter of zero is seeded with the
 * configured session value. Any other value is increased by one unless that ad type's
 * already-showing flag or its stop flag is set. The block has no suspension point, so it runs to
 * completion once started.
 */
package app.ui

import app.prefs.AppPreferences
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SplashActivity
import kotlinx.coroutines.CoroutineScope

class SplashAdSetupCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // For example, a counter of 0 with a configured session value of 3 becomes 3, while a
        // counter of 3 becomes 4 when neither flag is set.
        if (AppPreferences.getBannerAdsSessionCounter(activity.applicationContext) == 0) {
            AppPreferences.setBannerAdsSessionCounter(activity.applicationContext, AppPreferences.getShowBannerAdsSession(activity.applicationContext))
        } else {
            // prefs is read with !! on the next line, so the preferences must be initialised here
            // first.
            AppPreferences.ensurePreferences(activity.applicationContext)
            if (!AppPreferences.prefs!!.getBoolean("isAlreadyShowingBannerAds", false) && !AppPreferences.isStopBannerSessionAds(activity.applicationContext)) {
                AppPreferences.setBannerAdsSessionCounter(activity.applicationContext, AppPreferences.getBannerAdsSessionCounter(activity.applicationContext) + 1)
            }
        }
        // The counter is read once into a local for the zero test; the increment below reads it
        // again after ensurePreferences.
        val interCounter = AppPreferences.getInterAdsSessionCounter(activity.applicationContext)
        if (interCounter == 0) {
            AppPreferences.setInterAdsSessionCounter(activity.applicationContext, AppPreferences.getShowInterAdsSession(activity.applicationContext))
        } else {
            AppPreferences.ensurePreferences(activity.applicationContext)
            if (!AppPreferences.prefs!!.getBoolean("isAlreadyShowingInterAds", false) && !AppPreferences.isStopInterSessionAds(activity.applicationContext)) {
                AppPreferences.setInterAdsSessionCounter(activity.applicationContext, AppPreferences.getInterAdsSessionCounter(activity.applicationContext) + 1)
            }
        }
        val nativeSmallBigAdsSessionCounter = AppPreferences.getNativeSmallBigAdsSessionCounter(activity.applicationContext)
        if (nativeSmallBigAdsSessionCounter == 0) {
            AppPreferences.setNativeSmallBigAdsSessionCounter(activity.applicationContext, AppPreferences.getShowNativeSmallBigAdsSession(activity.applicationContext))
        } else {
            AppPreferences.ensurePreferences(activity.applicationContext)
            if (!AppPreferences.prefs!!.getBoolean("IsAlreadyShowingNativeSmallBigAds", false) && !AppPreferences.isStopNativeSmallBigSessionAds(activity.applicationContext)) {
                AppPreferences.setNativeSmallBigAdsSessionCounter(activity.applicationContext, AppPreferences.getNativeSmallBigAdsSessionCounter(activity.applicationContext) + 1)
            }
        }
    }
}
