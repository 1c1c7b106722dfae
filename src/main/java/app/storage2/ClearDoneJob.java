/*
 * Runs as a coroutine body that sets the owner's sorting state to false. create wraps the same
 * owner in a new instance for a fresh continuation, and invoke runs it with Unit. It returns Unit
 * without suspending.
 */
package app.storage2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearDoneJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileSelectionViewModel owner;

    public ClearDoneJob(FileSelectionViewModel selectionViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = selectionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearDoneJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ClearDoneJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resume value carries a failure, so the state is left as it was.
        ResultKt.throwOnFailure(obj);
        // The value is set unconditionally, so repeated runs keep it false.
        owner.getSorting().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
