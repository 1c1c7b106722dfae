/*
 * Totals the bytes held in Android/data and Android/obb subfolders that are named after no
 * installed package, but returns only the sum, with no items. Each folder is sized in its own IO
 * task, and the results are summed once all of them finish.
 */
package app.storage

import android.content.Context
import android.os.Environment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class PackageCacheSizer(
    private val context: Context,
) {
    
    suspend fun size(): Long = coroutineScope {
        val pm = context.packageManager
        val installedPackages = pm.getInstalledPackages(0)
            .map { it.packageName }
            .toHashSet()
        val androidData = File(Environment.getExternalStorageDirectory(), "Android/data")
        val androidObb = File(Environment.getExternalStorageDirectory(), "Android/obb")
        val dataFolders = listChildDirs(installedPackages, androidData)
        val obbFolders = listChildDirs(installedPackages, androidObb)
        val allFolders = dataFolders + obbFolders
        val sizeTasks = allFolders.map { dir: File ->
            async(Dispatchers.IO) {
                directorySize(dir)
            }
        }
        val sizes = sizeTasks.awaitAll()

        sizes.sum()
    }
    
    companion object {
        fun listChildDirs(installedPackages: HashSet<String>, root: File): List<File> {
            if (!root.exists() || !root.isDirectory) return emptyList()
            return root.listFiles()?.filter { dir: File ->
                try {
                    // A check that throws counts the entry as not selected, so the whole listing
                    // does not fail.
                    dir.isDirectory && !installedPackages.contains(dir.name)
                } catch (_: Exception) {
                    false
                }
            } ?: emptyList()
        }
        
        /**
         * Recurses through subfolders and adds file lengths. For a folder holding a 10-byte file
         * and a subfolder with a 5-byte file, the result is 15. An unreadable folder counts as 0.
         */
        fun directorySize(dir: File): Long {
            return dir.listFiles()?.sumOf { child: File ->
                if (child.isDirectory) directorySize(child) else child.length()
            } ?: 0L
        }
    }
}
