/*
 * Wraps a composable slot in a single box layout node, with three variants chosen by kind that
 * differ only in modifier and alignment. Kind 0 applies an extra step with the argument 40 before
 * the padding and uses icon alignment. Kind 1 uses the padding with content alignment. Kind 2 adds
 * a weight of 1 on top of that. Every variant runs the same sequence: skip check, node emission
 * with measure policy, local map, key hash and modifier, then the content, then end(true).
 */
package app.purchase

import androidx.compose.foundation.layout.LayoutWeightElement
import checks.Preconditions
import composable.ComposableLambda
import layout.BoxPolicies
import layout.ContentPadding
import node.NodeSetters
import runtime.Composables
import runtime.Composer
import runtime.ComposerImpl
import ui.Alignments
import ui.ComposedModifiers
import ui.Modifier

/**
 * Any kind other than 0 or 1 takes the weighted branch.
 */
class WeightedRowLambda(
    @JvmField val padding: ContentPadding,
    @JvmField val content: ComposableLambda,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val c = o1 as Composer
        when (kind) {
            0 -> {
                // Skipping needs the low two bits of o2 to equal 2 and a skipping composer: o2 = 6
                // masks to 2 and may skip, while o2 = 7 masks to 3 and always lays out.
                if (((o2 as Number).toInt() and 3) == 2 && (c as ComposerImpl).isSkipping()) {
                    c.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.c_2.l(Modifier, 40),
                        padding
                    )
                    val policy = BoxPolicies.boxPolicy(Alignments.iconAlignment, false)
                    // Emits a box layout node around the content
                    val impl = c as ComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentLocalMap()
                    val materialized = ComposedModifiers.materialize(c, modifier)
                    val factory = NodeSetters.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Composables.updateNode(c, policy, NodeSetters.setMeasurePolicy)
                    Composables.updateNode(c, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is pushed only on first insert or when it differs from the
                    // remembered value.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        kotlin.jvm.internal.k_2.l(keyHash, impl, keyHash, setKeyHash)
                    }
                    Composables.updateNode(c, materialized, NodeSetters.setModifier)
                    // The content is called after the box's setters and before end(true), so
                    // whatever it emits is placed inside this box.
                    content.invoke(c, 0)
                    impl.end(true)
                }
                return Unit
            }
            1 -> {
                if (((o2 as Number).toInt() and 3) == 2 && (c as ComposerImpl).isSkipping()) {
                    c.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.i(Modifier, padding)
                    // Unlike kind 0, there is no step with 40 here, and the alignment is
                    // contentAlignment.
                    val policy = BoxPolicies.boxPolicy(Alignments.contentAlignment, false)
                    val impl = c as ComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentLocalMap()
                    val materialized = ComposedModifiers.materialize(c, modifier)
                    val factory = NodeSetters.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Composables.updateNode(c, policy, NodeSetters.setMeasurePolicy)
                    Composables.updateNode(c, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        kotlin.jvm.internal.k_2.l(keyHash, impl, keyHash, setKeyHash)
                    }
                    Composables.updateNode(c, materialized, NodeSetters.setModifier)
                    content.invoke(c, 0)
                    impl.end(true)
                }
                return Unit
            }
            else -> {
                if (((o2 as Number).toInt() and 3) == 2 && (c as ComposerImpl).isSkipping()) {
                    c.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.i(Modifier, padding)
                    val weight = 1.0f
                    // The weight is the constant 1.0f, so this check and the clamp below leave it
                    // unchanged; a weight of zero or less would reach throwIllegalArgument.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // With fill false the weight element lets the box take a share of the leftover
                    // space in its parent row or column without forcing it to fill that share.
                    val weighted = modifier.then(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, false)
                    )
                    val policy = BoxPolicies.boxPolicy(Alignments.contentAlignment, false)
                    val impl = c as ComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentLocalMap()
                    val materialized = ComposedModifiers.materialize(c, weighted)
                    val factory = NodeSetters.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Composables.updateNode(c, policy, NodeSetters.setMeasurePolicy)
                    Composables.updateNode(c, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        kotlin.jvm.internal.k_2.l(keyHash, impl, keyHash, setKeyHash)
                    }
                    Composables.updateNode(c, materialized, NodeSetters.setModifier)
                    content.invoke(c, 0)
                    // Each branch ends its own node with end(true) after the content, matching its
                    // startReusableNode.
                    impl.end(true)
                }
                return Unit
            }
        }
    }
}
