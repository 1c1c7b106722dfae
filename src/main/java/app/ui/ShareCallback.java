/*
 * One-argument callback that casts its argument to Boolean, discards it and calls
 * OnboardingUtils.requestNotificationPermission with activity, state and config, returning
 * Unit.INSTANCE. Every kind makes that same call. ScreenContent supplies state from its
 * pendingAction field and config from selectedC, and remembers one instance per layout branch with
 * kind 0, 1 or 2.
 */
package app.ui;

import android.app.Activity;

import androidx.activity.result.ActivityResultLauncher;

import app.ui.onboarding.OnboardingUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareCallback implements Function1<Object, Object> {
    public final int kind;
    public final Activity activity;
    public final ActivityResultLauncher state;
    public final ActivityResultLauncher config;

    public ShareCallback(Activity activity, ActivityResultLauncher state, ActivityResultLauncher config, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        ((Boolean) obj).booleanValue();
        // A null or non-Boolean argument fails in the cast before this switch is reached.
        switch (i) {
            case 0:
                OnboardingUtils.requestNotificationPermission(activity, state, config);
                return Unit.INSTANCE;
            case 1:
                OnboardingUtils.requestNotificationPermission(activity, state, config);
                return Unit.INSTANCE;
            default:
                OnboardingUtils.requestNotificationPermission(activity, state, config);
                return Unit.INSTANCE;
        }
    }
}
