package app.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.protobuf.j0_2
import app.files.AnalyticsLogger
import app.prefs.AppPreferences
import app.prefs.AppUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Both kinds log the same event and persist the toggled value; kind 0 then launches
 * GridViewSaveCoroutine, any other kind GridViewScrollCoroutine.
 */
class GridViewToggleAction(
    @JvmField val gridView: W.V_2<Boolean>,
    @JvmField val context: Context,
    @JvmField val scope: w4.B_2,
    @JvmField val repository: H.E_2,
    @JvmField val settings: G.B_2,
    @JvmField val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The analytics instance is created on the first click only and cached in j0_2.d
                // for later clicks.
                var firebaseAnalytics = j0_2.d
                if (firebaseAnalytics == null) {
                    firebaseAnalytics = Firebase.analytics
                    j0_2.d = firebaseAnalytics
                }
                AnalyticsLogger.logEvent(firebaseAnalytics, "StorageData_GridOrList_Click")
                // Toggled before checked is read, so the stored preference is the new state.
                gridView.value = !gridView.value
                val connectionState = AppUtils.connectionState
                val checked = gridView.value
                val context = context
                // Must run before prefs is read; the !! below throws if prefs is still null.
                AppPreferences.ensurePreferences(context)
                val preferences = AppPreferences.prefs as SharedPreferences?
                preferences!!.edit().putBoolean("IsGridView", checked).apply()
                // Launched after the preference write; the coroutine reads gridView itself when it
                // runs.
                w4.D_2.x(scope, null, null, GridViewSaveCoroutine(gridView, repository, settings), 3)
                return Unit
            }
            else -> {
                var firebaseAnalytics = j0_2.d
                if (firebaseAnalytics == null) {
                    firebaseAnalytics = Firebase.analytics
                    j0_2.d = firebaseAnalytics
                }
                AnalyticsLogger.logEvent(firebaseAnalytics, "StorageData_GridOrList_Click")
                gridView.value = !gridView.value
                val connectionState = AppUtils.connectionState
                val checked = gridView.value
                val context = context
                AppPreferences.ensurePreferences(context)
                val preferences = AppPreferences.prefs as SharedPreferences?
                preferences!!.edit().putBoolean("IsGridView", checked).apply()
                w4.D_2.x(scope, null, null, GridViewScrollCoroutine(gridView, repository, settings, null), 3)
                return Unit
            }
        }
    }
}
