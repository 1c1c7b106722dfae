/*
 * Emits a horizontal row layout node holding two equally weighted buttons and returns the unit
 * value. The row node is created on first insertion and reused afterwards; its measure policy,
 * composition locals, key hash and modifier are written before the children are added, and
 * `end(true)` closes it. The outlined button's click handler is remembered against the selection,
 * focus, pressed, hover and expanded states plus the context, and is rebuilt only when one of
 * those changes. The filled button's handler is remembered against `visibleState` alone. `isLarge`
 * picks smaller paddings for both buttons, and `isCompact` picks the row's fraction argument.
 */
package app.ui

import android.content.Context

import animation.VisibilityScope
import border.Stroke
import composablelambda.ComposableLambdas
import functions.Function0
import functions.Function3
import graphics.ColorValues
import lang.UnitValue
import layout.Arrangements
import layout.RowLayout
import layout.RowWeights
import material.ButtonStyles
import material.Components
import model.DialogAction
import node.NodeOps
import runtime.ComposerConstants
import runtime.ObservableState
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.Updaters
import shapes.RoundedShapes
import theme.ThemeColors
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers

// Row with an outlined button and a filled button, shown inside an animated visibility block.
class AnimatedVisibilityContent(
    val isCompact: Boolean,
    val isLarge: Boolean,
    val selectedState: ObservableState,
    val focusState: ObservableState,
    val pressedState: ObservableState,
    val hoverState: ObservableState,
    val context: Context,
    val expandedState: ObservableState,
    val visibleState: ObservableState,
    val dismissState: ObservableState,
    val onDismiss: DialogAction
) : Function3<VisibilityScope, UiComposer, Int, Any> {

    override fun invoke(animatedVisibilityScope: VisibilityScope, composer: UiComposer, i: Int): Any {
        val modifier = EmptyModifier.INSTANCE
        // `isCompact` is the only input that changes the row modifier: 0.7 when compact, 0.9
        // otherwise.
        val rowModifier = androidx.compose.foundation.layout.c_2.e(modifier, if (isCompact) 0.7f else 0.9f)
        val measurePolicy = RowLayout.measurePolicy(Arrangements.start, Alignments.top, composer, 0)
        // Everything below needs implementation members; a `UiComposer` of any other class throws
        // `ClassCastException` here.
        val composerImpl = composer as UiComposerImpl
        // The key hash and current locals are read here and written into the row node once it
        // exists.
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.currentLocals()
        val materialized = Modifiers.materialize(composer, rowModifier)
        // Emit the row layout node.
        val factory = NodeOps.nodeFactory
        // This node is closed by `end(true)` at the end of the method, after both buttons, so the
        // buttons become its children.
        composerImpl.startReusableNode()
        // On first insertion a new node is built from the factory; on recomposition the existing
        // node is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Updaters.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
        Updaters.set(composer, locals, NodeOps.setLocals)
        val setKeyHash = NodeOps.setKeyHash
        // The key hash is written on insertion or when the remembered value differs, which skips a
        // redundant write on an unchanged recomposition.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            kotlin.jvm.internal.k_2.l(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Updaters.set(composer, materialized, NodeOps.setModifier)
        // The same 12 is passed to both buttons' content-padding calls.
        val verticalPadding = 12f
        val firstPadding = androidx.compose.foundation.layout.a_2.a(0.0f, verticalPadding, 1)
        val firstWeighted = RowWeights.weight(modifier, 1.0f)
        val large = isLarge
        // The four values are mirrored in the second button, with the first and third swapped;
        // large gives 20, 10, 5, 10 here and 5, 10, 20, 10 there.
        val firstModifier = androidx.compose.foundation.layout.a_2.m(
            firstWeighted,
            if (large) 20f else 30f,
            if (large) 10f else 20f,
            if (large) 5f else 10f,
            if (large) 10f else 20f
        )
        val border = Stroke(2f, ThemeColors.accent(composer))
        // Remembered click handler of the outlined button.
        composerImpl.startReplaceGroup(-1224400529)
        val selected = selectedState
        var changed = composerImpl.changed(selected)
        val focus = focusState
        changed = changed or composerImpl.changed(focus)
        val pressed = pressedState
        changed = changed or composerImpl.changed(pressed)
        val hover = hoverState
        changed = changed or composerImpl.changed(hover)
        val ctx = context
        // The context is compared by instance, and the states with `changed`; any single change
        // sets the flag.
        changed = changed or composerImpl.changedInstance(ctx)
        val expanded = expandedState
        changed = changed or composerImpl.changed(expanded)
        var firstClick = composerImpl.rememberedValue()
        val empty = ComposerConstants.EMPTY
        val dismiss = dismissState
        // `EMPTY` means nothing has been remembered yet, so the first composition always builds
        // the handler; later passes reuse it unless an input changed.
        if (changed || firstClick === empty) {
            firstClick = OptionClickHandler(dismiss, ctx, expanded, selected, focus, pressed, hover)
            composerImpl.updateRememberedValue(firstClick)
        }
        val onFirstClick = firstClick as Function0<*>
        composerImpl.end(false)
        // The button's content lambda, built from `onDismiss` and `large`, is remembered under a
        // fixed key.
        Components.outlinedButton(
            onFirstClick, firstModifier, false, null, null, border, firstPadding,
            ComposableLambdas.remember(-1418213464, SecondaryButtonContent(0, onDismiss, large), composer),
            composer, 817889280, 316
        )
        val secondPadding = androidx.compose.foundation.layout.a_2.a(0.0f, verticalPadding, 1)
        val secondModifier = androidx.compose.foundation.layout.a_2.m(
            RowWeights.weight(modifier, 1.0f),
            if (large) 5f else 10f,
            if (large) 10f else 20f,
            if (large) 20f else 30f,
            if (large) 10f else 20f
        )
        // 100 percent rounding gives a pill outline, passed with the theme accent colour into the
        // second button's modifier.
        val pillShape = RoundedShapes.percent(100)
        val styledModifier = androidx.compose.foundation.a_2.b(secondModifier, ThemeColors.accent(composer), pillShape, 4)
        val defaultPadding = ButtonStyles.contentPadding
        val colors = ButtonStyles.colors(ColorValues.transparent, 0L, composer, 14)
        // Remembered click handler of the filled button.
        composerImpl.startReplaceGroup(-1633490746)
        val visible = visibleState
        val visibleChanged = composerImpl.changed(visible)
        var secondClick = composerImpl.rememberedValue()
        // Only a change of `visibleState` or an empty slot rebuilds this handler; it is given
        // `visible`, `dismiss` and the constant 3.
        if (visibleChanged || secondClick === empty) {
            secondClick = StatesClickHandler(visible, dismiss, 3)
            composerImpl.updateRememberedValue(secondClick)
        }
        val onSecondClick = secondClick as Function0<*>
        composerImpl.end(false)
        Components.button(
            onSecondClick, styledModifier, false, null, colors, null, null, secondPadding, null,
            ComposableLambdas.remember(-222294106, PrimaryButtonContent(large, 0), composer),
            composer, 817889280, 364
        )
        composerImpl.end(true)
        return UnitValue.INSTANCE
    }
}
