package app.ui;

import android.content.Context;

import app.prefs.ScanConfig;
import app.storage2.SortPrefsViewModel;
import app.storage2.StorageViewModel;

/**
 * Resets the storage view model, then starts a scan with the sort preference read for this
 * context.
 */
public final class RefreshCoroutine extends d4.i_2 implements l4.e_2 {
    public final StorageViewModel cache;
    public final Context context;
    public final ScanConfig store;
    public final SortPrefsViewModel repository;

    public RefreshCoroutine(StorageViewModel cache, Context context, ScanConfig store, SortPrefsViewModel repository, b4.c_2 continuation) {
        super(2, continuation);
        this.cache = cache;
        this.context = context;
        this.store = store;
        this.repository = repository;
    }

    @Override
    public final b4.c_2 create(Object obj, b4.c_2 continuation) {
        return new RefreshCoroutine(cache, context, store, repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshCoroutine coroutine = (RefreshCoroutine) create((w4.B_2) obj, (b4.c_2) obj2);
        X3.o_2 result = X3.o_2.a;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        O4.l.X(obj);

        StorageViewModel cacheVm = cache;
        // reset runs before the preference is loaded and before startScan. The scan receives the
        // preference from this same refresh.
        cacheVm.reset();
        X3.h_2 result = repository.loadSortPreference(context);
        cacheVm.startScan(context, store, result);

        return X3.o_2.a;
    }
}
