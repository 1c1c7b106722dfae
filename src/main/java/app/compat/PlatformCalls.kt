/*
 * Keeps the ids of the three notification channels and builds, looks up and configures each
 * channel on API 26 and later. Each channel has a find, a create and a set-up call; find returns
 * null while no channel with that id exists. The set-up has to run before the channel is passed to
 * NotificationManager.createNotificationChannel, because the platform keeps a channel's sound and
 * importance once it has been created.
 */
package app.compat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The app's notification channels (API 26+): the recycle-bin progress channel, the daily engagement
 * reminders and the recycle-bin deletion notices.
 */
@RequiresApi(Build.VERSION_CODES.O)
object PlatformCalls {
    const val FIRST_CHANNEL_ID = "RecycleBinProcessNotificationChannel"
    const val SECOND_CHANNEL_ID = "daily_engagement_channel"
    const val THIRD_CHANNEL_ID = "TrashAvailableNotificationChannel"

    fun findFirstChannel(manager: NotificationManager): NotificationChannel? = manager.getNotificationChannel(FIRST_CHANNEL_ID)
    fun findSecondChannel(manager: NotificationManager): NotificationChannel? = manager.getNotificationChannel(SECOND_CHANNEL_ID)
    fun findThirdChannel(manager: NotificationManager): NotificationChannel? = manager.getNotificationChannel(THIRD_CHANNEL_ID)

    /**
     * Low importance: the progress notices appear without sound or a heads-up.
     */
    fun createFirstChannel() = NotificationChannel(FIRST_CHANNEL_ID, "Recycle bin", NotificationManager.IMPORTANCE_LOW)
    fun createSecondChannel() = NotificationChannel(SECOND_CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT)
    fun createThirdChannel() = NotificationChannel(THIRD_CHANNEL_ID, "Recycle bin notices", NotificationManager.IMPORTANCE_DEFAULT)

    fun setUpFirstChannel(channel: NotificationChannel) {
        // No sound and no launcher badge, so the progress notices stay silent.
        channel.setSound(null, null)
        channel.setShowBadge(false)
    }

    fun setUpSecondChannel(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }

    fun setUpThirdChannel(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }
}
