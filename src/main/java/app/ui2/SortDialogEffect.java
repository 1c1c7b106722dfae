package app.ui2;

import app.cache.ui.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Effect body that hands a new ScanSequenceJob to w4.D_2.x, together with the captured scope
 * rather than this coroutine's own.
 */
public final class SortDialogEffect extends SuspendLambda implements Function2 {
    public final CoroutineScope scope;
    public final int index;
    public final z.o0_2 sink;
    public final H.E_2 dialog;
    public final String[] options;

    public SortDialogEffect(CoroutineScope scope, int index, z.o0_2 sink, H.E_2 dialog, String[] options, Continuation completion) {
        super(2, completion);
        this.scope = scope;
        this.index = index;
        this.sink = sink;
        this.dialog = dialog;
        this.options = options;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each run needs its own instance, so every captured field is handed to a fresh one.
        String[] options = this.options;
        return new SortDialogEffect(this.scope, this.index, this.sink, this.dialog, options, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SortDialogEffect sortDialogEffect = (SortDialogEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs directly, its return value is dropped, and Unit is always returned.
        sortDialogEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The job gets the index, sink, dialog and options as captured. The scope is the one
        // passed in at construction.
        w4.D_2.x(this.scope, null, null, new ScanSequenceJob(this.index, this.sink, this.dialog, this.options, null), 3);
        return Unit.INSTANCE;
    }
}
