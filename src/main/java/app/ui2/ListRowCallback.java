/*
 * Function2 that re-calls CoroutineUtils.createRow with the captured mode, seed and three
 * callbacks, plus the composer it receives. The changed flags sent are always
 * updateChangedFlags(1), a fixed value. The caller's changed argument is unboxed and then dropped,
 * and a non-Integer value throws ClassCastException.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.cache.ui.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListRowCallback implements Function2 {
    public final int mode;
    public final long seed;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;

    public ListRowCallback(int mode, long seed, Function0 onFirst, Function0 onSecond, Function0 onThird, int callbackIndex) {
        this.mode = mode;
        this.seed = seed;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer unused = (Composer) composer;
        ((Integer) changed).intValue();
        CoroutineUtils.createRow(this.mode, seed, onFirst, onSecond, onThird, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
