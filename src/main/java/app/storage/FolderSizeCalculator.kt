package app.storage

import app.prefs.CacheType
import app.storage.model.TempFileItem
import java.io.File

class FolderSizeCalculator(
    private val collector: CacheCleaner,
    private val dir: File
) {
    
    /**
     * Sums the lengths of the files in the folder, subfolders included (the whole folder is what a
     * clean removes). A missing or unreadable dir gives size 0.
     */
    suspend fun compute(): Pair<TempFileItem, Long> {
        val junkNames = junkSuffixes
        var size = 0L

        if (dir.exists() && dir.isDirectory) {
            dir.listFiles()?.forEach { f ->
                size += if (f.isDirectory) PackageCacheSizer.directorySize(f) else f.length()
            }
        }
        // The item and the second value of the pair carry the same size.
        val item = TempFileItem(
            type = CacheType.OTHER_CACHE,
            title = dir.name,
            path = dir.absolutePath,
            size = size
        )
        return item to size
    }
}
