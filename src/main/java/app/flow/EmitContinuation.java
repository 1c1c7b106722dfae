package app.flow;

import collect.Emitter;

public final class EmitContinuation extends d4.c_2 {
    public final Emitter emitter;

    public Object pending;
    public Emitter target;
    public Object result;
    public int state;

    public EmitContinuation(Emitter emitter, b4.c_2 continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    // Stores the resumed value, flags the state as resumed and re-enters emit.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the sign bit keeps the lower bits of state unchanged while marking the
        // re-entry.
        state |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
