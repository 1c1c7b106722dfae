/*
 * Wraps one of two native ad layout renderers as a composable callback. Kind 0 calls
 * NativeAdScreens.renderNativeAdLayout, and any other kind calls
 * SmallBigNativeAdScreens.renderSmallBigAdLayout. Each gets the stored context, activity and
 * LocalAppData plus the composer.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import callbacks.ComposeFunction;

import core.Unit;

import runtime.ComposeChangeFlags;
import runtime.Composer;

public final class ViewLambda implements ComposeFunction {
    public final int kind;
    public final Context context;
    public final Activity activity;
    public final LocalAppData config;

    public ViewLambda(Context context, Activity activity, LocalAppData appData, int i, int i2) {
        this.kind = i2;
        this.context = context;
        this.activity = activity;
        this.config = appData;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        Integer changed = (Integer) changedArg;
        Composer composer = (Composer) composerArg;
        // A null changed value throws NullPointerException here. Otherwise its value is ignored
        // and both branches pass changedFlags(1).
        changed.getClass();
        int variant = this.kind;
        switch (variant) {
            case 0:
                changedFlags = ComposeChangeFlags.changedFlags(1);
                NativeAdScreens.renderNativeAdLayout(this.context, this.activity, this.config, composer, changedFlags);
                break;
            default:
                changedFlags = ComposeChangeFlags.changedFlags(1);
                SmallBigNativeAdScreens.renderSmallBigAdLayout(this.context, this.activity, this.config, composer, changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
