/*
 * Builds a promotional section for one LocalAppData entry in two nested levels. The mode-1
 * instance draws a box holding a rounded card and the app icon. The card's content is a fresh
 * mode-0 instance, built through the second constructor, which lays out a title, a subtitle and a
 * row of two buttons. The compact flag passes unchanged into the nested instance and changes only
 * spacing and sizes. The outlined button calls onAction directly, while the filled one calls a
 * remembered ClickHandler built from the context, the app data and the same action.
 */
package app.ui2

import ads.LocalAppData
import android.content.Context
import app.ui.ButtonContent
import app.ui.ClickHandler
import composables.ComposableLambdas
import foundation.BorderStroke
import functions.Action
import functions.ComposeFunction
import graphics.Colors
import image.Images
import layout.Arrangements
import layout.Boxes
import layout.Columns
import layout.RowScope
import layout.Rows
import material.AppText
import material.Button2
import material.ButtonDefaults
import material.Surface
import node.ComposeNode
import resources.Painters
import runtime.Composer
import runtime.ComposerConstants
import runtime.ComposerImpl
import runtime.Updater
import shapes.Shapes
import style.TextAlign
import text.PlatformTextStyle
import text.TextStyle
import theme.ThemeColors
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import util.Res

/**
 * Mode 0 draws the column with the two texts and the two buttons;
 * any other mode draws the card holding that column with the icon above it.
 */
class SectionContent : ComposeFunction {
    /**
     * This value is fixed by the constructor used: the first constructor sets 1 and the second
     * sets 0. The invoke method branches on 0 versus any other value.
     */
    @JvmField val mode: Int
    @JvmField val compact: Boolean
    @JvmField val state: ThemeColors
    @JvmField val model: LocalAppData
    @JvmField val onAction: Action
    @JvmField val context: Context

    /**
     * The two constructors differ only in parameter order, and that order alone decides the mode,
     * so swapping arguments at a call site selects the other layout.
     */
    constructor(compact: Boolean, state: ThemeColors, model: LocalAppData, onAction: Action, context: Context) {
        mode = 1
        this.compact = compact
        this.state = state
        this.model = model
        this.onAction = onAction
        this.context = context
    }

    constructor(compact: Boolean, state: ThemeColors, onAction: Action, context: Context, model: LocalAppData) {
        mode = 0
        this.compact = compact
        this.state = state
        this.onAction = onAction
        this.context = context
        this.model = model
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val modifier = EmptyModifier.INSTANCE
        when (mode) {
            0 -> {
                val composer = composerArg as Composer
                // When the low two bits equal 2 and the composer is skipping, the whole content is
                // skipped and nothing inside it is recomposed.
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val padding = 10f
                val compact = this.compact
                // Of the four numbers passed along with padding, the second is 75 when compact and
                // 60 otherwise; the other three are 10.
                val columnModifier = androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.a_2.m(modifier, padding, if (compact) 75f else 60f, padding, padding),
                    1.0f
                )
                // A column node is opened here; it stays open through the texts and the row and is
                // closed by the last end(true).
                val columnPolicy = Columns.measurePolicy(Arrangements.columnSpacing, Alignments.columnAlignment, composer, 48)
                val impl = composer as ComposerImpl
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                val factory = ComposeNode.nodeFactory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = ComposeNode.setMeasurePolicy
                Updater.set(composer, columnPolicy, setPolicy)
                val setLocals = ComposeNode.setLocals
                Updater.set(composer, locals, setLocals)
                val setKeyHash = ComposeNode.setKeyHash
                // The key hash is written only on insertion or when the remembered value differs
                // from it, so an unchanged hash causes no update.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    kotlin.jvm.internal.k_2.l(keyHash, impl, keyHash, setKeyHash)
                }
                val setModifier = ComposeNode.setModifier
                Updater.set(composer, materialized, setModifier)

                // The title text comes from a string resource and uses its own font with size 20;
                // the subtitle below it uses size 16 and a second font.
                val title = androidx.datastore.preferences.protobuf.j0_2.T(2131886631, composer)
                val titleSize = androidx.datastore.preferences.protobuf.j0_2.L(20)
                val colors = state
                val textColor = colors.textColor
                val titleFont = androidx.datastore.preferences.protobuf.j0_2.g(Res.font(2131296258))
                val titleStyle = TextStyle(0L, 0L, null, null, 0L, 0L, PlatformTextStyle(false), 16252927)
                AppText.text(
                    title, null, textColor, titleSize, null, titleFont, 0L, null, TextAlign(3), 0L, 0, false, 0, 0,
                    titleStyle, composer, 3072, 0, 64946
                )

                val subtitle = androidx.datastore.preferences.protobuf.j0_2.T(2131886632, composer)
                val subtitleSize = androidx.datastore.preferences.protobuf.j0_2.L(16)
                val subtitleFont = androidx.datastore.preferences.protobuf.j0_2.g(Res.font(2131296259))
                val subtitleStyle = TextStyle(0L, 0L, null, null, 0L, 0L, PlatformTextStyle(false), 16252927)
                val subtitleModifier = androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 20f, 1)
                val subtitleAlign = TextAlign(3)
                AppText.text(
                    subtitle, subtitleModifier, colors.textColor, subtitleSize, null, subtitleFont, 0L, null, subtitleAlign,
                    0L, 0, false, 0, 0, subtitleStyle, composer, 3120, 0, 64944
                )

