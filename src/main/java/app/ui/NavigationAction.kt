/*
 * Launches one of several screens through the given result launcher, chosen by `kind`. Several
 * branches first log an analytics event under a fixed name. Kinds 5 and 7 open the same recycle
 * bin screen. Kind 6 and any unlisted kind open the language screen flagged as coming from
 * settings. The launcher and context are fixed at construction, so every branch starts its
 * activity the same way.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import app.dialog.startRecycleBinActivity
import app.files.AnalyticsLogger
import app.files.MediaUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.LanguageActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.PermissionActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.RecycleBinActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SecondaryStorageOptionActivity

/**
 * Any `kind` above 7, or below 0, falls to the else branch.
 */
class NavigationAction : () -> Any? {
    val kind: Int
    val launcher: ActivityResultLauncher<Intent>
    val context: Context

    constructor(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        kind: Int
    ) {
        this.kind = kind
        this.launcher = launcher
        this.context = context
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The flag is cleared before the recycle bin is started with `false`; kind 3
                // starts it with `true` and no flag change.
                MediaUtils.clearSecondFlag()
                startRecycleBinActivity(launcher, context, false)
            }
            1 -> {
                // The analytics instance is created on first use and cached in AnalyticsLogger.analytics. Each event
                // is logged before its activity is launched.
                if (AnalyticsLogger.analytics == null) AnalyticsLogger.analytics = Firebase.analytics
                // The event is logged with an empty Bundle directly; kind 3 goes through
                // `AnalyticsLogger.logEvent` instead.
                AnalyticsLogger.analytics!!.logEvent("Main_SecondaryStorage_Click", Bundle())
                launcher.launch(Intent(context, SecondaryStorageOptionActivity::class.java))
            }
            2 -> {
                if (AnalyticsLogger.analytics == null) AnalyticsLogger.analytics = Firebase.analytics
                AnalyticsLogger.analytics!!.logEvent("Main_PermissionError_Click", Bundle())
                // Kinds 2 and 4 open the same PermissionActivity and differ only in the event
                // name.
                launcher.launch(Intent(context, PermissionActivity::class.java))
            }
            3 -> {
                if (AnalyticsLogger.analytics == null) AnalyticsLogger.analytics = Firebase.analytics
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Main_Trash_Click")
                startRecycleBinActivity(launcher, context, true)
            }
            4 -> {
                if (AnalyticsLogger.analytics == null) AnalyticsLogger.analytics = Firebase.analytics
                AnalyticsLogger.analytics!!.logEvent("SecondaryStorage_PermissionError_Click", Bundle())
                launcher.launch(Intent(context, PermissionActivity::class.java))
            }
            // Kinds 5 and 7 launch RecycleBinActivity directly, without analytics or a flag
            // change.
            5 -> launcher.launch(Intent(context, RecycleBinActivity::class.java))
            6 -> launcher.launch(
                Intent(context, LanguageActivity::class.java).putExtra("isFromSettings", true)
            )
            7 -> launcher.launch(Intent(context, RecycleBinActivity::class.java))
            else -> launcher.launch(
                Intent(context, LanguageActivity::class.java).putExtra("isFromSettings", true)
            )
        }
        // Every branch returns Unit.
        return Unit
    }
}
