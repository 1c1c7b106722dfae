package app.storage2;

import androidx.lifecycle.ViewModel;
import app.flow.MutableFlowState;
import app.flow.MutableStateFlow2;
import app.flow.MutableStateFlowFactory;
import collections.EmptyCategory;

/**
 * Holds the loading, error, item, count, total and progress state. Each Flow field backs the
 * MutableFlowState next to it.
 */
public final class StatusViewModel extends ViewModel {

    /**
     * Static slot shared by all instances. Nothing in this class sets it.
     */
    public static StatusViewModel instance;
    public final MutableStateFlow2 loadingFlow = MutableStateFlowFactory.create(Boolean.FALSE);
    public final MutableFlowState loading = new MutableFlowState(loadingFlow);
    public final MutableStateFlow2 errorFlow = MutableStateFlowFactory.create(null);
    public final MutableFlowState error = new MutableFlowState(errorFlow);
    public final MutableStateFlow2 itemFlow = MutableStateFlowFactory.create(EmptyCategory.INSTANCE);
    public final MutableFlowState item = new MutableFlowState(itemFlow);
    public final MutableStateFlow2 countFlow;
    public final MutableFlowState count;
    public final MutableStateFlow2 totalFlow;
    public final MutableFlowState total;
    public final MutableStateFlow2 progressFlow = MutableStateFlowFactory.create(Float.valueOf(0.0f));
    public final MutableFlowState progress = new MutableFlowState(progressFlow);

    public StatusViewModel() {
        // count and total start from the same boxed 0L. A Long cannot change, so sharing it does
        // not tie the two flows together.
        Long l = 0L;
        MutableStateFlow2 b = MutableStateFlowFactory.create(l);
        this.countFlow = b;
        this.count = new MutableFlowState(b);
        MutableStateFlow2 b2 = MutableStateFlowFactory.create(l);
        this.totalFlow = b2;
        this.total = new MutableFlowState(b2);
    }
}
