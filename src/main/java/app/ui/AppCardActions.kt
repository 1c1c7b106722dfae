package app.ui

import android.app.Activity
import androidx.compose.runtime.MutableState
import ads.LocalAppData
import ads.PromoApps
import app.storage2.AdsViewModel

/**
 * The clean-selected button of AdCardContent: an ad may show first (AdsViewModel.showAdOrRun),
 * then the confirm dialog opens.
 */
fun onCleanSelectedClick(dialogState: MutableState<Boolean>, adsViewModel: AdsViewModel, activity: Activity) {
    adsViewModel.showAdOrRun(activity) { dialogState.value = true }
}

/**
 * The button of a "more apps" card: opens the promoted app when it is installed; otherwise the
 * launch state turns true and the card shows the app's info dialog with its store link, as
 * ToggleAndActionTask does for the promo banner.
 */
fun onAppCardClick(activity: Activity, app: LocalAppData, launchState: MutableState<Boolean>) {
    if (!PromoApps.launchApp(activity, 0, app.adPackageName)) {
        launchState.value = true
    }
}
