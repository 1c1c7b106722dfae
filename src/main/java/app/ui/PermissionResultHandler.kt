package app.ui

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.dialog.hasNotificationPermission
import app.dialog.hasStoragePermission
import app.dialog.hasUsageStatsPermission
import app.ui.onboarding.OnboardingUtils

/**
 * Callback shared by the onboarding permission launchers. The branch picks the input type and
 * which state is refreshed; a wrong input type fails at the cast.
 */
class PermissionResultHandler(
    val context: Context,
    val grantedState: MutableState<Boolean?>,
    val rationaleState: MutableState<Boolean?>,
    val deniedState: MutableState<Boolean?>,
    val activity: Activity,
    val branch: Int
) : Function1<Any, Any> {

    override fun invoke(input: Any): Any {
        when (branch) {
            // Refreshes all three states before the check, so the check sees current permissions.
            0 -> {
                input as ActivityResult
                val hasUsageStats = hasUsageStatsPermission(context)
                grantedState.value = hasUsageStats
                val hasStorage = hasStoragePermission(context)
                rationaleState.value = hasStorage
                val hasNotification = hasNotificationPermission(context)
                deniedState.value = hasNotification
                OnboardingUtils.checkPermissionsAndFinish(
                    context,
                    grantedState,
                    rationaleState,
                    deniedState,
                    activity
                )
                return Unit
            }

            1 -> {
                // On resume this only rechecks and leaves the states as last set. The returned
                // value is kept for the pause-or-dispose side of the effect.
                input as LifecycleResumePauseEffectScope
                OnboardingUtils.checkPermissionsAndFinish(
                    context,
                    grantedState,
                    rationaleState,
                    deniedState,
                    activity
                )
                return ResultCode(2)
            }

            2 -> {
                input as ActivityResult
                val hasUsageStats = hasUsageStatsPermission(context)
                grantedState.value = hasUsageStats
                OnboardingUtils.checkPermissionsAndFinish(
                    context,
                    grantedState,
                    rationaleState,
                    deniedState,
                    activity
                )
                return Unit
            }

            // Here grantedState is passed second and rationaleState first, unlike branches 0 to 2.
            3 -> {
                input as ActivityResult
                val hasStorage = hasStoragePermission(context)
                grantedState.value = hasStorage
                OnboardingUtils.checkPermissionsAndFinish(
                    context,
                    rationaleState,
                    grantedState,
                    deniedState,
                    activity
                )
                return Unit
            }

            4 -> {
                // The launcher's Boolean is not used; the storage permission is queried again.
                input as Boolean
                val hasStorage = hasStoragePermission(context)
                grantedState.value = hasStorage
                OnboardingUtils.checkPermissionsAndFinish(
                    context,
                    rationaleState,
                    grantedState,
                    deniedState,
                    activity
                )
                return Unit
            }

            else -> {
                // For this branch grantedState goes in the fourth position.
                input as Boolean
                val hasNotification = hasNotificationPermission(context)
                grantedState.value = hasNotification
                OnboardingUtils.checkPermissionsAndFinish(
                    context,
                    rationaleState,
                    deniedState,
                    grantedState,
                    activity
                )
                return Unit
            }
        }
    }
}
