package app.ui;

import android.app.Activity;

import app.ui.onboarding.OnboardingUtils;

/**
 * Boolean callback that opens usage access settings. Every kind makes the same call, so the kind
 * passed in has no effect.
 */
public final class DismissCallback implements l4.c_2 {
    public final int kind;
    public final f.k_2 state;
    public final Activity activity;

    public DismissCallback(f.k_2 state, Activity activity, int kind) {
        this.kind = kind;
        this.state = state;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        ((Boolean) obj).booleanValue();
        // Only the cast of the Boolean argument matters.
        switch (i) {
            case 0:
                OnboardingUtils.openUsageAccessSettings(state, activity);
                return X3.o_2.a;
            case 1:
                OnboardingUtils.openUsageAccessSettings(state, activity);
                return X3.o_2.a;
            default:
                OnboardingUtils.openUsageAccessSettings(state, activity);
                return X3.o_2.a;
        }
    }
}
