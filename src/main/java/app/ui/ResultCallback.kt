/*
 * Three callbacks chosen by caseIndex that share resultState, payload, extra and context. Case 0
 * handles an activity result: it schedules ShowPromoRunnable on the main looper after 200 ms, then
 * either calls AppUiHelper.showInfo for result code 32 or sets resultState to true. Case 1 runs on
 * resume and scans files only while resultState is false, then returns a ResumeEffectObserver. Any
 * other case takes a nullable Boolean, passes one entry of a list to a callback, stores an ads
 * flag and then clears resultState.
 */
package app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.prefs.AppPreferences
import app.prefs.CacheType
import app.storage2.FileSelectionViewModel
import androidx.activity.result.ActivityResultLauncher
import app.util.AppUiHelper

/**
 * Activity result and lifecycle callbacks.
 */
class ResultCallback : (Any?) -> Any? {
    /**
     * payload, extra and resultState change meaning per caseIndex. payload is a
     * FileSelectionViewModel in cases 0 and 1 and a callback otherwise.
     */
    val caseIndex: Int
    /**
     * Set to true by cases 0 and 1, where case 1 uses it as a run-once guard, and set to false at
     * the end of the last case.
     */
    val resultState: MutableState<Boolean>
    val payload: Any?
    val extra: Any?
    val context: Context

    constructor(resultState: MutableState<Boolean>, payload: Any?, extra: Any?, context: Context, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.resultState = resultState
        this.payload = payload
        this.extra = extra
        this.context = context
    }

    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        val state = resultState
        val ctx = context
        val arg = extra
        val manager = payload
        when (caseIndex) {
            0 -> {
                val result = p1 as ActivityResult
                Handler(Looper.getMainLooper()).postDelayed(ShowPromoRunnable(manager as FileSelectionViewModel, 1), 200L)
                // The runnable is already posted whatever the code is. Only 32 leads to showInfo;
                // any other code sets resultState to true.
                if (result.resultCode == 32) {
                    AppUiHelper.showInfo(arg as ActivityResultLauncher<*>, ctx, false)
                } else {
                    state.value = true
                }
                return unit
            }
            1 -> {
                val scope = p1 as LifecycleResumePauseEffectScope
                // The scan runs at most once while resultState stays true, even across repeated
                // resumes.
                if (!state.value) {
                    (manager as FileSelectionViewModel).scanFiles(arg as CacheType, ctx)
                    state.value = true
                }
                return ResumeEffectObserver(scope, state)
            }
            else -> {
                val checked = p1 as Boolean?
                if (checked != null) {
                    val callback = manager as (Any?) -> Any?
                    val options = arg as List<*>
                    // true passes options[1] and stores false, while false passes options[0] and
                    // stores true. null skips both but still clears resultState.
                    if (checked) {
                        callback.invoke(options[1])
                        AppPreferences.setAdsRemoved(ctx, false)
                    } else {
                        callback.invoke(options[0])
                        AppPreferences.setAdsRemoved(ctx, true)
                    }
                }
                state.value = false
                return unit
            }
        }
    }
}
