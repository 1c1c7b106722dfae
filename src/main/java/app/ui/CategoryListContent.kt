/*
 * Builds the body of a lazy list from the current sections: each section gets a sticky header,
 * followed by one item for each entry in that section's list. The class is itself a LazyListScope
 * lambda, so it can be passed wherever a list content block is expected. The selection and
 * expansion state objects are passed to every row in every section, so all rows share them.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.storage.model.MainClass
import app.storage2.FileSelectionViewModel

class CategoryListContent(
    private val sectionsState: MutableState<List<MainClass>>,
    private val viewModel: FileSelectionViewModel,
    private val context: Context,
    private val navigator: ThemeColors,
    private val theme: ModifierSpec,
    private val itemSpacing: Float,
    private val contentPadding: Float,
    private val selectedState: MutableState<Any?>,
    private val expandedState: MutableState<Any?>
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        val sections = sectionsState.value
        sections.forEach { section ->
            scope.stickyHeader {
                StickyHeaderContent(section, viewModel, context, navigator)(this)
            }
            val items = section.list
            scope.items(
                count = items.size,
                key = null,
                contentType = ListGetFunction(items, 0)
            ) { index ->
                CacheListContent(
                    items,
                    context,
                    theme,
                    itemSpacing,
                    contentPadding,
                    viewModel,
                    section,
                    selectedState,
                    expandedState
                )(index)
            }
        }
    }
}
