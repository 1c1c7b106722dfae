/*
 * Draws a screen's body inside the scaffold padding: a full-size column filled with the theme
 * background that records its measured width, then one of two layouts picked by width, then an
 * optional footer. The width test reads both the widthDp field and the measuredWidth state written
 * by the remembered positioning callback, so a later layout pass can switch the layout. The
 * hideFooter state is passed into both layouts and also decides whether the footer is shown.
 * Groups are opened and closed in strict pairs, and the final end(true) closes the column node.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import app.ui.IntStateCallback
import foundation.ScrollState
import footer.Footer
import functions.Callback1
import functions.Callback3
import graphics.RectShape
import layout.Arrangements
import layout.Columns
import layout.PaddingValues
import node.ComposeNode
import runtime.Composer
import runtime.ComposerConstants
import runtime.ComposerImpl
import runtime.IntState
import runtime.MutableState
import runtime.State
import runtime.Updater
import theme.ThemeColors
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer

class ScreenScaffoldContent(
    @JvmField val state: ThemeColors,
    @JvmField val measuredWidth: IntState,
    @JvmField val widthDp: Int,
    @JvmField val density: Float,
    @JvmField val context: Context,
    @JvmField val activity: Activity,
    @JvmField val scrollState: ScrollState,
    @JvmField val granted: MutableState,
    @JvmField val hideFooter: MutableState,
) : Callback3 {

    override fun invoke(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val innerPadding = paddingArg as PaddingValues
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // When the caller's bits for the padding slot are 0, the composer is asked instead, and
        // the result is recorded as 4 for changed padding or 2 for unchanged padding. Example:
        // changed 0 with the same padding gives dirty 2.
        val dirty = if ((changed and 6) == 0) {
            changed or (if ((composer as ComposerImpl).changed(innerPadding)) 4 else 2)
        } else {
            changed
        }
        // Skipping happens only when dirty masked by 0x13 equals 18, which means the padding is
        // unchanged, bit 0x10 is set and bit 1 is clear. With dirty 2 the mask gives 2, so the
        // body still runs.
        if ((dirty and 0x13) == 18 && (composer as ComposerImpl).skipping()) {
            composer.skipToGroupEnd()
        } else {
            val fillModifier = androidx.compose.foundation.layout.c_2.c(EmptyModifier.INSTANCE, 1.0f)
            val impl = composer as ComposerImpl

            // Remembered callback that stores the measured width.
            impl.startReplaceGroup(5004770)
            var onPositioned = impl.rememberedValue()
            val empty = ComposerConstants.empty
            val widthState = measuredWidth
            // The callback is built only once, while the slot is still empty, and later
            // compositions reuse that same instance.
            if (onPositioned === empty) {
                onPositioned = IntStateCallback(widthState, 1)
                impl.updateRememberedValue(onPositioned)
            }
            val callback = onPositioned as Callback1
            impl.end(false)

            val columnModifier = androidx.compose.foundation.a_2.c(
                androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.ui.layout.a_2.e(fillModifier, callback), innerPadding
                ),
                state.backgroundColor, RectShape.INSTANCE
            )
            val columnPolicy = Columns.measurePolicy(Arrangements.columnSpacing, Alignments.columnAlignment, impl, 54)
            val keyHash = impl.compoundKeyHash
            val locals = impl.currentLocals()
            val materialized = ModifierMaterializer.materialize(impl, columnModifier)
            val factory = ComposeNode.nodeFactory
            // The measure policy, locals, key hash and modifier are applied to the node before any
            // child is emitted, and the closing end(true) ends it.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater.set(impl, columnPolicy, ComposeNode.setMeasurePolicy)
            Updater.set(impl, locals, ComposeNode.setLocals)
            val setKeyHash = ComposeNode.setKeyHash
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                kotlin.jvm.internal.k_2.l(keyHash, impl, keyHash, setKeyHash)
            }
            Updater.set(impl, materialized, ComposeNode.setModifier)

            val width = widthDp.toFloat()
            val ctx = context
            val act = activity
            val scroll = scrollState
            val grantedState = granted
            val hiddenState: State = hideFooter
            // Layouts wider than 750 use the wide variant.
            if (!(width > 750.0f) && !(widthState.value() / density > 750.0f)) {
                // Each branch uses its own group key, so the remembered slots of the two layouts
                // are never mixed when the width crosses the limit.
                impl.startReplaceGroup(-678329990)
                androidx.datastore.preferences.protobuf.j0_2.p(
                    hiddenState.getValue() as Boolean, ctx, act, scroll, grantedState, impl, 196614
                )
                impl.end(false)
            } else {
                impl.startReplaceGroup(-678608959)
                androidx.datastore.preferences.protobuf.j0_2.q(
                    hiddenState.getValue() as Boolean, ctx, act, scroll, grantedState, impl, 196614
                )
                impl.end(false)
            }
            // This group is opened even when the footer is hidden, which keeps the slot structure
            // the same in both cases.
            impl.startReplaceGroup(670865471)
            if (!(hiddenState.getValue() as Boolean)) {
                Footer.show(null, ctx, act, impl, 0)
            }
            impl.end(false)
            impl.end(true)
        }
        return Unit
    }
}
