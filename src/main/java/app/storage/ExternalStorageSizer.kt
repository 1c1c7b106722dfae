package app.storage

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ExternalStorageSizer(
    private val context: Context,
) {

    suspend fun size(): Long {
        val internalCacheSize = withContext(Dispatchers.IO) {
            PackageCacheSizer(context ).size()
        }
        // Fixed path of user 0's primary shared storage.
        val external = File("/storage/emulated/0")
        val externalCacheSize = withContext(Dispatchers.IO) {
            DirectorySizeCalculator( external).run()
        }
        // Sum of the package caches and of the matching files under shared storage.
        return internalCacheSize + externalCacheSize
    }
}
