package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import androidx.datastore.preferences.protobuf.j0_2;
import base.UnitValue;
import app.files.AnalyticsLogger;
import functions.Action;
import app.ui.onboarding.OnboardingUtils;

/**
 * Runs one of several click handlers chosen by branch. The two-argument constructor always selects
 * branch 0.
 */
public final class ClickAction implements Action {
    public final int branch;
    public final Activity activity;
    public final Context context;

    public ClickAction(Activity activity, Context context) {
        this.branch = 0;
        this.activity = activity;
        this.context = context;
    }

    public ClickAction(Context context, Activity activity, int branch) {
        this.branch = branch;
        this.context = context;
        this.activity = activity;
    }

    @Override  // functions.Action
    public final Object invoke() {
        int branch = this.branch;
        UnitValue unit = UnitValue.INSTANCE;
        Context context = this.context;
        Activity activity = this.activity;
        switch (branch) {
            case 0:
                // With a null activity, branch 0 does nothing and still returns the unit value.
                if (activity != null) {
                    try {
                        // Opens the store page for this app's own package name. Any exception from
                        // startActivity is printed and swallowed, so the click cannot crash.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return unit;
            case 1:
                j0_2.s(activity, context);
                return unit;
            case 2:
                j0_2.s(activity, context);
                return unit;
            case 3:
                j0_2.s(activity, context);
                return unit;
            case 4:
                // The analytics instance is created on first use and cached in a shared static
                // field that branches 4, 8 and default all reuse.
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "Main_RateUs_Click");
                SettingsScreenKt.openAppInStore(activity, context);
                return unit;
            case 5:
                OnboardingUtils.onSkipClicked(activity, context);
                return unit;
            case 6:
                OnboardingUtils.onSkipClicked(activity, context);
                return unit;
            case 7:
                OnboardingUtils.onSkipClicked(activity, context);
                return unit;
            case 8:
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "Settings_RateUs_Click");
                SettingsScreenKt.openAppInStore(activity, context);
                return unit;
            default:
                // The default case repeats branch 8, so every branch number above 8 logs
                // "Settings_RateUs_Click".
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "Settings_RateUs_Click");
                SettingsScreenKt.openAppInStore(activity, context);
                return unit;
        }
    }
}
