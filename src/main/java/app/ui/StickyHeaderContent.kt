/*
 * Composable content for one section's sticky header. It reads the section's selectedGroup and
 * passes it, together with the section and the view model's groupsView and sortedGroups, to
 * CoroutineUtils.SectionHeader. CategoryListContent creates one instance per section and invokes
 * it with the header's item scope.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.storage.model.MainClass
import app.storage2.FileSelectionViewModel

class StickyHeaderContent(
    private val section: MainClass,
    private val viewModel: FileSelectionViewModel,
    private val context: Context,
    private val navigator: ThemeColors
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val content = section.selectedGroup
        CoroutineUtils.SectionHeader(
            section,
            content,
            viewModel,
            context,
            viewModel.groupsView,
            viewModel.sortedGroups,
            navigator
        )
    }
}
