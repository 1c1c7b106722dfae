/*
 * Re-runs StorageUiHelpers.PreviewScreen with the stored modifier, state holder, scale and two
 * callbacks, plus the caller's composer. It returns NoValue.INSTANCE.
 */
package app.ui2;

import app.storage.compose.StorageUiHelpers;
import common.NoValue;
import functions.Action;
import functions.Callback1;
import functions.ComposeFunction;
import modifiers.ModifierSpec;
import runtime.ComposeChangeFlags;
import runtime.Composer;
import runtime.MutableState2;

public final class SliderLambda implements ComposeFunction {
    public final ModifierSpec modifier;
    public final MutableState2 state;
    public final float scale;
    public final Callback1 onChange;
    public final Action onDone;

    public SliderLambda(ModifierSpec modifier, MutableState2 state, float scale, Callback1 onChange, Action onDone, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.scale = scale;
        this.onChange = onChange;
        this.onDone = onDone;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Flags come from the fixed constant 433, not from a stored value, so every replay passes
        // the same bits however the instance was built.
        int $dirty = ComposeChangeFlags.updateChangedFlags(433);
        Callback1 changeCallback = onChange;
        Action action = onDone;
        StorageUiHelpers.PreviewScreen(modifier, state, scale, changeCallback, action, composer, $dirty);
        return NoValue.INSTANCE;
    }
}
