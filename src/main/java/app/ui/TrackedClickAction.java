/*
 * Wraps a click handler so that it always runs, with an analytics event logged first for some
 * indices. Indices 9 to 14 lazily create the shared Firebase analytics instance and log a settings
 * event before calling the action. Indices 9 and 12 log usage tips, 10 and 13 log trash, and 11
 * and 14 log language. Every other index, including negatives and values above 27, only calls the
 * action.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import app.files.AnalyticsLogger;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.Unit;

public final class TrackedClickAction implements Function0 {

    /**
     * Chooses which settings event, if any, is recorded before the action runs.
     */
    public final int index;

    /**
     * Called exactly once per invoke, whatever the index.
     */
    public final Function0 action;

    public TrackedClickAction(int index, Function0 action) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Each case returns Unit; none returns the action's own result.
        switch (this.index) {
            // Cases 0 through 8 behave identically and log nothing.
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                // The first logging click creates the static analytics field; later clicks reuse
                // it.
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_UsageTips_Click");
                // The event is logged before the action runs, so it is recorded even if the action
                // throws.
                this.action.invoke();
                return Unit.INSTANCE;
            // Index 10 logs the trash event, the same name as index 13.
            case 10:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_Trash_Click");
                this.action.invoke();
                return Unit.INSTANCE;
            // Index 11 logs the language event, the same name as index 14.
            case 11:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_Language_Click");
                this.action.invoke();
                return Unit.INSTANCE;
            // Index 12 repeats index 9's event name exactly, so the two clicks cannot be told
            // apart in analytics.
            case 12:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_UsageTips_Click");
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_Trash_Click");
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_Language_Click");
                this.action.invoke();
                return Unit.INSTANCE;
            // Cases 15 through 27 and the default branch only call the action, just like 0 through
            // 8.
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            case 16:
                this.action.invoke();
                return Unit.INSTANCE;
            case 17:
                this.action.invoke();
                return Unit.INSTANCE;
            case 18:
                this.action.invoke();
                return Unit.INSTANCE;
            case 19:
                this.action.invoke();
                return Unit.INSTANCE;
            case 20:
                this.action.invoke();
                return Unit.INSTANCE;
            case 21:
                this.action.invoke();
                return Unit.INSTANCE;
            case 22:
                this.action.invoke();
                return Unit.INSTANCE;
            case 23:
                this.action.invoke();
                return Unit.INSTANCE;
            case 24:
                this.action.invoke();
                return Unit.INSTANCE;
            case 25:
                this.action.invoke();
                return Unit.INSTANCE;
            case 26:
                this.action.invoke();
                return Unit.INSTANCE;
            case 27:
                this.action.invoke();
                return Unit.INSTANCE;
            // Any index not listed, such as -1 or 40, lands here and logs nothing.
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
