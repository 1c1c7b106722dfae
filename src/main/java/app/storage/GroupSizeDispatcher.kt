/*
 * Formats display sizes for groups of files in parallel, with one async job per group on
 * Dispatchers.Default. Once every job has finished, the entries from all jobs are appended to the
 * caller's result list.
 */
package app.storage

import android.content.Context
import android.text.format.Formatter
import app.screens.RecycleBinScreen
import app.storage.model.AllFileDetailsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class GroupSizeDispatcher(
    private val groups: ArrayList<List<AllFileDetailsData>>,
    private val owner: CacheCleaner,
    private val context: Context,
    private val result: ArrayList<Any>,
) {

    suspend fun CoroutineScope.dispatch() {
        val deferredJobs = ArrayList<Deferred<ArrayList<Any>>>(groups.size)
        for (group in groups) {
            deferredJobs.add(async(Dispatchers.Default) {
                val returnList = ArrayList<Any>()
                // Files are regrouped by hashValue_file, and each subgroup takes the formatted
                // byteSize of its first file.
                val hashGroups = group.groupBy { file -> file.hashValue_file }
                for ((hash, filesInHash) in hashGroups) {
                    val size = filesInHash.first()
                    val fileSize = try {
                        Formatter.formatShortFileSize(context, size.byteSize)
                    } catch (e: Exception) {
                        "0 byte"
                    }
                    // A subgroup of two or more files is added as a list, while a lone file is
                    // added through RecycleBinScreen.singleItemGroup.
                    if (filesInHash.size > 1) {
                        filesInHash.forEach {
                            it.size_file = fileSize
                        }
                        returnList.add(filesInHash)
                    } else {
                        size.size_file = fileSize
                        returnList.add(RecycleBinScreen.singleItemGroup(size))
                    }
                }
                returnList
            })
        }
        // result is written only here, after every job completes, in group order.
        deferredJobs.awaitAll().forEach { result.addAll(it) }
    }
}
