/*
 * A zero-argument function shared as five static singletons, first to fifth, holding ids 0 to 4.
 * Ids 0 to 3 do nothing and return Unit.INSTANCE; the default branch builds a new state holder on
 * every call.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyComposableLambda implements Function0 {
    /**
     * Callers use these shared instances. Each holds only its final id, so reusing one across call
     * sites carries no state between them.
     */
    public static final EmptyComposableLambda first = new EmptyComposableLambda(0);
    public static final EmptyComposableLambda second = new EmptyComposableLambda(1);
    public static final EmptyComposableLambda third = new EmptyComposableLambda(2);
    public static final EmptyComposableLambda fourth = new EmptyComposableLambda(3);
    public static final EmptyComposableLambda fifth = new EmptyComposableLambda(4);

    public final int $$id;

    public EmptyComposableLambda(int id) {
        this.$$id = id;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch ($$id) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            // Of the singletons, only fifth reaches this branch. Each call returns a new
            // MutableState that starts at false and uses structural equality, so two calls never
            // share one holder.
            default:
                // Id 4 and any unknown id return this result instead of Unit, so callers must
                // not assume Unit.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
