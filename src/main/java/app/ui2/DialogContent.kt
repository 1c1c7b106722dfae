/*
 * Builds a dialog UI through a composer, with the behaviour picked by `variant`. The constructor
 * that takes `settings` first sets variant 1. Invoking that object draws a surface with 28f
 * rounded corners, and its content is a second DialogContent built with the other constructor
 * (variant 0), which receives every field. Variant 0 draws a padded box holding a column: a title,
 * a body, optional spacers, an optional toggle between two dividers, and then a row of confirm and
 * dismiss buttons. Each node opened with `a0()` is matched by a later `p(true)`, and each `W(key)`
 * group is matched by a `p(false)`, so adding or removing elements must keep these counts
 * balanced.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import app.common.ButtonContent
import app.toggle.ToggleLayout
import S.L1_2
import S.Q1_2
import S.s1_2
import androidx.datastore.preferences.protobuf.j0_2
import theme.ThemeColors

/**
 * Implements Function2 so the caller passes the composer and an integer changed mask; `invoke`
 * always returns Unit.
 */
class DialogContent : Function2<Any?, Any?, Any> {
    // 0: dialog body, 1: rounded surface hosting the dialog body
    val variant: Int
    /**
     * Colours read here: primary for the title, text for the body, divider for both dividers,
     * background for the variant 1 surface. The whole object also goes into ButtonContent for the
     * dismiss label.
     */
    val settings: ThemeColors
    /**
     * Read only in variant 0, where it sets the outer padding to 20f when true and 10f when false.
     */
    val compact: Boolean
    /**
     * When false, three 20f-high full-width spacers are added: before the title, between title and
     * body, and after the body. When true, the toggle block can appear instead.
     */
    val hasActions: Boolean
    /**
     * Has an effect only when hasActions is true; the toggle block is drawn only when this is
     * false.
     */
    val showExtras: Boolean
    /**
     * context, activity and enabled are only forwarded to ToggleLayout.content inside the toggle
     * block.
     */
    val context: Context
    val activity: Activity
    val enabled: Boolean
    /**
     * The click callbacks are only handed to the confirm and dismiss buttons; this class never
     * calls them itself.
     */
    val onConfirm: () -> Unit
    val onDismiss: () -> Unit

    /**
     * Selects variant 1. The overload is chosen by where the ThemeColors parameter sits (first
     * here, third in the other constructor), so moving arguments at a call site can switch the
     * variant.
     */
    constructor(
        settings: ThemeColors,
        compact: Boolean,
        hasActions: Boolean,
        showExtras: Boolean,
        context: Context,
        activity: Activity,
        enabled: Boolean,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit
    ) {
        variant = 1
        this.settings = settings
        this.compact = compact
        this.hasActions = hasActions
        this.showExtras = showExtras
        this.context = context
        this.activity = activity
        this.enabled = enabled
        this.onConfirm = onConfirm
        this.onDismiss = onDismiss
    }

    /**
     * Selects variant 0. Variant 1's `invoke` uses this constructor to build the surface content.
     */
    constructor(
        compact: Boolean,
        hasActions: Boolean,
        settings: ThemeColors,
        showExtras: Boolean,
        context: Context,
        activity: Activity,
        enabled: Boolean,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit
    ) {
        variant = 0
        this.compact = compact
        this.hasActions = hasActions
        this.settings = settings
        this.showExtras = showExtras
        this.context = context
        this.activity = activity
        this.enabled = enabled
        this.onConfirm = onConfirm
        this.onDismiss = onDismiss
    }

