/*
 * Builds the screen content as a function object that a composer calls with itself and a change
 * mask. The constructor chosen sets the variant: the (state, context, actions, activity) order
 * gives 1, and the (context, actions, state, activity) order gives 0. Variant 1 wraps a new
 * variant-0 instance in an L1_2 surface coloured by state.containerColor. Variant 0 emits a column
 * with a back button, a title and a row of two clickable cards. Each click action is kept in the
 * composer and rebuilt only when an i() check on its inputs returns true or nothing is stored yet.
 */
package app.ui2

import S.L1_2
import S.Q1_2
import S.s1_2
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.datastore.preferences.protobuf.j0_2
import app.screens.ActivityAction
import app.ui2.ComposableCacheFive
import app.storage2.SettingsViewModel
import theme.ThemeColors

/**
 * Composable content of the screen. Variant 1 draws a rounded surface whose content
 * is variant 0: a back button, a title and a row of two clickable image cards.
 */
class ScreenContentLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors, to 0 or 1; any value other than 0 would take the surface
     * branch.
     */
    @JvmField
    val variant: Int

    /**
     * Supplies textColor for the title and containerColor for the surface, and is passed to
     * ComposableCacheFive for the back button's content.
     */
    @JvmField
    val state: ThemeColors

    @JvmField
    val context: Context

    @JvmField
    val actions: SettingsViewModel

    /**
     * Only the second card uses it, both as an ActivityAction argument and as an extra i() check.
     */
    @JvmField
    val activity: Activity

    /**
     * This parameter order yields variant 1, so swapping arguments between the two constructors
     * silently switches the branch taken.
     */
    constructor(state: ThemeColors, context: Context, actions: SettingsViewModel, activity: Activity) {
        variant = 1
        this.state = state
        this.context = context
        this.actions = actions
        this.activity = activity
    }

    constructor(context: Context, actions: SettingsViewModel, state: ThemeColors, activity: Activity) {
        variant = 0
        this.context = context
        this.actions = actions
        this.state = state
        this.activity = activity
    }

    /**
     * In both variants, a mask whose two low bits equal 2 (2, 6, 10) together with B() returning
     * true leads to R() and no content; any other mask, such as 3, always builds.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        return when (variant) {
            0 -> {
                val composer = composerArg as W.k_2
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as W.n_2).B()) {
                    (composer as W.n_2).R()
                } else {
                    val columnAlignment = i0.c_2.H
                    val modifier = i0.m_2.a
                    val columnPolicy = E.x_2.a(E.j_2.c, columnAlignment, composer, 48)
                    val impl = composer as W.n_2
                    val columnKeyHash = impl.P
                    val columnLocals = impl.m()
                    val columnModifier = i0.a_2.c(composer, modifier)
                    val createNode = H0.j_2.b
                    // Every node here runs a0(), then l(createNode) if O is true or k0() if not.
                    // It then writes policy, locals, key hash (only when O is true or L() differs
                    // from the captured key) and modifier. This branch starts four nodes: column,
                    // row and two card boxes.
                    impl.a0()
                    if (impl.O) {
                        impl.l(createNode)
                    } else {
                        impl.k0()
                    }
                    val setMeasurePolicy = H0.j_2.f
                    W.b_2.q(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = H0.j_2.e
                    W.b_2.q(composer, columnLocals, setLocals)
                    val setKeyHash = H0.j_2.g
                    if (impl.O || !kotlin.jvm.internal.m_2.a(impl.L(), columnKeyHash)) {
                        kotlin.jvm.internal.k_2.l(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = H0.j_2.d
                    W.b_2.q(composer, columnModifier, setModifier)

                    // Back button action, remembered until the context or view model changes
                    impl.W(-1633490746)
                    // Uses or, not ||, so i(actions) is called even when i(context) already
                    // returned true; with || the second call would be skipped.
                    val backInvalid = impl.i(context) or impl.i(actions)
                    var backAction = impl.L()
                    val empty = W.j_2.a
                    if (backInvalid || backAction === empty) {
                        // The back button and the first card both use LambdaHelper over the same
                        // context and actions, told apart only by 1 and 2.
                        backAction = LambdaHelper(context, actions, 1)
                        impl.h0(backAction)
                    }
                    val onBack = backAction as Function0<*>
                    impl.p(false)
                    // The button gets 48f through c_2.l and i0.c_2.I through
                    // HorizontalAlignElement; its content comes from ComposableCacheFive built
                    // with state and 2.
                    val backModifier = androidx.compose.foundation.layout.c_2.l(modifier, 48f)
                    val buttonAlignment = i0.c_2.I
                    s1_2.e(
                        onBack, backModifier.c(HorizontalAlignElement(buttonAlignment)), false, null,
                        e0.i_2.d(-1965951359, ComposableCacheFive(state, 2), composer), composer, 196608,
                    )
                    val title = j0_2.T(2131886297, composer)
                    // The title and both card labels pass the same 2131296259 to n4.a_2.j for
                    // their font; only the title takes its colour from state.
                    val titleFont = j0_2.g(n4.a_2.j(2131296259))
                    Q1_2.b(
                        title,
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 24f, 0.0f, 2,
                        ),
                        state.textColor, j0_2.L(22), null, titleFont,
                        0L, null, b1.k_2(3), 0L, 0, false, 0, 0, null, composer, 3120, 0, 130480,
                    )

                    // Row holding the two cards
                    val spacing = 10f
                    // The values are 10f, 20f, 10f and 16f; the first and third reuse spacing, so
                    // changing spacing also changes the card shape and label modifiers.
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(modifier, spacing, 20f, spacing, 16f)
                    val rowPolicy = E.Y_2.a(E.j_2.a, i0.c_2.D, composer, 0)
                    val rowKeyHash = impl.P
                    val rowLocals = impl.m()
                    val rowMaterialized = i0.a_2.c(composer, rowModifier)
                    impl.a0()
                    if (impl.O) {
                        impl.l(createNode)
                    } else {
                        impl.k0()
                    }
                    W.b_2.q(composer, rowPolicy, setMeasurePolicy)
                    W.b_2.q(composer, rowLocals, setLocals)
                    if (impl.O || !kotlin.jvm.internal.m_2.a(impl.L(), rowKeyHash)) {
                        kotlin.jvm.internal.k_2.l(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    W.b_2.q(composer, rowMaterialized, setModifier)

                    // First card
                    val firstClipped = i4.a_2.d(E.b0_2.a(modifier, 1.0f), M.e_2.b(spacing))
                    val cardWidth = 100f
                    // Both cards pass 100f as the first size value; the second value is 200f here
                    // and 250f for the second card, the only size difference between them.
                    val firstSized = androidx.compose.foundation.layout.c_2.o(firstClipped, cardWidth, 200f)
                    // Same key -1633490746 as the back button's lookup, with the same two inputs
                    // checked.
                    impl.W(-1633490746)
                    val firstInvalid = impl.i(context) or impl.i(actions)
                    var firstAction = impl.L()
                    if (firstInvalid || firstAction === empty) {
                        firstAction = LambdaHelper(context, actions, 2)
                        impl.h0(firstAction)
                    }
                    val onFirstCard = firstAction as Function0<*>
                    impl.p(false)
                    val firstClickable = androidx.compose.foundation.a_2.g(firstSized, onFirstCard)
                    val boxAlignment = i0.c_2.c
                    val firstBoxPolicy = E.q_2.d(boxAlignment, false)
                    val firstBoxKeyHash = impl.P
                    val firstBoxLocals = impl.m()
                    val firstBoxModifier = i0.a_2.c(composer, firstClickable)
                    impl.a0()
                    if (impl.O) {
                        impl.l(createNode)
                    } else {
                        impl.k0()
                    }
                    W.b_2.q(composer, firstBoxPolicy, setMeasurePolicy)
                    W.b_2.q(composer, firstBoxLocals, setLocals)
                    if (impl.O || !kotlin.jvm.internal.m_2.a(impl.L(), firstBoxKeyHash)) {
                        kotlin.jvm.internal.k_2.l(firstBoxKeyHash, impl, firstBoxKeyHash, setKeyHash)
                    }
                    W.b_2.q(composer, firstBoxModifier, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val imageAlignment = i0.c_2.d
                    val firstImageAligned = boxScope.a(modifier, imageAlignment)
                    val imageSidePadding = 8f
                    val imageBottomPadding = 50f
                    val firstImageModifier = androidx.compose.foundation.layout.a_2.m(
                        firstImageAligned, imageSidePadding, spacing, imageSidePadding, imageBottomPadding,
                    )
                    // The image's second argument and the label below take the same 2131886623
                    // value; the second card pairs 2131886295 the same way.
                    j0.l.b(
                        O2.f_2.E(2131231084, composer), j0_2.T(2131886623, composer),
                        firstImageModifier, null, null, 0.0f, composer, 0, 120,
                    )
                    val firstLabel = j0_2.T(2131886623, composer)
                    val firstLabelFont = j0_2.g(n4.a_2.j(2131296259))
                    val firstLabelModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0.0f, 0.0f, 0.0f, spacing, 7,
                    )
                    val labelAlignment = i0.c_2.p
                    Q1_2.b(
                        firstLabel, boxScope.a(firstLabelModifier, labelAlignment), p0.F_2.c(4290012774L),
                        j0_2.L(22), null, firstLabelFont, 0L, null, b1.k_2(3),
                        0L, 0, false, 0, 0, null, composer, 3456, 0, 130480,
                    )
                    // Closes the first card's box; the three calls at the end close the rest.
                    impl.p(true)

                    // Second card, its action also needs the activity
                    val secondSized = androidx.compose.foundation.layout.c_2.o(
                        i4.a_2.d(E.b0_2.a(modifier, 1.0f), M.e_2.b(spacing)), cardWidth, 250f,
                    )
                    // Different key from the other lookups. The context and actions result is
                    // combined with i(activity) using or, so all three calls always run, and any
                    // true result builds a new ActivityAction with 3 and false.
                    impl.W(-1746271574)
                    val secondInvalid = impl.i(context) or impl.i(actions)
                    val allInvalid = secondInvalid or impl.i(activity)
                    var secondAction = impl.L()
                    if (allInvalid || secondAction === empty) {
                        secondAction = ActivityAction(context, actions, activity, 3, false)
                        impl.h0(secondAction)
                    }
                    val onSecondCard = secondAction as Function0<*>
                    impl.p(false)
                    val secondClickable = androidx.compose.foundation.a_2.g(secondSized, onSecondCard)
                    val secondBoxPolicy = E.q_2.d(boxAlignment, false)
                    val secondBoxKeyHash = impl.P
                    val secondBoxLocals = impl.m()
                    val secondBoxModifier = i0.a_2.c(composer, secondClickable)
                    impl.a0()
                    if (impl.O) {
                        impl.l(createNode)
                    } else {
                        impl.k0()
                    }
                    W.b_2.q(composer, secondBoxPolicy, setMeasurePolicy)
                    W.b_2.q(composer, secondBoxLocals, setLocals)
                    if (impl.O || !kotlin.jvm.internal.m_2.a(impl.L(), secondBoxKeyHash)) {
                        kotlin.jvm.internal.k_2.l(secondBoxKeyHash, impl, secondBoxKeyHash, setKeyHash)
                    }
                    W.b_2.q(composer, secondBoxModifier, setModifier)
                    val secondImageModifier = androidx.compose.foundation.layout.a_2.m(
                        boxScope.a(modifier, imageAlignment), imageSidePadding, spacing, imageSidePadding, imageBottomPadding,
                    )
                    j0.l.b(
                        O2.f_2.E(2131230924, composer), j0_2.T(2131886295, composer),
                        secondImageModifier, null, null, 0.0f, composer, 0, 120,
                    )
                    val secondLabel = j0_2.T(2131886295, composer)
                    val secondLabelFont = j0_2.g(n4.a_2.j(2131296259))
                    Q1_2.b(
                        secondLabel,
                        boxScope.a(
                            androidx.compose.foundation.layout.a_2.n(
                                androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0.0f, 0.0f, 0.0f, spacing, 7,
                            ),
                            labelAlignment,
                        ),
                        p0.F_2.c(4294728025L),
                        j0_2.L(22), null, secondLabelFont, 0L, null, b1.k_2(3),
                        0L, 0, false, 0, 0, null, composer, 3456, 0, 130480,
                    )
                    // These three calls close the second card box, the row and the column, in that
                    // order.
                    impl.p(true)
                    impl.p(true)
                    impl.p(true)
                }
                Unit
            }
            else -> {
                val composer = composerArg as W.k_2
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as W.n_2).B()) {
                    (composer as W.n_2).R()
                } else {
                    // The surface uses shape M.e_2.b(10f) and state.containerColor; the content
                    // instance passes the same four values in the variant-0 constructor's order.
                    val shape = M.e_2.b(10f)
                    val background = state.containerColor
                    L1_2.a(
                        null, shape, background, 0L, 0.0f, 0.0f, null,
                        e0.i_2.d(-1411316620, ScreenContentLambda2(context, actions, state, activity), composer),
                        composer, 12582912, 121,
                    )
                }
                Unit
            }
        }
    }
}
