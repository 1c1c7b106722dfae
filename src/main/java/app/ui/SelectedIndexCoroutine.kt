/*
 * Scrolls a lazy grid so that the item whose entry in names equals the current value of
 * selectedState becomes the first visible item.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SelectedIndexCoroutine(
    val repository: LazyGridState,
    val names: Array<String>,
    val selectedState: MutableState<*>,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = selectedState.value
        // indexOf compares with equals and returns the first match, so duplicate names scroll to
        // the earliest one.
        val index = names.indexOf(value)
        // Scroll to the entry matching the selected value
        repository.scrollToItem(index)
    }
}
