package app.ui

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

/**
 * What a LifecycleResumeEffect does on pause or dispose, by kind. Kind 2 (the permission screen's
 * recheck on resume, PermissionResultHandler branch 1) has nothing to undo.
 */
class ResultCode(val kind: Int) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
    }
}
