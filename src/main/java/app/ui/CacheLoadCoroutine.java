/*
 * Coroutine body that clears a FileSelectionViewModel's state and then scans files for one cache
 * type. The coroutine runtime calls create to get a fresh copy bound to a continuation, and invoke
 * runs that copy's invokeSuspend at once with Unit. No step suspends, so the work finishes in a
 * single pass.
 */
package app.ui;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.prefs.CacheType;
import kotlinx.coroutines.CoroutineScope;
import app.storage2.FileSelectionViewModel;

public final class CacheLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the Context from the constructor, despite its name; it is the second argument to
     * scanFiles.
     */
    public final Context category;
    /**
     * Holds the CacheType, not a Context; scanFiles receives it as the type to scan.
     */
    public final CacheType context;
    public final FileSelectionViewModel manager;

    public CacheLoadCoroutine(FileSelectionViewModel fileSelectionViewModel, CacheType cacheType, Context context, Continuation continuation2) {
        super(2, continuation2);
        this.manager = fileSelectionViewModel;
        this.context = cacheType;
        this.category = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CacheLoadCoroutine(this.manager, this.context, this.category, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        // Rethrows when the coroutine was resumed with a failure, so nothing is reset in that
        // case.
        ResultKt.throwOnFailure(p0);
        FileSelectionViewModel fileSelectionViewModel = this.manager;
        fileSelectionViewModel.resetState();
        fileSelectionViewModel.scanFiles(this.context, this.category);
        return Unit.INSTANCE;
    }
}
