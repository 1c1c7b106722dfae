/*
 * Reads the current list from state once and passes gridScope.f four things: the list's size, a
 * key builder over a CallbackHolder and the list, a ListGetFunction type getter, and a
 * GridItemContent built from the same list and the constructor fields.
 */
package app.ui

import android.content.Context
import app.storage2.FileListCallbacks

/** Fills the lazy vertical grid with one item per entry of [state]. */
class ContentGridLambda(
    @JvmField val state: W.V_2,
    @JvmField val context: Context,
    @JvmField val options: S2.k_2,
    @JvmField val spacedBy: Float,
    @JvmField val outerHorizontalPadding: Float,
    @JvmField val callbacks: FileListCallbacks,
    @JvmField val toggleSelection: W.V_2
) : l4.c_2 {

    override fun invoke(scopeArg: Any?): Any? {
        val gridScope = scopeArg as H.l
        // The key, type and content builders all receive this one snapshot, so they index the same
        // items even if state changes later.
        val items = state.getValue() as List<*>
        val holder = CallbackHolder(3)
        val size = items.size
        val itemKey = A.a_2(7, holder, items)
        val itemType = ListGetFunction(items, 2)
        val itemContent = GridItemContent(
            items, context, options, spacedBy, outerHorizontalPadding, callbacks, state, toggleSelection, 1
        )
        gridScope.f(size, itemKey, itemType, e0.c_2(699646206, itemContent, true))
        return X3.o_2.a
    }
}
