/*
 * Computes a cache size off the main thread and publishes it. Each call runs a new
 * CacheSizeCoroutine on Dispatchers.Default, then writes the result into the caller's Compose
 * state.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StorageInfoLoader(
    @JvmField val startTime: Long,
    @JvmField val context: Context,
) {

    /**
     * The getter builds a fresh instance on every access, always with the stored startTime and
     * context.
     */
    private val sizeCacheCoroutine
        get() = CacheSizeCoroutine(startTime, context, null)

    suspend operator fun invoke(state: MutableState<Any?>) {
        // state changes only once withContext returns.
        val result = withContext(Dispatchers.Default, this.sizeCacheCoroutine as suspend CoroutineScope.() -> Any?)
        state.value = result
    }
}
