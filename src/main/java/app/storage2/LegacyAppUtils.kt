package app.storage2

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.InstallStatus

/**
 * In-app update steps left over from the flexible update flow.
 */
object LegacyAppUtils {
    /**
     * Installs an update that Play has already downloaded (the app restarts); does nothing when
     * no downloaded update is waiting.
     */
    fun completeVersionUpdate(activity: Activity) {
        val appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            }
        }
    }
}