    /**
     * Non-Number changedArg or a composer of the wrong type throws ClassCastException from the
     * casts.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        when (variant) {
            0 -> {
                val composer = composerArg as W.k_2
                // Returns early, emitting nothing, only when the low two bits of changedArg equal
                // 2 and B() returns true. For example, changed 6 gives 6 and 3 = 2, so B() is
                // consulted; changed 3 gives 3, so everything is emitted.
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val skipping = composer as W.n_2
                    if (skipping.B()) {
                        skipping.R()
                        return Unit
                    }
                }
                val modifier = i0.m_2.a
                // Example: compact true gives 20f of padding on every side of the box; compact
                // false gives 10f.
                val paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, if (compact) 20f else 10f)

                // Outer box
                val boxPolicy = E.q_2.d(i0.c_2.i, false)
                val composer2 = composer as W.n_2
                val boxKeyHash = composer2.P
                val boxLocals = composer2.m()
                val boxModifier = i0.a_2.c(composer, paddedModifier)
                val factory = H0.j_2.b
                composer2.a0()
                if (composer2.O) {
                    composer2.l(factory)
                } else {
                    composer2.k0()
                }
                val setMeasurePolicy = H0.j_2.f
                W.b_2.q(composer, boxPolicy, setMeasurePolicy)
                val setLocals = H0.j_2.e
                W.b_2.q(composer, boxLocals, setLocals)
                val setKeyHash = H0.j_2.g
                // The key hash is written only when O is true or L() differs from the value read
                // before the node was opened. Reading boxKeyHash before `a0()` is therefore
                // required.
                if (composer2.O || composer2.L() != boxKeyHash) {
                    kotlin.jvm.internal.k_2.l(boxKeyHash, composer2, boxKeyHash, setKeyHash)
                }
                val setModifier = H0.j_2.d
                W.b_2.q(composer, boxModifier, setModifier)

                // Column with texts, optional toggle and the buttons row
                val columnPolicy = E.x_2.a(E.j_2.e, i0.c_2.H, composer, 54)
                val columnKeyHash = composer2.P
                val columnLocals = composer2.m()
                val columnModifier = i0.a_2.c(composer, modifier)
                composer2.a0()
                if (composer2.O) {
                    composer2.l(factory)
                } else {
                    composer2.k0()
                }
                W.b_2.q(composer, columnPolicy, setMeasurePolicy)
                W.b_2.q(composer, columnLocals, setLocals)
                if (composer2.O || composer2.L() != columnKeyHash) {
                    kotlin.jvm.internal.k_2.l(columnKeyHash, composer2, columnKeyHash, setKeyHash)
                }
                W.b_2.q(composer, columnModifier, setModifier)

                // Each optional spacer sits in its own group keyed by a distinct constant, closed
                // by `p(false)`, whether or not the spacer is emitted.
                composer2.W(-404106946)
                if (!hasActions) {
                    E.q_2.a(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 20f), composer, 6)
                }
                composer2.p(false)
                val identifier: String = j0_2.T(2131886250, composer)
                val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val textPadding = 5f
                val titleModifier = androidx.compose.foundation.layout.a_2.j(fullWidth, textPadding)
                // Title: primary colour, size 20, bold font, full width with 5f padding. The body
                // below differs only in colour (text), size (16) and regular font.
                Q1_2.b(
                    identifier,
                    titleModifier,
                    settings.primary,
                    j0_2.L(20),
                    null,
                    j0_2.g(n4.a_2.j(R.font.app_text_bold)),
                    0L,
                    null,
                    b1.k_2(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3120,
                    0,
                    130480
                )
                composer2.W(-404084226)
                if (!hasActions) {
                    E.q_2.a(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 20f), composer, 6)
                }
                composer2.p(false)
                val identifier2: String = j0_2.T(2131886249, composer)
                val bodyModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), textPadding)
                val bodySize = j0_2.L(16)
                val bodyFont = j0_2.g(n4.a_2.j(R.font.app_text))
                val bodyAlign = b1.k_2(3)
                Q1_2.b(
                    identifier2,
                    bodyModifier,
                    settings.text,
                    bodySize,
                    null,
                    bodyFont,
                    0L,
                    null,
                    bodyAlign,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3120,
                    0,
                    130480
                )
                composer2.W(-404061570)
                if (!hasActions) {
                    E.q_2.a(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 20f), composer, 6)
                }
                composer2.p(false)
                composer2.W(-404054146)
                // The toggle is framed by two dividers. The first has only top padding (5f) and
                // the second has vertical padding (5f). It appears only when hasActions is true
                // and showExtras is false.
                if (hasActions && !showExtras) {
                    s1_2.d(
                        androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, textPadding, 0.0f, 0.0f, 13),
                        0.0f,
                        settings.divider,
                        composer,
                        6,
                        2
                    )
                    ToggleLayout.content(null, context, activity, enabled, composer, 0)
                    s1_2.d(
                        androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, textPadding, 1),
                        0.0f,
                        settings.divider,
                        composer,
                        6,
                        2
                    )
                }
                composer2.p(false)

                // Buttons row
                val spacedLayout = n4.a_2.j0(composer)
                val centerVertically = i0.c_2.E
                val confirm = onConfirm
                val dismiss = onDismiss
                // Spaced layout: a 50f gap before, between and after the buttons, and each button
                // gets weight 0.5f and height 55f. The other branch uses weight 1.0f each with one
                // 10f gap and no outer gaps.
                if (spacedLayout) {
                    composer2.W(359919903)
                    val rowPolicy = E.Y_2.a(E.j_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer2.P
                    val rowLocals = composer2.m()
                    val rowModifier = i0.a_2.c(composer, modifier)
                    composer2.a0()
                    if (composer2.O) {
                        composer2.l(factory)
                    } else {
                        composer2.k0()
                    }
                    W.b_2.q(composer, rowPolicy, setMeasurePolicy)
                    W.b_2.q(composer, rowLocals, setLocals)
                    if (composer2.O || composer2.L() != rowKeyHash) {
                        kotlin.jvm.internal.k_2.l(rowKeyHash, composer2, rowKeyHash, setKeyHash)
                    }
                    W.b_2.q(composer, rowModifier, setModifier)
                    val sideSpace = 50f
                    L1.a_2.k(composer, androidx.compose.foundation.layout.c_2.n(modifier, sideSpace))
                    val halfWeight = E.b0_2.a(modifier, 0.5f)
                    val buttonHeight = 55f
                    val confirmSize = androidx.compose.foundation.layout.c_2.g(halfWeight, buttonHeight)
                    val pillShape = M.e_2.a(100)
                    // The confirm button's background uses the value from m0 with pillShape. The
                    // dismiss button passes that same value, together with 2, to z.v_2.
                    val confirmModifier = androidx.compose.foundation.a_2.b(confirmSize, n4.a_2.m0(composer), pillShape, 4)
                    s1_2.a(
                        confirm, confirmModifier, false, null, S.u_2.a(p0.p_2.j, 0L, composer, 14), null,
                        null, null, null, DialogButtonLabels.confirmContentSpaced, composer, 805306368, 492
                    )
                    L1.a_2.k(composer, androidx.compose.foundation.layout.c_2.n(modifier, sideSpace))
                    // The dismiss label comes from ButtonContent(settings, 8) here and
                    // ButtonContent(settings, 9) in the other branch; the confirm labels likewise
                    // differ (confirmContentSpaced vs confirmContentFull).
                    s1_2.g(
                        dismiss,
                        androidx.compose.foundation.layout.c_2.g(E.b0_2.a(modifier, 0.5f), buttonHeight),
                        false,
                        null,
                        null,
                        z.v_2(2, n4.a_2.m0(composer)),
                        null,
                        e0.i_2.d(-817953522, ButtonContent(settings, 8), composer),
                        composer,
                        805306368,
                        444
                    )
                    L1.a_2.k(composer, androidx.compose.foundation.layout.c_2.n(modifier, sideSpace))
                    // p(true) matches the row's `a0()`, and p(false) matches W(359919903); the
                    // other branch mirrors this.
                    composer2.p(true)
                    composer2.p(false)
                } else {
                    composer2.W(362153422)
                    val rowPolicy = E.Y_2.a(E.j_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer2.P
                    val rowLocals = composer2.m()
                    val rowModifier = i0.a_2.c(composer, modifier)
                    composer2.a0()
                    if (composer2.O) {
                        composer2.l(factory)
                    } else {
                        composer2.k0()
                    }
                    W.b_2.q(composer, rowPolicy, setMeasurePolicy)
                    W.b_2.q(composer, rowLocals, setLocals)
                    if (composer2.O || composer2.L() != rowKeyHash) {
                        kotlin.jvm.internal.k_2.l(rowKeyHash, composer2, rowKeyHash, setKeyHash)
                    }
                    W.b_2.q(composer, rowModifier, setModifier)
                    val fullWeight = E.b0_2.a(modifier, 1.0f)
                    val buttonHeight = 55f
                    val confirmSize = androidx.compose.foundation.layout.c_2.g(fullWeight, buttonHeight)
                    val pillShape = M.e_2.a(100)
                    val confirmModifier = androidx.compose.foundation.a_2.b(confirmSize, n4.a_2.m0(composer), pillShape, 4)
                    s1_2.a(
                        confirm, confirmModifier, false, null, S.u_2.a(p0.p_2.j, 0L, composer, 14), null,
                        null, null, null, DialogButtonLabels.confirmContentFull, composer, 805306368, 492
                    )
                    L1.a_2.k(composer, androidx.compose.foundation.layout.c_2.n(modifier, 10f))
                    s1_2.g(
                        dismiss,
                        androidx.compose.foundation.layout.c_2.g(E.b0_2.a(modifier, 1.0f), buttonHeight),
                        false,
                        null,
                        null,
                        z.v_2(2, n4.a_2.m0(composer)),
                        null,
                        e0.i_2.d(151991269, ButtonContent(settings, 9), composer),
                        composer,
                        805306368,
                        444
                    )
                    composer2.p(true)
                    composer2.p(false)
                }
                // These two p(true) calls match the column and box nodes, innermost first.
                composer2.p(true)
                composer2.p(true)
                return Unit
            }
            else -> {
                val composer = composerArg as W.k_2
                // Same early-return test as variant 0, with the AND operands swapped.
                if ((3 and (changedArg as Number).toInt()) == 2) {
                    val skipping = composer as W.n_2
                    if (skipping.B()) {
                        skipping.R()
                        return Unit
                    }
                }
                val shape = M.e_2.b(28f)
                val theme = settings
                val background = theme.background
                L1_2.a(
                    null,
                    shape,
                    background,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    e0.i_2.d(
                        590647893,
                        DialogContent(compact, hasActions, theme, showExtras, context, activity, enabled, onConfirm, onDismiss),
                        composer
                    ),
                    composer,
                    12582912,
                    121
                )
                return Unit
            }
        }
    }
}
