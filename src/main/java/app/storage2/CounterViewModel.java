/*
 * Holds one integer counter that starts at 0. countFlow is its writable state and count is a
 * read-only view of it.
 */
package app.storage2;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CounterViewModel extends ViewModel {

    /**
     * A static slot that this class does not assign itself.
     */
    public static CounterViewModel instance;
    public final MutableStateFlow<Integer> countFlow = StateFlowKt.MutableStateFlow(0);
    public final StateFlow<Integer> count = FlowKt.asStateFlow(countFlow);
}
