/*
 * Opens the feature that a notification asked for. An upcoming-deletion notification takes
 * priority and goes straight to the recycle bin. Otherwise the code continues only while an
 * external intent is being handled. It waits one second, then takes the requested category from
 * the handler activity's state or, failing that, from the saved featureTypeToOpen preference. It
 * routes that category to the matching media, duplicate or temp-data screen, and then calls
 * resetNotificationState to clear the pending request so that a later run does not reopen it.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.dialog.openDuplicateImages
import app.dialog.openStorageData
import app.dialog.openTempData
import app.dialog.startRecycleBinActivity
import app.storage.model.StorageCategory
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.CustomNotificationHandlerActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.TrashAvailableIntentHandlerActivity
import app.prefs.FileCategory
import app.prefs.AppPreferences
import app.prefs.CacheType
import kotlinx.coroutines.delay

class PendingFeatureOpener(
    private val context: Context,
    private val featureCallback: ActivityResultLauncher<Intent>,
    private val mediaCallback: ActivityResultLauncher<Intent>,
    private val cleanCallback: ActivityResultLauncher<Intent>
) {
    suspend fun run() {
        if (TrashAvailableIntentHandlerActivity.isUpComingDeletionNotificationClicked) {
            startRecycleBinActivity(featureCallback, context, false)
            // The flag is cleared after launching so that a later run does not open the recycle
            // bin again. The early return skips the external-intent path for this run.
            TrashAvailableIntentHandlerActivity.isUpComingDeletionNotificationClicked = false
            return
        }

        if (!CustomNotificationHandlerActivity.isHandlingExternalIntent.value) {
            return
        }

        delay(1000)

        // The in-memory value takes precedence over the stored one. valueOf throws
        // IllegalArgumentException if the stored string names no StorageCategory. A null from both
        // sources opens nothing.
        val featureType = CustomNotificationHandlerActivity.featureTypeToOpen.value
            ?: AppPreferences.ensurePreferences(context)
                ?.getString("featureTypeToOpen", null)
                ?.let { StorageCategory.valueOf(it) }

        featureType?.let { storageCategory ->
            when (storageCategory) {
                StorageCategory.PHOTOS -> {
                    openStorageData(context, mediaCallback, cleanCallback, FileCategory.IMAGE)
                    resetNotificationState(context)
                }
                StorageCategory.DUPLICATE_PHOTOS -> {
                    openDuplicateImages(context, mediaCallback, cleanCallback)
                    resetNotificationState(context)
                }
                StorageCategory.VIDEOS -> {
                    openStorageData(context, mediaCallback, cleanCallback, FileCategory.VIDEO)
                    resetNotificationState(context)
                }
                StorageCategory.DOWNLOADS -> {
                    openStorageData(context, mediaCallback, cleanCallback, FileCategory.DOWNLOADS)
                    resetNotificationState(context)
                }
                StorageCategory.OTHER_MEDIA -> {
                    openStorageData(context, mediaCallback, cleanCallback, FileCategory.OTHER_MEDIA)
                    resetNotificationState(context)
                }

                // Both cache categories open the same app-cache temp screen.
                StorageCategory.OTHER_CACHE,
                StorageCategory.APP_CACHE -> {
                    openTempData(context, mediaCallback, cleanCallback, CacheType.APPS_CACHE)
                    resetNotificationState(context)
                }

                StorageCategory.BIG_FILES -> {
                    openStorageData(context, mediaCallback, cleanCallback, FileCategory.BIG_FILES)
                    resetNotificationState(context)
                }

                // The recycle bin (no reminder targets it) opens nothing here; only the pending state is cleared.
                StorageCategory.RECYCLE_BIN -> {
                    resetNotificationState(context)
                }
            }
        }
    }
}
