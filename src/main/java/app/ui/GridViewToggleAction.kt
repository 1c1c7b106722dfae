/*
 * Click handler that flips between grid and list layouts. It logs an analytics event, inverts the
 * shared gridView state and saves the new value under "IsGridView". It then launches a scroll
 * coroutine in the given scope. The two kinds differ only in that last step: kind 0 launches
 * GridViewSaveCoroutine, and any other kind launches GridViewScrollCoroutine.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.files.AnalyticsLogger
import app.prefs.AppPreferences
import app.prefs.AppUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class GridViewToggleAction(
    @JvmField val gridView: MutableState<Boolean>,
    @JvmField val context: Context,
    @JvmField val scope: CoroutineScope,
    @JvmField val repository: LazyGridState,
    @JvmField val settings: LazyListState,
    @JvmField val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The analytics instance is created on the first click only and cached in AnalyticsLogger.analytics
                // for later clicks.
                var firebaseAnalytics = AnalyticsLogger.analytics
                if (firebaseAnalytics == null) {
                    firebaseAnalytics = Firebase.analytics
                    AnalyticsLogger.analytics = firebaseAnalytics
                }
                AnalyticsLogger.logEvent(firebaseAnalytics, "StorageData_GridOrList_Click")
                gridView.value = !gridView.value
                val connectionState = AppUtils.connectionState
                // Read after the flip, so the saved preference is the new layout, not the old one.
                val checked = gridView.value
                // Must run before prefs is read, because prefs is dereferenced with !! and a null
                // value would throw NullPointerException.
                AppPreferences.ensurePreferences(context)
                val preferences = AppPreferences.prefs
                // SharedPreferences.apply writes in the background, so the click does not wait for
                // disk.
                preferences!!.edit().putBoolean("IsGridView", checked).apply()
                // Launched after the state flip, so the coroutine scrolls the list that has just
                // become visible.
                scope.launch(block = GridViewSaveCoroutine(gridView, repository, settings))
                return Unit
            }
            else -> {
                // Same steps as kind 0, except that the launched coroutine is
                // GridViewScrollCoroutine with a null final argument.
                var firebaseAnalytics = AnalyticsLogger.analytics
                if (firebaseAnalytics == null) {
                    firebaseAnalytics = Firebase.analytics
                    AnalyticsLogger.analytics = firebaseAnalytics
                }
                AnalyticsLogger.logEvent(firebaseAnalytics, "StorageData_GridOrList_Click")
                gridView.value = !gridView.value
                val connectionState = AppUtils.connectionState
                val checked = gridView.value
                AppPreferences.ensurePreferences(context)
                val preferences = AppPreferences.prefs
                preferences!!.edit().putBoolean("IsGridView", checked).apply()
                scope.launch(block = GridViewScrollCoroutine(gridView, repository, settings, null))
                return Unit
            }
        }
    }
}
