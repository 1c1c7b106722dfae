/*
 * Wraps NativeAdScreens.scheduleNativeAdLoad as a composable callback and forwards the stored
 * modifier, context, activity and enabled flag together with the composer.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import callbacks.ComposeFunction;

import core.Unit;

import runtime.ComposeChangeFlags;
import runtime.Composer;

import ui.Modifier;

public final class ContextLambda implements ComposeFunction {
    public final Context context;
    public final Activity activity;
    public final boolean enabled;
    public final Modifier model;

    public ContextLambda(Modifier modifier, Context context, Activity activity, boolean z, int i) {
        this.model = modifier;
        this.context = context;
        this.activity = activity;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Integer changed = (Integer) changedArg;
        Composer composer = (Composer) composerArg;
        changed.getClass();
        // The flags are always changedFlags(1), whatever changedArg holds; changedArg is only
        // dereferenced above, so null fails there.
        NativeAdScreens.scheduleNativeAdLoad(this.model, this.context, this.activity, this.enabled, composer, ComposeChangeFlags.changedFlags(1));
        return Unit.INSTANCE;
    }
}
