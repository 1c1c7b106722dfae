/*
 * Stores the nine arguments of RecycleBinScreen.showRecycleBinContent and replays them with the
 * caller's composer on each invoke. Flags are derived from the stored $changed, and the call
 * returns NoValue.INSTANCE.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;

import common.NoValue;
import functions.Action;
import functions.ComposeFunction;
import recyclebin.RecycleBinScreen;
import runtime.ComposeChangeFlags;
import runtime.Composer;
import theme.ThemeColors;

public final class ScreenContentLambda implements ComposeFunction {
    public final Action onBack;
    public final ThemeColors colors;
    public final boolean showTitle;
    public final boolean showBottomBar;
    public final boolean enabled;
    public final Context context;
    public final Activity activity;
    public final Action onAction;
    public final boolean dark;
    /**
     * Stored so that invoke can derive the flags word from it.
     */
    public final int $changed;

    public ScreenContentLambda(Action onBack, ThemeColors colors, boolean showTitle, boolean showBottomBar, boolean enabled, Context context, Activity activity, Action onAction, boolean dark, int changed) {
        this.onBack = onBack;
        this.colors = colors;
        this.showTitle = showTitle;
        this.showBottomBar = showBottomBar;
        this.enabled = enabled;
        this.context = context;
        this.activity = activity;
        this.onAction = onAction;
        this.dark = dark;
        this.$changed = changed;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Example: a $changed of 0 becomes 1 and 8 becomes 9 before updateChangedFlags; an odd
        // value is unchanged.
        int $dirty = ComposeChangeFlags.updateChangedFlags($changed | 1);
        // showTitle, showBottomBar and enabled are all booleans, and onBack and onAction are both
        // Actions, so a swapped order here would still compile. The order must match the callee's
        // parameters.
        RecycleBinScreen.showRecycleBinContent(onBack, colors, showTitle, showBottomBar, enabled, context, activity, onAction, dark, composer, $dirty);
        return NoValue.INSTANCE;
    }
}
