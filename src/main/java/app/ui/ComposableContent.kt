/*
 * Emits a full-width row node, centred on both axes, holding one card whose body is a remembered
 * `CardContent` built from every constructor value. When the changed bits allow skipping and the
 * composer is skipping, no node is emitted and the previous output stays. Otherwise the row node
 * is created or reused, its measure policy, locals, key hash and modifier are set, the card is
 * added, and `end(true)` closes the node.
 */
package app.ui

import android.content.Context

import composablelambda.ComposableLambdas
import functions.Function0
import functions.Function2
import graphics.ColorValues
import lang.UnitValue
import layout.Arrangements
import layout.RowLayout
import material.Components
import node.NodeOps
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.Updaters
import shapes.RoundedShapes
import styles.ShapeStyle
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers

// Centered row holding a card whose content is built by CardContent.
class ComposableContent(
    val startColor: Long,
    val endColor: Long,
    val isActive: Boolean,
    val isCompact: Boolean,
    val cornerRadius: Float,
    val onClick: Function0<*>,
    val shape: ShapeStyle,
    val context: Context
) : Function2<UiComposer, Int, Any> {

    override fun invoke(composer: UiComposer, i: Int): Any {
        // Example: `i` = 6 gives 6 and 3 = 2, so the body is skipped if the composer allows it;
        // `i` = 7 gives 3, so the body always runs.
        if ((i and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            val modifier = EmptyModifier.INSTANCE
            val rowModifier = androidx.compose.foundation.layout.c_2.q(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f))
            val verticalAlignment = Alignments.centerVertically
            // The policy centres the card horizontally and vertically within the row.
            val measurePolicy = RowLayout.measurePolicy(Arrangements.center, verticalAlignment, composer, 54)
            val composerImpl = composer as UiComposerImpl
            val keyHash = composerImpl.compoundKeyHash
            val locals = composerImpl.currentLocals()
            val materialized = Modifiers.materialize(composer, rowModifier)
            // Emit the row layout node.
            val factory = NodeOps.nodeFactory
            // Opened only in this branch and closed by `end(true)` in the same branch, so the skip
            // path leaves the node structure untouched.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updaters.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
            Updaters.set(composer, locals, NodeOps.setLocals)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is rewritten only on insertion or when the remembered value no longer
            // matches.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                kotlin.jvm.internal.k_2.l(keyHash, composerImpl, keyHash, setKeyHash)
            }
            Updaters.set(composer, materialized, NodeOps.setModifier)
            // The value 10 serves as both the card's corner size and the spacing arguments of the
            // card modifier chain.
            val spacing = 10f
            val cardShape = RoundedShapes.size(spacing)
            val elevation = Components.cardElevation(4, 62)
            // The card container colour is transparent.
            val cardColors = Components.cardColors(ColorValues.transparent, 0L, composer, 6, 14)
            // The chain is built innermost first from the empty modifier; 650 and the spacing
            // value are its only numeric inputs besides 1.0.
            val cardModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.c_2.q(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.c_2.p(modifier, 0.0f, 650f, 1), 1.0f
                        )
                    ), 0.0f, spacing, 1
                ), spacing, 0.0f, 2
            )
            val radius = cornerRadius
            val click = onClick
            val start = startColor
            val end = endColor
            val active = isActive
            val compact = isCompact
            val cardShapeStyle = shape
            val ctx = context
            // The card body is remembered under a fixed key and receives copies of all eight
            // constructor values.
            Components.card(
                cardModifier, cardShape, cardColors, elevation, null,
                ComposableLambdas.remember(
                    -1030168576,
                    CardContent(start, end, active, compact, radius, click, cardShapeStyle, ctx),
                    composer
                ),
                composer, 196614, 16
            )
            composerImpl.end(true)
        }
        return UnitValue.INSTANCE
    }
}
