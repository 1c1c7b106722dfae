package app.ui;

import android.content.Context;

import app.cache.ui.CoroutineUtils;
import app.continuations.Continuation2;
import app.core.Unit;
import app.coroutines.SuspendLambda;
import app.functions.ComposeFunction;
import app.scopes.CoroutineScope;
import app.storage.StorageUtils;

/**
 * This formats `key` with StorageUtils.formatSize and returns the result instead of Unit.
 */
public final class CacheSizeCoroutine extends SuspendLambda implements ComposeFunction {
    public final Context context;
    public final long key;

    public CacheSizeCoroutine(long j, Context context, Continuation2 continuation2) {
        super(2, continuation2);
        this.key = j;
        this.context = context;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The scope is ignored, and only key and context carry over.
        return new CacheSizeCoroutine(this.key, this.context, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheSizeCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineUtils.throwOnFailure(p0);
        // The formatted value is the lambda's result, so callers get it directly.
        return StorageUtils.formatSize(this.context, this.key);
    }
}
