/*
 * One composable lambda class runs one of two bodies, chosen by variant, which each constructor
 * sets. The constructor taking colors and progress sets variant 0. That body draws a centered
 * column with a percentage and a label, followed by an embedded view built by a remembered
 * StatusViewFactory. The constructor taking a Context and an Activity sets variant 1. That body
 * draws a column holding a native ad card when valueState holds an ad and flagState is false, and
 * otherwise a placeholder image and an ad loader. The fields progressOrContext and
 * colorsOrActivity hold different types per variant and are cast inside each branch.
 */
package app.ui

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class StatusAndAdLambda : functions.TriFunction {
    // 0 = progress status block, 1 = native ad card
    @JvmField val variant: Int
    @JvmField val valueState: runtime.MutableValue
    /**
     * This field is declared readable, but variant 1 casts it to MutableValue; the constructor for
     * that variant only accepts a MutableValue, so the cast holds.
     */
    @JvmField val flagState: runtime.ReadableValue
    @JvmField val isCompact: Boolean
    /**
     * Holds the progress ReadableValue for variant 0 and the Context for variant 1. Casting it in
     * the wrong branch would throw ClassCastException.
     */
    @JvmField val progressOrContext: Any
    /**
     * Holds the AppColors for variant 0 and the Activity for variant 1. It is cast the same way as
     * progressOrContext.
     */
    @JvmField val colorsOrActivity: Any

    constructor(
        valueState: runtime.MutableValue,
        flagState: runtime.MutableValue,
        isCompact: Boolean,
        context: Context,
        activity: Activity
    ) {
        // Selects the ad-card branch in invoke.
        variant = 1
        this.valueState = valueState
        this.flagState = flagState
        this.isCompact = isCompact
        progressOrContext = context
        colorsOrActivity = activity
    }

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val result = core.VoidResult.INSTANCE
        // Any variant other than 0 runs the ad branch.
        return when (variant) {
            0 -> {
                arg1 as uianimation.VisibilityScope
                val composer = arg2 as runtime.ComposerApi
                (arg3 as Number).toInt()
                val modifierRoot = uimodifier.ModifierRoot.INSTANCE
                val columnModifier: uimodifier.UiModifier = androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.c_2.c(modifierRoot, 1.0f),
                        20f
                    ),
                    1.0f,
                    false
                )
                val centerHorizontally: uimodifier.HorizontalAlignment = uimodifier.Alignments.centerHorizontally
                val headerColumn: uilayout.ColumnPolicy = uilayout.ColumnPolicies.column(
                    uilayout.Arrangements.center,
                    centerHorizontally,
                    composer,
                    54
                )
                // emit the column layout node
                val composerImpl = composer as runtime.ComposerImpl
                // The compound key hash and the locals are read before startNode. They are then
                // applied to the node through the setters once it is created or reused.
                val keyHash = composerImpl.compoundKeyHash
                val locals: runtime.LocalsMap = composerImpl.currentLocals()
                val resolvedModifier: uimodifier.UiModifier =
                    uimodifier.ModifierResolver.materialize(composer, columnModifier)
                uinode.NodeFactory.INSTANCE.javaClass
                val nodeConstructor: uinode.NodeConstructor = uinode.NodeSetters.nodeConstructor
                composerImpl.startNode()
                // When inserting, a new node is made with the node constructor. On recomposition
                // the existing node is reused and only the setter updates below touch it.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                runtime.NodeUpdater.update(composer, headerColumn, uinode.NodeSetters.setMeasurePolicy)
                runtime.NodeUpdater.update(composer, locals, uinode.NodeSetters.setLocals)
                val setKeyHash: uinode.KeyHashSetter = uinode.NodeSetters.setCompositeKeyHash
                // The key hash is written on insertion, or when the stored slot differs from it,
                // so an unchanged reused node skips the write.
                if (composerImpl.inserting || composerImpl.nextSlot() != keyHash) {
                    kotlin.jvm.internal.k_2.l(keyHash, composerImpl, keyHash, setKeyHash)
                }
                runtime.NodeUpdater.update(composer, resolvedModifier, uinode.NodeSetters.setModifier)
                val progressModifier: uimodifier.UiModifier =
                    androidx.compose.foundation.layout.a_2.n(modifierRoot, 0.0f, 10f, 0.0f, 0.0f, 13)
                // The progress value is truncated by toInt before formatting, so 42.7 renders as
                // "42%".
                val progressText: String =
                    "${((progressOrContext as runtime.ReadableValue).value as Number).toInt()}%"
                val colors = colorsOrActivity as theme.AppColors
                val progressFamily: uifont.TypefaceFamily =
                    androidx.datastore.preferences.protobuf.j0_2.g(helpers.ComposeHelpers.font(2131296258))
                val progressSize = androidx.datastore.preferences.protobuf.j0_2.L(28)
                val progressStyle = uitext.TextStyleSpec(
                    0L, 0L, null, null, 0L, 0L, uitext.PlatformStyle(false), 16252927
                )
                uimaterial.TextComposables.text(
                    progressText,
                    progressModifier,
                    colors.accentColor,
                    progressSize,
                    null,
                    progressFamily,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    1,
                    0,
                    progressStyle,
                    composer,
                    3120,
                    3072,
                    57264
                )
                val labelText = androidx.datastore.preferences.protobuf.j0_2.T(2131886629, composer)
                val labelFamily: uifont.TypefaceFamily =
                    androidx.datastore.preferences.protobuf.j0_2.g(helpers.ComposeHelpers.font(2131296260))
                // The label size argument is 12 in compact mode and 14 otherwise. It goes through
                // L like the 28 used for the percentage.
                val labelSize = androidx.datastore.preferences.protobuf.j0_2.L(
                    if (isCompact) {
                        12
                    } else {
                        14
                    }
                )
                val labelStyle = uitext.TextStyleSpec(
                    0L, 0L, null, null, 0L, 0L, uitext.PlatformStyle(false), 16252927
                )
                val alignStart = uistyle.TextAlignment(3)
                uimaterial.TextComposables.text(
                    labelText,
                    null,
                    colors.secondaryColor,
                    labelSize,
                    null,
                    labelFamily,
                    0L,
                    null,
                    alignStart,
                    0L,
                    0,
                    false,
                    1,
                    0,
                    labelStyle,
                    composer,
                    0,
                    3072,
                    56754
                )
                // end(true) closes the column node opened by startNode, so the view host below is
                // emitted after the column, not inside it.
                composerImpl.end(true)
                val viewModifier: uimodifier.UiModifier = androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.layout.c_2.c(modifierRoot, 1.0f),
                    1.0f,
                    false
                )
                composerImpl.startReplaceGroup(-1746271574)
                // The factory is keyed on isCompact, valueState and flagState. A change in any of
                // them, or an empty slot, builds a new StatusViewFactory; otherwise the stored one
                // is reused.
                val changed = composerImpl.changedBoolean(isCompact) or
                    composerImpl.changed(valueState) or
                    composerImpl.changed(flagState)
                var factory = composerImpl.nextSlot()
                if (changed || factory === runtime.SlotMarker.EMPTY) {
                    factory = StatusViewFactory(isCompact, valueState, flagState)
                    composerImpl.updateRememberedValue(factory)
                }
                val viewFactory = factory as functions.UnaryFunction
                composerImpl.end(false)
                // Hosts the view produced by the remembered factory, laid out with viewModifier.
                uiinterop.ViewHost.host(viewModifier, viewFactory, composer, 6)
                result
            }

            else -> {
                arg1 as uilayout.ColumnContent
                val composer = arg2 as runtime.ComposerApi
                val changedFlags = (arg3 as Number).toInt()
                // Skips only when the flags masked with 0x11 equal 16 and the composer allows it.
                // For example, flags 0x10 can skip, while 0x11 or 0x01 always recompose.
                if ((changedFlags and 0x11) == 16) {
                    val skipComposer = composer as runtime.ComposerImpl
                    if (skipComposer.canSkip()) {
                        skipComposer.skipToGroupEnd()
                        // Returns the same VoidResult without emitting anything, leaving the
                        // previous content of this group in place.
                        return result
                    }
                }
                val modifierRoot = uimodifier.ModifierRoot.INSTANCE
                val cardModifier: uimodifier.UiModifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.c_2.e(modifierRoot, 1.0f),
                    ads.NativeAdViews.padding
                )
                val cardColumn: uilayout.ColumnPolicy = uilayout.ColumnPolicies.column(
                    uilayout.Arrangements.top,
                    uimodifier.Alignments.start,
                    composer,
                    0
                )
                // emit the column layout node
                val composerImpl = composer as runtime.ComposerImpl
                val keyHash = composerImpl.compoundKeyHash
                val locals: runtime.LocalsMap = composerImpl.currentLocals()
                val resolvedModifier: uimodifier.UiModifier =
                    uimodifier.ModifierResolver.materialize(composer, cardModifier)
                uinode.NodeFactory.INSTANCE.javaClass
                val nodeConstructor: uinode.NodeConstructor = uinode.NodeSetters.nodeConstructor
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                runtime.NodeUpdater.update(composer, cardColumn, uinode.NodeSetters.setMeasurePolicy)
                runtime.NodeUpdater.update(composer, locals, uinode.NodeSetters.setLocals)
                val setKeyHash: uinode.KeyHashSetter = uinode.NodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.nextSlot() != keyHash) {
                    kotlin.jvm.internal.k_2.l(keyHash, composerImpl, keyHash, setKeyHash)
                }
                runtime.NodeUpdater.update(composer, resolvedModifier, uinode.NodeSetters.setModifier)
                // The ad card shows only when valueState is non-null and the flag is false. A null
                // value or a true flag takes the placeholder branch.
                if (valueState.value != null && !((flagState as runtime.MutableValue).value as Boolean)) {
                    // The two branches use distinct replace-group keys, so their slot contents
                    // stay separate when the condition flips.
                    composerImpl.startReplaceGroup(1502507979)
                    val ad = valueState.value
                    // valueState.value is read again and cast to NativeAd, so this state must hold
                    // a NativeAd whenever it is non-null.
                    ads.NativeAdViews.nativeAdCard(ad!! as NativeAd, isCompact, composer, 0)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(1502737224)
                    val imageModifier: uimodifier.UiModifier = androidx.compose.foundation.layout.a_2.n(
                        modifierRoot, 0.0f, 0.0f, 0.0f, ads.NativeAdViews.padding, 7
                    )
                    // The placeholder image carries the content description "Advertisement" and is
                    // padded using NativeAdViews.padding.
                    uiimage.ImageComposables.image(
                        uiresources.ResourceLoaders.painter(2131230925, composer),
                        "Advertisement",
                        imageModifier,
                        null,
                        null,
                        0.0f,
                        composer,
                        48,
                        120
                    )
                    ads.AdUnits.defaultUnit
                    val context = progressOrContext as Context
                    // The ad unit is chosen from the Context. adLoader then receives both the
                    // Context and the Activity taken from the shared fields.
                    val adUnit: ads.AdUnitConfig = ads.AdUnits.forContext(context)
                    ads.NativeAdViews.adLoader(context, colorsOrActivity as Activity, adUnit, composer, 0)
                    composerImpl.end(false)
                }
                // end(true) closes the column node opened by startNode in this branch.
                composerImpl.end(true)
                result
            }
        }
    }

    constructor(
        isCompact: Boolean,
        valueState: runtime.MutableValue,
        flagState: runtime.ReadableValue,
        colors: theme.AppColors,
        progress: runtime.ReadableValue
    ) {
        // Selects the progress branch. Here flagState only needs to be readable, because this
        // branch passes it straight to StatusViewFactory.
        variant = 0
        this.isCompact = isCompact
        this.valueState = valueState
        this.flagState = flagState
        colorsOrActivity = colors
        progressOrContext = progress
    }
}
