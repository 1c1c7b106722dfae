package app.ui;

import android.app.Activity;

import app.ui.onboarding.OnboardingUtils;

/**
 * Boolean callback that requests notification permission. Every kind makes the same call, so kind
 * 0, 1 or 2 acts alike.
 */
public final class ShareCallback implements l4.c_2 {
    public final int kind;
    public final Activity activity;
    public final f.k_2 state;
    public final f.k_2 config;

    public ShareCallback(Activity activity, f.k_2 state, f.k_2 config, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        ((Boolean) obj).booleanValue();
        // The argument is cast to Boolean, but its value is ignored.
        switch (i) {
            case 0:
                OnboardingUtils.requestNotificationPermission(activity, state, config);
                return X3.o_2.a;
            case 1:
                OnboardingUtils.requestNotificationPermission(activity, state, config);
                return X3.o_2.a;
            default:
                OnboardingUtils.requestNotificationPermission(activity, state, config);
                return X3.o_2.a;
        }
    }
}
