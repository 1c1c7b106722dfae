/*
 * Factory that, on every invoke, wraps the captured result in a new Compose MutableState that uses
 * structural equality. kind selects a branch, but both branches build the same kind of state.
 * Later writes that are equal by equals are therefore not treated as a change.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

public final class LauncherCallbackFactory implements Function0 {
    public final int kind;
    public final kotlin.Pair result;

    public LauncherCallbackFactory(kotlin.Pair result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(result, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            default:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(result, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
