package app.ui;

import android.content.Context;

import app.actions.ComposeFunction;
import app.compose.MutableState2;
import app.coroutines.Continuation2;
import app.coroutines.CoroutineScope;
import app.coroutines.SuspendLambda;
import app.cache.ui.CoroutineUtils;
import app.flow.MutableStateFlow2;
import app.storage2.RecycleBinViewModel;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;

import kotlin.Unit;

/**
 * Coroutine body that reloads the recycle bin at most once per loadedOnce state. It then clears
 * the service's completion flag.
 */
public final class RecycleBinCleanupCoroutine extends SuspendLambda implements ComposeFunction {

    public final MutableState2 loadedOnce;

    public final RecycleBinViewModel recycleBinViewModel;

    public final Context context;

    public RecycleBinCleanupCoroutine(MutableState2 loadedOnce, RecycleBinViewModel recycleBinViewModel, Context context, Continuation2 continuation2) {
        super(2, continuation2);
        this.loadedOnce = loadedOnce;
        this.recycleBinViewModel = recycleBinViewModel;
        this.context = context;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Create a new coroutine with same parameters
        RecycleBinViewModel viewModelRef = this.recycleBinViewModel;
        Context contextRef = this.context;
        return new RecycleBinCleanupCoroutine(this.loadedOnce, viewModelRef, contextRef, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each launch builds a fresh instance and runs its body directly. The body never suspends,
        // so the result is always Unit.
        RecycleBinCleanupCoroutine coroutine = (RecycleBinCleanupCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before any reload or flag reset happens.
        CoroutineUtils.throwIfFailure(obj);
        MutableState2 isAlreadyCompleted = this.loadedOnce;
        // The guard stops repeated launches from reloading again. The flag is set only after
        // reload returns, so an exception in reload leaves it false.
        if (!((Boolean) isAlreadyCompleted.getValue()).booleanValue()) {
            this.recycleBinViewModel.reload(this.context);
            isAlreadyCompleted.setValue(Boolean.TRUE);
        }
        // Reset the service flag
        MutableStateFlow2 completionFlow = RecycleBinService.isCompleted;
        // This runs on every launch, whether or not the reload was skipped.
        completionFlow.updateState(null, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
