package app.ui;

import app.cache.ui.CoroutineUtils;
import app.storage.StorageUtils;
import async.CoroutineScope;
import continuation.Continuation2;
import functions.ComposeFunction;
import lang.Unit;
import suspend.SuspendLambda;

/**
 * Unlike the other coroutine bodies here, invoke returns the result of invokeSuspend. That result
 * is the formatted form of size, not Unit.
 */
public final class ComputeSizeContinuation extends SuspendLambda implements ComposeFunction {
    public final long size;

    public ComputeSizeContinuation(long j, Continuation2 continuation2) {
        super(2, continuation2);
        this.size = j;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ComputeSizeContinuation(this.size, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ComputeSizeContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried in result is rethrown. Otherwise the byte count is formatted with no
        // suspension point.
        CoroutineUtils.throwOnFailure(result);
        return StorageUtils.formatBytes(this.size);
    }
}
