/*
 * When MainActivity.isAdsEnabled is true, it starts StorageStatsUpdater.update on a new IO
 * coroutine. In every case it posts an AdDisplayTask with argument 2 to the main thread one second
 * later.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.storage2.AdsViewModel
import app.storage2.StatusViewModel
import app.storage2.StorageStatsUpdater
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InterstitialStartupTask(
    private val adManager: StatusViewModel,
    private val context: Context,
    private val nextScreen: AdsViewModel,
    private val activity: Activity
) {
    suspend fun run() {
        if (MainActivity.isAdsEnabled) {
            // The job runs in its own scope and is never joined, so run returns at once and the
            // update may still be running when the delayed task fires.
            CoroutineScope(Dispatchers.IO).launch {
                StorageStatsUpdater(
                    adManager,
                    context
                ).update()
            }
        }
        Handler(Looper.getMainLooper()).postDelayed(
            AdDisplayTask(nextScreen, activity, 2), 1000L
        )
    }
}
