/*
 * Renders one of three Compose pieces chosen by caseIndex: a row of texts, an icon box and two
 * buttons (case 0), a rounded surface wrapping that row (case 1), or one elevated button with a
 * remembered click callback (any other value). The untyped fields change meaning from case to
 * case, so whoever creates an instance must pass the types that its branch casts to, or invoke
 * throws ClassCastException. Case 1 builds a new case-0 instance from its own fields and passes it
 * to Surface, so the two cases run nested in one composition.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.datastore.preferences.protobuf.j0_2
import app.ui.ButtonContent
import app.ui.CacheActionCallback
import border.BorderStroke
import draw.ClipHelpers
import graphics.ColorConstants
import lambda.ComposableLambdas
import layout.Arrangements
import layout.BoxLayout
import layout.RowLayout
import material.AppIcon
import material.AppText
import material.Button2
import material.ButtonDefaults
import material.Surface
import model.ScreenModel
import node.UiNodeOps
import painter.PainterResources
import res.ResourceHelpers
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.StateHolder
import runtime.Updater
import shape.RoundedShapes
import strings.TextReplace
import style.TextAlign
import text.PlatformTextStyle
import text.TextStyle
import theme.ThemeColors
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierMaterializer

/**
 * Fields are stored as given and cast only inside invoke; engineTheme supplies the title, body,
 * card and button colors used below.
 */
