/*
 * Coroutine body that sets the permission state's progress to 0. invoke creates a fresh instance
 * with create and runs invokeSuspend on it straight away, then returns Unit.
 */
package app.ui;

import app.actions.ComposeFunction;
import app.coroutines.Continuation2;
import app.coroutines.CoroutineScope;
import app.coroutines.SuspendLambda;
import app.cache.ui.CoroutineUtils;
import app.permission.PermissionState;

import kotlin.Unit;

public final class ResetProgressCoroutine extends SuspendLambda implements ComposeFunction {

    public final PermissionState state;

    public ResetProgressCoroutine(PermissionState state, Continuation2 continuation2) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation2);
        this.state = state;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ResetProgressCoroutine(this.state, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetProgressCoroutine coroutine = (ResetProgressCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwIfFailure(obj);
        // Sets progress to 0 on every run, whatever its earlier value.
        this.state.setProgress(0.0f);
        return Unit.INSTANCE;
    }
}
