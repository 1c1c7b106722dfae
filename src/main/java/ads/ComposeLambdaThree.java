/*
 * Routes a composable call by kind to one of three functions, casting the three stored objects to
 * that function's parameter types and adding the composer. Kind 0 schedules small and big native
 * ads from a modifier, a context and an activity. Kind 1 calls bindLifecycleObserver and any other
 * kind calls bindLifecycleOnce, each with a lifecycle owner, a scope and a one-argument callback.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import app.dialog.ComposeUiKt;

import callbacks.Callback1;
import callbacks.ComposeFunction;

import core.Unit;

import effects.LifecycleEffectScope;
import effects.LifecycleOnceScope;

import runtime.ComposeChangeFlags;
import runtime.Composer;

import ui.Modifier;

public final class ComposeLambdaThree implements ComposeFunction {
    /**
     * Untyped holders whose real types depend on kind; a mismatch fails with ClassCastException at
     * the cast in invoke.
     */
    public final Object callback;
    public final Object dependency;
    public final int flags;
    public final int kind;
    public final Object owner;

    public ComposeLambdaThree(Object owner, Object callback, Object dependency, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.dependency = dependency;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        Integer changed = (Integer) changedArg;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                // Both getClass here and intValue in the other branches dereference changed, so a
                // null argument throws NullPointerException in every kind.
                changed.getClass();
                // OR-ing 1 keeps any other bits already in flags, so stored flags of 6 become 7
                // before conversion.
                changedFlags = ComposeChangeFlags.changedFlags(this.flags | 1);
                SmallBigNativeAdScreens.scheduleSmallBigAds((Modifier) this.owner, (Context) this.callback, (Activity) this.dependency, composer, changedFlags);
                break;
            case 1:
                changed.intValue();
                changedFlags = ComposeChangeFlags.changedFlags(this.flags | 1);
                ComposeUiKt.bindLifecycleObserver((androidx.lifecycle.x_2) this.owner, (LifecycleEffectScope) this.callback, (Callback1) this.dependency, composer, changedFlags);
                break;
            default:
                changed.intValue();
                changedFlags = ComposeChangeFlags.changedFlags(this.flags | 1);
                ComposeUiKt.bindLifecycleOnce((androidx.lifecycle.x_2) this.owner, (LifecycleOnceScope) this.callback, (Callback1) this.dependency, composer, changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
