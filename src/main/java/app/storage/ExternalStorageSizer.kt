/*
 * Totals two figures, the value from PackageCacheSizer and the junk-suffix and .apk bytes under
 * primary shared storage, computed one after the other on the IO dispatcher.
 */
package app.storage

import android.content.Context
import android.os.Environment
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
        // The primary shared storage (/storage/emulated/0 for user 0).
        val external = Environment.getExternalStorageDirectory()
        val externalCacheSize = withContext(Dispatchers.IO) {
            DirectorySizeCalculator( external).run()
        }
        // Plain Long addition of both parts.
        return internalCacheSize + externalCacheSize
    }
}
