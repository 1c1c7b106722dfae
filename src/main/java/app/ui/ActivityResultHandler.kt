/*
 * Handles an activity result: sets the shared flag to true, reloads the recycle-bin view model
 * with the stored context, then posts a DelayedActionRunnable to the main looper after 200 ms.
 */
package app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import app.storage2.RecycleBinViewModel

class ActivityResultHandler(
    val prefsHelper: W.V_2<Boolean>,
    val viewModel: RecycleBinViewModel,
    val context: Context,
    val type: Int
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // Type 0 hands 0 to the runnable and any other type hands 1; the steps are otherwise the
        // same.
        when (type) {
            0 -> {
                prefsHelper.value = true
                viewModel.reload(context)
                Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(viewModel, 0), 200L)
            }
            else -> {
                prefsHelper.value = true
                viewModel.reload(context)
                Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(viewModel, 1), 200L)
            }
        }
    }
}
