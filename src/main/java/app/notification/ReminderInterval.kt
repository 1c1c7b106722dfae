package app.notification

/**
 * When a reminder notification fires: one, three or seven days after a scan or clean, the
 * recurring 15-day reminder, or the monthly appreciation notice.
 */
enum class ReminderInterval {
    DAY_1,
    DAY_3,
    DAY_7,
    RECURRING_15_DAYS,
    RECURRING_MONTHLY
}
