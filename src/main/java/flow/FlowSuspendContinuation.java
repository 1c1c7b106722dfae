/*
 * Holds a suspended FlowOwner.collect call: the two slots and the holder carry its locals and
 * label records the step to resume at.
 */
package flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import streams.Holder;
import streams.Slot;

public final class FlowSuspendContinuation extends ContinuationImpl {
    public Slot firstSlot;
    public Slot secondSlot;
    public Holder savedHolder;
    public Object result;
    public int label;
    public final FlowOwner flowOwner;

    public FlowSuspendContinuation(FlowOwner flowOwner, ContinuationImpl continuation) {
        super(continuation);
        this.flowOwner = flowOwner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit and re-enters collect with null, so state travels only in this
        // object's fields.
        this.label |= Integer.MIN_VALUE;
        return this.flowOwner.collect(null, this);
    }
}
