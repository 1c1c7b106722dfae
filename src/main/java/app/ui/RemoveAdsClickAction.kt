/*
 * Click handler whose behaviour is chosen by the branch number fixed at construction. Branch 0
 * logs a main-screen remove-ads click, then sets premiumState when a network is connected and
 * dialogState otherwise. Branches 1 to 3 delegate to onRemoveAdsClick. Any other value logs a
 * cache-info click and puts a premium-required message into premiumState before setting
 * dialogState.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.files.AnalyticsLogger
import app.prefs.AppUtils.isNetworkConnected
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

class RemoveAdsClickAction(
        private val context: Context,
        private val premiumState: MutableState<Any?>,
        private val dialogState: MutableState<Any?>,
        private val branch: Int
) : () -> Unit {

    /**
     * This form takes its parameters in a different order and fixes branch to 4, so it always
     * takes the else path.
     */
    constructor(
            premiumState: MutableState<Any?>,
            context: Context,
            dialogState: MutableState<Any?>
    ) : this(context, premiumState, dialogState, 4)

    override fun invoke() {
        when (branch) {
            0 -> {
                // The shared analytics instance is created on first use, so logEvent is not handed
                // a null from this path.
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = Firebase.analytics
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Main_RemoveAds_Click")

                if (isNetworkConnected(context)) {
                    premiumState.value = true
                } else {
                    dialogState.value = true
                }
            }
            1, 2, 3 -> onRemoveAdsClick(premiumState, context, dialogState)
            else -> {
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = Firebase.analytics
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "CacheInfoDialog_Click")
                // premiumState is typed Any?, so it holds a Boolean in branch 0 but a message
                // string here; readers must handle both.
                premiumState.value = context.getString(R.string.for_this_feature_you_need_premium_version)
                dialogState.value = true
            }
        }
    }
}
