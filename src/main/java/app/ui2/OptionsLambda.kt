/*
 * Builds a two-button options panel as a function object that a composer calls with itself and a
 * change mask. Variant 0 emits a box holding a column with a title and two full-width buttons.
 * Each button's click action is built from onAction and reused from the composer until a check
 * forces a new one. Any other variant emits an L1_2 surface and hands it a new variant-0 instance
 * carrying the same onAction and compact values. Node starts and their closing p(true) calls are
 * paired in order and count, so adding or removing a node means changing both.
 */
package app.ui2

import S.L1_2
import S.Q1_2
import S.s1_2
import androidx.datastore.preferences.protobuf.j0_2

/**
 * Composable options panel. Variant 1 draws a rounded surface whose content is
 * variant 0: a title followed by two full-width buttons.
 */
class OptionsLambda(
    @JvmField val variant: Int,
    @JvmField val onAction: Function1<*, *>,
    @JvmField val compact: Boolean,
) : Function2<Any?, Any?, Any?> {
    /**
     * When the two low bits of changedArg equal 2 (for example 2 or 6, but not 3) and B() returns
     * true, R() is called and nothing is built. A changedArg that is not a Number, or a composer
     * that is not a W.n_2, makes the casts throw.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Only 0 selects the panel content; every other value, not just 1, takes the surface
        // branch.
        return when (variant) {
            0 -> {
                val composer = composerArg as W.k_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val skippable = composer as W.n_2
                    if (skippable.B()) {
                        skippable.R()
                        return Unit
                    }
                }
                val rootAlignment = i0.c_2.i
                val modifier = i0.m_2.a
                val boxPolicy = E.q_2.d(rootAlignment, false)
                val impl = composer as W.n_2
                val boxKeyHash = impl.P
                val boxLocals = impl.m()
                val boxModifier = i0.a_2.c(composer, modifier)
                val createNode = H0.j_2.b
                // Each node runs a0(), then l(createNode) when O is true or k0() otherwise, then
                // writes measure policy, locals, key hash and modifier through their setters in
                // that order; the column below repeats this with the same setters.
                impl.a0()
                if (impl.O) {
                    impl.l(createNode)
                } else {
                    impl.k0()
                }
                val setMeasurePolicy = H0.j_2.f
                W.b_2.q(composer, boxPolicy, setMeasurePolicy)
                val setLocals = H0.j_2.e
                W.b_2.q(composer, boxLocals, setLocals)
                val setKeyHash = H0.j_2.g
                // The key hash setter runs only when O is true or L() differs from the key read
                // from P before a0().
                if (impl.O || !kotlin.jvm.internal.m_2.a(impl.L(), boxKeyHash)) {
                    kotlin.jvm.internal.k_2.l(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                val setModifier = H0.j_2.d
                W.b_2.q(composer, boxModifier, setModifier)

                val columnModifier = androidx.compose.foundation.layout.a_2.j(modifier, 30f)
                val columnPolicy = E.x_2.a(E.j_2.c, i0.c_2.G, composer, 0)
                val columnKeyHash = impl.P
                val columnLocals = impl.m()
                val columnMaterialized = i0.a_2.c(composer, columnModifier)
                impl.a0()
                if (impl.O) {
                    impl.l(createNode)
                } else {
                    impl.k0()
                }
                W.b_2.q(composer, columnPolicy, setMeasurePolicy)
                W.b_2.q(composer, columnLocals, setLocals)
                if (impl.O || !kotlin.jvm.internal.m_2.a(impl.L(), columnKeyHash)) {
                    kotlin.jvm.internal.k_2.l(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                W.b_2.q(composer, columnMaterialized, setModifier)

                val title = j0_2.T(2131886299, composer)
                val titleStyle = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(false), 16252927)
                val spacing = 10f
                Q1_2.b(
                    title, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, spacing, 0.0f, 0.0f, 13), 0L,
                    j0_2.L(18), null, null, 0L, null, b1.k_2(3), 0L,
                    0, false, 4, 0, titleStyle, composer, 3120, 3072, 56820,
                )

                // First button; compact layouts use taller buttons
                val gap = 20f
                // Height is 50f when compact is true and 40f otherwise. The second argument of
                // a_2.n is gap (20f) here but spacing (10f) for the second button, which otherwise
                // uses the same shape and colour computation.
                val firstModifier = androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, gap, 0.0f, 0.0f, 13),
                        if (compact) 50f else 40f,
                    ),
                    1.0f,
                )
                val firstShape = M.e_2.b(gap)
                val buttonPadding = S.u_2.a
                val colorSchemeLocal = S.S_2.a
                val firstColors = S.u_2.c(impl.k(colorSchemeLocal) as S.P_2)
                // The stored value from L() is reused unless g(onAction) returns true or it equals
                // W.j_2.a (held in empty). In either case a new OptionClickAction built with 3 is
                // stored through h0; the closing p(false) ends this lookup.
                impl.W(5004770)
                val firstInvalid = impl.g(onAction)
                var firstAction = impl.L()
                val empty = W.j_2.a
                if (firstInvalid || firstAction === empty) {
                    firstAction = OptionClickAction(onAction, 3)
                    impl.h0(firstAction)
                }
                val onFirst = firstAction as Function0<*>
                impl.p(false)
                s1_2.a(
                    onFirst, firstModifier, false, firstShape, firstColors, null, null, null, null,
                    OptionsContents.first, composer, 805306368, 484,
                )

                // Second button
                val secondModifier = androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, spacing, 0.0f, 0.0f, 13),
                        if (compact) 50f else 40f,
                    ),
                    1.0f,
                )
                val secondShape = M.e_2.b(gap)
                val secondColors = S.u_2.c(impl.k(colorSchemeLocal) as S.P_2)
                // Same lookup under the same key; only the 4 passed to OptionClickAction differs,
                // so each button keeps its own action built from the same onAction.
                impl.W(5004770)
                val secondInvalid = impl.g(onAction)
                var secondAction = impl.L()
                if (secondInvalid || secondAction === empty) {
                    secondAction = OptionClickAction(onAction, 4)
                    impl.h0(secondAction)
                }
                val onSecond = secondAction as Function0<*>
                impl.p(false)
                s1_2.a(
                    onSecond, secondModifier, false, secondShape, secondColors, null, null, null, null,
                    OptionsContents.second, composer, 805306368, 484,
                )
                // These two calls match the column and box nodes started above, closing them in
                // reverse order.
                impl.p(true)
                impl.p(true)
                Unit
            }
            else -> {
                val composer = composerArg as W.k_2
                if ((3 and (changedArg as Number).toInt()) == 2) {
                    val skippable = composer as W.n_2
                    if (skippable.B()) {
                        skippable.R()
                        return Unit
                    }
                }
                // A new variant-0 instance is created on each pass and wrapped by e0.i_2.d under a
                // fixed key; the surface gets shape M.e_2.b(16f).
                L1_2.a(
                    null, M.e_2.b(16f), 0L, 0L, 0.0f, 0.0f, null,
                    e0.i_2.d(-1167540028, OptionsLambda(0, onAction, compact), composer),
                    composer, 12582912, 125,
                )
                Unit
            }
        }
    }
}
