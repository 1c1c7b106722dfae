/*
 * Sums the lengths of files under a directory whose paths end in a junk suffix or .apk, recursing
 * through subdirectories with one coroutine per child entry.
 */
package app.storage

import java.io.File
import java.util.LinkedHashSet
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class DirectorySizeCalculator(
    private val directory: File,
) {

    suspend fun run(): Long {
        val files = directory.listFiles() ?: return 0L
        val validExtensions = LinkedHashSet(junkSuffixes).apply { addAll(setOf(".apk")) }
        return coroutineScope {
            files.map { file ->
                async { FileSizeCalculator(file, validExtensions).calculate() }
            }.awaitAll().sum()
        }
    }

}
