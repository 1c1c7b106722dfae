/*
 * Holds a suspended FlowCollector.collect call: the saved fields carry its locals and label
 * records the step to resume at.
 */
package flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectSuspendContinuation extends ContinuationImpl {
    public FlowCollector savedCollector;
    public StateFlowImpl savedStateFlow;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final FlowCollector flowCollector;

    public CollectSuspendContinuation(FlowCollector flowCollector, ContinuationImpl continuation) {
        super(continuation);
        this.flowCollector = flowCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit and re-enters collect with null, so state travels only in this
        // object's fields.
        this.label |= Integer.MIN_VALUE;
        return this.flowCollector.collect(null, this);
    }
}
