/*
 * Handles clicks by writing to one MutableState, and kind chooses what is written and whether an
 * analytics event is logged first. Kinds 0 to 4, 6 to 13, 20 to 24, 27 and 28 write false, and
 * kind 14 writes true without logging. Kinds 5, 15 to 19, 25, 26 and the default log a named event
 * through AnalyticsLogger.logEvent and then write true. No kind reads the state, so the written
 * value never depends on what it held before.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.files.AnalyticsLogger;

public final class ToggleStateAction implements Function0 {
    public final int kind;
    public final MutableState state;
    /**
     * Arguments are state then kind; the same state object is written on every invoke.
     */
    public ToggleStateAction(MutableState mutableState2, int i) {
        this.kind = i;
        this.state = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The switch is over the kind fixed at construction, so one instance always performs the
        // same write and logs the same event, if any.
        switch (this.kind) {
            case 0:
                // Writing false is all the closing kinds do; no event is logged for them.
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 5:
                // The analytics instance is created on first use and kept in AnalyticsLogger.analytics.
                // Later calls from any kind, and any other code that reads that field, reuse that one
                // instance.
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                // logEvent runs before the state write, so if it throws, the state keeps its old
                // value.
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "StorageData_SortBy_Click");
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 14:
                // Kind 14 is the only kind that writes true with no event.
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 15:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                // Kinds 15 through 19 differ only in the event name they log; each ends with the
                // state set to true.
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Main_ExcludeBySize_Click");
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 16:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Main_ExcludeByType_Click");
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 17:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Main_ExcludeOtherMedia_Click");
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 18:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Main_BigFileSize_Click");
                // Event names are literal strings, so changing one alters what is recorded without
                // affecting the state write.
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 19:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Main_GroupBy_Click");
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 20:
                // Kinds 20 to 24 repeat the plain false write of kinds 0 to 4.
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 25:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                // Same pattern as kind 5 with a different event name.
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "BigFilesFilter_Click");
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 26:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                // Kind 26 logs the same event name as kind 5, so the two cannot be told apart in
                // the recorded events.
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "StorageData_SortBy_Click");
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(false);
                return Unit.INSTANCE;
            // Any kind above 28 or below 0 lands here and logs the usage-tips event before writing
            // true.
            default:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_UsageTips_Click");
                this.state.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
