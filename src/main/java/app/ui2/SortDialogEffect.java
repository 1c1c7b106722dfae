/*
 * Coroutine body that starts one ScanSequenceJob and returns without waiting for it. invoke builds
 * a fresh copy through create and calls invokeSuspend on it directly with Unit, so the job is
 * launched before invoke returns.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Effect body that hands a new ScanSequenceJob to launch, together with the captured scope
 * rather than this coroutine's own.
 */
public final class SortDialogEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final int index;
    public final androidx.compose.foundation.ScrollState sink;
    public final androidx.compose.foundation.lazy.grid.LazyGridState dialog;
    public final String[] options;

    public SortDialogEffect(CoroutineScope scope, int index, androidx.compose.foundation.ScrollState sink, androidx.compose.foundation.lazy.grid.LazyGridState dialog, String[] options, Continuation completion) {
        super(2, completion);
        this.scope = scope;
        this.index = index;
        this.sink = sink;
        this.dialog = dialog;
        this.options = options;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        String[] options = this.options;
        return new SortDialogEffect(this.scope, this.index, this.sink, this.dialog, options, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SortDialogEffect sortDialogEffect = (SortDialogEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        sortDialogEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unit passes this check, while a failed Result handed in would be rethrown here before
        // launching.
        ResultKt.throwOnFailure(obj);
        // EmptyCoroutineContext adds nothing, so the job runs in the captured scope's context and
        // becomes a child of that scope's Job, if it has one. CoroutineStart.DEFAULT schedules the
        // job at once. The returned Job is dropped, so nothing here waits for it or cancels it.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanSequenceJob(this.index, this.sink, this.dialog, this.options));
        return Unit.INSTANCE;
    }
}
