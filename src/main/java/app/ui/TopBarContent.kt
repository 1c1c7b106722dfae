/*
 * Fills a top-bar row with up to four sections, each passed with a visibility flag to
 * androidx.compose.animation.a_2.b. The flags are recomputed from shared state on every
 * composition. The selection, action and toggle sections need processing to be idle and both
 * bigFilesSelected and selectedFiles to be non-empty. The filter section is emitted only for the
 * BIG_FILES filter, and is visible when idle with an empty archiveFilesStateList. Every section
 * gets the row scope, its own keyed composable block and the same flag word.
 */
package app.ui

import android.content.Context

class TopBarContent(
    @JvmField val filter: model.FileFilter,
    @JvmField val isProcessing: runtime.MutableValue,
    @JvmField val bigFilesSelected: runtime.MutableValue,
    @JvmField val selectedFiles: runtime.MutableValue,
    @JvmField val filesSize: theme.AppColors,
    @JvmField val viewModel: viewmodel.TopBarViewModel,
    @JvmField val archiveFilesStateList: runtime.MutableValue,
    @JvmField val context: Context,
    @JvmField val archiveFilesSelected: runtime.MutableValue,
    @JvmField val selectedBigFiles: runtime.MutableValue,
    @JvmField val insets: concurrency.Scope,
    @JvmField val scaffoldState: scaffold.ScaffoldController,
    @JvmField val checkPermissionsAndScan: scanning.ScanLauncher,
    @JvmField val hasExpiredFiles: runtime.MutableValue
) : functions.TriFunction {
    override fun invoke(
        anonymousParameter0: Any?,
        anonymousParameter1: Any?,
        anonymousParameter2: Any?
    ): Any? {
        val b0 = anonymousParameter0 as uilayout.RowContent
        val composer = anonymousParameter1 as runtime.ComposerApi
        // When the low bits (changed and 6) are zero, the row scope's change status is not yet
        // known, so it is computed here: 4 if changed, 2 if the same.
        var changed: Int = (anonymousParameter2 as Number).toInt()
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as runtime.ComposerImpl).changed(b0)) 4 else 2
        }
        // Skips only when (changed and 0x13) equals 18 and the composer allows skipping. For
        // example, 0x12 skips, while 0x14 masks to 16 and recomposes.
        if ((changed and 0x13) == 18 && (composer as runtime.ComposerImpl).canSkip()) {
            (composer as runtime.ComposerImpl).skipToGroupEnd()
        } else {
            val value: Boolean = isProcessing.value as Boolean
            val status: Boolean
            // status is true only when idle and both lists are non-empty. For example,
            // isProcessing false with one big file and one selected file gives true, while an
            // empty selectedFiles gives false.
            if (!value && !(bigFilesSelected.value as List<*>).isEmpty() &&
                !(selectedFiles.value as List<*>).isEmpty()
            ) {
                status = true
            } else {
                status = false
            }
            val selectionContent: uilambda.ComposableBlock = uilambda.ComposableBlocks.create(
                -1885689294,
                SelectionBarContent(
                    filesSize,
                    viewModel,
                    bigFilesSelected,
                    selectedFiles,
                    archiveFilesStateList
                ),
                composer
            )
            // bold keeps only the 0xe bits of changed, then ORs in 0x180000. Every a_2.b call
            // below receives this same value.
            val bold: Int = changed and 0xe or 0x180000
            androidx.compose.animation.a_2.b(
                b0,
                status,
                null,
                null,
                null,
                null,
                selectionContent,
                composer,
                bold
            )
            val composer2 = composer as runtime.ComposerImpl
            // This replace group wraps the filter section, so the slot layout stays consistent
            // whether or not the BIG_FILES section is emitted.
            composer2.startReplaceGroup(804118935)
            if (filter == model.FileFilter.BIG_FILES) {
                // Unlike the other sections, the filter bar depends on the archive list being
                // empty, not on the selections.
                val result1: Boolean =
                    !(isProcessing.value as Boolean) && (archiveFilesStateList.value as List<*>).isEmpty()
                androidx.compose.animation.a_2.b(
                    b0,
                    result1,
                    null,
                    null,
                    null,
                    null,
                    uilambda.ComposableBlocks.create(
                        1283999607,
                        FilterBarContent(context, filter, archiveFilesSelected, 0),
                        composer2
                    ),
                    composer2,
                    bold
                )
            }
            composer2.end(false)
            // result3 and result5 repeat the status test, reading the states again after the
            // earlier sections have been emitted.
            val result3: Boolean = !(isProcessing.value as Boolean) &&
                !(bigFilesSelected.value as List<*>).isEmpty() &&
                !(selectedFiles.value as List<*>).isEmpty()
            androidx.compose.animation.a_2.b(
                b0,
                result3,
                null,
                null,
                null,
                null,
                uilambda.ComposableBlocks.create(
                    340756507,
                    ActionBarContent(
                        selectedBigFiles,
                        context,
                        insets,
                        scaffoldState,
                        checkPermissionsAndScan,
                        0
                    ),
                    composer2
                ),
                composer2,
                bold
            )
            val result5: Boolean = !(isProcessing.value as Boolean) &&
                !(bigFilesSelected.value as List<*>).isEmpty() &&
                !(selectedFiles.value as List<*>).isEmpty()
            androidx.compose.animation.a_2.b(
                b0,
                result5,
                null,
                null,
                null,
                null,
                uilambda.ComposableBlocks.create(
                    264917946,
                    StateToggleContent(hasExpiredFiles, 2),
                    composer2
                ),
                composer2,
                bold
            )
        }
        return core.VoidResult.INSTANCE
    }
}
