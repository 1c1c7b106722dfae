package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.navigation.NavController
import app.prefs.FileCategory
import app.storage.model.FileItem
import app.storage.model.FileItemsGroup
import app.storage2.FileSelectionViewModel
import app.theme.AppThemeState
import kotlinx.coroutines.CoroutineScope

/**
 * Row content for the top bar. Each action group fades in and out through its own
 * AnimatedVisibility, and every group is hidden while busy is true.
 */
class TopBarContent2(
    val fileType: FileCategory,
    val busy: MutableState<Boolean>,
    val selectedFiles: MutableState<List<AppInfo>?>,
    val context: Context,
    val pendingFiles: MutableState<List<app.storage2.FileItem>>,
    val failedFiles: MutableState<List<String>?>,
    val loadedItems: MutableState<List<FileItemsGroup>>,
    val queuedItems: MutableState<List<FileItem>>,
    val viewModel: FileSelectionViewModel,
    val settings: AppThemeState,
    val firstList: MutableState<List<BigFileItem>>,
    val secondList: MutableState<List<BigFileItem>>,
    val thirdList: MutableState<List<BigFileItem>>,
    val scope: CoroutineScope,
    val navigator: NavController,
    val listState: LazyListState,
    val showBanner: MutableState<Boolean>
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        var flags = changed
        // When the caller gives no stability info for rowScope (bits 1–2 clear), compare it with
        // the last value: 4 marks it changed, 2 marks it unchanged.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(rowScope)) 4 else 2
        }
        // Masked value 18 means rowScope is unchanged and no recomposition is forced. Only then
        // may the whole group be skipped.
        if ((flags and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Actions shown only for compressed files
        val showCompressedActions = !busy.value && fileType == FileCategory.COMPRESSED_FILES
        // Keeps rowScope's change bits and marks each content lambda argument as static, so it is
        // not compared.
        val childFlags = (flags and 0xe) or 0x180000
        rowScope.AnimatedVisibility(
            showCompressedActions, null, null, null, null,
            rememberComposableLambda(
                804867043,
                true,
                AdScreenContent(selectedFiles, context, pendingFiles, failedFiles),
                composer
            ),
            composer,
            childFlags
        )

        // This is the same condition as showBannerAction, so these two action groups appear and
        // disappear together.
        val showListActions =
            !busy.value && loadedItems.value.isNotEmpty() && queuedItems.value.isNotEmpty()
        rowScope.AnimatedVisibility(
            showListActions, null, null, null, null,
            rememberComposableLambda(
                1287705946,
                true,
                ItemListLambda(viewModel, settings, loadedItems, queuedItems),
                composer
            ),
            composer,
            childFlags
        )

        // The BIG_FILES-only child sits in its own replace group. Switching fileType then doesn't
        // shift the slots of the calls after it.
        composer.startReplaceGroup(394209265)
        if (fileType == FileCategory.BIG_FILES) {
            val showDescription = !busy.value && firstList.value.isEmpty()
            rowScope.AnimatedVisibility(
                showDescription, null, null, null, null,
                rememberComposableLambda(
                    536549502,
                    true,
                    DescriptionCardHost(context, fileType, secondList, 1),
                    composer
                ),
                composer,
                childFlags
            )
        }
        composer.endReplaceGroup()

        // Like showListActions, but hidden for compressed files, which get their own actions
        // above.
        val showNonCompressedActions = !busy.value && loadedItems.value.isNotEmpty() &&
            queuedItems.value.isNotEmpty() && fileType != FileCategory.COMPRESSED_FILES
        rowScope.AnimatedVisibility(
            showNonCompressedActions, null, null, null, null,
            rememberComposableLambda(
                893302107,
                true,
                VisibilityContent(
                    thirdList,
                    context,
                    scope,
                    navigator,
                    listState,
                    1
                ),
                composer
            ),
            composer,
            childFlags
        )

        val showBannerAction =
            !busy.value && loadedItems.value.isNotEmpty() && queuedItems.value.isNotEmpty()
        rowScope.AnimatedVisibility(
            showBannerAction, null, null, null, null,
            rememberComposableLambda(
                498898268,
                true,
                DispatchLambda(showBanner, 4),
                composer
            ),
            composer,
            childFlags
        )
    }

}
