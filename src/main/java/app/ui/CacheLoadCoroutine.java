package app.ui;

import android.content.Context;

import app.cache.ui.CoroutineUtils;
import app.continuations.Continuation2;
import app.core.Unit;
import app.coroutines.SuspendLambda;
import app.functions.ComposeFunction;
import app.prefs.CacheType;
import app.scopes.CoroutineScope;
import app.storage2.FileSelectionViewModel;

/**
 * The field names do not match their types. `context` holds the CacheType and `category` holds the
 * Context.
 */
public final class CacheLoadCoroutine extends SuspendLambda implements ComposeFunction {
    public final Context category;
    public final CacheType context;
    public final FileSelectionViewModel manager;

    public CacheLoadCoroutine(FileSelectionViewModel fileSelectionViewModel, CacheType cacheType, Context context, Continuation2 continuation2) {
        super(2, continuation2);
        this.manager = fileSelectionViewModel;
        this.context = cacheType;
        this.category = context;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The scope argument is ignored. Only the captured values move to a new instance bound to
        // the given continuation.
        return new CacheLoadCoroutine(this.manager, this.context, this.category, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheLoadCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        // A failure result that the coroutine is resumed with is rethrown here.
        CoroutineUtils.throwOnFailure(p0);
        FileSelectionViewModel fileSelectionViewModel = this.manager;
        // State is reset before the scan so that old results do not mix with the new ones.
        fileSelectionViewModel.resetState();
        fileSelectionViewModel.scanFiles(this.context, this.category);
        return Unit.INSTANCE;
    }
}
