package app.scrollbar

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.runtime.MutableState

/**
 * The share of the first visible grid item that is scrolled out of view: [scrollOffset] (the
 * state's firstVisibleItemScrollOffset) over the item's size along [orientation], the same measure
 * the list scrollbar takes (CacheStateLambda variant 4). A zero-sized item counts as not scrolled.
 */
fun firstItemOffsetFraction(item: LazyGridItemInfo, orientation: MutableState<Orientation>, scrollOffset: Int): Float {
    val size = when (orientation.value) {
        Orientation.Vertical -> item.size.height
        Orientation.Horizontal -> item.size.width
    }
    return if (size == 0) 0f else scrollOffset.toFloat() / size
}
