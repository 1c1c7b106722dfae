/*
 * Holds a suspended FlowCollector.emit call: the saved collector, value, source and object carry
 * its locals and label records the step to resume at.
 */
package flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import streams.Source;

public final class EmitSuspendContinuation extends ContinuationImpl {
    public FlowCollector savedCollector;
    public Object savedValue;
    public Source savedSource;
    public Object savedObject;
    public Object result;
    public int label;
    public final FlowCollector flowCollector;

    public EmitSuspendContinuation(FlowCollector flowCollector, ContinuationImpl continuation) {
        super(continuation);
        this.flowCollector = flowCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit and re-enters emit with null, so state travels only in this
        // object's fields.
        this.label |= Integer.MIN_VALUE;
        return this.flowCollector.emit(null, this);
    }
}
