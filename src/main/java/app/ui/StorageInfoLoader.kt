package app.ui

import android.content.Context

class StorageInfoLoader(
    @JvmField val startTime: Long,
    @JvmField val context: Context,
) {

    /**
     * A new coroutine is built on every access, so each call gets a fresh one.
     */
    private val sizeCacheCoroutine
        get() = CacheSizeCoroutine(startTime, context, null)

    suspend operator fun invoke(state: W.c0_2<Any?>) {
        // state changes only once G returns.
        val result = w4.D_2.G(w4.M_2.a, this.sizeCacheCoroutine)
        state.value = result
    }
}
