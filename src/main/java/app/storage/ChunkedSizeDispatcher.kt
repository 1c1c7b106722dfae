/*
 * Gives each group of files one size text, working in parallel. Groups are split into chunks of
 * chunkSize, and each chunk runs as its own async job on Dispatchers.Default. The updated groups
 * come back flattened into one list.
 */
package app.storage

import app.storage.model.AllFileDetailsData
import app.storage2.FileSelectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import java.io.File

class ChunkedSizeDispatcher(
    private val files: List<List<AllFileDetailsData>>,
    private val chunkSize: Int,
    private val owner: CacheCleaner
) {
    suspend fun CoroutineScope.dispatch(): ArrayList<AllFileDetailsData> {
        // For example, 10 groups with a chunkSize of 4 give chunks of 4, 4 and 2, so three jobs
        // run.
        val chunks = files.chunked(chunkSize)
        val deferredJobs = ArrayList<Deferred<ArrayList<AllFileDetailsData>>>(chunks.size)
        for (chunk in chunks) {
            deferredJobs.add(async(Dispatchers.Default) {
                val returnList = ArrayList<AllFileDetailsData>()
                for (group in chunk) {
                    val value = try {
                        if (group.isNotEmpty()) {
                            // Only the first file is measured. Every file in the group gets that
                            // text in hashValue_file, or an empty string if measuring throws.
                            val firstPath = group.first().path_file
                            val firstHash = try {
                                owner.fileSizeText(File(firstPath))
                            } catch (e: Exception) {
                                ""
                            }
                            for (file in group) {
                                file.hashValue_file = firstHash
                            }
                        }
                        // Once loading has stopped, this cancels the chunk's own async coroutine,
                        // and awaitAll then throws instead of returning results.
                        if (!FileSelectionViewModel.isLoadingState.value) {
                            try {
                                cancel()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        group
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A group whose processing throws is dropped from the output.
                        emptyList()
                    }
                    returnList.addAll(value)
                }
                returnList
            })
        }
        // awaitAll keeps the order of the jobs, so the groups stay in input order.
        val resultsFromChunks = deferredJobs.awaitAll()
        val result = ArrayList<AllFileDetailsData>()
        resultsFromChunks.forEach { result.addAll(it) }
        return result
    }
}
