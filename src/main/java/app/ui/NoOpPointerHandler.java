/*
 * Pointer input handler that ignores all input: invoke returns Unit at once without touching the
 * scope, and one shared INSTANCE serves every caller.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpPointerHandler implements Function2<PointerInputScope, Continuation, Object> {
    public static final NoOpPointerHandler INSTANCE = new NoOpPointerHandler();

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
