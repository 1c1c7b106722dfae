/*
 * Click handler for two main-screen menu items. Variant 0 opens SettingsActivity, and any other
 * variant opens FullScreenDialogsActivity on its more-apps screen. Both log their own analytics
 * event, ask AdsViewModel to show an interstitial on the activity, and then start the target
 * through the ActivityResultLauncher, so any result comes back to that launcher's registered
 * callback.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.FullScreenDialogsActivity;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SettingsActivity;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import app.files.AnalyticsLogger;
import kotlin.jvm.functions.Function0;
import app.prefs.ScreenType;
import app.storage2.AdsViewModel;

public final class SettingsNavigationAction implements Function0 {
    public final int variant;
    public final AdsViewModel adsViewModel;
    public final Activity activity;
    public final ActivityResultLauncher launcher;
    public final Context context;

    public SettingsNavigationAction(AdsViewModel adsViewModel, Activity activity, ActivityResultLauncher activityResultLauncher, Context context, int n) {
        this.variant = n;
        this.adsViewModel = adsViewModel;
        this.activity = activity;
        this.launcher = activityResultLauncher;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The analytics instance is created on first use and stored in AnalyticsLogger.analytics for later
                // clicks.
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Main_Settings_Click");
                // The interstitial request is made before the launch, on the same click.
                this.adsViewModel.showInterstitial(this.activity);
                this.launcher.launch(new Intent(this.context, SettingsActivity.class));
                return Unit.INSTANCE;
            default:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Main_OurApps_Click");
                ScreenType screenType = ScreenType.MORE_APPS;
                this.adsViewModel.showInterstitial(this.activity);
                // The screen type travels through this static field rather than the Intent, so it
                // must be set before launch starts the activity.
                FullScreenDialogsActivity.dialogType = screenType;
                this.launcher.launch(new Intent(this.context, FullScreenDialogsActivity.class));
                return Unit.INSTANCE;
        }
    }
}
