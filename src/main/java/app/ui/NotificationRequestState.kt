package app.ui

import android.content.Context
import app.prefs.AppPreferences
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.CustomNotificationHandlerActivity

/**
 * Clears a reminder tap's request once PendingFeatureOpener has opened its feature: the in-memory
 * target and flags of CustomNotificationHandlerActivity and the stored "featureTypeToOpen", so the
 * feature opens once per tap.
 */
fun resetNotificationState(context: Context) {
    CustomNotificationHandlerActivity.isHandlingExternalIntent.value = false
    CustomNotificationHandlerActivity.isNotificationClicked.value = false
    CustomNotificationHandlerActivity.featureTypeToOpen.value = null
    AppPreferences.setFeatureTypeToOpen(null, context)
}
