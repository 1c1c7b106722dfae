package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import app.prefs.ItemOption
import app.storage.model.FileItem
import app.storage.model.FileItemsGroup
import app.storage2.FileSelectionViewModel
import app.storage2.StorageViewModel
import app.theme.AppThemeState

/**
 * Sticky group header. Branch 0 expects owner to be a StorageViewModel, and any other branch
 * expects a FileSelectionViewModel; a mismatch fails at the cast. Nothing is drawn when itemsState
 * is NONE.
 */
class StickyHeaderContent2(
    val settings: AppThemeState,
    val itemsState: MutableState<ItemOption>,
    val group: FileItemsGroup,
    val owner: ViewModel,
    val expandedState: MutableState<List<FileItem>>,
    val branch: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (branch) {
            0 -> {
                // Masked value 128 signals unchanged inputs with no forced recomposition. Skipping
                // is still left to the composer.
                if ((changed and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (itemsState.value != ItemOption.NONE) {
                    // Header row: group title followed by a "select all" checkbox
                    val rowModifier = Modifier.height(45.dp)
                        .background(settings.headerBackground, RectangleShape)
                        .fillMaxWidth(1.0f)
                    // The row places the title and then the checkbox from the start, centred
                    // vertically within the 45 dp height.
                    val measurePolicy = rowMeasurePolicy(
                        Arrangement.Start,
                        Alignment.CenterVertically,
                        composer,
                        48
                    )
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    // A new layout node is created only while inserting. On recomposition the
                    // existing node is reused and only changed properties are updated.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is pushed to the node only on insert or when it differs from
                    // the remembered one. This avoids a write on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater(composer).set(materialized, ComposeUiNode.SetModifier)

                    val groupTitle = group.title
                    val paddedModifier = Modifier.padding(horizontal = 20.dp)
                    require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                    val textModifier = paddedModifier.then(LayoutWeightElement(1.0f, true))
                    val fontSize = 15.sp
                    val fontFamily = FontFamily(Font(2131296260))
                    val textStyle = TextStyle(platformStyle = PlatformTextStyle(false))
                    // The title takes the remaining width through weight 1 with fill, which pushes
                    // the checkbox to the row end.
                    Text(
                        groupTitle, textModifier, settings.primaryText, fontSize, null, fontFamily,
                        0L, null, null, 0L, 0, false, 1, 0, textStyle, composer, 3072, 3072, 57264
                    )

                    // containsAll is true for an empty item list, so a group with no items shows
                    // as checked.
                    val isSelected = expandedState.value.containsAll(group.items)
                    val colors = checkboxColors(settings.accent, composer)
                    composer.startReplaceGroup(-1633490746)
                    // Throws ClassCastException unless owner is a StorageViewModel.
                    val storageViewModel = owner as StorageViewModel
                    val argsChanged =
                        composer.changedInstance(storageViewModel) or composer.changedInstance(group)
                    // The handler is rebuilt only when the view model or group instance changes,
                    // so Checkbox gets the same callback across recompositions.
                    var onCheckedChange = composer.rememberedValue()
                    if (argsChanged || onCheckedChange == Composer.Empty) {
                        onCheckedChange = GroupCheckHandler(3, storageViewModel, group)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onChecked = onCheckedChange as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    Checkbox(isSelected, onChecked, null, false, colors, composer, 0, 44)
                    // Closes the row node opened by startReusableNode. The title and checkbox
                    // above are its children.
                    composer.endNode()
                }
            }

            else -> {
                // Same skip rule as branch 0.
                if ((changed and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (itemsState.value != ItemOption.NONE) {
                    // Header row: group title followed by a "select all" checkbox
                    val rowModifier = Modifier.height(45.dp)
                        .background(settings.headerBackground, RectangleShape)
                        .fillMaxWidth(1.0f)
                    val measurePolicy = rowMeasurePolicy(
                        Arrangement.Start,
                        Alignment.CenterVertically,
                        composer,
                        48
                    )
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater(composer).set(materialized, ComposeUiNode.SetModifier)

                    val groupTitle = group.title
                    val paddedModifier = Modifier.padding(horizontal = 20.dp)
                    require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                    val textModifier = paddedModifier.then(LayoutWeightElement(1.0f, true))
                    val fontSize = 15.sp
                    val fontFamily = FontFamily(Font(2131296260))
                    val textStyle = TextStyle(platformStyle = PlatformTextStyle(false))
                    Text(
                        groupTitle, textModifier, settings.primaryText, fontSize, null, fontFamily,
                        0L, null, null, 0L, 0, false, 1, 0, textStyle, composer, 3072, 3072, 57264
                    )

                    // Converting to a set makes the containsAll lookups hash-based. An empty group
                    // still shows as checked.
                    val isSelected = expandedState.value.toSet().containsAll(group.items)
                    val colors = checkboxColors(settings.accent, composer)
                    composer.startReplaceGroup(-1633490746)
                    // Unlike branch 0, owner must be a FileSelectionViewModel here, or the cast
                    // throws.
                    val storageViewModel = owner as FileSelectionViewModel
                    val argsChanged =
                        composer.changedInstance(storageViewModel) or composer.changedInstance(group)
                    var onCheckedChange = composer.rememberedValue()
                    if (argsChanged || onCheckedChange == Composer.Empty) {
                        onCheckedChange = GroupCheckHandler(7, storageViewModel, group)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onChecked = onCheckedChange as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    Checkbox(isSelected, onChecked, null, false, colors, composer, 0, 44)
                    composer.endNode()
                }
            }
        }
    }
}
