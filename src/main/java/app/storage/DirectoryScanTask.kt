/*
 * Scans one folder on the IO dispatcher and hands the withContext scope to the scanner, so its
 * child tasks finish before invoke returns.
 */
package app.storage

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DirectoryScanTask(
    private val collector: CacheCleaner,
    private val folder: File,
    private val skipped: ArrayList<File>
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        DirectoryScanner(collector, this, folder, skipped).scan()
    }
}
