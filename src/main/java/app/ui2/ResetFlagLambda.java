/*
 * A zero-argument function that sets the stored MutableState to Boolean.FALSE on every call and
 * returns Unit.INSTANCE. Repeated calls leave it false.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ResetFlagLambda implements Function0 {
    public final MutableState flag;

    public ResetFlagLambda(MutableState flag) {
        this.flag = flag;
    }

    @Override // functions.Action
    public final Object invoke() {
        Boolean value = Boolean.FALSE;
        flag.setValue(value);
        return Unit.INSTANCE;
    }
}
