package app.storage2;

import app.cache.ui.CoroutineUtils;
import continuation.Continuation2;
import core.UnitValue;
import coroutines.CoroutineScope;
import functions.ComposeFunction;
import suspending.SuspendLambda;

/**
 * Coroutine body that sets the owner's sorting flag to FALSE. It carries only the view model, so
 * create can rebuild it per launch.
 */
public final class ClearPendingJob extends SuspendLambda implements ComposeFunction {
    public final FileSelectionViewModel owner;

    public ClearPendingJob(FileSelectionViewModel selectionViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.owner = selectionViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ClearPendingJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ClearPendingJob) create((CoroutineScope) obj, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Plain write of FALSE, so a late or repeated run only repeats the reset.
        owner.sorting.updateState(null, Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
