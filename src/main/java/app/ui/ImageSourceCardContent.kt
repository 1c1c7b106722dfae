/*
 * Renders one card row for a choice among six variants. A three-argument callback entry point
 * picks one of six private bodies, and each body emits the same node tree directly against the
 * composer. Each body opens a row node, emits the icon, opens a weighted column for two text lines
 * and closes it, then emits a selection control and closes the row, so node starts and ends must
 * stay paired in that order. Variants 3, 4 and 5 load the same icon and texts as 0, 1 and 2, and
 * differ from those twins only in the index handed to BooleanCallbackAdapter. The selected flag
 * drives both the fading of the card and whether its control is enabled.
 */
package app.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import checks.Preconditions
import color.ColorPalette
import draw.AlphaModifiers
import functions.Callback1
import functions.Callback3
import layout.Arrangements
import layout.ColumnLayouts
import layout.ColumnScope
import layout.VerticalLayouts
import material.AppIcon
import material.AppText
import material.Button2
import node.ComposeNodeFactories
import runtime.ComposeChangeFlags
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl
import shape.Shapes
import app.support.UiHelper
import text.TextDecoration
import text.TextStyle
import theme.ThemeColors
import ui.Alignments
import ui.BaseModifier
import ui.ModifierFactoryHelper

/**
 * Card body for one image source option: a round icon, a title, a description
 * and a selection control. [variant] picks the icon and texts.
 */
