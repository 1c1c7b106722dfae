/*
 * Adds one lazy-list item for each entry of a string array read from resources; caseIndex chooses
 * the array and the variant numbers passed to SelectableItemContent and IndexedNullLambda. The
 * array is read again on every call, and an empty array adds no items.
 */
package app.ui2

import android.content.Context
import app.ui.IndexedNullLambda
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState as StateHolder
import theme.ThemeColors

class StringListLazyBuilder(
    @JvmField val context: Context,
    @JvmField val prefs: ThemeColors,
    @JvmField val enabledEngines: StateHolder<*>,
    @JvmField val caseIndex: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val index = caseIndex
        // p1 must be the LazyListScope that receives the items.
        val item = p1 as LazyListScope
        when (index) {
            0 -> {
                val template = context.resources.getStringArray(2130903044)
                val length = template.size
                val key = IndexedNullLambda(template, 2)
                val content = SelectableItemContent(template, prefs, enabledEngines, 0)
                // The count is the array length and the key argument is null, so items are
                // identified by position; each item calls content with its item scope and index.
                item.items(length, null, key) { index -> content(this, index) }
                return Unit
            }
            else -> {
                val template = context.resources.getStringArray(2130903040)
                val length = template.size
                val key = IndexedNullLambda(template, 5)
                val content = SelectableItemContent(template, prefs, enabledEngines, 1)
                item.items(length, null, key) { index -> content(this, index) }
                return Unit
            }
        }
    }
}
