/*
 * Coroutine body that returns the text StorageUtils.formatSize builds from a stored long and a
 * Context. create copies both values into a new instance for each continuation, and invoke runs it
 * straight away, so the String becomes the coroutine's result.
 */
package app.ui;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.storage.StorageUtils;

public final class CacheSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    /**
     * The long handed to formatSize; its only use is as that call's second argument.
     */
    public final long key;

    public CacheSizeCoroutine(long j, Context context, Continuation continuation2) {
        super(2, continuation2);
        this.key = j;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CacheSizeCoroutine(this.key, this.context, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheSizeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        ResultKt.throwOnFailure(p0);
        return StorageUtils.INSTANCE.formatSize(this.context, this.key);
    }
}
