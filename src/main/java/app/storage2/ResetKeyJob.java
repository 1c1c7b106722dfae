package app.storage2;

import app.cache.ui.CoroutineUtils;
import continuation.Continuation2;
import core.UnitValue;
import coroutines.CoroutineScope;
import functions.ComposeFunction;
import suspending.SuspendLambda;

/**
 * Coroutine body that resets the owner's selectAll flag. It carries only the view model, so create
 * can rebuild it for each launch.
 */
public final class ResetKeyJob extends SuspendLambda implements ComposeFunction {
    public final StorageViewModel owner;

    public ResetKeyJob(StorageViewModel storageViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.owner = storageViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ResetKeyJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ResetKeyJob) create((CoroutineScope) obj, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Always writes FALSE, so running it again changes nothing.
        owner.selectAll.updateState(null, Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
