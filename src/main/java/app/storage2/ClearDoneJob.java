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
public final class ClearDoneJob extends SuspendLambda implements ComposeFunction {
    public final FileSelectionViewModel owner;

    public ClearDoneJob(FileSelectionViewModel selectionViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.owner = selectionViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ClearDoneJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ClearDoneJob) create((CoroutineScope) obj, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Plain write of FALSE, so a late or repeated run only repeats the reset.
        owner.sorting.updateState(null, Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
