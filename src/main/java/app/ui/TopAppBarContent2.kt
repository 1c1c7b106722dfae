/*
 * Builds the row content of a top bar. The composer is cast to W.k_2 and W.n_2, and flag is
 * derived from changed. If flag masks to 18 and B() returns true, only R() is called. Otherwise it
 * draws one IconButton, then a second when showHint is true. It finally passes rowScope, the
 * negated barVisible value and a wrapped VisibilityContentLambda to
 * androidx.compose.animation.a_2.b. Each click handler is stored with h0 and reused on later runs
 * unless its inputs differ.
 */
package app.ui

import android.app.Activity
import android.content.Context
import androidx.datastore.preferences.protobuf.j0_2
import app.dialog.IconButton

class TopAppBarContent2(
    @JvmField val context: Context,
    @JvmField val activity: Activity,
    @JvmField val listState: f.k_2,
    @JvmField val showHint: W.V_2<Boolean>,
    @JvmField val barVisible: W.V_2<Boolean>,
    @JvmField val sortState: W.V_2<Boolean>,
    @JvmField val dialogState: W.V_2<Boolean>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val rowScope = scope as E.b0_2
        val composer = composer as W.k_2
        val changedFlags = (changed as Number).toInt()
        var flag = changedFlags
        // Only when changedFlags masked by 6 is zero does flag gain 4 or 2 from g(rowScope);
        // otherwise flag keeps the caller's bits.
        if ((changedFlags and 6) == 0) {
            flag = changedFlags or if ((composer as W.n_2).g(rowScope)) 4 else 2
        }
        if ((flag and 19) == 18 && (composer as W.n_2).B()) {
            (composer as W.n_2).R()
        } else {
            run {
                val label = j0_2.T(2131886543, composer)
                val padding = androidx.compose.foundation.layout.a_2.j(i0.m_2.a, 12f)
                val composerImpl = composer as W.n_2
                composerImpl.W(-1633490746)
                // A new SelectionItemLambda with tag 4 is built when i returns true for context or
                // activity, or when L() returns W.j_2.a. Otherwise the stored object is reused.
                val invalid = composerImpl.i(context) or composerImpl.i(activity)
                var obj = composerImpl.L()
                if (invalid || obj == W.j_2.a) {
                    obj = SelectionItemLambda(context, activity, 4)
                    composerImpl.h0(obj)
                }
                composerImpl.p(false)
                IconButton(null, padding, 2131230984, label, obj as Function0<Unit>, composerImpl, 48)
                // The group opened here is closed by p(false) after the optional hint button,
                // whether showHint is true or false.
                composerImpl.W(-518165327)
                if (showHint.value) {
                    val hintLabel = j0_2.T(2131886571, composerImpl)
                    val clipboard = androidx.compose.foundation.layout.a_2.j(i0.m_2.a, 12f)
                    composerImpl.W(-1633490746)
                    // The second handler is keyed on listState and context instead of context and
                    // activity.
                    val launcherInvalid = composerImpl.i(listState) or composerImpl.i(context)
                    var obj2 = composerImpl.L()
                    if (launcherInvalid || obj2 == W.j_2.a) {
                        obj2 = LauncherCallbackFactory(listState, context, 1)
                        composerImpl.h0(obj2)
                    }
                    composerImpl.p(false)
                    IconButton(null, clipboard, 2131230988, hintLabel, obj2 as Function0<Unit>, composerImpl, 48)
                }
                composerImpl.p(false)
                // The negation means true is passed while barVisible is false. The last argument
                // keeps flag's bits under 0xe and adds 0x180000.
                androidx.compose.animation.a_2.b(
                    rowScope, !barVisible.value, null, null, null, null,
                    e0.i_2.d(1144225544, VisibilityContentLambda(context, sortState, dialogState), composerImpl),
                    composerImpl, (flag and 0xe) or 0x180000,
                )
            }
        }
        return Unit
    }
}
