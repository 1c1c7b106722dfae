package app.storage

import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Drains the queue of pending directories, classifying the entries of each
 * directory in parallel; subdirectories found are queued again.
 */
class DirectoryWalker(
    private val directories: ConcurrentLinkedQueue<File>,
    private val dispatcher: CoroutineDispatcher,
    private val results: ConcurrentLinkedQueue<File>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Each directory's children are awaited before the next poll, so subdirectories queued by
        // that batch keep the loop going.
        while (directories.isEmpty().not()) {
            val dir = directories.poll() ?: continue
            // listFiles returns null for unreadable paths or non-directories; those are skipped.
            val children = dir.listFiles() ?: continue
            children.map { file ->
                scope.async(dispatcher) {
                    FileClassifier(file, results, directories).invoke()
                }
            }.awaitAll()
        }
    }

}
