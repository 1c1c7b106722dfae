/*
 * Bundles an activity and context with a branch number into a no-argument callback whose invoke
 * picks one click response: opening the app's store listing, requesting storage access, skipping
 * onboarding, or logging a rate-us analytics event before opening the store. The branch is fixed
 * at construction, so each instance always performs the same response. The analytics cases share
 * the static AnalyticsLogger.analytics field and create it on first use.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.Unit;
import app.files.AnalyticsLogger;
import kotlin.jvm.functions.Function0;
import app.ui.onboarding.OnboardingUtils;

public final class ClickAction implements Function0<Object> {
    /**
     * Selects the switch case in invoke; values 0 to 8 have their own cases and any other value
     * takes the default, which behaves the same as 8.
     */
    public final int branch;
    public final Activity activity;
    public final Context context;

    /**
     * This two-argument form always uses branch 0, the store-listing response.
     */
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

    @Override  // Function0
    public final Object invoke() {
        int branch = this.branch;
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        Activity activity = this.activity;
        switch (branch) {
            case 0:
                // With no activity held, branch 0 does nothing but still returns unit.
                if (activity != null) {
                    try {
                        // The VIEW intent's URI ends in this app's package name; a failure to
                        // start it, such as no handler for the URI, is caught and printed so the
                        // click does not crash.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return unit;
            case 1:
                OnboardingUtils.requestStorageAccess(activity, context);
                return unit;
            case 2:
                OnboardingUtils.requestStorageAccess(activity, context);
                return unit;
            case 3:
                OnboardingUtils.requestStorageAccess(activity, context);
                return unit;
            case 4:
                // Fills the shared analytics instance lazily so later clicks reuse it; the same
                // guard repeats in each logging case.
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                // Main-screen event name; branch 8 and the default log the settings event name
                // instead.
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Main_RateUs_Click");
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
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_RateUs_Click");
                SettingsScreenKt.openAppInStore(activity, context);
                return unit;
            default:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_RateUs_Click");
                SettingsScreenKt.openAppInStore(activity, context);
                return unit;
        }
    }
}
