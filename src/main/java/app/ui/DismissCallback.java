/*
 * One-argument callback that casts its argument to Boolean, discards the value and calls
 * OnboardingUtils.openUsageAccessSettings with the stored launcher and activity, returning
 * Unit.INSTANCE. ScreenContent builds it with kind 0, 1 or 2, and every kind makes the same call.
 * A non-Boolean argument throws ClassCastException and a null one NullPointerException before that
 * call.
 */
package app.ui;

import android.app.Activity;

import androidx.activity.result.ActivityResultLauncher;

import app.ui.onboarding.OnboardingUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DismissCallback implements Function1<Object, Object> {
    public final int kind;
    public final ActivityResultLauncher state;
    public final Activity activity;

    public DismissCallback(ActivityResultLauncher state, Activity activity, int kind) {
        this.kind = kind;
        this.state = state;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                OnboardingUtils.openUsageAccessSettings(state, activity);
                return Unit.INSTANCE;
            case 1:
                OnboardingUtils.openUsageAccessSettings(state, activity);
                return Unit.INSTANCE;
            default:
                OnboardingUtils.openUsageAccessSettings(state, activity);
                return Unit.INSTANCE;
        }
    }
}
