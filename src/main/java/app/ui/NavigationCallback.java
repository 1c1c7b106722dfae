/*
 * One-argument callback that casts its argument to Boolean, discards it and calls
 * OnboardingUtils.requestStoragePermission with state, activity, config and listener in that
 * order, returning Unit.INSTANCE. Every kind, 0, 1 or any other, makes the same call.
 * ScreenContent fills state, config and listener from its sizeMode, pendingAction and selectedA
 * fields.
 */
package app.ui;

import android.app.Activity;

import androidx.activity.result.ActivityResultLauncher;

import app.ui.onboarding.OnboardingUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavigationCallback implements Function1<Object, Object> {
    public final int kind;
    public final ActivityResultLauncher state;
    public final Activity activity;
    public final ActivityResultLauncher config;
    public final ActivityResultLauncher listener;

    public NavigationCallback(ActivityResultLauncher state, Activity activity, ActivityResultLauncher config, ActivityResultLauncher listener, int kind) {
        this.kind = kind;
        this.state = state;
        this.activity = activity;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        ((Boolean) obj).booleanValue();
        // The cast on the preceding line runs first, so a null argument throws
        // NullPointerException and a non-Boolean one ClassCastException before any call is made.
        switch (i) {
            case 0:
                OnboardingUtils.requestStoragePermission(state, activity, config, listener);
                return Unit.INSTANCE;
            case 1:
                OnboardingUtils.requestStoragePermission(state, activity, config, listener);
                return Unit.INSTANCE;
            default:
                OnboardingUtils.requestStoragePermission(state, activity, config, listener);
                return Unit.INSTANCE;
        }
    }
}
