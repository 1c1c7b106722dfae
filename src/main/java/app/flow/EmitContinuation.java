/*
 * Holds the suspended state of a coroutine that calls emit on a flow collector, keeping working
 * values in fields so emit can continue from this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public final FlowCollector emitter;

    public Object pending;
    public FlowCollector target;
    public Object result;
    public int state;

    public EmitContinuation(FlowCollector emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    // Stores the resumed value, flags the state as resumed and re-enters emit.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of state stay as
        // they were.
        state |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
