/*
 * Handles a UI action whose index decides how two states are changed or read. Most cases set
 * boolean flags, usually clearing primaryState and setting secondaryState. Case 1 also logs an
 * analytics event, and case 3 opens both states only while the notification job's flow is false.
 * Case 7 and the default branch return a computed value built from an AdCallbacks object held in
 * secondaryState, instead of returning Unit.
 */
package app.ui;

import app.actions.Action;
import app.compose.MutableState2;
import app.files.AnalyticsLogger;
import app.flow.MutableStateFlow2;
import app.mapping.AdCallbacks;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinNotificationJobService;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class UiStateToggle implements Action {

    public final int index;

    /**
     * Holds a Boolean in every case that reads it (7 and the default).
     */
    public final MutableState2 primaryState;

    /**
     * Holds a Boolean flag in the setter cases, or null after case 2. Case 7 and the default
     * branch require it to hold AdCallbacks.
     */
    public final MutableState2 secondaryState;

    public UiStateToggle(MutableState2 primaryState, MutableState2 secondaryState, int index) {
        this.index = index;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                // The analytics object is created on first use and kept in the static field d.
                if (androidx.datastore.preferences.protobuf.j0_2.d == null) {
                    androidx.datastore.preferences.protobuf.j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(androidx.datastore.preferences.protobuf.j0_2.d, "DuplicateImage_DeletePermanent_Click");
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.primaryState.setValue(Boolean.FALSE);
                // null here is distinct from FALSE, so readers of this state see a third value.
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            case 3:
                // While the job's flow is true, nothing changes. Otherwise secondaryState is set
                // before primaryState.
                if (!((Boolean) ((MutableStateFlow2) RecycleBinNotificationJobService.jobState.flow).getValue()).booleanValue()) {
                    this.secondaryState.setValue(Boolean.TRUE);
                    this.primaryState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 4:
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                // Casts secondaryState to AdCallbacks, so a Boolean stored there throws
                // ClassCastException.
                int ordinal = ((AdCallbacks) this.secondaryState.getValue()).mode.ordinal();
                if (ordinal == 0) {
                    return Boolean.TRUE;
                }
                if (ordinal == 1) {
                    return Boolean.valueOf(((Boolean) this.primaryState.getValue()).booleanValue());
                }
                // Any mode other than the first two reaches this throw.
                throw new NoWhenBranchMatchedException();
            default:
                // With primaryState true, a count of 12 gives 3; with it false, the count is
                // returned unchanged.
                int divisor = ((Boolean) this.primaryState.getValue()).booleanValue() ? 4 : 1;
                return ((AdCallbacks) this.secondaryState.getValue()).count / divisor;
        }
    }
}
