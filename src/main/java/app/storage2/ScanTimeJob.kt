package app.storage2

import java.util.Date

class ScanTimeJob(private val cleaner: ProviderViewModel) {
    suspend operator fun invoke() {
        // Stores the current time as the last scan time.
        cleaner.repository.setLastScan(Date())
    }
}
