/*
 * Walks a folder tree in parallel and adds thumbnail folders to the shared skipped list under its
 * lock, without descending into them. Every other subfolder gets its own async task, which builds
 * a new scan task and scanner for it, and plain files are ignored.
 */
package app.storage

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class DirectoryScanner(
    private val collector: CacheCleaner,
    private val scope: CoroutineScope,
    private val folder: File,
    private val skipped: ArrayList<File>
) {
    
    suspend fun scan() {
        if (!folder.isDirectory) return
        // A null listing from an unreadable folder ends this branch with nothing added.
        val children = folder.listFiles() ?: return
        val deferredJobs = mutableListOf<Deferred<Unit>>()
        for (child in children) {
            if (child.isDirectory) {
                when {
                    child.name == ".thumbnails_txt" ||
                    child.name == ".thumbs" ||
                    child.name == ".thumbnails" -> {
                        // Thumbnail folders are collected instead of being scanned further
                        synchronized(skipped) { skipped += child }
                    }
                    else -> {
                        deferredJobs += scope.async {
                            val task = DirectoryScanTask(collector, child, skipped)
                            task.invoke()
                        }
                    }
                }
            }
        }
        // Waiting here keeps scan from returning before its subfolders are done, and a failure in
        // any child is rethrown.
        deferredJobs.awaitAll()
    }
}
