/*
 * A coroutine body that turns the byte count captured at construction into a display string with
 * StorageUtils.formatBytes and returns that string as its result.
 */
package app.ui;

import kotlin.ResultKt;
import app.storage.StorageUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ComputeSizeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long size;

    public ComputeSizeContinuation(long j, Continuation continuation2) {
        super(2, continuation2);
        this.size = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ComputeSizeContinuation(this.size, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast and never read; the body runs on a fresh copy with Unit
        // as its input.
        return ((ComputeSizeContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return StorageUtils.formatBytes(this.size);
    }
}
