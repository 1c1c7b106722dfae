package app.ui2;

import kotlin.jvm.functions.Function0;

/**
 * Every kind, including unknown values, returns the same call on result.
 */
public final class LauncherCallbackFactory implements Function0 {
    public final int kind;
    public final X3.h_2 result;

    public LauncherCallbackFactory(X3.h_2 result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return androidx.compose.runtime.d_2.i(result);
            default:
                return androidx.compose.runtime.d_2.i(result);
        }
    }
}
