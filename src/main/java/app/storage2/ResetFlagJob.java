/*
 * Runs as a coroutine body that sets the recycle-bin model's loading flag to false. create copies
 * the owner into a new instance for a fresh continuation, and invoke runs that instance with Unit.
 * It never suspends and returns Unit.
 */
package app.storage2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResetFlagJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecycleBinViewModel owner;

    public ResetFlagJob(RecycleBinViewModel binViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = binViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetFlagJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ResetFlagJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a Result failure from resume, so the flag stays as it was in that case.
        ResultKt.throwOnFailure(obj);
        // Unconditional write; repeated runs leave it false.
        owner.isLoadingFlow().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
