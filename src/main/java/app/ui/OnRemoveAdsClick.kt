package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.prefs.AppUtils

/**
 * The remove-ads click shared by RemoveAdsClickAction branches 1 to 3: when online the premium
 * flow opens (premiumState), when offline the dialog shows instead (dialogState).
 */
fun onRemoveAdsClick(premiumState: MutableState<Any?>, context: Context, dialogState: MutableState<Any?>) {
    if (AppUtils.isNetworkConnected(context)) {
        premiumState.value = true
    } else {
        dialogState.value = true
    }
}
