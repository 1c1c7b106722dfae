/*
 * Emits a box node sized from modifier and the two padding values, then places a surface inside
 * it. The surface's content is a remembered HorizontalAlignRowLambda built from this object's
 * fields. The surface gets progressState both as its clip and as its shape, plus trackColor,
 * indicatorColor, strokeWidth and gapSize.
 */
package app.purchase

import composable.ComposableLambda
import composable.ComposableLambdas
import effects.ClipModifiers
import layout.BoxPolicies
import layout.ContentPadding
import material.Surfaces
import node.NodeSetters
import runtime.Composables
import runtime.Composer
import runtime.ComposerImpl
import shape.CornerShape
import ui.Alignments
import ui.ComposedModifiers
import ui.Modifier

class IndicatorContentLambda(
    @JvmField val modifier: Modifier,
    @JvmField val horizontalPadding: Float,
    @JvmField val verticalPadding: Float,
    @JvmField val progressState: CornerShape,
    @JvmField val trackColor: Long,
    @JvmField val indicatorColor: Long,
    @JvmField val strokeWidth: Float,
    @JvmField val gapSize: Float,
    @JvmField val headerSlot: ContentPadding,
    @JvmField val titleSlot: ComposableLambda?,
    @JvmField val subtitleSlot: ComposableLambda?,
    @JvmField val actionSlot: ComposableLambda?,
    @JvmField val labelColor: Long,
    @JvmField val leadingSlot: ContentPadding,
    @JvmField val iconColor: Long,
    @JvmField val trailingSlot: ContentPadding,
    @JvmField val bodySlot: ContentPadding,
    @JvmField val footerSlotStart: ComposableLambda,
    @JvmField val footerSlotEnd: ComposableLambda
) : (Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        // This uses the same skip rule as the other lambdas: low two bits equal to 2 plus a
        // skipping composer; otherwise the box and the surface are rebuilt.
        if (((o2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val sizeModifier = androidx.compose.foundation.layout.c_2.m(modifier, horizontalPadding, verticalPadding)
            val policy = BoxPolicies.boxPolicy(Alignments.surfaceAlignment, true)
            // Box node sized to the given dimensions
            val impl = composer as ComposerImpl
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentLocalMap()
            val materialized = ComposedModifiers.materialize(composer, sizeModifier)
            val factory = NodeSetters.nodeFactory
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Composables.updateNode(composer, policy, NodeSetters.setMeasurePolicy)
            Composables.updateNode(composer, localMap, NodeSetters.setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is pushed only on insert or when it differs from the remembered value.
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                kotlin.jvm.internal.k_2.l(keyHash, impl, keyHash, setKeyHash)
            }
            Composables.updateNode(composer, materialized, NodeSetters.setModifier)
            val shape = progressState
            val slice = ClipModifiers.clip(modifier, shape)
            // In the row lambda, subtitleSlot becomes the bottom slot coloured by labelColor.
            // actionSlot becomes the footer, coloured by iconColor and using the title style.
            // titleSlot becomes the top slot, drawn below the row with the body style.
            val content = ComposableLambdas.remember(
                299619977,
                HorizontalAlignRowLambda(
                    headerSlot,
                    titleSlot,
                    subtitleSlot,
                    actionSlot,
                    labelColor,
                    leadingSlot,
                    iconColor,
                    trailingSlot,
                    indicatorColor,
                    bodySlot,
                    footerSlotStart,
                    footerSlotEnd
                ),
                composer
            )
            // indicatorColor goes both to the surface and to the row lambda as the top slot's
            // content colour, so changing it affects both.
            Surfaces.surface(
                slice,
                shape,
                trackColor,
                indicatorColor,
                strokeWidth,
                gapSize,
                null,
                content,
                composer,
                12582912,
                0
            )
            // Closes the box node, whose only child call is the surface.
            impl.end(true)
        }
        return Unit
    }
}
