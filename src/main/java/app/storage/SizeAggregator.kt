/*
 * Sizes each folder in its own task on the given dispatcher, then appends the items and sizes in
 * input order once all tasks finish. Because this runs in coroutineScope, a failing task cancels
 * the rest and nothing is appended.
 */
package app.storage

import app.storage.model.TempFileItem
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class SizeAggregator(
    private val dirs: ArrayList<File>,
    private val dispatcher: CoroutineDispatcher,
    private val collector: CacheCleaner,
    private val results: ArrayList<TempFileItem>,
    private val totalRef: Ref.LongRef
) {
    
    suspend fun aggregate() = coroutineScope {
        val jobs = dirs.map { dir ->
            async(dispatcher) {
                val calculator = FolderSizeCalculator(collector, dir)
                calculator.compute()
            }
        }
        jobs.awaitAll().forEach { (item, size) ->
            results += item
            totalRef.element += size
        }
    }
}
