/*
 * A coroutine body that starts a StorageLoader for the captured PlayerViewModel and Context and
 * returns Unit straight away, without waiting for loading to finish.
 */
package app.ui;

import android.content.Context;

import kotlin.ResultKt;
import app.storage2.PlayerViewModel;
import app.storage2.StorageLoader;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class StartCleanupJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel model;
    public final Context context;

    public StartCleanupJob(PlayerViewModel playerViewModel, Context context, Continuation continuation2) {
        super(2, continuation2);
        this.model = playerViewModel;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each call produces a fresh instance carrying the same view model and context, bound to
        // the new continuation.
        return new StartCleanupJob(this.model, this.context, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; the body runs on the new instance with Unit and its
        // return value is ignored.
        StartCleanupJob job = (StartCleanupJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        // A failed resume result is rethrown here, before any loader is launched.
        ResultKt.throwOnFailure(result);
        PlayerViewModel playerViewModel = this.model;
        // The loader gets the view model and context exactly as captured, and its load call is the
        // whole launched block.
        Context context = this.context;
        // The loader runs in a separate scope on Dispatchers.Default, not in the scope passed
        // to invoke. The returned job is dropped, so nothing here waits on it or cancels it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StorageLoader(playerViewModel, context).load(continuation));
        return unit;
    }
}
