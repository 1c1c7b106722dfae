package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.files.MediaUtils
import app.prefs.CacheType
import app.storage.StorageUtils
import app.storage.model.StorageCategory
import app.storage2.FileSelectionViewModel
import app.storage2.PlayerViewModel
import kotlinx.coroutines.CoroutineScope

/*
 * What the app-info card (InfoCardContent / OuterCardContent) and its confirm action
 * (OpenAppSettingsAction) call under their own names.
 */

/**
 * Confirm on the app-info card: opens the app's system details page (where its cache can be
 * cleared) and records the clean, through [OpenAppSettingsAction].
 */
internal fun onConfirmClick(
    context: Context,
    packageName: String,
    onClose: () -> Unit,
    scope: CoroutineScope,
    playerViewModel: PlayerViewModel,
    cacheType: CacheType,
    size: Long,
    selectionViewModel: FileSelectionViewModel
) {
    OpenAppSettingsAction(context, packageName, onClose, scope, playerViewModel, cacheType, size, selectionViewModel)()
}

/**
 * The storage category of a feature name ("APPS_CACHE", "IMAGE", …), by name only, as
 * RecycleBinService.cleanItemByPath looks it up.
 */
internal fun String.toFileType(): StorageCategory? =
    MediaUtils.fileTypeByName(this, null, null, null, 0x2A)

/** The document MIME types (app.storage.documentMimeTypes), read through StorageUtils. */
internal val StorageUtils.documentMimeTypes: List<String>
    get() = app.storage.documentMimeTypes

/**
 * Records [size] bytes of [category] as cleaned for good in the feature statistics, as the
 * recycle-bin service does after a permanent clean.
 */
internal suspend fun PlayerViewModel.loadFiles(category: StorageCategory, size: Long) {
    featureCleaner.trackFeatureCleaned(category, size, true)
}

/** The select-all state of the selection screen. */
internal val FileSelectionViewModel.selectAll: MutableState<Boolean>
    get() = isAllSelected
