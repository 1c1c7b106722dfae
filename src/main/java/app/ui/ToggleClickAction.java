package app.ui;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import androidx.datastore.preferences.protobuf.j0_2;
import app.files.AnalyticsLogger;
import app.prefs.SortType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * Click handler whose behaviour is fixed by the action code given at construction; each instance
 * only ever runs one branch of the switch below.
 */
public final class ToggleClickAction implements Function0 {
    public final int action;
    public final W.V_2 state;

    /**
     * Every branch returns Unit except 23 and 24, which return the list size as an Integer, so
     * callers must not assume a Unit result.
     */
    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // The analytics instance is fetched on the first logged click and kept in the
                // static field for every later branch that logs.
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "Settings_Theme_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "Settings_MoreApps_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "Settings_Legal_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "Settings_UsageTips_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Codes 4, 5 and 6 log the same event names as 0, 1 and 2, so analytics cannot tell
            // the two sets apart.
            case 4:
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "Settings_Theme_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "Settings_MoreApps_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "Settings_Legal_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Codes 7 to 13 and 16 to 19 only write false and log nothing.
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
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
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "BigFilesFilter_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "StorageData_SortBy_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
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
            // Code 20 logs the same sort event as 15.
            case 20:
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "StorageData_SortBy_Click");
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Flips the stored flag; the state must hold a non-null Boolean or unboxing throws.
            case 21:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // A null list counts as zero items instead of failing.
            case 23:
                List list = (List) this.state.getValue();
                return Integer.valueOf(list != null ? list.size() : 0);
            case 24:
                list = (List) this.state.getValue();
                return Integer.valueOf(list != null ? list.size() : 0);
            // Codes 25 and 26 both re-sort by count with the flag argument false, passing the
            // state itself along to the helper.
            case 25:
                AnalyticsLogger.sortListBySize((X3.h_2) this.state.getValue(), SortType.COUNT, Boolean.FALSE, this.state);
                return Unit.INSTANCE;
            case 26:
                AnalyticsLogger.sortListBySize((X3.h_2) this.state.getValue(), SortType.COUNT, Boolean.FALSE, this.state);
                return Unit.INSTANCE;
            // The state must hold an X3.h_2; it is replaced by what X3.h_2.a returns for it and
            // the new sort type.
            case 27:
                W.V_2 mutableState = this.state;
                mutableState.setValue(X3.h_2.a((X3.h_2) mutableState.getValue(), SortType.SIZE));
                return Unit.INSTANCE;
            case 28:
                W.V_2 mutableState2 = this.state;
                mutableState2.setValue(X3.h_2.a((X3.h_2) mutableState2.getValue(), SortType.DATE));
                return Unit.INSTANCE;
            // Any code not listed, including negative ones and 29 or above, selects sorting by
            // count.
            default:
                W.V_2 mutableState3 = this.state;
                mutableState3.setValue(X3.h_2.a((X3.h_2) mutableState3.getValue(), SortType.COUNT));
                return Unit.INSTANCE;
        }
    }

    public ToggleClickAction(W.V_2 mutableState, int i) {
        this.action = i;
        this.state = mutableState;
    }
}
