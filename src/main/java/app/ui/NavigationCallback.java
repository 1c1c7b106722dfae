package app.ui;

import android.app.Activity;

import app.ui.onboarding.OnboardingUtils;

/**
 * Boolean callback that starts the storage permission request. Every case makes the same call, so
 * kind 0, 1 or 2 behaves alike.
 */
public final class NavigationCallback implements l4.c_2 {
    public final int kind;
    public final f.k_2 state;
    public final Activity activity;
    public final f.k_2 config;
    public final f.k_2 listener;

    public NavigationCallback(f.k_2 state, Activity activity, f.k_2 config, f.k_2 listener, int kind) {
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
        // The argument must be a Boolean or the cast throws. Its value is not used.
        switch (i) {
            case 0:
                OnboardingUtils.requestStoragePermission(state, activity, config, listener);
                return X3.o_2.a;
            case 1:
                OnboardingUtils.requestStoragePermission(state, activity, config, listener);
                return X3.o_2.a;
            default:
                OnboardingUtils.requestStoragePermission(state, activity, config, listener);
                return X3.o_2.a;
        }
    }
}