class ComposeContentLambda(
    @JvmField val engineTheme: ThemeColors,
    @JvmField val requirements: Any?,
    @JvmField val algorithm: Any?,
    @JvmField val cacheCount: Any?,
    @JvmField val onLogToggle: Any?,
    @JvmField val caseIndex: Int
) : (Any?, Any?) -> Any {
    /**
     * p1 is the Composer and p2 holds the change flags; every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val unit = Unit
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                // With p2 = 6, 6 and 3 is 2, so if the composer also reports skipping, the whole
                // row stays as it was last composed and nothing below runs.
                if ((((p2 as Number).toInt() and 3) == 2) && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val modifier = ModifierCompanion.INSTANCE
                // 10f is shared by the row, the text, icon and button modifier calls below, so
                // changing it shifts all of them together.
                val paddingHorizontal = 10f
                val rowModifier = c_2.r(a_2.j(modifier, paddingHorizontal), 3)
                val rowMeasureBlocks = RowLayout.measurePolicy(Arrangements.rowArrangement, Alignments.rowAlignment, composer, 54)
                val composerImpl = composer as ComposerImpl
                // Row node holding the header texts, the icon box and the buttons
                val rowKeyHash = composerImpl.compositeKeyHash
                // The local map and the materialized modifier are captured before startNode, then
                // written onto the node through Updater.set.
                val rowLocalMap = composerImpl.currentLocalMap()
                val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                val getFactoryZero = UiNodeOps.nodeFactory
                composerImpl.startNode()
                // A new node is created only while the composer is inserting; on recomposition the
                // existing node is reused and only the setters below update it.
                if (composerImpl.inserting) {
                    composerImpl.createNode(getFactoryZero)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                Updater.set(composer, rowMeasureBlocks, setMeasurePolicy)
                val setLocalMap = UiNodeOps.setLocalMap
                Updater.set(composer, rowLocalMap, setLocalMap)
                val setKeyHash = UiNodeOps.setKeyHash
                // The key hash is written only on insert or when it differs from the remembered
                // value, so an unchanged hash causes no update.
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                    kotlin.jvm.internal.k_2.l(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                val setModifier = UiNodeOps.setModifier
                Updater.set(composer, rowMaterialized, setModifier)
                val fillFraction = c_2.e(modifier, 1.0f)
                val paddingVertical = 5f
                val titleModifier = a_2.j(fillFraction, paddingVertical)
                val engineLabel = j0_2.T(2131886232, composer)
                val kotlinFont = j0_2.g(ResourceHelpers.font(2131296258))
                val fontSize = j0_2.L(24)
                val textColor = engineTheme.titleColor
                val textStyle = TextStyle(0L, 0L, null, null, 0L, 0L, PlatformTextStyle(false), 16252927)
                // The title is drawn at size 24 with titleColor, larger than the size 16 used by
                // the two body texts below.
                AppText.render(engineLabel, titleModifier, textColor, fontSize, null, kotlinFont, 0L, null, TextAlign(3), 0L, 2, false, 2, 0, textStyle, composer, 3120, 3120, 54704)
                val templateModifier = a_2.k(c_2.e(modifier, 1.0f), paddingHorizontal, paddingVertical)
                val templateFont = j0_2.g(ResourceHelpers.font(2131296259))
                val templateFontSize = j0_2.L(16)
                val templateTextStyle = TextStyle(0L, 0L, null, null, 0L, 0L, PlatformTextStyle(false), 16252927)
                val templateAlign = TextAlign(3)
                // requirements must be a String here; it is drawn as the second text with
                // bodyColor.
                AppText.render(requirements as String, templateModifier, engineTheme.bodyColor, templateFontSize, null, templateFont, 0L, null, templateAlign, 0L, 0, false, 0, 0, templateTextStyle, composer, 3072, 0, 64944)
                val boxAlignment = Alignments.boxAlignment
                val iconContent = androidx.compose.foundation.a_2.b(ClipHelpers.clip(a_2.j(c_2.l(modifier, 110f), 15f), RoundedShapes.clipShape), ResourceHelpers.themeColor(composer), null, 6)
                val boxMeasureBlocks = BoxLayout.measurePolicy(boxAlignment, false)
                // Box node holding the icon
                val boxKeyHash = composerImpl.compositeKeyHash
                val boxLocalMap = composerImpl.currentLocalMap()
                val boxMaterialized = ModifierMaterializer.materialize(composer, iconContent)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(getFactoryZero)
                } else {
                    composerImpl.useNode()
                }
                Updater.set(composer, boxMeasureBlocks, setMeasurePolicy)
                Updater.set(composer, boxLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                    kotlin.jvm.internal.k_2.l(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                Updater.set(composer, boxMaterialized, setModifier)
                // The icon reuses the title's string id as its second argument, so changing that
                // string affects both the title and the icon.
                AppIcon.render(PainterResources.load(2131230951, composer), j0_2.T(2131886232, composer), a_2.j(c_2.c(modifier, 1.0f), paddingHorizontal), engineTheme.cardColor, composer, 384, 0)
                // Closes the box node; it must come before the footer text, or the footer would be
                // emitted inside the box next to the icon.
                composerImpl.endGroup(true)
                val footerModifier = a_2.k(c_2.e(modifier, 1.0f), paddingHorizontal, paddingVertical)
                // The footer is the string from 2131886231 passed through TextReplace.substitute
                // with the marker "###" and algorithm, which must be a String here.
                val footerValue = TextReplace.substitute(j0_2.T(2131886231, composer), "###", algorithm as String)
                val footerFont = j0_2.g(ResourceHelpers.font(2131296259))
                val footerSize = j0_2.L(16)
                val footerStyle = TextStyle(0L, 0L, null, null, 0L, 0L, PlatformTextStyle(false), 16252927)
                val footerAlign = TextAlign(3)
                AppText.render(footerValue, footerModifier, engineTheme.bodyColor, footerSize, null, footerFont, 0L, null, footerAlign, 0L, 0, false, 0, 0, footerStyle, composer, 3072, 0, 64944)
                val outlinedPadding = a_2.a(0.0f, paddingHorizontal, 1)
                val actionBaseModifier1 = a_2.n(a_2.l(c_2.e(modifier, 1.0f), paddingHorizontal, 0.0f, 2), 0.0f, paddingHorizontal, 0.0f, 0.0f, 13)
                // Both buttons pass 48f into the same c_2.i call, so they share this value.
                val minButtonHeight = 48f
                val actionModifier1 = c_2.i(actionBaseModifier1, minButtonHeight, 0.0f, 2)
                val actionBorder1 = BorderStroke(2f, ResourceHelpers.themeColor(composer))
                val actionContent1 = ComposableLambdas.remember(857882771, ButtonContent(engineTheme, 5), composer)
                // In this case cacheCount is the outlined button's click callback; its border uses
                // the same themeColor as the icon box.
                Button2.outlinedButton(cacheCount as () -> Unit, actionModifier1, false, null, null, actionBorder1, outlinedPadding, actionContent1, composer, 817889328, 316)
                val filledPadding = a_2.a(0.0f, paddingHorizontal, 1)
                val actionBaseModifier2 = c_2.i(a_2.j(c_2.e(modifier, 1.0f), paddingHorizontal), minButtonHeight, 0.0f, 2)
                val actionShape2 = RoundedShapes.percentShape(100)
                // The second button's modifier takes themeColor together with the shape from
                // RoundedShapes.percentShape(100).
                val actionModifier2 = androidx.compose.foundation.a_2.b(actionBaseModifier2, ResourceHelpers.themeColor(composer), actionShape2, 4)
                val contentPadding = ButtonDefaults.contentPadding
                val actionColors2 = ButtonDefaults.colors(ColorConstants.containerColor, 0L, composer, 14)
                val buttonLabel = ContentSingletons.buttonContent
                // onLogToggle must be a no-argument function here; it becomes the filled button's
                // click callback.
                Button2.filledButton(onLogToggle as () -> Unit, actionModifier2, false, null, actionColors2, null, null, filledPadding, null, buttonLabel, composer, 817889280, 364)
                // Closes the row node opened at the start of this case; each of the two startNode
                // calls here is matched by one endGroup(true).
                composerImpl.endGroup(true)
                return unit
            }
            1 -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 3) == 2) && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val outerShape = RoundedShapes.dpShape(8f)
                val theme = engineTheme
                val surfaceColor = theme.cardColor
                val firstAction = cacheCount as () -> Unit
                val secondAction = onLogToggle as () -> Unit
                // requirements and algorithm are cast to String here, so a wrong type fails before
                // Surface runs; the content is a new case-0 instance built from the same fields,
                // passed through ComposableLambdas.remember with a fixed key and drawn on
                // cardColor with an 8f rounded shape.
                Surface.render(null, outerShape, surfaceColor, 0L, 0.0f, 0.0f, null, ComposableLambdas.remember(-1555095381, ComposeContentLambda(theme, requirements as String, algorithm as String, firstAction, secondAction, 0), composer), composer, 12582912, 121)
                return unit
            }
            else -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 3) == 2) && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val buttonElevation = ButtonDefaults.elevation(0, 30)
                val buttonColors = ButtonDefaults.colors(ColorConstants.containerColor, engineTheme.buttonColor, composer, 12)
                val composerImpl = composer as ComposerImpl
                // The replace group brackets the remembered callback so its slot is read and
                // written at a fixed place; endGroup(false) below closes it.
                composerImpl.startReplaceGroup(-1224400529)
                val context = requirements as Context
                val contextChanged = composerImpl.changedInstance(context)
                val onResult = algorithm as Function1<*, *>
                // The non-short-circuit or makes every changed call run on each pass, so each
                // input is compared and recorded even when an earlier one has already changed.
                val callbackChanged = composerImpl.changed(onResult) or contextChanged
                val model = cacheCount as ScreenModel
                val changed = composerImpl.changedInstance(model) or callbackChanged
                var remember = composerImpl.rememberedValue()
                // A new CacheActionCallback is built only on first composition, when the slot is
                // empty, or when the context, onResult or model instance changed; otherwise the
                // stored callback is reused.
                if (changed || remember === ComposerCompanion.empty) {
                    val callback = CacheActionCallback(context, onResult, model, onLogToggle as StateHolder, 4)
                    composerImpl.updateRememberedValue(callback)
                    remember = callback
                }
                // Whether new or reused, the callback is passed on as a no-argument click action.
                val action = remember as () -> Unit
                composerImpl.endGroup(false)
                // The button takes the remembered action, colors that include
                // engineTheme.buttonColor and the elevation from ButtonDefaults.elevation(0, 30).
                Button2.elevatedButton(action, null, false, null, buttonColors, buttonElevation, null, ComposableLambdas.remember(1877755379, ButtonContent(engineTheme, 18), composerImpl), composerImpl, 805306368)
                return unit
            }
        }
    }
}
