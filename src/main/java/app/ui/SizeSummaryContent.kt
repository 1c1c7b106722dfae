/*
 * Builds the selection summary button shown inside a visibility scope. Its label is built as
 * annotated text: a first line with the selected-files label, then, in a separate span style, the
 * selected count with a singular or plural word and the formatted total size. It sits on a
 * rounded, surface-colored background. The click handler is a SizeSummaryClickAction kept in the
 * composer's slot table and rebuilt only when one of the checked inputs changes or nothing is
 * stored yet.
 */
package app.ui

import android.app.Activity
import android.content.Context

class SizeSummaryContent(
    @JvmField val isCompact: Boolean,
    @JvmField val summaryViewModel: viewmodel.SummaryViewModel,
    @JvmField val activity: Activity,
    @JvmField val viewModel: viewmodel.SelectionViewModel,
    @JvmField val enableStatusBar: runtime.MutableValue,
    @JvmField val isScanComplete: runtime.MutableValue,
    @JvmField val filesSize: runtime.MutableValue,
    @JvmField val isProcessing: runtime.MutableValue,
    @JvmField val context: Context,
    @JvmField val hasExpiredFiles: runtime.MutableValue,
    @JvmField val statusBarBottomInset: runtime.MutableValue,
    @JvmField val selectedCount: runtime.MutableValue,
    @JvmField val archiveFilesStateList: runtime.MutableValue
) : functions.TriFunction {
    override
    fun invoke(
        anonymousParameter0: Any?,
        anonymousParameter1: Any?,
        anonymousParameter2: Any?
    ): Any? {
        // The visibility scope and the flags argument are cast but not otherwise used; only the
        // composer drives this body.
        anonymousParameter0 as uianimation.VisibilityScope
        val mc = anonymousParameter1 as runtime.ComposerApi
        (anonymousParameter2 as Number).toInt()
        val filesSize: runtime.MutableValue = filesSize
        val context: Context = context
        val count: runtime.ReadableValue = selectedCount
        val selectedBigFiles: String = "${shared.SharedHelpers.countText(count)} " +
            androidx.datastore.preferences.protobuf.j0_2.T(
                if ((count.value as Number).toInt() > 1) {
                    2131886282 // R.string.files
                } else {
                    2131886279 // R.string.file
                },
                mc
            )
        val composerImpl = mc as runtime.ComposerImpl
        // Opens a replace group that is closed by end(false) right after build, so the label
        // resource lookup runs inside it.
        composerImpl.startReplaceGroup(1415441411)
        val r = uitext.AnnotatedBuilder()
        val select_dialog_item: Int = 2131886228 // R.string.selected_files_info
        r.append(
            androidx.datastore.preferences.protobuf.j0_2.T(
                select_dialog_item,
                composerImpl
            )
        )
        val multi = androidx.datastore.preferences.protobuf.j0_2.L(12)
        val styleIndex: Int = r.pushStyle(
            uitext.SpanStyleSpec(
                0L,
                multi,
                null,
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                65533
            )
        )
        // The try/finally makes pop(styleIndex) run even if formatting the size throws, so the
        // builder's style stack stays balanced before build.
        try {
            r.append(
                "\n( $selectedBigFiles, " +
                    "${formatting.SizeFormatter.format(context, shared.SharedHelpers.totalSize(filesSize))} )"
            )
        } finally {
            r.pop(styleIndex)
        }
        val s: uitext.AnnotatedText = r.build()
        composerImpl.end(false)
        // isCompact picks 0.7 or 0.8 as the value passed to c_2.e when building the width
        // modifier.
        val alpha2: Float = if (isCompact) {
            0.7f
        } else {
            0.8f
        }
        val wrapContentWidthModifier: uimodifier.UiModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.layout.c_2.e(uimodifier.ModifierRoot.INSTANCE, alpha2),
            0.0f,
            12f,
            1
        )
        // This rounded shape is used only for the background drawn behind the button.
        val roundedShape: uishape.RoundedShape = uishape.RoundedShapes.percent(100)
        val backgroundModifier: uimodifier.UiModifier = androidx.compose.foundation.a_2.b(
            wrapContentWidthModifier,
            helpers.ComposeHelpers.surfaceColor(composerImpl),
            roundedShape,
            4
        )
        uimaterial.ButtonStyles.contentPadding
        val buttonColors: uimaterial.ButtonColorSet =
            uimaterial.ButtonStyles.colors(uigraphics.ColorValues.transparent, 0L, composerImpl, 14)
        val contentPadding: uilayout.Padding =
            androidx.compose.foundation.layout.a_2.a(0.0f, 0.0f, 3)
        composerImpl.startReplaceGroup(-1224400529)
        val summaryViewModel = this.summaryViewModel
        // The or-chain folds every checked input into one flag. Any change forces a new click
        // action on the next check below.
        val changed = composerImpl.changedInstance(summaryViewModel) or composerImpl.changedInstance(activity)
        val viewModel = this.viewModel
        val changed1 = changed or composerImpl.changedInstance(viewModel) or
            composerImpl.changed(enableStatusBar) or composerImpl.changed(isScanComplete)
        val changed2 = composerImpl.changed(filesSize) or changed1 or
            composerImpl.changed(isProcessing) or composerImpl.changedInstance(context)
        val changed3 = changed2 or composerImpl.changed(hasExpiredFiles)
        val changed4 = changed3 or composerImpl.changed(statusBarBottomInset)
        var onClick = composerImpl.nextSlot()
        // A new SizeSummaryClickAction is built when any input changed or the slot is still empty.
        // Otherwise the stored instance is reused, so the button keeps the same handler across
        // recompositions.
        if (changed4 || onClick === runtime.SlotMarker.EMPTY) {
            onClick = SizeSummaryClickAction(
                summaryViewModel,
                activity,
                viewModel,
                isProcessing,
                this.context,
                hasExpiredFiles,
                statusBarBottomInset,
                enableStatusBar,
                isScanComplete,
                this.filesSize,
                archiveFilesStateList
            )
            composerImpl.updateRememberedValue(onClick)
        }
        val clickAction = onClick as functions.Action
        composerImpl.end(false)
        // The button's content slot renders the built annotated text s through
        // AnnotatedLabelContent, and the remaining optional slots stay null.
        uimaterial.Buttons.button(
            clickAction,
            backgroundModifier,
            false,
            null,
            buttonColors,
            null,
            null,
            contentPadding,
            null,
            uilambda.ComposableBlocks.create(-1971939287, AnnotatedLabelContent(s, 0), composerImpl),
            composerImpl,
            817889280,
            364
        )
        return core.VoidResult.INSTANCE
    }
}
