/*
 * Wraps one of two composable calls as a two-argument function, so it can be handed around as
 * composable content. The constructor stores every argument, and invoke forwards them to a
 * renderer picked by type. Type 0 draws a storage item through CoroutineUtils.bottomBarContent.
 * Any other type draws a recycle bin entry through RecycleBinScreen. Both renderers get the same
 * context, modifier spec, width, height and two callbacks.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.cache.ui.CoroutineUtils;
import app.screens.RecycleBinScreen;
import app.storage.model.RecycleBinFile;
import app.storage.model.StorageItem;
import app.ui.spec.ModifierSpec;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CleanupAction implements Function2 {
    public final int type;
    public final Context context;
    public final ModifierSpec modifierSpec;
    public final float width;
    public final float height;
    /**
     * Typed as Object because its runtime class follows type: it must be a StorageItem when type
     * is 0 and a RecycleBinFile otherwise, or the cast in invoke throws.
     */
    public final Object item;
    public final Function0 action;
    public final Function0 secondAction;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 selects the bottom bar; every other value, including negatives, falls to the
        // recycle bin branch.
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Composer taken from the first argument is passed on, so the callee draws
                // into the caller's composition.
                CoroutineUtils.bottomBarContent(this.context, this.modifierSpec, this.width, this.height, (StorageItem) this.item, this.action, this.secondAction, composer, W.b_2.s(3457));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                RecycleBinScreen.recycleBin$recycleBinItemContent(this.context, this.modifierSpec, this.width, this.height, (RecycleBinFile) this.item, this.action, this.secondAction, composer2, W.b_2.s(3457));
                return Unit.INSTANCE;
        }
    }

    public CleanupAction(Context context, ModifierSpec modifierSpec, float f, float f2, Object obj, Function0 action, Function0 action2, int i, int i2) {
        this.type = i2;
        this.context = context;
        this.modifierSpec = modifierSpec;
        this.width = f;
        this.height = f2;
        this.item = obj;
        this.action = action;
        this.secondAction = action2;
    }
}
