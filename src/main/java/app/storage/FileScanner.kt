package app.storage

import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

/**
 * Walks the tree below [root] and returns the files whose names end in one of
 * the junk suffixes.
 */
class FileScanner(
    private val root: File,
) {

    suspend fun scan(): List<File> {
        val results = ConcurrentLinkedQueue<File>()
        val pending = ConcurrentLinkedQueue<File>().apply { add(root) }
        // At most four entries are classified at once.
        val dispatcher = Dispatchers.IO.limitedParallelism(4)
        // coroutineScope returns only after every classification finishes, so results are
        // complete; a non-directory root yields an empty list.
        coroutineScope {
            DirectoryWalker(
                directories = pending,
                dispatcher = dispatcher,
                results = results
            ).invoke(this)
        }

        return results.toList()
    }

}
