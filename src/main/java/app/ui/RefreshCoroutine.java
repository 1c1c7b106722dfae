/*
 * Coroutine body that resets the StorageViewModel, loads a sort preference Pair for context from
 * SortPrefsViewModel and starts a scan on the same model with context, store and that Pair. invoke
 * builds a fresh instance through create, which ignores its scope argument, and runs invokeSuspend
 * once; there is no suspension point.
 */
package app.ui;

import android.content.Context;

import app.prefs.ScanConfig;
import app.storage2.SortPrefsViewModel;
import app.storage2.StorageViewModel;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StorageViewModel cache;
    public final Context context;
    public final ScanConfig store;
    public final SortPrefsViewModel repository;

    public RefreshCoroutine(StorageViewModel cache, Context context, ScanConfig store, SortPrefsViewModel repository, Continuation continuation) {
        super(2, continuation);
        this.cache = cache;
        this.context = context;
        this.store = store;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine(cache, context, store, repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshCoroutine coroutine = (RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the value resumed with is a failed Result; otherwise the
        // argument is not read further.
        ResultKt.throwOnFailure(obj);

        StorageViewModel cacheVm = cache;
        // reset is called before the preference is read and the scan is started; the three calls
        // run in this order on every invocation.
        cacheVm.reset();
        Pair result = repository.loadSortPreference(context);
        cacheVm.startScan(context, store, result);

        return Unit.INSTANCE;
    }
}