class ImageSourceCardContent(
    @JvmField val selected: Boolean,
    @JvmField val option: ThemeColors,
    @JvmField val onSelect: Callback1,
    @JvmField val variant: Int,
) : Callback3 {
    /**
     * Casts its three arguments, in order, to the scope, the composer and the changed-flags
     * integer; arguments of any other type raise ClassCastException before anything is emitted.
     * The result is always Unit, since all the work is recorded in the composer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Values 0 to 4 map one to one onto bodies; every other value, negative ones included,
        // falls through to secondAltStorageOption and so behaves like variant 5.
        when (variant) {
            0 -> storageOption(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            1 -> cameraOption(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            2 -> altStorageOption(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            3 -> secondStorageOption(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            4 -> secondCameraOption(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            else -> secondAltStorageOption(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
        }
        return Unit
    }

    /**
     * Builds the storage card for variant 0 and wraps onSelect with index 0. Nothing is returned;
     * the effect is the nodes and remembered values written into the composer.
     */
    private fun storageOption(scope: ColumnScope, composer: Composer, changed: Int) {
        // Masks bits 0 and 4 of changed. With changed = 16 the mask gives 16, and the body is
        // skipped if the composer allows it. With changed = 17 or 0 the mask gives 17 or 0, so the
        // body always runs.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).canSkip()) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // root is the shared starting point for both the row modifier and the icon modifier chain.
        val root = BaseModifier.instance
        // A selected card gets alpha 0.9 and an unselected one gets 1.0, so selection shows as a
        // slight fade of the whole row, icon and texts included.
        val faded = AlphaModifiers.alpha(androidx.compose.foundation.layout.c_2.e(root, 0.9f), if (!selected) 1.0f else 0.9f)
        // One value feeds the row chain, the icon chain and the text column chain, so changing it
        // shifts all three together.
        val padding = 10f
        val rowModifier = androidx.compose.foundation.layout.a_2.j(faded, padding)
        // The row's measure policy is computed before the node is opened because it is written
        // into the node right after creation or reuse.
        val rowPolicy = ColumnLayouts.measurePolicy(Arrangements.horizontalStart, Alignments.rowAlignment, composer, 54)
        val impl = composer as ComposerImpl
        // The compound hash and local map are read before startReusableNode, so they reflect the
        // caller's position rather than the node about to open.
        val rowHash = impl.compoundKeyHash
        val rowLocals = impl.currentLocalMap()
        val rowMaterialized = ModifierFactoryHelper.materialize(composer, rowModifier)
        val create = ComposeNodeFactories.create
        // On first composition inserting is true and a fresh node is built from the create
        // factory; on later passes the node already at this slot is reused.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(create)
        } else {
            impl.useNode()
        }
        val setPolicy = ComposeNodeFactories.setMeasurePolicy
        // Policy, locals and modifier each go through update with their own setter; the compound
        // hash below gets its own change test instead.
        ComposeChangeFlags.update(composer, rowPolicy, setPolicy)
        val setLocals = ComposeNodeFactories.setLocalMap
        ComposeChangeFlags.update(composer, rowLocals, setLocals)
        val setHash = ComposeNodeFactories.setCompoundHash
        // The hash is written only when the node is new or the remembered hash differs from the
        // current one, so a stable position costs no write.
        if (impl.inserting || impl.rememberedValue() != rowHash) {
            kotlin.jvm.internal.k_2.l(rowHash, impl, rowHash, setHash)
        }
        val setModifier = ComposeNodeFactories.setModifier
        ComposeChangeFlags.update(composer, rowMaterialized, setModifier)
        // Only the painter id and the content description string vary between variants; the tint
        // and the circle shape are the same in all six bodies.
        val icon = UiHelper.loadPainter(2131230992, composer)
        val tint = ColorPalette.tintColor
        val circle = Shapes.circle
        // The icon becomes the row's first child, ahead of the text column. Its chain starts from
        // root rather than from the faded row modifier, and takes the accent colour with the
        // circle shape, 50f and the shared padding.
        AppIcon.show(icon, "storage",
            androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.a_2.c(root,
                option.accentColor, circle), 50f), padding), tint, composer, 3120, 0)
        // The constant 1.0 passes this check, and it is the same weight given to
        // LayoutWeightElement next. Any new weight there must stay above zero, or this line
        // throws.
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // The column is the only child built with a LayoutWeightElement; the shared padding and
        // 0.0f go into its chain with it.
        val textModifier = androidx.compose.foundation.layout.a_2.l(LayoutWeightElement(1.0f, true), padding, 0.0f, 2)
        // The inner column repeats the row's node steps, reusing the create factory and the
        // setters fetched for the row.
        val columnPolicy = VerticalLayouts.measurePolicy(Arrangements.verticalTop, Alignments.columnAlignment, composer, 6)
        val columnHash = impl.compoundKeyHash
        val columnLocals = impl.currentLocalMap()
        val columnMaterialized = ModifierFactoryHelper.materialize(composer, textModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(create)
        } else {
            impl.useNode()
        }
        ComposeChangeFlags.update(composer, columnPolicy, setPolicy)
        ComposeChangeFlags.update(composer, columnLocals, setLocals)
        if (impl.inserting || impl.rememberedValue() != columnHash) {
            kotlin.jvm.internal.k_2.l(columnHash, impl, columnHash, setHash)
        }
        ComposeChangeFlags.update(composer, columnMaterialized, setModifier)
        // Title and description use the same style. They differ only in the text id, the size
        // argument (15 against 13) and the 1 against 2 argument passed to AppText.show.
        val title = androidx.datastore.preferences.protobuf.j0_2.T(2131886598, composer)
        val titleSize = androidx.datastore.preferences.protobuf.j0_2.L(15)
        val titleStyle = TextStyle(0L, 0L, null, null, 0L, 0L, TextDecoration(true), 16252927)
        AppText.show(title, null, option.textColor, titleSize, null, null, 0L, null, null, 0L, 0, false, 1, 0, titleStyle, composer, 3072, 3072, 57330)
        val description = androidx.datastore.preferences.protobuf.j0_2.T(2131886597, composer)
        val descriptionSize = androidx.datastore.preferences.protobuf.j0_2.L(13)
        val descriptionStyle = TextStyle(0L, 0L, null, null, 0L, 0L, TextDecoration(true), 16252927)
        AppText.show(description, null, option.textColor, descriptionSize, null, null, 0L, null, null, 0L, 0, false, 2, 0, descriptionStyle, composer, 3072, 3072, 57330)
        // Closes the text column, so the control emitted next is a sibling of the column inside
        // the row rather than a third text line.
        impl.end(true)
        val checked = selected
        // The control is enabled only while the card is not selected. For example, selected = true
        // gives checked true and enabled false.
        val enabled = !checked
        val contrast = ColorPalette.contrastColor
        val accent = option.accentColor
        // The accent colour fills the first and third slots, with the contrast colour between
        // them.
        val colors = Button2.colors(accent, contrast, accent, composer)
        // The replace group brackets the remembered adapter so its slot stays stable across
        // recompositions.
        impl.startReplaceGroup(5004770)
        val callback = onSelect
        val callbackChanged = impl.changed(callback)
        var remembered = impl.rememberedValue()
        // A new adapter is made only when onSelect has changed or nothing has been remembered yet.
        // Otherwise the stored adapter is reused, so the control receives the same callback object
        // on every pass.
        if (callbackChanged || remembered === ComposerEmpty.marker) {
            remembered = BooleanCallbackAdapter(callback, 0)
            impl.updateRememberedValue(remembered)
        }
        val onCheckedChange = remembered as Callback1
        // end(false) closes the replace group. The two end(true) calls close the two nodes, so the
        // three ends match the two startReusableNode calls and the one startReplaceGroup.
        impl.end(false)
        androidx.compose.material3.a_2.a(checked, onCheckedChange, null, enabled, colors, composer, 0)
        // Closes the outer row opened at the top of the body.
        impl.end(true)
    }

    /**
     * Builds the variant 1 card with the ic_camera description and wraps onSelect with index 1.
     * Its painter id and text ids are the same as those of secondCameraOption.
     */
    private fun cameraOption(scope: ColumnScope, composer: Composer, changed: Int) {
        // A skip returns before any node is touched, so the row from the previous pass stays in
        // place unchanged.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).canSkip()) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val root = BaseModifier.instance
        // Both alpha values are below or equal to 1.0, so an unselected card is drawn fully opaque
        // and a selected one at 90 percent.
        val faded = AlphaModifiers.alpha(androidx.compose.foundation.layout.c_2.e(root, 0.9f), if (!selected) 1.0f else 0.9f)
        val padding = 10f
        val rowModifier = androidx.compose.foundation.layout.a_2.j(faded, padding)
        val rowPolicy = ColumnLayouts.measurePolicy(Arrangements.horizontalStart, Alignments.rowAlignment, composer, 54)
        val impl = composer as ComposerImpl
        val rowHash = impl.compoundKeyHash
        val rowLocals = impl.currentLocalMap()
        val rowMaterialized = ModifierFactoryHelper.materialize(composer, rowModifier)
        val create = ComposeNodeFactories.create
        // The row node is opened before any child is emitted; the icon, the text column and the
        // control all attach to it until the final end(true).
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(create)
        } else {
            impl.useNode()
        }
        val setPolicy = ComposeNodeFactories.setMeasurePolicy
        ComposeChangeFlags.update(composer, rowPolicy, setPolicy)
        val setLocals = ComposeNodeFactories.setLocalMap
        ComposeChangeFlags.update(composer, rowLocals, setLocals)
        val setHash = ComposeNodeFactories.setCompoundHash
        // On first insertion the hash is written unconditionally, because there is no remembered
        // value yet to compare against.
        if (impl.inserting || impl.rememberedValue() != rowHash) {
            kotlin.jvm.internal.k_2.l(rowHash, impl, rowHash, setHash)
        }
        val setModifier = ComposeNodeFactories.setModifier
        ComposeChangeFlags.update(composer, rowMaterialized, setModifier)
        // This painter id is shared only with variant 4.
        val icon = UiHelper.loadPainter(2131230927, composer)
        val tint = ColorPalette.tintColor
        val circle = Shapes.circle
        AppIcon.show(icon, "ic_camera",
            androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.a_2.c(root,
                option.accentColor, circle), 50f), padding), tint, composer, 3120, 0)
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        val textModifier = androidx.compose.foundation.layout.a_2.l(LayoutWeightElement(1.0f, true), padding, 0.0f, 2)
        val columnPolicy = VerticalLayouts.measurePolicy(Arrangements.verticalTop, Alignments.columnAlignment, composer, 6)
        val columnHash = impl.compoundKeyHash
        val columnLocals = impl.currentLocalMap()
        val columnMaterialized = ModifierFactoryHelper.materialize(composer, textModifier)
        // The second startReusableNode nests the column inside the row; it is closed by the first
        // end(true) further down.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(create)
        } else {
            impl.useNode()
        }
        ComposeChangeFlags.update(composer, columnPolicy, setPolicy)
        ComposeChangeFlags.update(composer, columnLocals, setLocals)
        if (impl.inserting || impl.rememberedValue() != columnHash) {
            kotlin.jvm.internal.k_2.l(columnHash, impl, columnHash, setHash)
        }
        ComposeChangeFlags.update(composer, columnMaterialized, setModifier)
        // Text ids shared with variant 4; changing them here does not change that body.
        val title = androidx.datastore.preferences.protobuf.j0_2.T(2131886627, composer)
        val titleSize = androidx.datastore.preferences.protobuf.j0_2.L(15)
        val titleStyle = TextStyle(0L, 0L, null, null, 0L, 0L, TextDecoration(true), 16252927)
        AppText.show(title, null, option.textColor, titleSize, null, null, 0L, null, null, 0L, 0, false, 1, 0, titleStyle, composer, 3072, 3072, 57330)
        val description = androidx.datastore.preferences.protobuf.j0_2.T(2131886626, composer)
        val descriptionSize = androidx.datastore.preferences.protobuf.j0_2.L(13)
        val descriptionStyle = TextStyle(0L, 0L, null, null, 0L, 0L, TextDecoration(true), 16252927)
        AppText.show(description, null, option.textColor, descriptionSize, null, null, 0L, null, null, 0L, 0, false, 2, 0, descriptionStyle, composer, 3072, 3072, 57330)
        impl.end(true)
        val checked = selected
        // Once selected, the control is disabled, so only unselected cards offer an enabled
        // control.
        val enabled = !checked
        val contrast = ColorPalette.contrastColor
        val accent = option.accentColor
        val colors = Button2.colors(accent, contrast, accent, composer)
        impl.startReplaceGroup(5004770)
        val callback = onSelect
        val callbackChanged = impl.changed(callback)
        var remembered = impl.rememberedValue()
        if (callbackChanged || remembered === ComposerEmpty.marker) {
            // Index 1 is the only input that separates this body from secondCameraOption.
            remembered = BooleanCallbackAdapter(callback, 1)
            impl.updateRememberedValue(remembered)
        }
        val onCheckedChange = remembered as Callback1
        impl.end(false)
        androidx.compose.material3.a_2.a(checked, onCheckedChange, null, enabled, colors, composer, 0)
        // The last end(true) must stay after the control, or the control would be emitted outside
        // the row.
        impl.end(true)
    }

    /**
     * Builds the variant 2 card. It keeps the "storage" content description of variant 0 but loads
     * a different painter and different text ids, the same ones as secondAltStorageOption.
     */
    private fun altStorageOption(scope: ColumnScope, composer: Composer, changed: Int) {
        // The skip test depends only on the changed flags and the composer, not on selected or
        // option, so a changed option reaches this body only through those flags.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).canSkip()) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val root = BaseModifier.instance
        // The 0.9f given before the alpha step is a separate argument from the 0.9 alpha chosen
        // for a selected card.
        val faded = AlphaModifiers.alpha(androidx.compose.foundation.layout.c_2.e(root, 0.9f), if (!selected) 1.0f else 0.9f)
        val padding = 10f
        val rowModifier = androidx.compose.foundation.layout.a_2.j(faded, padding)
        val rowPolicy = ColumnLayouts.measurePolicy(Arrangements.horizontalStart, Alignments.rowAlignment, composer, 54)
        val impl = composer as ComposerImpl
        val rowHash = impl.compoundKeyHash
        val rowLocals = impl.currentLocalMap()
        val rowMaterialized = ModifierFactoryHelper.materialize(composer, rowModifier)
        val create = ComposeNodeFactories.create
        // Node creation and reuse follow the same pattern as the other bodies; any change to the
        // order of the setters has to be made in all six.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(create)
        } else {
            impl.useNode()
        }
        val setPolicy = ComposeNodeFactories.setMeasurePolicy
        ComposeChangeFlags.update(composer, rowPolicy, setPolicy)
        val setLocals = ComposeNodeFactories.setLocalMap
        ComposeChangeFlags.update(composer, rowLocals, setLocals)
        val setHash = ComposeNodeFactories.setCompoundHash
        if (impl.inserting || impl.rememberedValue() != rowHash) {
            kotlin.jvm.internal.k_2.l(rowHash, impl, rowHash, setHash)
        }
        val setModifier = ComposeNodeFactories.setModifier
        ComposeChangeFlags.update(composer, rowMaterialized, setModifier)
        // Painter id shared only with variant 5.
        val icon = UiHelper.loadPainter(2131230979, composer)
        val tint = ColorPalette.tintColor
        val circle = Shapes.circle
        AppIcon.show(icon, "storage",
            androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.a_2.c(root,
                option.accentColor, circle), 50f), padding), tint, composer, 3120, 0)
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        val textModifier = androidx.compose.foundation.layout.a_2.l(LayoutWeightElement(1.0f, true), padding, 0.0f, 2)
        // The column is arranged from the top with its own alignment, so the title is placed above
        // the description.
        val columnPolicy = VerticalLayouts.measurePolicy(Arrangements.verticalTop, Alignments.columnAlignment, composer, 6)
        val columnHash = impl.compoundKeyHash
        val columnLocals = impl.currentLocalMap()
        val columnMaterialized = ModifierFactoryHelper.materialize(composer, textModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(create)
        } else {
            impl.useNode()
        }
        ComposeChangeFlags.update(composer, columnPolicy, setPolicy)
        ComposeChangeFlags.update(composer, columnLocals, setLocals)
        if (impl.inserting || impl.rememberedValue() != columnHash) {
            kotlin.jvm.internal.k_2.l(columnHash, impl, columnHash, setHash)
        }
        ComposeChangeFlags.update(composer, columnMaterialized, setModifier)
        // Title and description ids shared with variant 5.
        val title = androidx.datastore.preferences.protobuf.j0_2.T(2131886496, composer)
        val titleSize = androidx.datastore.preferences.protobuf.j0_2.L(15)
        val titleStyle = TextStyle(0L, 0L, null, null, 0L, 0L, TextDecoration(true), 16252927)
        AppText.show(title, null, option.textColor, titleSize, null, null, 0L, null, null, 0L, 0, false, 1, 0, titleStyle, composer, 3072, 3072, 57330)
        val description = androidx.datastore.preferences.protobuf.j0_2.T(2131886495, composer)
        val descriptionSize = androidx.datastore.preferences.protobuf.j0_2.L(13)
        val descriptionStyle = TextStyle(0L, 0L, null, null, 0L, 0L, TextDecoration(true), 16252927)
        AppText.show(description, null, option.textColor, descriptionSize, null, null, 0L, null, null, 0L, 0, false, 2, 0, descriptionStyle, composer, 3072, 3072, 57330)
        // After this end(true) the composer is back inside the row node.
        impl.end(true)
        val checked = selected
        val enabled = !checked
        val contrast = ColorPalette.contrastColor
        val accent = option.accentColor
        // option supplies the accent used for both the icon background and the control colours, so
        // a single theme value colours both.
        val colors = Button2.colors(accent, contrast, accent, composer)
        impl.startReplaceGroup(5004770)
        val callback = onSelect
        val callbackChanged = impl.changed(callback)
        var remembered = impl.rememberedValue()
        if (callbackChanged || remembered === ComposerEmpty.marker) {
            // Index 2 is the only value that distinguishes this body from secondAltStorageOption.
            remembered = BooleanCallbackAdapter(callback, 2)
            impl.updateRememberedValue(remembered)
        }
        val onCheckedChange = remembered as Callback1
        impl.end(false)
        androidx.compose.material3.a_2.a(checked, onCheckedChange, null, enabled, colors, composer, 0)
        // Row closed; this body emits exactly two nodes, the row and the column inside it.
        impl.end(true)
    }

    /**
     * Same painter id, content description and text ids as storageOption; it differs only in
     * wrapping onSelect with index 3.
     */
    private fun secondStorageOption(scope: ColumnScope, composer: Composer, changed: Int) {
        // Example: changed = 48 masks to 16, so this body can be skipped; changed = 49 masks to
        // 17, so it runs.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).canSkip()) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val root = BaseModifier.instance
        // The fade uses the same selected field as the enabled flag below, so a card fades and
        // disables its control together.
        val faded = AlphaModifiers.alpha(androidx.compose.foundation.layout.c_2.e(root, 0.9f), if (!selected) 1.0f else 0.9f)
        val padding = 10f
        val rowModifier = androidx.compose.foundation.layout.a_2.j(faded, padding)
        val rowPolicy = ColumnLayouts.measurePolicy(Arrangements.horizontalStart, Alignments.rowAlignment, composer, 54)
        val impl = composer as ComposerImpl
        val rowHash = impl.compoundKeyHash
        val rowLocals = impl.currentLocalMap()
        val rowMaterialized = ModifierFactoryHelper.materialize(composer, rowModifier)
        val create = ComposeNodeFactories.create
        // The composer decides between inserting and reusing; this body only reacts to that state
        // through the inserting flag.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(create)
        } else {
            impl.useNode()
        }
        val setPolicy = ComposeNodeFactories.setMeasurePolicy
        ComposeChangeFlags.update(composer, rowPolicy, setPolicy)
        val setLocals = ComposeNodeFactories.setLocalMap
        ComposeChangeFlags.update(composer, rowLocals, setLocals)
        val setHash = ComposeNodeFactories.setCompoundHash
        if (impl.inserting || impl.rememberedValue() != rowHash) {
            kotlin.jvm.internal.k_2.l(rowHash, impl, rowHash, setHash)
        }
        val setModifier = ComposeNodeFactories.setModifier
        ComposeChangeFlags.update(composer, rowMaterialized, setModifier)
        // Same painter id as variant 0.
        val icon = UiHelper.loadPainter(2131230992, composer)
        val tint = ColorPalette.tintColor
        val circle = Shapes.circle
        AppIcon.show(icon, "storage",
            androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.a_2.c(root,
                option.accentColor, circle), 50f), padding), tint, composer, 3120, 0)
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        val textModifier = androidx.compose.foundation.layout.a_2.l(LayoutWeightElement(1.0f, true), padding, 0.0f, 2)
        val columnPolicy = VerticalLayouts.measurePolicy(Arrangements.verticalTop, Alignments.columnAlignment, composer, 6)
        val columnHash = impl.compoundKeyHash
        val columnLocals = impl.currentLocalMap()
        val columnMaterialized = ModifierFactoryHelper.materialize(composer, textModifier)
        // The column's hash is read after the row node has opened, so it reflects a position
        // nested one level deeper than the row's.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(create)
        } else {
            impl.useNode()
        }
        ComposeChangeFlags.update(composer, columnPolicy, setPolicy)
        ComposeChangeFlags.update(composer, columnLocals, setLocals)
        if (impl.inserting || impl.rememberedValue() != columnHash) {
            kotlin.jvm.internal.k_2.l(columnHash, impl, columnHash, setHash)
        }
        ComposeChangeFlags.update(composer, columnMaterialized, setModifier)
        // Same title and description ids as variant 0.
        val title = androidx.datastore.preferences.protobuf.j0_2.T(2131886598, composer)
        val titleSize = androidx.datastore.preferences.protobuf.j0_2.L(15)
        val titleStyle = TextStyle(0L, 0L, null, null, 0L, 0L, TextDecoration(true), 16252927)
        AppText.show(title, null, option.textColor, titleSize, null, null, 0L, null, null, 0L, 0, false, 1, 0, titleStyle, composer, 3072, 3072, 57330)
        val description = androidx.datastore.preferences.protobuf.j0_2.T(2131886597, composer)
        val descriptionSize = androidx.datastore.preferences.protobuf.j0_2.L(13)
        val descriptionStyle = TextStyle(0L, 0L, null, null, 0L, 0L, TextDecoration(true), 16252927)
        AppText.show(description, null, option.textColor, descriptionSize, null, null, 0L, null, null, 0L, 0, false, 2, 0, descriptionStyle, composer, 3072, 3072, 57330)
        // Closing here keeps the control out of the column's vertical stacking.
        impl.end(true)
        val checked = selected
        val enabled = !checked
        val contrast = ColorPalette.contrastColor
        val accent = option.accentColor
        val colors = Button2.colors(accent, contrast, accent, composer)
        impl.startReplaceGroup(5004770)
        val callback = onSelect
        val callbackChanged = impl.changed(callback)
        var remembered = impl.rememberedValue()
        if (callbackChanged || remembered === ComposerEmpty.marker) {
            // Index 3 is handed to the adapter; variant 0 hands over 0 for the same card contents.
            remembered = BooleanCallbackAdapter(callback, 3)
            impl.updateRememberedValue(remembered)
        }
        val onCheckedChange = remembered as Callback1
        impl.end(false)
        androidx.compose.material3.a_2.a(checked, onCheckedChange, null, enabled, colors, composer, 0)
        // Ends the row; the node starts and ends are balanced at this point, as they must be for
        // the composer.
        impl.end(true)
    }

    /**
     * Same painter id, ic_camera description and text ids as cameraOption; it differs only in
     * wrapping onSelect with index 4.
     */
    private fun secondCameraOption(scope: ColumnScope, composer: Composer, changed: Int) {
        // When the skip is taken, the remembered adapter from the previous pass stays in its slot
        // untouched.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).canSkip()) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val root = BaseModifier.instance
        // The alpha is re-evaluated on every pass that is not skipped, so toggling selected alone
        // needs a recomposition to change the fade.
        val faded = AlphaModifiers.alpha(androidx.compose.foundation.layout.c_2.e(root, 0.9f), if (!selected) 1.0f else 0.9f)
        val padding = 10f
        val rowModifier = androidx.compose.foundation.layout.a_2.j(faded, padding)
        val rowPolicy = ColumnLayouts.measurePolicy(Arrangements.horizontalStart, Alignments.rowAlignment, composer, 54)
        val impl = composer as ComposerImpl
        val rowHash = impl.compoundKeyHash
        val rowLocals = impl.currentLocalMap()
        val rowMaterialized = ModifierFactoryHelper.materialize(composer, rowModifier)
        val create = ComposeNodeFactories.create
        // Opens the row node that every later child attaches to.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(create)
        } else {
            impl.useNode()
        }
        val setPolicy = ComposeNodeFactories.setMeasurePolicy
        ComposeChangeFlags.update(composer, rowPolicy, setPolicy)
        val setLocals = ComposeNodeFactories.setLocalMap
        ComposeChangeFlags.update(composer, rowLocals, setLocals)
        val setHash = ComposeNodeFactories.setCompoundHash
        // The hash comparison uses the remembered value at the current slot, so the read must stay
        // right after the policy and locals updates.
        if (impl.inserting || impl.rememberedValue() != rowHash) {
            kotlin.jvm.internal.k_2.l(rowHash, impl, rowHash, setHash)
        }
        val setModifier = ComposeNodeFactories.setModifier
        ComposeChangeFlags.update(composer, rowMaterialized, setModifier)
        // Same painter id as variant 1.
        val icon = UiHelper.loadPainter(2131230927, composer)
        val tint = ColorPalette.tintColor
        val circle = Shapes.circle
        AppIcon.show(icon, "ic_camera",
            androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.a_2.c(root,
                option.accentColor, circle), 50f), padding), tint, composer, 3120, 0)
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        val textModifier = androidx.compose.foundation.layout.a_2.l(LayoutWeightElement(1.0f, true), padding, 0.0f, 2)
        val columnPolicy = VerticalLayouts.measurePolicy(Arrangements.verticalTop, Alignments.columnAlignment, composer, 6)
        val columnHash = impl.compoundKeyHash
        val columnLocals = impl.currentLocalMap()
        val columnMaterialized = ModifierFactoryHelper.materialize(composer, textModifier)
        // The column node goes through the same create-or-reuse branch as the row.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(create)
        } else {
            impl.useNode()
        }
        ComposeChangeFlags.update(composer, columnPolicy, setPolicy)
        ComposeChangeFlags.update(composer, columnLocals, setLocals)
        if (impl.inserting || impl.rememberedValue() != columnHash) {
            kotlin.jvm.internal.k_2.l(columnHash, impl, columnHash, setHash)
        }
        ComposeChangeFlags.update(composer, columnMaterialized, setModifier)
        // Same title and description ids as variant 1.
        val title = androidx.datastore.preferences.protobuf.j0_2.T(2131886627, composer)
        val titleSize = androidx.datastore.preferences.protobuf.j0_2.L(15)
        val titleStyle = TextStyle(0L, 0L, null, null, 0L, 0L, TextDecoration(true), 16252927)
        AppText.show(title, null, option.textColor, titleSize, null, null, 0L, null, null, 0L, 0, false, 1, 0, titleStyle, composer, 3072, 3072, 57330)
        val description = androidx.datastore.preferences.protobuf.j0_2.T(2131886626, composer)
        val descriptionSize = androidx.datastore.preferences.protobuf.j0_2.L(13)
        val descriptionStyle = TextStyle(0L, 0L, null, null, 0L, 0L, TextDecoration(true), 16252927)
        AppText.show(description, null, option.textColor, descriptionSize, null, null, 0L, null, null, 0L, 0, false, 2, 0, descriptionStyle, composer, 3072, 3072, 57330)
        impl.end(true)
        val checked = selected
        // enabled is always the negation of checked in every body, so no card shows a checked
        // control that can still be toggled.
        val enabled = !checked
        val contrast = ColorPalette.contrastColor
        val accent = option.accentColor
        val colors = Button2.colors(accent, contrast, accent, composer)
        impl.startReplaceGroup(5004770)
        val callback = onSelect
        val callbackChanged = impl.changed(callback)
        var remembered = impl.rememberedValue()
        if (callbackChanged || remembered === ComposerEmpty.marker) {
            // Index 4 goes to the adapter here; variant 1 passes 1 for the same card contents.
            remembered = BooleanCallbackAdapter(callback, 4)
            impl.updateRememberedValue(remembered)
        }
        val onCheckedChange = remembered as Callback1
        impl.end(false)
        androidx.compose.material3.a_2.a(checked, onCheckedChange, null, enabled, colors, composer, 0)
        // Closes the row, which ends this body's output.
        impl.end(true)
    }

    /**
     * Reached for variant 5 and any other unmatched value. It shares its painter id and text ids
     * with altStorageOption and wraps onSelect with index 5.
     */
    private fun secondAltStorageOption(scope: ColumnScope, composer: Composer, changed: Int) {
        // Same skip rule as every body: masked flags equal to 16 plus permission from the
        // composer.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).canSkip()) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val root = BaseModifier.instance
        // With selected = false the alpha is 1.0, so the default card is fully opaque.
        val faded = AlphaModifiers.alpha(androidx.compose.foundation.layout.c_2.e(root, 0.9f), if (!selected) 1.0f else 0.9f)
        val padding = 10f
        val rowModifier = androidx.compose.foundation.layout.a_2.j(faded, padding)
        val rowPolicy = ColumnLayouts.measurePolicy(Arrangements.horizontalStart, Alignments.rowAlignment, composer, 54)
        val impl = composer as ComposerImpl
        val rowHash = impl.compoundKeyHash
        val rowLocals = impl.currentLocalMap()
        val rowMaterialized = ModifierFactoryHelper.materialize(composer, rowModifier)
        val create = ComposeNodeFactories.create
        // Opens the outer row node; the final end(true) below closes it.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(create)
        } else {
            impl.useNode()
        }
        val setPolicy = ComposeNodeFactories.setMeasurePolicy
        ComposeChangeFlags.update(composer, rowPolicy, setPolicy)
        val setLocals = ComposeNodeFactories.setLocalMap
        ComposeChangeFlags.update(composer, rowLocals, setLocals)
        val setHash = ComposeNodeFactories.setCompoundHash
        if (impl.inserting || impl.rememberedValue() != rowHash) {
            kotlin.jvm.internal.k_2.l(rowHash, impl, rowHash, setHash)
        }
        val setModifier = ComposeNodeFactories.setModifier
        ComposeChangeFlags.update(composer, rowMaterialized, setModifier)
        // Same painter id as variant 2.
        val icon = UiHelper.loadPainter(2131230979, composer)
        val tint = ColorPalette.tintColor
        val circle = Shapes.circle
        AppIcon.show(icon, "storage",
            androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.a_2.c(root,
                option.accentColor, circle), 50f), padding), tint, composer, 3120, 0)
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        val textModifier = androidx.compose.foundation.layout.a_2.l(LayoutWeightElement(1.0f, true), padding, 0.0f, 2)
        val columnPolicy = VerticalLayouts.measurePolicy(Arrangements.verticalTop, Alignments.columnAlignment, composer, 6)
        val columnHash = impl.compoundKeyHash
        val columnLocals = impl.currentLocalMap()
        val columnMaterialized = ModifierFactoryHelper.materialize(composer, textModifier)
        // The nested column is opened only after the icon has been emitted, which keeps the icon
        // first in the row.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(create)
        } else {
            impl.useNode()
        }
        ComposeChangeFlags.update(composer, columnPolicy, setPolicy)
        ComposeChangeFlags.update(composer, columnLocals, setLocals)
        if (impl.inserting || impl.rememberedValue() != columnHash) {
            kotlin.jvm.internal.k_2.l(columnHash, impl, columnHash, setHash)
        }
        ComposeChangeFlags.update(composer, columnMaterialized, setModifier)
        // Same title and description ids as variant 2.
        val title = androidx.datastore.preferences.protobuf.j0_2.T(2131886496, composer)
        val titleSize = androidx.datastore.preferences.protobuf.j0_2.L(15)
        val titleStyle = TextStyle(0L, 0L, null, null, 0L, 0L, TextDecoration(true), 16252927)
        AppText.show(title, null, option.textColor, titleSize, null, null, 0L, null, null, 0L, 0, false, 1, 0, titleStyle, composer, 3072, 3072, 57330)
        val description = androidx.datastore.preferences.protobuf.j0_2.T(2131886495, composer)
        val descriptionSize = androidx.datastore.preferences.protobuf.j0_2.L(13)
        val descriptionStyle = TextStyle(0L, 0L, null, null, 0L, 0L, TextDecoration(true), 16252927)
        AppText.show(description, null, option.textColor, descriptionSize, null, null, 0L, null, null, 0L, 0, false, 2, 0, descriptionStyle, composer, 3072, 3072, 57330)
        impl.end(true)
        val checked = selected
        val enabled = !checked
        val contrast = ColorPalette.contrastColor
        val accent = option.accentColor
        // Colours are recomputed on each pass that is not skipped, from the current option and the
        // palette.
        val colors = Button2.colors(accent, contrast, accent, composer)
        impl.startReplaceGroup(5004770)
        val callback = onSelect
        val callbackChanged = impl.changed(callback)
        var remembered = impl.rememberedValue()
        if (callbackChanged || remembered === ComposerEmpty.marker) {
            // Index 5 also covers every unmatched variant value, because of the else branch in
            // invoke.
            remembered = BooleanCallbackAdapter(callback, 5)
            impl.updateRememberedValue(remembered)
        }
        val onCheckedChange = remembered as Callback1
        impl.end(false)
        androidx.compose.material3.a_2.a(checked, onCheckedChange, null, enabled, colors, composer, 0)
        // Closes the outer row; after this the composer is back at the caller's level.
        impl.end(true)
    }
}
