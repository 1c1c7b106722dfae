package app.storage

import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The obsolete-files walk of the "other cache" list (collectOtherFiles): drains the queue of
 * directories with DirectoryScanner2, adding the APK files found at any depth to results.
 */
suspend fun CoroutineScope.walkDirectories(
    queue: ConcurrentLinkedQueue<File>,
    dispatcher: CoroutineDispatcher,
    results: ConcurrentLinkedQueue<File>,
) = DirectoryScanner2(queue, dispatcher, results).scan(this)

/**
 * Classifies one entry for the obsolete-files walk: a file whose name ends in ".apk" (ignoring
 * case) is a result, a directory is queued, anything else is dropped. These are the APK files that
 * the shared-storage size (DirectorySizeCalculator) counts besides the junk files, and the
 * OTHER_CACHE items whose path ends in ".apk" (FileTypeCheckCoroutine).
 */
class FileClassifierTask(
    private val f: File,
    private val matchedFiles: ConcurrentLinkedQueue<File>,
    private val directories: ConcurrentLinkedQueue<File>,
) {
    fun run() {
        if (f.isFile && f.name.endsWith(".apk", ignoreCase = true)) {
            matchedFiles.add(f)
        } else if (f.isDirectory) {
            directories.add(f)
        }
    }
}
