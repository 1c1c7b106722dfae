/*
 * After a 300ms pause, scrolls both the pager and the grid to their start, or to their end when
 * mode is 4.
 */
package app.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ScanSequenceJob(
    private val mode: Int,
    private val pager: ScrollState,
    private val listState: LazyGridState,
    private val paths: Array<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        if (mode != 4) {
            pager.animateScrollTo(0)
            listState.scrollToItem(index = 0, scrollOffset = 0)
            return
        }
        val pageCount: Int = pager.maxValue
        pager.animateScrollTo(pageCount)
        // This is the last path index, floored at 0 so that an empty array still scrolls to item
        // 0. Five paths give index 4.
        val itemCount: Int = (paths.size - 1).coerceAtLeast(0)
        listState.scrollToItem(index = itemCount, scrollOffset = 0)
    }
}
