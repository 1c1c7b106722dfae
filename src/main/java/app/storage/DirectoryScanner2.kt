package app.storage

import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Drains the queue of pending directories, inspecting the entries of each
 * directory in parallel.
 *
 * @property queue pending directories to scan
 * @property dispatcher dispatcher used to parallelize inspections
 * @property results accumulated results
 */
class DirectoryScanner2(
    private val queue: ConcurrentLinkedQueue<File>,
    private val dispatcher: CoroutineDispatcher,
    private val results: ConcurrentLinkedQueue<File>,
) {
    /**
     * Runs until the queue is empty, one directory at a time.
     */
    suspend fun scan(scope: CoroutineScope) {
        while (queue.isEmpty().not()) {
            val dir = queue.poll() ?: continue
            // listFiles returns null for unreadable paths or non-directories; those are skipped.
            val children = dir.listFiles() ?: continue
            // The whole batch is awaited before the next poll, so anything added to the queue
            // during it is picked up by the loop.
            children.map { file ->
                scope.async(dispatcher) {
                    FileClassifierTask(file, results, queue).run()
                }
            }.awaitAll()
        }
    }

}
