/*
 * Adds one lazy-grid item per string in the items array and chooses the cell content by variant.
 * Variant 0 builds ItemRowContent, and any other value builds SelectableItem, which receives the
 * items array twice. Both paths hand the grid a ComposableLambda wrapping that content and an
 * IndexedNullLambda over the same array, so an empty array adds no items.
 */
package app.ui2

import android.content.Context
import app.ui.IndexedNullLambda
import composables.ComposableLambda
import functions.Callback1
import grid.LazyGridScope
import lists.ListState
import runtime.MutableState
import theme.ThemeColors

class GridContentBuilder(
    @JvmField val items: Array<String>,
    @JvmField val prefs: ListState,
    @JvmField val selected: MutableState,
    @JvmField val context: Context,
    @JvmField val entries: List<*>,
    @JvmField val state: ThemeColors,
    @JvmField val variant: Int,
) : Callback1 {

    override fun invoke(scopeArg: Any?): Any? {
        val variant = this.variant
        // The argument must be a LazyGridScope; anything else throws a ClassCastException here.
        val scope = scopeArg as LazyGridScope
        when (variant) {
            0 -> {
                val items = this.items
                val count = items.size
                val key = IndexedNullLambda(items, 1)
                val content = ItemRowContent(items, prefs, selected, context, entries, state)
                scope.items(count, null, key, ComposableLambda(-911455938, content, true))
                return Unit
            }
            else -> {
                val items = this.items
                val count = items.size
                val key = IndexedNullLambda(items, 4)
                val content = SelectableItem(items, prefs, selected, items, context, entries, state)
                scope.items(count, null, key, ComposableLambda(-911455938, content, true))
                return Unit
            }
        }
    }
}
