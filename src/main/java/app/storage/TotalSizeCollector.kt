/*
 * Sums, concurrently per directory, the sizes of its .jpg, .jpeg and .png children, ignoring case;
 * unlistable entries count zero.
 */
package app.storage

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.io.File

class TotalSizeCollector(private val files: List<File>) {
    suspend fun collect() = coroutineScope {
        files.map { file ->
            async {
                // Only direct children are checked; subdirectories are not entered.
                file.listFiles()?.filter {
                    it.extension.equals("jpg", ignoreCase = true) ||
                            it.extension.equals("jpeg", ignoreCase = true) ||
                            it.extension.equals("png", ignoreCase = true)
                }?.sumOf { it.length() } ?: 0L
            }
        }.awaitAll().sum()
    }

}
