/*
 * Coroutine body that reloads the recycle bin once per loadedOnce state and then clears
 * RecycleBinService's completion flag. invoke builds a fresh instance through create and runs
 * invokeSuspend directly on it. The body never suspends, so the work finishes before invoke
 * returns Unit.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.storage2.RecycleBinViewModel;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;

import kotlin.Unit;

public final class RecycleBinCleanupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState loadedOnce;

    public final RecycleBinViewModel recycleBinViewModel;

    public final Context context;

    public RecycleBinCleanupCoroutine(MutableState loadedOnce, RecycleBinViewModel recycleBinViewModel, Context context, Continuation continuation2) {
        // Arity 2 matches the two invoke arguments, the scope and the continuation.
        super(2, continuation2);
        this.loadedOnce = loadedOnce;
        this.recycleBinViewModel = recycleBinViewModel;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Create a new coroutine with same parameters
        RecycleBinViewModel viewModelRef = this.recycleBinViewModel;
        Context contextRef = this.context;
        return new RecycleBinCleanupCoroutine(this.loadedOnce, viewModelRef, contextRef, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each launch gets its own instance, so running the body does not change this object.
        RecycleBinCleanupCoroutine coroutine = (RecycleBinCleanupCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, the failure is rethrown here before any
        // state is touched.
        ResultKt.throwOnFailure(obj);
        MutableState isAlreadyCompleted = this.loadedOnce;
        // The flag is set only after reload returns. If reload throws, it stays false and the next
        // run tries again.
        if (!((Boolean) isAlreadyCompleted.getValue()).booleanValue()) {
            this.recycleBinViewModel.reload(this.context);
            isAlreadyCompleted.setValue(Boolean.TRUE);
        }
        // Reset the service flag
        MutableStateFlow completionFlow = RecycleBinService.Companion.isCompletedFlow();
        // This runs on every run, including those where the reload was skipped.
        completionFlow.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
