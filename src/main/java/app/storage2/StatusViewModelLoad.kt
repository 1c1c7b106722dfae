package app.storage2

import android.content.Context

/**
 * Loads the removable-storage (SD card) overview into this view model: totals, used share and the
 * chart slices (StorageStatsUpdater).
 */
suspend fun StatusViewModel.initContext(context: Context) {
    StorageStatsUpdater(this, context).update()
}
