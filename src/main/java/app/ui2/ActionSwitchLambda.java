/*
 * Wraps one Callback1 as a two-argument composable function, and $$id picks which of four UI
 * helpers receives it. Each call casts the first argument to Composer and unboxes the second
 * without using its value. It then forwards the callback, the composer and flags computed from the
 * constant 1, and returns NoValue.INSTANCE.
 */
package app.ui2;

import androidx.datastore.preferences.protobuf.j0_2;
import app.cache.ui.CoroutineUtils;
import app.storage.compose.StorageUiHelpers;
import app.ui.helpers.UiHelpers;
import common.NoValue;
import functions.Callback1;
import functions.ComposeFunction;
import runtime.ComposeChangeFlags;
import runtime.Composer;

public final class ActionSwitchLambda implements ComposeFunction {
    public final int $$id;
    public final Callback1 callback;

    public ActionSwitchLambda(Callback1 callback, int changed, int id) {
        this.$$id = id;
        this.callback = callback;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        // Ids 0, 1 and 2 each have their own target. Every other id, negative ones included, falls
        // to the default and reaches CoroutineUtils.showCallbackPanel.
        switch ($$id) {
            case 0:
                // A first argument that is not a Composer throws ClassCastException here. A null
                // or non-Number second argument then fails on the unboxing, before any helper
                // runs.
                composer = (Composer) p1;
                ((Number) p2).intValue();
                int $dirty = ComposeChangeFlags.updateChangedFlags(1);
                StorageUiHelpers.MediaTypeChooser(callback, composer, $dirty);
                return NoValue.INSTANCE;
            case 1:
                composer = (Composer) p1;
                ((Number) p2).intValue();
                int $dirty2 = ComposeChangeFlags.updateChangedFlags(1);
                j0_2.l(callback, composer, $dirty2);
                return NoValue.INSTANCE;
            case 2:
                composer = (Composer) p1;
                ((Number) p2).intValue();
                int $dirty3 = ComposeChangeFlags.updateChangedFlags(1);
                UiHelpers.ShowAppDialog(callback, composer, $dirty3);
                return NoValue.INSTANCE;
            default:
                composer = (Composer) p1;
                ((Number) p2).intValue();
                int $dirty4 = ComposeChangeFlags.updateChangedFlags(1);
                CoroutineUtils.showCallbackPanel(callback, composer, $dirty4);
                return NoValue.INSTANCE;
        }
    }
}
