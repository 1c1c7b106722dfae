package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.storage.model.StorageCategory

/**
 * Target of a reminder notification tap (action ACTION_OPEN_MAIN_SCREEN). It hands the reminder's
 * target on to the main screen: from the background through the splash, else straight to the
 * running main screen, which opens the feature (PendingFeatureOpener). It never shows anything.
 */
class CustomNotificationHandlerActivity : ComponentActivity() {
    companion object {
        /** Set when a tap has to start the app again: the splash then routes to the main screen. */
        @JvmField
        val isNotificationClicked: MutableState<Boolean> = mutableStateOf(false)

        /** The feature the posted reminder points at, and its schedule; set when it is posted. */
        @JvmField
        val targetState: MutableState<StorageCategory?> = mutableStateOf(null)

        @JvmField
        val scheduleState: MutableState<Any?> = mutableStateOf(null)

        /** Whether the posted reminder's tap has been handed on. */
        @JvmField
        val handledState: MutableState<Boolean> = mutableStateOf(false)

        /** Set while a tapped reminder waits for the main screen to open its feature. */
        @JvmField
        val isHandlingExternalIntent: MutableState<Boolean> = mutableStateOf(false)

        @JvmField
        val featureTypeToOpen: MutableState<StorageCategory?> = mutableStateOf(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!handledState.value) {
            handledState.value = true
            featureTypeToOpen.value = targetState.value
            isHandlingExternalIntent.value = true
        }
        if (MainActivity.isInBackground) {
            isNotificationClicked.value = true
            startActivity(Intent(this, SplashActivity::class.java))
        }
        finish()
    }
}
