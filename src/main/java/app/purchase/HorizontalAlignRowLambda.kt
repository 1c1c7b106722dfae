/*
 * Lays out a column holding a header row, a spacer, an optional top slot, a second spacer and a
 * final pair of slots. Each layout node is emitted by hand with the same steps: open a reusable
 * node, create or reuse it, push the measure policy, local map, key hash and materialised
 * modifier, add the children, then close it with end(true). Each optional slot sits in a replace
 * group. Each slot that is present is wrapped in a remembered WeightedRowLambda with the content
 * colour and text style it should inherit.
 */
package app.purchase

import androidx.compose.foundation.layout.HorizontalAlignElement
import app.ui.PairedContentLambda
import composable.ComposableLambda
import composable.ComposableLambdas
import graphics.ColorPalette
import layout.Arrangements
import layout.ColumnPolicies
import layout.ContentPadding
import layout.RowPolicies
import material.ContentColors
import material.TextStyles
import material.TypeScale
import material.TypographyLocals
import node.NodeSetters
import runtime.Composables
import runtime.Composer
import runtime.ComposerImpl
import spacing.Spacers
import text.TextStyle
import ui.Alignments
import ui.ComposedModifiers
import ui.Modifier

/**
 * startPadding, endPadding and centerPadding are used only as content colours for the bottom,
 * footer and top slots. startColor, endColor and centerColor are used only as the padding handed
 * to those slots' WeightedRowLambda wrappers. endSlot and padding both go to PairedContentLambda.
 */
class HorizontalAlignRowLambda(
    @JvmField val startSlot: ContentPadding,
    @JvmField val topSlot: ComposableLambda?,
    @JvmField val bottomSlot: ComposableLambda?,
    @JvmField val footerSlot: ComposableLambda?,
    @JvmField val startPadding: Long,
    @JvmField val startColor: ContentPadding,
    @JvmField val endPadding: Long,
    @JvmField val endColor: ContentPadding,
    @JvmField val centerPadding: Long,
    @JvmField val centerColor: ContentPadding,
    @JvmField val endSlot: ComposableLambda,
    @JvmField val padding: ComposableLambda
) : (Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        // Skipping needs the low two bits of o2 to equal 2 and a skipping composer: o2 = 2 may
        // skip, while o2 = 0, 1 or 3 always rebuilds the column.
        if (((o2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val columnModifier = androidx.compose.foundation.layout.a_2.i(Modifier, startSlot)
            val columnPolicy = ColumnPolicies.columnPolicy(
                Arrangements.columnArrangement,
                Alignments.columnAlignment,
                composer,
                54
            )
            // Outer column node
            val impl = composer as ComposerImpl
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentLocalMap()
            val materialized = ComposedModifiers.materialize(composer, columnModifier)
            val factory = NodeSetters.nodeFactory
            impl.startReusableNode()
            // On first composition inserting is true and a node is built from the factory;
            // otherwise the node already in that position is reused.
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            Composables.updateNode(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = NodeSetters.setLocalMap
            Composables.updateNode(composer, localMap, setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is pushed only when inserting or when the remembered value differs from
            // keyHash.
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                kotlin.jvm.internal.k_2.l(keyHash, impl, keyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            Composables.updateNode(composer, materialized, setModifier)

            // Header row aligned horizontally inside the column
            val headerAlignment = Alignments.headerAlignment
            // The header row is the column's first child. Its modifier carries only the horizontal
            // alignment element, and it reuses the factory and setters read for the column.
            val element = HorizontalAlignElement(headerAlignment)
            val rowAlignment = Alignments.rowAlignment
            val rowPolicy = RowPolicies.rowPolicy(Arrangements.rowArrangement, rowAlignment, composer, 54)
            val rowKeyHash = impl.compoundKeyHash
            val rowLocalMap = impl.currentLocalMap()
            val rowModifier = ComposedModifiers.materialize(composer, element)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Composables.updateNode(composer, rowPolicy, setMeasurePolicy)
            Composables.updateNode(composer, rowLocalMap, setLocalMap)
            if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                kotlin.jvm.internal.k_2.l(rowKeyHash, impl, rowKeyHash, setKeyHash)
            }
            Composables.updateNode(composer, rowModifier, setModifier)

            // Each replace group below is opened and closed even when its slot is null, so the
            // group structure is the same whether or not the slot is present.
            impl.startReplaceGroup(-940289768)
            val bottom = bottomSlot
            if (bottom != null) {
                // startPadding is provided as the local content colour, so the bottom slot,
                // wrapped in a kind-0 WeightedRowLambda, inherits it.
                val contentColor = ContentColors.localContentColor.provides(ColorPalette(startPadding))
                Composables.provideLocal(
                    contentColor,
                    ComposableLambdas.remember(623936713, WeightedRowLambda(startColor, bottom, 0), composer),
                    composer,
                    56
                )
            }
            impl.end(false)

            impl.startReplaceGroup(-940268838)
            val footer = footerSlot
            if (footer != null) {
                val textStyleLocal = TextStyles.localTextStyle
                val textStyle = impl.consume(textStyleLocal) as TextStyle
                val typographyLocal = TypographyLocals.localTypography
                // The footer's style is the surrounding text style merged with the typography's
                // titleStyle, and it is provided together with endPadding as the content colour.
                val merged = textStyle.merge((impl.consume(typographyLocal) as TypeScale).titleStyle)
                val values = arrayOf(
                    ContentColors.localContentColor.provides(ColorPalette(endPadding)),
                    textStyleLocal.provides(merged)
                )
                Composables.provideLocals(
                    values,
                    ComposableLambdas.remember(-1788500238, WeightedRowLambda(endColor, footer, 1), composer),
                    composer,
                    56
                )
            }
            impl.end(false)
            // end(true) closes the header row node; the two end(false) calls before it closed only
            // the replace groups.
            impl.end(true)

            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.g(Modifier, 20))

            // The top slot comes after the first spacer, outside the row, and its kind-2 wrapper
            // gives it a weight of 1 inside the column.
            impl.startReplaceGroup(172866124)
            val top = topSlot
            if (top != null) {
                val textStyleLocal = TextStyles.localTextStyle
                val textStyle = impl.consume(textStyleLocal) as TextStyle
                val typographyLocal = TypographyLocals.localTypography
                val merged = textStyle.merge((impl.consume(typographyLocal) as TypeScale).bodyStyle)
                val values = arrayOf(
                    ContentColors.localContentColor.provides(ColorPalette(centerPadding)),
                    textStyleLocal.provides(merged)
                )
                Composables.provideLocals(
                    values,
                    ComposableLambdas.remember(1836214061, WeightedRowLambda(centerColor, top, 2), composer),
                    composer,
                    56
                )
            }
            impl.end(false)

            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.g(Modifier, 10))

            // The last child is emitted on every non-skipped pass: endSlot and padding go to
            // PairedContentLambda under the label style, with no null check.
            val textStyleLocal = TextStyles.localTextStyle
            val textStyle = impl.consume(textStyleLocal) as TextStyle
            val typographyLocal = TypographyLocals.localTypography
            val labelStyle = textStyleLocal.provides(
                textStyle.merge((impl.consume(typographyLocal) as TypeScale).labelStyle)
            )
            Composables.provideLocal(
                labelStyle,
                ComposableLambdas.remember(-1534143853, PairedContentLambda(6, endSlot, padding), composer),
                composer,
                56
            )
            // Closes the column node, matching the first startReusableNode.
            impl.end(true)
        }
        return Unit
    }
}
