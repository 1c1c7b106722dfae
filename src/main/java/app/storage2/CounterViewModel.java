package app.storage2;

import androidx.lifecycle.ViewModel;
import app.flow.MutableFlowState;
import app.flow.MutableStateFlow2;
import app.flow.MutableStateFlowFactory;

public final class CounterViewModel extends ViewModel {

    public static CounterViewModel instance;
    /**
     * Starts at Integer 0, not at a Long as the StatusViewModel counters do.
     */
    public final MutableStateFlow2 countFlow = MutableStateFlowFactory.create(0);
    public final MutableFlowState count = new MutableFlowState(countFlow);
}