                // A row node is opened inside the column. The two buttons are its children, and
                // the first of the two closing end(true) calls ends it.
                val rowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val rowPolicy = Rows.measurePolicy(Arrangements.rowSpacing, Alignments.rowAlignment, composer, 6)
                val rowKeyHash = impl.compoundKeyHash
                val rowLocals = impl.currentLocals()
                val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, rowPolicy, setPolicy)
                Updater.set(composer, rowLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                    kotlin.jvm.internal.k_2.l(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                Updater.set(composer, rowMaterialized, setModifier)

                // Both buttons carry a weight of 1.0 and the same padding value, so they receive
                // equal shares of the row's width.
                val weighted = androidx.compose.foundation.layout.a_2.j(RowScope.weight(modifier, 1.0f), padding)
                val buttonHeight = 48f
                val outlinedModifier = androidx.compose.foundation.layout.c_2.g(weighted, buttonHeight)
                // The outlined button has a 2-unit border in the accent color and calls onAction
                // directly, without going through the remembered handler.
                val border = BorderStroke(2f, Res.accentColor(composer))
                val outlinedLabel = ComposableLambdas.remember(-1933839041, ButtonContent(colors, 11), composer)
                val action = onAction
                Button2.outlinedButton(
                    action, outlinedModifier, false, null, null, border, null, outlinedLabel, composer, 805306368, 444
                )

                val buttonShape = Shapes.rounded(5)
                // The filled button is 50 high when compact and 48 otherwise, while the outlined
                // button is always 48, so compact rows end up with buttons of unequal height.
                val filledModifier = androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.a_2.j(RowScope.weight(modifier, 1.0f), padding),
                    if (compact) 50f else buttonHeight
                )
                val pillShape = Shapes.roundedPercent(100)
                // The accent color and the pill shape go to the modifier, while the button's own
                // colors start from transparent.
                val backgroundModifier =
                    androidx.compose.foundation.a_2.b(filledModifier, Res.accentColor(composer), pillShape, 4)
                val buttonColors = ButtonDefaults.colors(Colors.transparent, 0L, composer, 14)

                // The click handler is remembered until the context, app data or action changes.
                impl.startReplaceGroup(-1746271574)
                val appContext = context
                val contextChanged = impl.changedInstance(appContext)
                val appData = model
                // The plain or evaluates all three changed checks every time, so the composer
                // reads the same slots in the same order on every composition. A short-circuit
                // operator would skip some of these reads and shift later slots.
                val invalid = contextChanged or impl.changed(appData) or impl.changed(action)
                var onClick = impl.rememberedValue()
                if (invalid || onClick === ComposerConstants.empty) {
                    onClick = ClickHandler(appContext, 2, appData, action)
                    impl.updateRememberedValue(onClick)
                }
                val clickAction = onClick as Action
                impl.end(false)
                Button2.button(
                    clickAction, backgroundModifier, false, buttonShape, buttonColors, null, null, null, null,
                    ButtonLabels.primary, composer, 805306368, 484
                )
                // The first end(true) closes the row and the second closes the column, matching
                // the two startReusableNode calls above.
                impl.end(true)
                impl.end(true)
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                if ((3 and (changedArg as Number).toInt()) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // In card mode the outer node is a box with no modifier of its own, and the
                // surface and the image are its two children.
                val boxPolicy = Boxes.measurePolicy(Alignments.boxAlignment, false)
                val impl = composer as ComposerImpl
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = ComposeNode.nodeFactory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, boxPolicy, ComposeNode.setMeasurePolicy)
                Updater.set(composer, locals, ComposeNode.setLocals)
                val setKeyHash = ComposeNode.setKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    kotlin.jvm.internal.k_2.l(keyHash, impl, keyHash, setKeyHash)
                }
                Updater.set(composer, materialized, ComposeNode.setModifier)

                val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val compact = this.compact
                // The card gets 45 when compact and 35 otherwise, passed as the second number
                // alongside the full-width modifier.
                val surfaceModifier = androidx.compose.foundation.layout.c_2.q(
                    androidx.compose.foundation.layout.a_2.n(fullWidth, 0.0f, if (compact) 45f else 35f, 0.0f, 0.0f, 13)
                )
                val surfaceShape = Shapes.rounded(15)
                val colors = state
                val appData = model
                // The card's content is a new SectionContent made through the second constructor.
                // It therefore runs in mode 0 with the same compact flag, colors, action, context
                // and app data.
                Surface.surface(
                    surfaceModifier, surfaceShape, colors.cardColor, 0L, 0.0f, 0.0f, null,
                    ComposableLambdas.remember(1903417739, SectionContent(compact, colors, onAction, context, appData), composer),
                    composer, 12582912, 120
                )
                // The icon is painted from appData.icon with the content description "icon", and
                // its size value is 100 when compact and 80 otherwise.
                Images.image(
                    Painters.painter(appData.icon, composer), "icon",
                    androidx.compose.foundation.layout.c_2.l(modifier, if (!compact) 80f else 100f),
                    null, null, 0.0f, composer, 48, 120
                )
                // This closes the box node opened above, and it must come after both children.
                impl.end(true)
                return Unit
            }
        }
    }
}
