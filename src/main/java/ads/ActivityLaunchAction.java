/*
 * Serves two different composable calls through one class, and the constructor used fixes the
 * kind. invoke casts the two untyped fields back to the types that constructor stored. Kind 0
 * shows a banner ad from a modifier and a context. Kind 1 shows the recycle bin screen with two
 * actions.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import app.support.UiHelper;

import callbacks.Action;
import callbacks.ComposeFunction;

import core.Unit;

import runtime.ComposeChangeFlags;
import runtime.Composer;

import screens.RecycleBinScreen;

import ui.Modifier;

public final class ActivityLaunchAction implements ComposeFunction {
    public final int kind;
    public final Activity activity;
    /**
     * Holds a Modifier for kind 0 or the first Action for kind 1, so the cast in invoke has to
     * match the constructor that set it.
     */
    public final Object model;
    public final Object second;

    public ActivityLaunchAction(Modifier modifier, Context context, Activity activity, int i) {
        this.kind = 0;
        this.model = modifier;
        this.second = context;
        this.activity = activity;
    }

    public ActivityLaunchAction(Activity activity, Action action, Action action2, int i) {
        this.kind = 1;
        this.activity = activity;
        this.model = action;
        this.second = action2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        Integer changed = (Integer) changedArg;
        Composer composer = (Composer) composerArg;
        // A null changed argument throws NullPointerException here, before any UI call, and its
        // value is not used afterwards.
        changed.getClass();
        int variant = this.kind;
        switch (variant) {
            case 0:
                changedFlags = ComposeChangeFlags.changedFlags(1);
                UiHelper.showBannerAd((Modifier) this.model, (Context) this.second, this.activity, composer, changedFlags);
                break;
            // Only the Action constructor reaches this branch, since it sets kind to 1 and the
            // other constructor sets 0.
            default:
                changedFlags = ComposeChangeFlags.changedFlags(1);
                RecycleBinScreen.show(this.activity, (Action) this.model, (Action) this.second, composer, changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
