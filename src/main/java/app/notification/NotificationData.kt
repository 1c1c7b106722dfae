package app.notification

import app.storage.model.StorageCategory

/**
 * One reminder notification as NotificationWorker builds it and UiHelper.showDailyEngagementNotification
 * posts it: [category] is the screen a tap opens, [action] the priority level (1 high, 3 low, any
 * other default), [sizeBytes] the size the texts mention.
 */
data class NotificationData(
    val id: Int,
    val title: String,
    val shortMessage: String,
    val category: StorageCategory,
    val action: Int,
    val sizeBytes: Long,
    val interval: ReminderInterval
)
