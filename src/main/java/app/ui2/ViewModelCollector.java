/*
 * Coroutine body that copies the int held in model into the float state holder once and then
 * finishes. invoke builds a fresh instance through create, ignoring the scope argument, and runs
 * invokeSuspend on it directly with Unit. Because the body never suspends, the copy is done before
 * invoke returns.
 */
package app.ui2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableIntState model;
    public final MutableFloatState holder;

    public ViewModelCollector(MutableIntState model, MutableFloatState holder, Continuation completion) {
        super(2, completion);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ViewModelCollector(this.model, this.holder, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ViewModelCollector viewModelCollector = (ViewModelCollector) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        viewModelCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unit passes this check, while a failed Result would be rethrown before any copy.
        ResultKt.throwOnFailure(obj);
        // Widening int to float is exact only up to 16777216, which is 2^24. For example, 16777217
        // is stored as 16777216.0.
        float floatValue = this.model.getIntValue();
        this.holder.setFloatValue(floatValue);
        return Unit.INSTANCE;
    }
}
