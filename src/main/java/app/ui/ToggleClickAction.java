/*
 * Gathers many small click handlers that act on one MutableState, with an action code fixed at
 * construction choosing the behaviour. Codes 0 to 6, 14, 15 and 20 log a named Firebase Analytics
 * event and then set the state to true. Codes 7 to 13 and 16 to 19 set it to false, 21 flips it,
 * and 22 sets it true without logging. Codes 23 and 24 return the size of the list held in the
 * state. Codes 25 and 26 hand the state to AnalyticsLogger.setSortOrder with COUNT. Every other
 * code replaces the sort type in a Pair.
 */
package app.ui;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import androidx.compose.runtime.MutableState;
import app.files.AnalyticsLogger;
import app.prefs.SortType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ToggleClickAction implements Function0 {
    /**
     * The state's value type must suit the code: Boolean for 0 to 22, List for 23 and 24, and Pair
     * for everything else, negatives included. Otherwise the casts throw.
     */
    public final int action;
    public final MutableState state;

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // Each logging branch repeats this null check, so whichever runs first creates the
                // analytics instance, and later branches reuse the cached one.
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_Theme_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_MoreApps_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_Legal_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_UsageTips_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                // Same event and effect as code 0; likewise 5 matches 1 and 6 matches 2, so counts
                // for these event names cover both codes.
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_Theme_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_MoreApps_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Settings_Legal_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                // Codes 7 to 13 only clear the flag and log nothing.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                // Autoboxed to Boolean.FALSE, so this has the same effect as the neighbouring
                // cases.
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                // Codes 14, 15 and 20 log and then set the flag, like 0 to 6; 15 and 20 send the
                // same sort event name.
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "BigFilesFilter_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "StorageData_SortBy_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                // Codes 16 to 19 clear the flag without logging.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "StorageData_SortBy_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                // Flips the boolean; the state must already hold a non-null Boolean, or unboxing
                // throws.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                List list = (List) this.state.getValue();
                // Returns the list size as an Integer rather than Unit, and 0 when the state holds
                // null. Code 24 does the same.
                return Integer.valueOf(list != null ? list.size() : 0);
            case 24:
                list = (List) this.state.getValue();
                return Integer.valueOf(list != null ? list.size() : 0);
            case 25:
                // Passes the current Pair, SortType.COUNT, false and the state itself; code 26 is
                // identical.
                AnalyticsLogger.setSortOrder((kotlin.Pair) this.state.getValue(), SortType.COUNT, Boolean.FALSE, this.state);
                return Unit.INSTANCE;
            case 26:
                AnalyticsLogger.setSortOrder((kotlin.Pair) this.state.getValue(), SortType.COUNT, Boolean.FALSE, this.state);
                return Unit.INSTANCE;
            // The state must hold a Pair; it is replaced by a Pair of the new sort type and the
            // old second value.
            case 27:
                MutableState mutableState = this.state;
                // For example, a state holding (DATE, x) becomes (SIZE, x).
                mutableState.setValue(new kotlin.Pair(SortType.SIZE, ((kotlin.Pair) mutableState.getValue()).getSecond()));
                return Unit.INSTANCE;
            case 28:
                MutableState mutableState2 = this.state;
                mutableState2.setValue(new kotlin.Pair(SortType.DATE, ((kotlin.Pair) mutableState2.getValue()).getSecond()));
                return Unit.INSTANCE;
            default:
                MutableState mutableState3 = this.state;
                // Codes 29 and up and negative codes land here and set COUNT as the first value.
                mutableState3.setValue(new kotlin.Pair(SortType.COUNT, ((kotlin.Pair) mutableState3.getValue()).getSecond()));
                return Unit.INSTANCE;
        }
    }

    /**
     * Code and state stay fixed for the life of the instance, so each click target needs its own
     * instance.
     */
    public ToggleClickAction(MutableState mutableState, int i) {
        this.action = i;
        this.state = mutableState;
    }
}
