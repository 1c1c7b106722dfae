package app.storage2

import java.util.Date

class ScanTimeJob(private val cleaner: ProviderViewModel) {
    suspend operator fun invoke() {
        // Records this app open in app_sessions (the first open once, then the open time).
        cleaner.repository.updateStatistics()
    }
}
