package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Computes on Dispatchers.Default, then writes the state back on the caller's context.
 */
suspend fun MutableState<String?>.fetchAndSet(key: Long) {
    val result = withContext(Dispatchers.Default, ComputeSizeContinuation(key, null) as suspend CoroutineScope.() -> String?)
    this.value = result
}
