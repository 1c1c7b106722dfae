package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.prefs.ItemOption
import app.storage.model.FileItem
import app.storage.model.FileItemsGroup
import app.storage.model.Storage
import app.storage2.StorageViewModel
import app.theme.AppThemeState

/**
 * Emits a sticky header followed by that group's items, for each group in order. An empty group
 * still gets its header.
 */
class ListContentLambda(
    val groups: MutableState<List<FileItemsGroup>>,
    val settings: AppThemeState,
    val selectedItems: MutableState<ItemOption>,
    val sortOrder: StorageViewModel,
    val expandedState: MutableState<List<FileItem>>,
    val context: Context,
    val storage: Storage,
    val itemHeight: Float,
    val itemSpacing: Float,
    val headerState: MutableState<FileItem?>,
) : Function1<LazyListScope, Unit> {

    override fun invoke(listScope: LazyListScope) {
        for (group in groups.value) {
            val header = StickyHeaderContent2(
                settings,
                selectedItems,
                group,
                sortOrder,
                expandedState,
                0
            )
            // Branch 0 of StickyHeaderContent2 expects sortOrder to be a StorageViewModel.
            listScope.stickyHeader(content = composableLambdaInstance(-1513550458, true, header))

            val items = group.items
            // Keys from ListKeyFunction must be unique across every group, because a lazy list
            // rejects duplicate keys.
            listScope.items(
                items.size,
                ListKeyFunction(8, ItemKeySelector(4), items),
                ListGetFunction(items, 3),
                composableLambdaInstance(
                    -632812321,
                    true,
                    FileListItemsContent(
                        items,
                        context,
                        storage,
                        itemHeight,
                        itemSpacing,
                        sortOrder,
                        group,
                        headerState
                    )
                )
            )
        }
    }
}
