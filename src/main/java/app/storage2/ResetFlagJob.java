package app.storage2;

import app.cache.ui.CoroutineUtils;
import continuation.Continuation2;
import core.UnitValue;
import coroutines.CoroutineScope;
import functions.ComposeFunction;
import suspending.SuspendLambda;

/**
 * Coroutine body that clears the owner's isLoadingFlow. It keeps only the view model, so create
 * can build a fresh copy for each launch.
 */
public final class ResetFlagJob extends SuspendLambda implements ComposeFunction {
    public final RecycleBinViewModel owner;

    public ResetFlagJob(RecycleBinViewModel binViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.owner = binViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ResetFlagJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ResetFlagJob) create((CoroutineScope) obj, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Always writes FALSE, so a repeated run leaves the same state.
        owner.isLoadingFlow.updateState(null, Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
