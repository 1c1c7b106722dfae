/*
 * Each pair starts from a fixed value: loading false, error null, item an empty list, count and
 * total 0, and progress 0.0f. count and total are built in the constructor from one boxed zero but
 * as separate flows, so writing one leaves the other unchanged. Only the writable Flow fields
 * change values, and the plain StateFlow fields reflect them.
 */
package app.storage2;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.storage.model.ChartSlice;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Holds the loading, error, item, count, total and progress state. Each Flow field backs the
 * StateFlow next to it.
 */
public final class StatusViewModel extends ViewModel {

    /**
     * A static slot that this class does not assign.
     */
    public static StatusViewModel instance;
    public final MutableStateFlow<Boolean> loadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow<Boolean> loading = FlowKt.asStateFlow(loadingFlow);
    /**
     * Typed Object, so any value or null can be stored as the error.
     */
    public final MutableStateFlow<Object> errorFlow = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<Object> error = FlowKt.asStateFlow(errorFlow);
    public final MutableStateFlow<List<ChartSlice>> itemFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final StateFlow<List<ChartSlice>> item = FlowKt.asStateFlow(itemFlow);
    public final MutableStateFlow<Long> countFlow;
    public final StateFlow<Long> count;
    public final MutableStateFlow<Long> totalFlow;
    public final StateFlow<Long> total;
    public final MutableStateFlow<Float> progressFlow = StateFlowKt.MutableStateFlow(Float.valueOf(0.0f));
    public final StateFlow<Float> progress = FlowKt.asStateFlow(progressFlow);

    public StatusViewModel() {
        // One boxed zero seeds both flows; Long is immutable, so sharing it is harmless.
        Long l = 0L;
        MutableStateFlow<Long> b = StateFlowKt.MutableStateFlow(l);
        this.countFlow = b;
        this.count = FlowKt.asStateFlow(b);
        MutableStateFlow<Long> b2 = StateFlowKt.MutableStateFlow(l);
        this.totalFlow = b2;
        this.total = FlowKt.asStateFlow(b2);
    }
}
