package app.recyclebin.work

import android.Manifest
import android.app.Notification
import android.content.Context
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import androidx.core.content.ContextCompat
import o1.E_2
import o1.t_2
import o1.u_2

/**
 * Serves two unrelated tasks; kind, set only by the constructor, decides which casts run() applies
 * to the untyped fields.
 */
internal class NotificationRunnable : Runnable {

    private val kind: Int
    private val target: Any
    private val context: Any
    private val payload: Any
    private val colorValue: Int

    /**
     * kind 1: colorValue here carries an int argument for Uploader.i, not a color.
     */
    constructor(target: Uploader, context: TransportContext, colorValue: Int, payload: Runnable) {
        kind = 1
        this.target = target
        this.context = context
        this.colorValue = colorValue
        this.payload = payload
    }

    /**
     * kind 0: payload is the notification text and colorValue the color; parameter order is
     * swapped against the other constructor.
     */
    constructor(target: RecycleBinService, context: Context, payload: String, colorValue: Int) {
        kind = 0
        this.target = target
        this.context = context
        this.payload = payload
        this.colorValue = colorValue
    }

    override fun run() {
        // Any kind other than 0 takes the Uploader branch; the casts hold only because each
        // constructor stores matching types.
        when (kind) {
            0 -> {
                val service = target as RecycleBinService
                val context = context as Context
                val text = payload as String
                val color = colorValue
                service.notificationBuilder = u_2(
                    service.applicationContext, "RecycleBinProcessNotificationChannel"
                )
                service.notificationManager = E_2(service)
                service.notificationBuilder.e =
                    u_2.b(context.getString(R.string.app_name))
                service.notificationBuilder.i = 0
                service.notificationBuilder.e(
                    t_2().apply {
                        b = u_2.b(context.getString(R.string.app_name))
                        c = u_2.b(text)
                    }
                )
                service.notificationBuilder.s.icon = R.drawable.notification_icon
                service.notificationBuilder.c(Notification.FLAG_AUTO_CANCEL, true)
                service.notificationBuilder.c(Notification.FLAG_ONGOING_EVENT, false)
                service.notificationBuilder.c(Notification.FLAG_ONLY_ALERT_ONCE, true)
                service.notificationBuilder.l = color
                service.notificationBuilder.m = color
                // Android 13 (TIRAMISU) added the runtime POST_NOTIFICATIONS permission; without
                // it nothing is posted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(
                        service,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The sound plays only inside this check, so an unposted notification stays
                    // silent.
                    service.notificationManager.a(101, service.notificationBuilder.a())
                    RingtoneManager.getRingtone(
                        context,
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    ).play()
                }
            }
            else -> Uploader.i(
                target as Uploader,
                context as TransportContext,
                colorValue,
                payload as Runnable
            )
        }
    }
}
