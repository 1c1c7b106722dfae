/*
 * Holds a suspended StateFlowImpl.collectState call: savedValue and stateCollector carry its
 * locals and label records the step to resume at.
 */
package flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import streams.StateCollector;

public final class StateSuspendContinuation extends ContinuationImpl {
    public Object savedValue;
    public StateCollector stateCollector;
    public Object result;
    public int label;
    public final StateFlowImpl stateFlow;

    public StateSuspendContinuation(StateFlowImpl stateFlowImpl, ContinuationImpl continuation) {
        super(continuation);
        this.stateFlow = stateFlowImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit and re-enters the static collectState with the owning flow and
        // this object as the only state.
        this.label |= Integer.MIN_VALUE;
        return StateFlowImpl.collectState(this.stateFlow, this);
    }
}
