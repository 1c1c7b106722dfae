/*
 * Renders seven Compose bodies from one three-argument lambda class. Each constructor records a
 * variant number and packs its four arguments into the untyped slots first to fourth. invoke then
 * switches on variant, casts the slots back and emits that body. Variant 0 builds an ad area plus
 * title, subtitle and button; 1 a percentage readout above a slider; 2 an info icon; 3 a native ad
 * card or its loading view; 4 a padded screen with three clickable rows; 5 an icon button; any
 * other value a draggable surface. Click and change callbacks are cached in the composer's
 * remembered slots and rebuilt only when one of their captured inputs changes.
 */
package app.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Composable bodies for the ad screen and a few related widgets, chosen by [variant].
 */
class AdScreenContent : l4.Lambda3 {
    /**
     * Selects the branch of invoke. It is set once by each constructor to a value from 0 to 6. Any
     * value outside 0 to 5 falls through to the drag-surface branch, so a new variant needs its
     * own case before the else.
     */
    @JvmField
    val variant: Int

    /**
     * The four slots hold whatever the chosen constructor passed, in an order that differs per
     * variant. For example, variant 3 puts the ad state in fourth and the hidden flag in first,
     * while variant 0 puts colors in first. invoke must cast each slot to the type its own
     * constructor stored, or the cast throws ClassCastException.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(colors: K3.AppColors, activity: Activity, context: Context, adState: W.SnapshotMutableState) {
        variant = 0
        first = colors
        second = activity
        third = context
        fourth = adState
    }

    /**
     * The composer calls this with the scope receiver in p1, the composer in p2 and the changed
     * bitmask boxed as a Number in p3. Every branch returns the Unit value, including when it
     * skips early.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifierCompanion = i0.ModifierCompanion.INSTANCE
        // This is the sentinel rememberedValue returns for a slot never written. Each callback
        // cache below compares against it with ===, so the first composition always builds and
        // stores its lambda.
        val empty = W.ComposerCompanion.EMPTY
        val unit = X3.UnitValue.INSTANCE
        return when (variant) {
            0 -> {
                val scope = p1 as E.ColumnScope
                val composer = p2 as W.Composer
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16) {
                    // As a trace, changed = 16 gives 16 and 0x11 = 16, so a skip is possible if
                    // the composer allows it. changed = 17 or 0 fails the test, so the body is
                    // emitted.
                    val skipImpl = composer as W.ComposerImpl
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val fillWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                val center = i0.Alignments.CENTER_HORIZONTALLY
                // This is the measure policy for the column node opened just below: top
                // arrangement, with children centered horizontally.
                val columnPolicy = E.ColumnPolicies.measurePolicy(E.Arrangements.TOP, center, composer, 48)
                val impl = composer as W.ComposerImpl
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = i0.ComposedModifiers.materialize(composer, fillWidth)
                val constructor = H0.ComposeUiNodeCompanion.CONSTRUCTOR
                // Opens a layout node. A new node is created while inserting (the first
                // composition at this position); otherwise the existing node is reused. The node
                // stays open until the matching impl.end(true), so everything emitted in between
                // becomes its child.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                W.Updater.set(composer, columnPolicy, H0.ComposeUiNodeCompanion.SET_MEASURE_POLICY)
                W.Updater.set(composer, localMap, H0.ComposeUiNodeCompanion.SET_RESOLVED_COMPOSITION_LOCALS)
                val setKeyHash = H0.ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH
                // The key-hash update runs only when the node is new or the hash remembered in
                // this slot differs from compoundKeyHash. An unchanged node is not rewritten.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    kotlin.jvm.internal.k_2.l(keyHash, impl, keyHash, setKeyHash)
                }
                W.Updater.set(composer, materialized, H0.ComposeUiNodeCompanion.SET_MODIFIER)
                // This alignment element goes to the first of the two calls below; the second call
                // passes null in that position.
                val endAlign = HorizontalAlignElement(i0.Alignments.END)
                val adState: W.MutableState = fourth as W.SnapshotMutableState
                val visible = adState.getValue() as Boolean
                val activity = second as Activity
                val colors = first as K3.AppColors
                // The two calls get opposite flags read from the same state: visible and its
                // negation. The first shows an AdCardBody built from activity and colors, cached
                // under its own key. The second shows the shared AdScreenSingletons.hiddenContent.
                androidx.compose.animation.a_2.d(visible, endAlign, null, null, null,
                    e0.ComposableLambdas.remember(-1546193921, AdCardBody(0, activity, colors), composer), composer, 1572870, 28)
                androidx.compose.animation.a_2.d(!(adState.getValue() as Boolean), null, null, null, null, AdScreenSingletons.hiddenContent, composer,
                    1572870, 30)
                // Closes the column opened above. The title, subtitle and button that follow are
                // therefore emitted into the caller's ColumnScope, not into that column.
                impl.end(true)
                val title = androidx.datastore.preferences.protobuf.j0_2.T(2131886625, composer)
                val titleFont = androidx.datastore.preferences.protobuf.j0_2.g(app.dialog.UiHelpers.font(2131296259))
                val titleBase = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                // horizontal (20) is reused as the side padding of the title, subtitle and button.
                // bottom (5) is reused as the title's last padding argument and as the elevation
                // argument. Changing either value moves all of these together.
                val horizontal = 20f
                val bottom = 5f
                S.Texts.text(title, androidx.compose.foundation.layout.a_2.n(titleBase, horizontal, 0.0f, horizontal, bottom, 2), colors.primaryText,
                    androidx.datastore.preferences.protobuf.j0_2.L(24), null, titleFont, 0L, null, b1.TextAlign(3), 0L,
                    0, false, 0, 0, null, composer, 3120, 0, 130480)
                val subtitle = androidx.datastore.preferences.protobuf.j0_2.T(2131886085, composer)
                val subtitleBase = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                // vertical (10) is shared by the subtitle padding and by buttonPadding below.
                val vertical = 10f
                val subtitleModifier = androidx.compose.foundation.layout.a_2.k(subtitleBase, horizontal, vertical)
                val subtitleSize = androidx.datastore.preferences.protobuf.j0_2.L(20)
                val subtitleAlign = b1.TextAlign(3)
                S.Texts.text(subtitle, subtitleModifier, colors.secondaryText, subtitleSize, null, null, 0L, null, subtitleAlign, 0L, 0, false, 0, 0, null, composer, 3072, 0,
                    130544)
                val buttonPadding = androidx.compose.foundation.layout.a_2.a(0.0f, vertical, 1)
                val buttonBase = androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.e(modifierCompanion,
                    1.0f), horizontal, 15f), 48f, 0.0f, 2)
                val shape = M.Shapes.rounded(100)
                val buttonModifier = androidx.compose.foundation.a_2.b(buttonBase, app.dialog.UiHelpers.gradientBrush(composer), shape, 4)
                val buttonColors = S.ButtonStyles.colors(p0.ColorConstants.TRANSPARENT, 0L, composer, 14)
                val elevation = S.ButtonStyles.elevation(bottom, 30)
                // Caches the click lambda inside a replace group. It is rebuilt only when the
                // activity or context instance differs from the last composition, or when nothing
                // has been stored yet. The button therefore keeps the same callback object across
                // recompositions.
                impl.startReplaceGroup(-1633490746)
                val activityChanged = impl.changedInstance(activity)
                val context = third as Context
                val changedAny = activityChanged or impl.changedInstance(context)
                var onClick = impl.rememberedValue()
                if (changedAny || onClick === empty) {
                    onClick = AdButtonClick(activity, context)
                    impl.updateRememberedValue(onClick)
                }
                val onClickAction = onClick as l4.Lambda0
                // end(false) closes the replace group, not a node. The start/end pair must stay
                // balanced around the remembered-value access, or later slots misalign.
                impl.end(false)
                // The button body is the shared AdScreenSingletons.buttonContent, not a
                // per-instance lambda. Only the callback, colors, elevation and modifiers come
                // from this instance.
                S.Controls.button(onClickAction, buttonModifier, false, null, buttonColors, elevation, null, buttonPadding, null, AdScreenSingletons.buttonContent, composer, 817889280, 332)
                unit
            }
            1 -> {
                // p1 is cast but never used. The changed bits in p3 are read and discarded, so
                // this branch has no skip check and re-emits on every call.
                val scope = p1 as x.AnimatedVisibilityScope
                val composer = p2 as W.Composer
                (p3 as Number).toInt()
                val contentModifier = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c(modifierCompanion,
                    1.0f), 20f), 1.0f, false)
                val center = i0.Alignments.CENTER_HORIZONTALLY
                // This column has centered arrangement and holds only the percentage and label. It
                // is closed by impl.end(true) before the slider, so the slider lands in the
                // caller's scope.
                val columnPolicy = E.ColumnPolicies.measurePolicy(E.Arrangements.CENTER, center, composer, 54)
                val impl = composer as W.ComposerImpl
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = i0.ComposedModifiers.materialize(composer, contentModifier)
                val constructor = H0.ComposeUiNodeCompanion.CONSTRUCTOR
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                W.Updater.set(composer, columnPolicy, H0.ComposeUiNodeCompanion.SET_MEASURE_POLICY)
                W.Updater.set(composer, localMap, H0.ComposeUiNodeCompanion.SET_RESOLVED_COMPOSITION_LOCALS)
                val setKeyHash = H0.ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    kotlin.jvm.internal.k_2.l(keyHash, impl, keyHash, setKeyHash)
                }
                W.Updater.set(composer, materialized, H0.ComposeUiNodeCompanion.SET_MODIFIER)
                val percentModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 10f, 0.0f, 0.0f, 13)
                // Shows the integer part of the state in third, followed by a percent sign. An
                // integer 42 gives "42%", and a float 42.9 is truncated by toInt to "42%" as well.
                val percentText = "${((third as W.MutableState).getValue() as Number).toInt()}%"
                val colors = first as K3.AppColors
                val percentFont = androidx.datastore.preferences.protobuf.j0_2.g(app.dialog.UiHelpers.font(2131296258))
                val percentSize = androidx.datastore.preferences.protobuf.j0_2.L(28)
                // The percentage text and the label below build identical style arguments
                // separately. Both pass 1 in the same argument position of S.Texts.text.
                val percentStyle = R0.TextStyle(0L, 0L, null, null, 0L, 0L, R0.PlatformTextStyle(false), 16252927)
                S.Texts.text(percentText, percentModifier, colors.primaryText, percentSize, null, percentFont, 0L, null, null, 0L, 0, false, 1, 0, percentStyle, composer, 3120, 3072, 57264)
                val label = androidx.datastore.preferences.protobuf.j0_2.T(2131886629, composer)
                val labelFont = androidx.datastore.preferences.protobuf.j0_2.g(app.dialog.UiHelpers.font(2131296260))
                val labelSize = androidx.datastore.preferences.protobuf.j0_2.L(14)
                val labelStyle = R0.TextStyle(0L, 0L, null, null, 0L, 0L, R0.PlatformTextStyle(false), 16252927)
                S.Texts.text(label, null, colors.secondaryText, labelSize, null, labelFont, 0L, null, null, 0L, 0, false, 1, 0, labelStyle, composer, 3072, 3072,
                    57266)
                impl.end(true)
                val sliderModifier = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.c(modifierCompanion,
                    1.0f), 1.0f, false)
                // Caches a StatePairCallback tagged 5 that captures both states. A change to
                // either state, as reported by changed, or an empty slot rebuilds it.
                impl.startReplaceGroup(-1633490746)
                val progressState = fourth as W.SnapshotMutableState
                val progressChanged = impl.changed(progressState)
                val valueState = second as W.MutableState
                val changedAny = progressChanged or impl.changed(valueState)
                var onChange = impl.rememberedValue()
                if (changedAny || onChange === empty) {
                    onChange = StatePairCallback(5, progressState, valueState)
                    impl.updateRememberedValue(onChange)
                }
                val onChangeAction = onChange as l4.Lambda1
                impl.end(false)
                // The slider gets the modifier and the cached change callback. It has no value
                // argument here; whatever it reflects comes through the captured states.
                h2.SliderViews.slider(sliderModifier, onChangeAction, composer, 6)
                unit
            }
            2 -> {
                // As in variant 1, p1 and the changed bits are unused, so this branch has no skip
                // check.
                val scope = p1 as x.AnimatedVisibilityScope
                val composer = p2 as W.Composer
                (p3 as Number).toInt()
                val iconModifier = androidx.compose.foundation.layout.a_2.j(modifierCompanion, 10f)
                val impl = composer as W.ComposerImpl
                // This remember group depends on all four captured inputs: the visible, info and
                // extra states, plus the context instance. A change in any one of them rebuilds
                // InfoClickAction.
                impl.startReplaceGroup(-1224400529)
                val visibleState = fourth as W.SnapshotMutableState
                val visibleChanged = impl.changed(visibleState)
                val context = third as Context
                val contextChanged = visibleChanged or impl.changedInstance(context)
                val infoState = first as W.SnapshotMutableState
                val infoChanged = contextChanged or impl.changed(infoState)
                val extraState = second as W.SnapshotMutableState
                val changedAny = infoChanged or impl.changed(extraState)
                var onClick = impl.rememberedValue()
                if (changedAny || onClick === empty) {
                    onClick = InfoClickAction(visibleState, context, infoState, extraState)
                    impl.updateRememberedValue(onClick)
                }
                val onClickAction = onClick as l4.Lambda0
                impl.end(false)
                // The icon gets "Info" as its description and the cached callback. This branch
                // opens no layout node of its own.
                app.dialog.UiHelpers.iconAction(null, iconModifier, 2131230965, "Info", onClickAction, impl, 3120)
                unit
            }
            3 -> {
                val scope = p1 as E.ColumnScope
                val composer = p2 as W.Composer
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16) {
                    val skipImpl = composer as W.ComposerImpl
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd()
                        return unit
                    }
                }
                // The card column is padded with C3.NativeAdViews.PADDING. The same constant also
                // appears in the modifier of the image below, so changing it affects both.
                val cardModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.e(modifierCompanion,
                    1.0f), C3.NativeAdViews.PADDING)
                val columnPolicy = E.ColumnPolicies.measurePolicy(E.Arrangements.TOP, i0.Alignments.START, composer, 0)
                val impl = composer as W.ComposerImpl
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = i0.ComposedModifiers.materialize(composer, cardModifier)
                val constructor = H0.ComposeUiNodeCompanion.CONSTRUCTOR
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                W.Updater.set(composer, columnPolicy, H0.ComposeUiNodeCompanion.SET_MEASURE_POLICY)
                W.Updater.set(composer, localMap, H0.ComposeUiNodeCompanion.SET_RESOLVED_COMPOSITION_LOCALS)
                val setKeyHash = H0.ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    kotlin.jvm.internal.k_2.l(keyHash, impl, keyHash, setKeyHash)
                }
                W.Updater.set(composer, materialized, H0.ComposeUiNodeCompanion.SET_MODIFIER)
                val labelModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 0.0f, 0.0f, C3.NativeAdViews.PADDING, 7)
                // The image described as "Advertisement" is emitted before either branch, so it
                // shows in both the ad and the loading case.
                j0.Images.image(O2.UiComponents.painter(2131230925, composer), "Advertisement", labelModifier, null, null, 0.0f, composer, 48, 120)
                val adState: W.MutableState = fourth as W.SnapshotMutableState
                // Show the loaded native ad unless it is hidden; otherwise load one.
                if (adState.getValue() != null && !((first as W.SnapshotMutableState).getValue() as Boolean)) {
                    // Each branch uses its own replace-group key, 1292802743 or 1292983194.
                    // Switching between card and loading view therefore discards the other
                    // branch's slots instead of reusing them.
                    impl.startReplaceGroup(1292802743)
                    val value = adState.getValue()
                    // The !! relies on the non-null check in the condition above. The card is
                    // shown only while the flag in first is false.
                    C3.NativeAdViews.nativeAdCard(value!! as NativeAd, composer, 0)
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(1292983194)
                    val context = third as Context
                    // This path runs when there is no ad yet or the flag in first is true. It
                    // looks up the manager for this context and passes context, activity and
                    // manager to the loading view.
                    val adManager = C3.AdManagers.forContext(context)
                    C3.NativeAdViews.loadingAd(context, second as Activity, adManager, composer, 0)
                    impl.end(false)
                }
                // Closes the card column, after both the image and the chosen branch have been
                // emitted into it.
                impl.end(true)
                unit
            }
            4 -> {
                val paddingValues = p1 as E.PaddingValues
                val composer = p2 as W.Composer
                val changed = (p3 as Number).toInt()
                // Unlike the ColumnScope branches, p1 is a real parameter whose change is checked.
                // If changed and 6 is 0, changed(paddingValues) adds 4 when the padding differs
                // and 2 when it is equal. With changed = 16 and equal padding, 16 or 2 = 18, and
                // 18 and 0x13 = 18, so a skip is possible. With new padding, 16 or 4 = 20, and 20
                // and 0x13 = 16, so the body recomposes.
                if ((((if ((changed and 6) == 0) changed or (if ((composer as W.ComposerImpl).changed(paddingValues)) 4 else 2) else changed)) and 0x13) == 18) {
                    val skipImpl = composer as W.ComposerImpl
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd()
                        return unit
                    }
                }
                // The outer column combines a full-size modifier with the incoming paddingValues,
                // so its content follows the padding the caller supplies.
                val screenModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(modifierCompanion,
                    1.0f), paddingValues)
                val top = E.Arrangements.TOP
                val columnPolicy = E.ColumnPolicies.measurePolicy(top, i0.Alignments.START, composer, 0)
                val impl = composer as W.ComposerImpl
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = i0.ComposedModifiers.materialize(composer, screenModifier)
                val constructor = H0.ComposeUiNodeCompanion.CONSTRUCTOR
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                // These four setters are fetched once and reused for every node emitted in this
                // branch.
                val setMeasurePolicy = H0.ComposeUiNodeCompanion.SET_MEASURE_POLICY
                W.Updater.set(composer, columnPolicy, setMeasurePolicy)
                val setLocals = H0.ComposeUiNodeCompanion.SET_RESOLVED_COMPOSITION_LOCALS
                W.Updater.set(composer, localMap, setLocals)
                val setKeyHash = H0.ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    kotlin.jvm.internal.k_2.l(keyHash, impl, keyHash, setKeyHash)
                }
                val setModifier = H0.ComposeUiNodeCompanion.SET_MODIFIER
                W.Updater.set(composer, materialized, setModifier)
                // The second node is a box with centered alignment, nested in the outer column. It
                // stays open until the final end(true) calls.
                val boxAlignment = i0.Alignments.CENTER
                val boxModifier = androidx.compose.foundation.layout.c_2.q(androidx.compose.foundation.layout.c_2.e(modifierCompanion,
                    1.0f))
                val boxPolicy = E.BoxPolicies.measurePolicy(boxAlignment, false)
                val boxKeyHash = impl.compoundKeyHash
                val boxLocalMap = impl.currentCompositionLocalMap()
                val boxMaterialized = i0.ComposedModifiers.materialize(composer, boxModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                W.Updater.set(composer, boxPolicy, setMeasurePolicy)
                W.Updater.set(composer, boxLocalMap, setLocals)
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    kotlin.jvm.internal.k_2.l(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                W.Updater.set(composer, boxMaterialized, setModifier)
                // The list column's modifier depends on the state in fourth. false gives c_2.e
                // with 1.0f; true gives c_2.p with 0.0f and 1000f.
                val listModifier = if (!((fourth as W.SnapshotMutableState).getValue() as Boolean))
                    androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                else
                    androidx.compose.foundation.layout.c_2.p(modifierCompanion, 0.0f, 1000f, 1)
                // The third node is the list column whose three rows follow. It is closed by the
                // first of the three end(true) calls at the bottom.
                val listPolicy = E.ColumnPolicies.measurePolicy(top, i0.Alignments.CENTER_HORIZONTALLY, composer, 54)
                val listKeyHash = impl.compoundKeyHash
                val listLocalMap = impl.currentCompositionLocalMap()
                val listMaterialized = i0.ComposedModifiers.materialize(composer, listModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                W.Updater.set(composer, listPolicy, setMeasurePolicy)
                W.Updater.set(composer, listLocalMap, setLocals)
                if (impl.inserting || impl.rememberedValue() != listKeyHash) {
                    kotlin.jvm.internal.k_2.l(listKeyHash, impl, listKeyHash, setKeyHash)
                }
                W.Updater.set(composer, listMaterialized, setModifier)
                val firstRowBase = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                // All three row callbacks reuse replace key 5004770. They stay separate because
                // each sits at its own position in the composition.
                impl.startReplaceGroup(5004770)
                val context = third as Context
                val contextChanged = impl.changedInstance(context)
                var firstClick = impl.rememberedValue()
                if (contextChanged || firstClick === empty) {
                    // The first and second rows both wrap context in a ContextAction and differ
                    // only in the number passed: 23 here, 24 below.
                    firstClick = ContextAction(context, 23)
                    impl.updateRememberedValue(firstClick)
                }
                val firstAction = firstClick as l4.Lambda0
                impl.end(false)
                // The cached action becomes part of the row's modifier, so the whole row carries
                // it.
                val firstRowModifier = androidx.compose.foundation.a_2.g(firstRowBase, firstAction)
                val start = E.Arrangements.START
                val rowAlignment = i0.Alignments.CENTER_VERTICALLY
                val firstRowPolicy = E.RowPolicies.measurePolicy(start, rowAlignment, composer, 0)
                val firstRowKeyHash = impl.compoundKeyHash
                val firstRowLocalMap = impl.currentCompositionLocalMap()
                val firstRowMaterialized = i0.ComposedModifiers.materialize(composer, firstRowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                W.Updater.set(composer, firstRowPolicy, setMeasurePolicy)
                W.Updater.set(composer, firstRowLocalMap, setLocals)
                if (impl.inserting || impl.rememberedValue() != firstRowKeyHash) {
                    kotlin.jvm.internal.k_2.l(firstRowKeyHash, impl, firstRowKeyHash, setKeyHash)
                }
                W.Updater.set(composer, firstRowMaterialized, setModifier)
                val firstLabel = androidx.datastore.preferences.protobuf.j0_2.T(2131886316, composer)
                // rowPadding (20) is shared by all three row labels.
                val rowPadding = 20f
                val firstLabelModifier = androidx.compose.foundation.layout.a_2.j(modifierCompanion, rowPadding)
                val colors = first as K3.AppColors
                val firstFont = androidx.datastore.preferences.protobuf.j0_2.g(app.dialog.UiHelpers.font(2131296256))
                val firstSize = androidx.datastore.preferences.protobuf.j0_2.L(15)
                S.Texts.text(firstLabel, firstLabelModifier, colors.primaryText, firstSize, null, firstFont, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3120, 0, 130992)
                // Closes the first row. A divider follows each of the three rows, including the
                // last one.
                impl.end(true)
                S.Controls.divider(null, 0.0f, 0L, composer, 0, 7)
                val secondRowBase = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                impl.startReplaceGroup(5004770)
                val contextChangedAgain = impl.changedInstance(context)
                var secondClick = impl.rememberedValue()
                if (contextChangedAgain || secondClick === empty) {
                    secondClick = ContextAction(context, 24)
                    impl.updateRememberedValue(secondClick)
                }
                val secondAction = secondClick as l4.Lambda0
                impl.end(false)
                val secondRowModifier = androidx.compose.foundation.a_2.g(secondRowBase, secondAction)
                val secondRowPolicy = E.RowPolicies.measurePolicy(start, rowAlignment, composer, 0)
                val secondRowKeyHash = impl.compoundKeyHash
                val secondRowLocalMap = impl.currentCompositionLocalMap()
                val secondRowMaterialized = i0.ComposedModifiers.materialize(composer, secondRowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                W.Updater.set(composer, secondRowPolicy, setMeasurePolicy)
                W.Updater.set(composer, secondRowLocalMap, setLocals)
                if (impl.inserting || impl.rememberedValue() != secondRowKeyHash) {
                    kotlin.jvm.internal.k_2.l(secondRowKeyHash, impl, secondRowKeyHash, setKeyHash)
                }
                W.Updater.set(composer, secondRowMaterialized, setModifier)
                val secondLabel = androidx.datastore.preferences.protobuf.j0_2.T(2131886317, composer)
                val secondLabelModifier = androidx.compose.foundation.layout.a_2.j(modifierCompanion, rowPadding)
                val secondFont = androidx.datastore.preferences.protobuf.j0_2.g(app.dialog.UiHelpers.font(2131296256))
                val secondSize = androidx.datastore.preferences.protobuf.j0_2.L(15)
                S.Texts.text(secondLabel, secondLabelModifier, colors.primaryText, secondSize, null, secondFont, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3120, 0,
                    130992)
                impl.end(true)
                S.Controls.divider(null, 0.0f, 0L, composer, 0, 7)
                val thirdRowBase = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                impl.startReplaceGroup(5004770)
                // The third row caches a StateToggleAction tagged 22 over the state in second. Its
                // cache depends on changed(toggleState), not on the context.
                val toggleState = second as W.SnapshotMutableState
                val toggleChanged = impl.changed(toggleState)
                var thirdClick = impl.rememberedValue()
                if (toggleChanged || thirdClick === empty) {
                    thirdClick = StateToggleAction(toggleState, 22)
                    impl.updateRememberedValue(thirdClick)
                }
                val thirdAction = thirdClick as l4.Lambda0
                impl.end(false)
                val thirdRowModifier = androidx.compose.foundation.a_2.g(thirdRowBase, thirdAction)
                val thirdRowPolicy = E.RowPolicies.measurePolicy(start, rowAlignment, composer, 0)
                val thirdRowKeyHash = impl.compoundKeyHash
                val thirdRowLocalMap = impl.currentCompositionLocalMap()
                val thirdRowMaterialized = i0.ComposedModifiers.materialize(composer, thirdRowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                W.Updater.set(composer, thirdRowPolicy, setMeasurePolicy)
                W.Updater.set(composer, thirdRowLocalMap, setLocals)
                if (impl.inserting || impl.rememberedValue() != thirdRowKeyHash) {
                    kotlin.jvm.internal.k_2.l(thirdRowKeyHash, impl, thirdRowKeyHash, setKeyHash)
                }
                W.Updater.set(composer, thirdRowMaterialized, setModifier)
                val thirdLabel = androidx.datastore.preferences.protobuf.j0_2.T(2131886315, composer)
                val thirdLabelModifier = androidx.compose.foundation.layout.a_2.j(modifierCompanion, rowPadding)
                val thirdFont = androidx.datastore.preferences.protobuf.j0_2.g(app.dialog.UiHelpers.font(2131296256))
                val thirdSize = androidx.datastore.preferences.protobuf.j0_2.L(15)
                S.Texts.text(thirdLabel, thirdLabelModifier, colors.primaryText, thirdSize, null, thirdFont, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3120, 0,
                    130992)
                impl.end(true)
                S.Controls.divider(null, 0.0f, 0L, composer, 0, 7)
                // These three calls close, in order, the list column, the box and the outer
                // column. Adding or removing a node opened above means adjusting this count.
                impl.end(true)
                impl.end(true)
                impl.end(true)
                unit
            }
            5 -> {
                val scope = p1 as E.BoxScope
                val composer = p2 as W.Composer
                // A ColumnScope-style skip check applies here as well, even though p1 is a
                // BoxScope that the body never uses.
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16) {
                    val skipImpl = composer as W.ComposerImpl
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val iconModifier = androidx.compose.foundation.layout.c_2.l(modifierCompanion, 27f)
                val colors = first as K3.AppColors
                val icon = third as v0.IconImage
                val description = fourth as String
                // The icon content is cached under its own key and captures icon, description and
                // colors. The onClick lambda in second goes to the button directly, with no
                // remember group, so it is whatever object the constructor received.
                val content = e0.ComposableLambdas.remember(-1429802938, J3.IconContent(icon, description, colors, 0), composer)
                S.Controls.iconButton(second as l4.Lambda0, iconModifier, false, null, content, composer, 196656)
                unit
            }
            else -> {
                val scope = p1 as E.BoxWithConstraintsScopeImpl
                val composer = p2 as W.Composer
                val changed = (p3 as Number).toInt()
                // This uses the same trace as the padding branch, but checks the scope instead. An
                // equal scope with changed = 16 gives 18, so a skip is possible; a new scope gives
                // 20 and recomposes.
                if ((((if ((changed and 6) == 0) changed or (if ((composer as W.ComposerImpl).changed(scope)) 4 else 2) else changed)) and 0x13) == 18) {
                    val skipImpl = composer as W.ComposerImpl
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd()
                        return unit
                    }
                }
                // maxWidth is the largest width the incoming constraints allow, as a float. It is
                // captured by the delta and start handlers and is an input to both caches, so a
                // new width rebuilds both.
                val maxWidth = c1.ConstraintsHelper.maxWidth(scope.constraints).toFloat()
                val dragState = first as M3.DragState
                // The four values are read from dragState's states on each pass and handed to
                // dragSurface unchanged.
                val value = (dragState.valueState().getValue() as Number).toFloat()
                val progress = (dragState.progressState().getValue() as Number).toFloat()
                val pressed = dragState.pressedState().getValue() as Boolean
                val active = dragState.activeState().getValue() as Boolean
                val impl = composer as W.ComposerImpl
                impl.startReplaceGroup(739681788)
                // A null overlay stays null. Otherwise it is wrapped in a ContentWrapper tagged 8,
                // together with dragState, and cached under its own key. The replace group
                // surrounds both outcomes.
                val overlay = second as e0.ComposableLambdaImpl?
                val wrappedOverlay = if (overlay == null) null else e0.ComposableLambdas.remember(-934950098, ContentWrapper(8, overlay, dragState), impl)
                impl.end(false)
                impl.startReplaceGroup(-1633490746)
                // The delta handler is rebuilt when dragState or maxWidth changes. It receives
                // both values along with the tag 2.
                val deltaChanged = impl.changed(dragState) or impl.changed(maxWidth)
                var onDelta = impl.rememberedValue()
                if (deltaChanged || onDelta === empty) {
                    onDelta = J3.DeltaHandler(dragState, maxWidth, 2)
                    impl.updateRememberedValue(onDelta)
                }
                val onDeltaAction = onDelta as l4.Lambda1
                impl.end(false)
                // draggableState is built from the cached delta callback, which keeps its identity
                // until dragState or maxWidth changes.
                val draggableState = A.Draggables.rememberState(onDeltaAction, impl)
                val config = third as M3.DragConfig
                val disabled = M3.DragMode.Disabled
                // Dragging is enabled for every mode in config except M3.DragMode.Disabled.
                val enabled = config.dragMode != disabled
                impl.startReplaceGroup(-1746271574)
                // The start handler depends on dragState and maxWidth. The stop handler below
                // depends only on dragState, so a width change leaves it cached.
                val startChanged = impl.changed(dragState) or impl.changed(0) or impl.changed(maxWidth)
                var onStart = impl.rememberedValue()
                if (startChanged || onStart === empty) {
                    onStart = M3.DragStartHandler(dragState, maxWidth, null)
                    impl.updateRememberedValue(onStart)
                }
                val onStartAction = onStart as l4.Lambda3
                impl.end(false)
                impl.startReplaceGroup(5004770)
                val stopChanged = impl.changed(dragState)
                var onStop = impl.rememberedValue()
                if (stopChanged || onStop === empty) {
                    onStop = M3.DragStopHandler(dragState, null)
                    impl.updateRememberedValue(onStop)
                }
                val onStopAction = onStop as l4.Lambda3
                impl.end(false)
                // draggable receives the state, the enabled flag, true, and the two cached
                // handlers. The resulting modifier goes to dragSurface along with the style stored
                // in fourth.
                val dragModifier = A.Draggables.draggable(modifierCompanion, draggableState, enabled, true, onStartAction, onStopAction, 136)
                O2.UiComponents.dragSurface(value, progress, pressed, active, fourth as M3.DragStyle, dragModifier, wrappedOverlay, null, impl, 0)
                unit
            }
        }
    }

    /**
     * Variant 6 stores dragState in first, the optional overlay in second, config in third and
     * style in fourth. invoke handles it in the else branch.
     */
    constructor(dragState: M3.DragState, overlay: e0.ComposableLambdaImpl?, config: M3.DragConfig, style: M3.DragStyle) {
        variant = 6
        first = dragState
        second = overlay
        third = config
        fourth = style
    }

