/*
 * Gives one entry's contribution: a matching file's length, a directory's recursive total, or 0
 * otherwise.
 */
package app.storage

import java.io.File
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileSizeCalculator(
    private val file: File,
    private val extensions: LinkedHashSet<String>,
) {

    suspend fun calculate(): Long = when {
        // Matching is case-insensitive on the full path, so Foo.APK matches .apk.
        file.isFile && extensions.any { file.path.endsWith(it, ignoreCase = true) } -> {
            file.length()
        }
        file.isDirectory -> withContext(Dispatchers.IO) { DirectorySizeCalculator(file).run() }
        else -> 0L
    }
}
