/*
 * Replays five stored values into j0_2.p for id 0, or into j0_2.q for any other id, together with
 * the caller's composer. The five values are an enabled flag, a context, an activity, a
 * composition context and a state holder. Both branches return NoValue.INSTANCE.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;

import androidx.datastore.preferences.protobuf.j0_2;
import common.NoValue;
import composition.CompositionContext;
import functions.ComposeFunction;
import runtime.ComposeChangeFlags;
import runtime.Composer;
import runtime.MutableState2;

public final class DualActionLambda implements ComposeFunction {
    public final int $$id;
    public final boolean enabled;
    public final Context context;
    public final Activity activity;
    public final CompositionContext compositionContext;
    public final MutableState2 launcher;

    public DualActionLambda(boolean enabled, Context context, Activity activity, CompositionContext compositionContext, MutableState2 launcher, int changed, int id) {
        this.$$id = id;
        this.enabled = enabled;
        this.context = context;
        this.activity = activity;
        this.compositionContext = compositionContext;
        this.launcher = launcher;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object p1, Object p2) {
        // Only 0 selects the first target. Id 1 and every other value go to the default.
        switch ($$id) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Both branches compute flags from the fixed constant 196615, not from a stored
                // value, so the two targets receive identical flags.
                int $dirty = ComposeChangeFlags.updateChangedFlags(196615);
                j0_2.p(enabled, context, activity, compositionContext, launcher, composer, $dirty);
                return NoValue.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int $dirty = ComposeChangeFlags.updateChangedFlags(196615);
                j0_2.q(enabled, context, activity, compositionContext, launcher, composer, $dirty);
                return NoValue.INSTANCE;
            }
        }
    }
}
