package app.ui;

import android.content.Context;

import app.cache.ui.CoroutineUtils;
import app.storage2.PlayerViewModel;
import app.storage2.StorageLoader;
import async.CoroutineBuilders;
import async.CoroutineScope;
import async.Dispatchers;
import continuation.Continuation2;
import functions.ComposeFunction;
import lang.Unit;
import suspend.SuspendLambda;

/**
 * Coroutine body that starts a StorageLoader for the stored model and context, then completes at
 * once.
 */
public final class StartCleanupJob extends SuspendLambda implements ComposeFunction {
    public final PlayerViewModel model;
    public final Context context;

    public StartCleanupJob(PlayerViewModel playerViewModel, Context context, Continuation2 continuation2) {
        super(2, continuation2);
        this.model = playerViewModel;
        this.context = context;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new StartCleanupJob(this.model, this.context, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke always runs a new copy from create, not this instance. The copy's return value is
        // discarded and Unit is returned.
        StartCleanupJob job = (StartCleanupJob) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(result);
        PlayerViewModel playerViewModel = this.model;
        Context context = this.context;
        // The loader runs in a separate scope from scopeOf(Dispatchers.b), not in the scope passed
        // to invoke. The returned job is dropped, so nothing here waits on it or cancels it.
        CoroutineBuilders.launch(CoroutineBuilders.scopeOf(Dispatchers.b), null, null, new StorageLoader(playerViewModel, context, null), 3);
        return unit;
    }
}
