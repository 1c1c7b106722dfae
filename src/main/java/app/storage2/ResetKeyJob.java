/*
 * Runs as a coroutine body that sets the storage model's selectAll state to false. create binds a
 * copy to a new continuation, and invoke runs it with Unit. One write, no suspension, and the
 * result is Unit.
 */
package app.storage2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResetKeyJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StorageViewModel owner;

    public ResetKeyJob(StorageViewModel storageViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = storageViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetKeyJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ResetKeyJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed Result passed on resume, so selectAll is left unchanged.
        ResultKt.throwOnFailure(obj);
        // Sets false whatever the current value is.
        owner.getSelectAll().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
