package screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Effect of the language screen: brings the selected language's row into view. The codes are in
 * list order, so a code's index is its row; an unknown code leaves the list at the top.
 */
class ScrollToSelectedLanguage(
    val listState: LazyListState,
    val languageCodes: Array<String>,
    val selectedState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val index = languageCodes.indexOf(selectedState.value)
        if (index >= 0) {
            listState.scrollToItem(index)
        }
    }
}
