/*
 * Packs two unrelated tasks into one Runnable, chosen by which constructor ran and recorded in
 * kind. Kind 0 builds a recycle-bin progress notification on the RecycleBinService, posts it as id
 * 101 when posting is allowed, and plays the default notification sound. Kind 1 forwards the
 * stored fields to Uploader.upload. The fields are typed Any and cast back in run, so each cast
 * depends on the constructor that set kind.
 */
package app.recyclebin.work

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

internal class NotificationRunnable : Runnable {

    /**
     * This holds 0 or 1; run treats any value other than 0 as the Uploader case.
     */
    private val kind: Int
    private val target: Any
    /**
     * This is a Context for kind 0 and a TransportContext for kind 1.
     */
    private val context: Any
    private val payload: Any
    private val colorValue: Int

    /**
     * kind 1: colorValue here carries the attempt number for Uploader.upload, not a color.
     */
    constructor(target: Uploader, context: TransportContext, colorValue: Int, payload: Runnable) {
        kind = 1
        this.target = target
        this.context = context
        this.colorValue = colorValue
        this.payload = payload
    }

    /**
     * kind 0: payload is the notification text and colorValue the processed count, shown as a full
     * progress bar; parameter order is swapped against the other constructor.
     */
    constructor(target: RecycleBinService, context: Context, payload: String, colorValue: Int) {
        kind = 0
        this.target = target
        this.context = context
        this.payload = payload
        this.colorValue = colorValue
    }

    override fun run() {
        when (kind) {
            0 -> {
                val service = target as RecycleBinService
                val context = context as Context
                val text = payload as String
                val color = colorValue
                // A new builder and manager are created on each run, so no settings carry over
                // from an earlier notification.
                service.notificationBuilder = NotificationCompat.Builder(
                    service.applicationContext, "RecycleBinProcessNotificationChannel"
                )
                service.notificationManager = NotificationManagerCompat.from(service)
                service.notificationBuilder.setContentTitle(context.getString(R.string.app_name))
                service.notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                service.notificationBuilder.setStyle(
                    NotificationCompat.BigTextStyle()
                        .setBigContentTitle(context.getString(R.string.app_name))
                        .bigText(text)
                )
                service.notificationBuilder.setSmallIcon(R.drawable.notification_icon)
                service.notificationBuilder.setAutoCancel(true)
                // The notification is auto-cancelling and not ongoing, so the user can dismiss it.
                service.notificationBuilder.setOngoing(false)
                service.notificationBuilder.setOnlyAlertOnce(true)
                // The bar is full: max and progress are both the count.
                service.notificationBuilder.setProgress(color, color, false)
                // Below Android 13 there is no runtime permission for posting. From 13 on,
                // POST_NOTIFICATIONS must be granted, otherwise nothing is shown and no sound
                // plays.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(
                        service,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The fixed id 101 means a later post replaces this notification instead of
                    // adding another.
                    service.notificationManager.notify(101, service.notificationBuilder.build())
                    // The sound is played directly rather than set on the builder, so it sounds on
                    // every post regardless of setOnlyAlertOnce.
                    RingtoneManager.getRingtone(
                        context,
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    ).play()
                }
            }
            else -> (target as Uploader).upload(
                context as TransportContext,
                colorValue,
                payload as Runnable
            )
        }
    }
}
