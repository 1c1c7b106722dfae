package compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat

/**
 * Starts [service] in the foreground with [notification] under id 101, the id every progress and
 * status update of the recycle-bin service reuses. From Android 14 a foreground service must name
 * its type; moving, restoring and deleting files is a data-sync job.
 */
fun startForegroundCompat(service: Service, notification: Notification) {
    ServiceCompat.startForeground(
        service,
        101,
        notification,
        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
    )
}
