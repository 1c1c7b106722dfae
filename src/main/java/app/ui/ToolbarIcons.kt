/*
 * Supplies toolbar action content and picks one of six layouts from variant each time it is
 * invoked with a scope, a composer and a flags value. Every layout keeps its click handler in a
 * composer slot that is rebuilt only when onSort changes or the slot is empty. Each handler wraps
 * onSort together with a variant-specific integer. Variants 1 and 3 cast the scope to E.u_2 and
 * can skip drawing. The others cast it to x.l and always draw an n4.a_2.e icon labelled Sort.
 * Every branch returns Unit.
 */
package app.ui

/**
 * onSort is handed to every click handler. variant selects the branch in invoke, and with it the
 * handler class and integer that are used.
 */
class ToolbarIcons(
    @JvmField val onSort: W.V_2<*>,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Any?,
        composer: Any?,
        flags: Any?
    ): Any? {
        // Any variant outside 0 to 4 falls through to the last branch, so unknown values still
        // draw a Sort icon.
        when (variant) {
            0 -> {
                // The cast fixes the scope type: passing anything other than x.l throws
                // ClassCastException. flags must also be a Number, even though its value is unused
                // here.
                scope as x.l
                (flags as Number).toInt()
                val padding = androidx.compose.foundation.layout.a_2.j(i0.m_2.a, 10f)
                val composerVal = composer as W.n_2
                composerVal.W(5004770)
                val state = this.onSort
                val stateChanged = composerVal.g(state)
                var onClick = composerVal.L()
                // A new StateClickHandler(state, 5) is made only when g reports that onSort
                // changed or L() returns the empty marker W.j_2.a. Otherwise the stored handler is
                // reused.
                if (stateChanged || onClick === W.j_2.a) {
                    onClick = StateClickHandler(state, 5)
                    composerVal.h0(onClick)
                }
                val onClickFn = onClick as Function0<Unit>
                composerVal.p(false)
                // The icon gets 10 units of padding and the label Sort, and its drawable id is
                // shared with variants 2, 4 and the default.
                n4.a_2.e(null, padding, 2131230993, "Sort", onClickFn, composerVal, 3120)
                return Unit
            }
            1 -> {
                scope as E.u_2
                val dirty = (flags as Number).toInt()
                // Skips only when the masked flags equal 16 and B() reports true. Flags 16 gives
                // 16 and 0x11 = 16, so R() is called and nothing is drawn; flags 17 gives 17, so
                // the icon is drawn.
                if ((dirty and 0x11) == 16 && (composer as W.n_2).B()) {
                    composer.R()
                } else {
                    val padding = androidx.compose.foundation.layout.a_2.j(i0.m_2.a, 10f)
                    val composerVal = composer as W.n_2
                    composerVal.W(5004770)
                    val state = this.onSort
                    val stateChanged = composerVal.g(state)
                    var onClick = composerVal.L()
                    if (stateChanged || onClick === W.j_2.a) {
                        onClick = StateClickHandler(state, 25)
                        composerVal.h0(onClick)
                    }
                    val onClickFn = onClick as Function0<Unit>
                    composerVal.p(false)
                    // Follows the same slot pattern as variant 0, but with handler integer 25, its
                    // own drawable and the label Info.
                    n4.a_2.e(null, padding, 2131230962, "Info", onClickFn, composerVal, 3120)
                }
                return Unit
            }
            2 -> {
                scope as x.l
                (flags as Number).toInt()
                val padding = androidx.compose.foundation.layout.a_2.j(i0.m_2.a, 10f)
                val composerVal = composer as W.n_2
                composerVal.W(5004770)
                val state = this.onSort
                val stateChanged = composerVal.g(state)
                var onClick = composerVal.L()
                if (stateChanged || onClick === W.j_2.a) {
                    // Variant 2 differs from variant 0 only in the integer 26 passed to
                    // StateClickHandler.
                    onClick = StateClickHandler(state, 26)
                    composerVal.h0(onClick)
                }
                val onClickFn = onClick as Function0<Unit>
                composerVal.p(false)
                n4.a_2.e(null, padding, 2131230993, "Sort", onClickFn, composerVal, 3120)
                return Unit
            }
            3 -> {
                scope as E.u_2
                val dirty = (flags as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as W.n_2).B()) {
                    composer.R()
                } else {
                    // 36 size with vertical padding of 4
                    val buttonModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.l(i0.m_2.a, 36f),
                        0.0f,
                        4f,
                        1
                    )
                    // Unlike the icon variants, this one remembers StateUpdateHandler(state, 14).
                    // It passes that handler to S.s1_2.e with ToolbarSingletons.iconContent as the
                    // inner content.
                    val composerVal = composer as W.n_2
                    composerVal.W(5004770)
                    val state = this.onSort
                    val stateChanged = composerVal.g(state)
                    var onClick = composerVal.L()
                    if (stateChanged || onClick === W.j_2.a) {
                        onClick = StateUpdateHandler(state, 14)
                        composerVal.h0(onClick)
                    }
                    val onClickFn = onClick as Function0<Unit>
                    composerVal.p(false)
                    S.s1_2.e(onClickFn, buttonModifier, false, null, ToolbarSingletons.iconContent, composerVal, 196656)
                }
                return Unit
            }
            4 -> {
                scope as x.l
                (flags as Number).toInt()
                val padding = androidx.compose.foundation.layout.a_2.j(i0.m_2.a, 10f)
                val composerVal = composer as W.n_2
                composerVal.W(5004770)
                val state = this.onSort
                val stateChanged = composerVal.g(state)
                var onClick = composerVal.L()
                if (stateChanged || onClick === W.j_2.a) {
                    // Variant 4 and the default use StateUpdateHandler with 15 and 20
                    // respectively, while keeping the same Sort icon layout.
                    onClick = StateUpdateHandler(state, 15)
                    composerVal.h0(onClick)
                }
                val onClickFn = onClick as Function0<Unit>
                composerVal.p(false)
                n4.a_2.e(null, padding, 2131230993, "Sort", onClickFn, composerVal, 3120)
                return Unit
            }
            else -> {
                scope as x.l
                (flags as Number).toInt()
                val padding = androidx.compose.foundation.layout.a_2.j(i0.m_2.a, 10f)
                val composerVal = composer as W.n_2
                composerVal.W(5004770)
                val state = this.onSort
                val stateChanged = composerVal.g(state)
                var onClick = composerVal.L()
                if (stateChanged || onClick === W.j_2.a) {
                    onClick = StateUpdateHandler(state, 20)
                    composerVal.h0(onClick)
                }
                val onClickFn = onClick as Function0<Unit>
                composerVal.p(false)
                n4.a_2.e(null, padding, 2131230993, "Sort", onClickFn, composerVal, 3120)
                return Unit
            }
        }
    }
}