    /**
     * Variant 3 stores the ad state in fourth, the hidden flag state in first, context in third
     * and activity in second.
     */
    constructor(adState: W.SnapshotMutableState, hiddenState: W.SnapshotMutableState, context: Context, activity: Activity) {
        variant = 3
        fourth = adState
        first = hiddenState
        third = context
        second = activity
    }

    /**
     * Variant 1 stores the progress state in fourth, the value state in second, colors in first
     * and the percentage state in third.
     */
    constructor(progressState: W.SnapshotMutableState, valueState: W.MutableState, colors: K3.AppColors, percentState: W.MutableState) {
        variant = 1
        fourth = progressState
        second = valueState
        first = colors
        third = percentState
    }

    /**
     * Variant 4 stores the state that selects the list modifier in fourth, context in third, the
     * state toggled by the third row in second and colors in first.
     */
    constructor(expandedState: W.SnapshotMutableState, context: Context, toggleState: W.SnapshotMutableState, colors: K3.AppColors) {
        variant = 4
        fourth = expandedState
        third = context
        second = toggleState
        first = colors
    }

    /**
     * Variant 2 keeps all four values only to capture them in InfoClickAction: the visible state
     * in fourth, context in third, the info state in first and the extra state in second.
     */
    constructor(visibleState: W.SnapshotMutableState, context: Context, infoState: W.SnapshotMutableState, extraState: W.SnapshotMutableState) {
        variant = 2
        fourth = visibleState
        third = context
        first = infoState
        second = extraState
    }

    /**
     * Variant 5 stores the click callback in second, the icon in third, its description in fourth
     * and colors in first.
     */
    constructor(onClick: l4.Lambda0, icon: v0.IconImage, description: String, colors: K3.AppColors) {
        variant = 5
        second = onClick
        third = icon
        fourth = description
        first = colors
    }
}
