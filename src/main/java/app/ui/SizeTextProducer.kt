package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.mutableStateOf

/**
 * Producer of a cache card's size text (CacheItemCard, remembered on [size] and [context]): the
 * byte count formatted by StorageInfoLoader (StorageUtils.formatSize off the main thread).
 */
class SizeTextProducer(
    private val size: Long,
    private val context: Context
) : suspend (ProduceStateScope<String>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<String>) {
        val formatted: MutableState<Any?> = mutableStateOf(null)
        StorageInfoLoader(size, context)(formatted)
        scope.value = formatted.value as String
    }
}
