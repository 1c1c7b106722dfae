/*
 * Handles three click paths, chosen by $$id. Each path logs a fixed event name through
 * AnalyticsLogger and then calls CoroutineUtils.openLikeUsScreen with the stored context and
 * settings.
 */
package app.ui2;

import android.content.Context;

import androidx.datastore.preferences.protobuf.j0_2;
import app.cache.ui.CoroutineUtils;
import app.files.AnalyticsLogger;
import app.prefs.AppUtils;
import app.storage2.SettingsViewModel;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import common.NoValue;
import functions.Action;

public final class AnalyticsClickLambda implements Action {
    public final int $$id;
    public final Context context;
    public final SettingsViewModel settings;

    public AnalyticsClickLambda(Context context, SettingsViewModel settings, int id) {
        this.$$id = id;
        this.context = context;
        this.settings = settings;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch ($$id) {
            case 0:
                // j0_2.d is a shared static slot that is filled with the Firebase Analytics
                // instance on first use. Later clicks from any branch, and from any instance,
                // reuse it.
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "LikeUs_Back_Click");
                CoroutineUtils.openLikeUsScreen(context, settings);
                return NoValue.INSTANCE;
            case 1:
                // For id 1 and above, logging and opening happen only when
                // AppUtils.scheduleOnce(1000L) returns true; otherwise the call does nothing. Id 0
                // always logs and opens.
                if (AppUtils.scheduleOnce(1000L)) {
                    if (j0_2.d == null) {
                        j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                    }
                    AnalyticsLogger.logEvent(j0_2.d, "LikeUs_Close_Click");
                    CoroutineUtils.openLikeUsScreen(context, settings);
                }
                return NoValue.INSTANCE;
            // Id 2 and every id other than 0 and 1 land here and log LikeUs_Unhappy_Click.
            default:
                if (AppUtils.scheduleOnce(1000L)) {
                    if (j0_2.d == null) {
                        j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                    }
                    AnalyticsLogger.logEvent(j0_2.d, "LikeUs_Unhappy_Click");
                    CoroutineUtils.openLikeUsScreen(context, settings);
                }
                return NoValue.INSTANCE;
        }
    }
}
