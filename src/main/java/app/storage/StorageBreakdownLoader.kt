/*
 * Builds the storage breakdown as three titled groups (residual cache, obsolete and miscellaneous
 * files) in that fixed order. It returns the flat item list, the groups, and the cache collector's
 * second value as a Long.
 */
package app.storage

import android.content.Context
import app.prefs.CategoryType
import app.storage.model.TempFileItem
import app.storage.model.TempFileItemsGroup
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StorageBreakdownLoader(
    private val analyzer: CacheCleaner,
    private val context: Context,
) {

    suspend fun load(): Triple<List<TempFileItem>, List<TempFileItemsGroup>, Long> {
        val categories = mutableListOf<TempFileItemsGroup>()
        var allItems = listOf<TempFileItem>()

        // 1. Residual files
        val caches = withContext(Dispatchers.IO) { ExternalCacheCollector(analyzer, context).collect() }
        categories.add(
            makeGroup(
                context.getString(R.string.cache),
                caches.first,
                CategoryType.RESIDUAL
            )
        )
        // At this point allItems holds only the first two groups; the miscellaneous items are
        // appended only when the result is built.
        allItems = allItems + caches.first

        // 2. Obsolete files
        val obsolete = collectOtherFiles()
        categories.add(
            makeGroup(
                context.getString(R.string.obsolete_files),
                obsolete,
                CategoryType.OBSOLETE
            )
        )
        allItems = allItems + obsolete

        // 3. Miscellaneous files
        val internal = collectCacheFiles()
        categories.add(
            makeGroup(
                context.getString(R.string.misc),
                internal,
                CategoryType.MISC
            )
        )

        categories.forEach { it.isExpanded.value = false }
        // Only the last non-empty group starts expanded: miscellaneous if it has items, otherwise
        // obsolete, otherwise cache. If all three are empty, all stay collapsed.
        categories.lastOrNull { it.items.isNotEmpty() }?.isExpanded?.value = true

        return Triple(
            allItems + internal,
            categories.toList(),
            caches.second.toLong(),
        )
    }

    private fun makeGroup(
        name: String,
        items: List<TempFileItem>,
        typ: CategoryType,
    ): TempFileItemsGroup {
        // For items of size 1000 and 500 the total is 1500, which is shown formatted in
        // parentheses after the group name.
        val size = items.sumOf { it.size }
        return TempFileItemsGroup(
            title = "$name (${StorageUtils.formatBytes(size)})",
            items = items,
            otherCacheType = typ
        )
    }

}
