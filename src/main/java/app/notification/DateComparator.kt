package app.notification

import app.storage.model.FeatureUsage

/**
 * Orders feature-usage rows newest first: kind 0 by the last scan time, kind 1 by the last clean
 * time (a row never cleaned goes last).
 */
class DateComparator(private val kind: Int) : Comparator<FeatureUsage> {
    override fun compare(first: FeatureUsage, second: FeatureUsage): Int {
        return when (kind) {
            0 -> compareValues(second.lastScanTimestamp, first.lastScanTimestamp)
            else -> compareValues(second.lastCleanTimestamp, first.lastCleanTimestamp)
        }
    }
}
