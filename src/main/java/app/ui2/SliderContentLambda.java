/*
 * Replays a StorageUiHelpers.PreviewImagePager call with six stored values and the caller's
 * composer, followed by two flag words. The first is flags with its lowest bit forced, run through
 * updateChangedFlags; the second is extraFlags passed raw.
 */
package app.ui2;

import app.prefs.FileCategory;
import app.storage.compose.StorageUiHelpers;
import common.NoValue;
import functions.Action;
import functions.Callback1;
import functions.ComposeFunction;
import modifiers.ModifierSpec;
import runtime.ComposeChangeFlags;
import runtime.Composer;

public final class SliderContentLambda implements ComposeFunction {
    public final boolean enabled;
    public final ModifierSpec modifier;
    public final float scale;
    public final FileCategory category;
    public final Callback1 onChange;
    public final Action onDone;
    public final int flags;
    public final int extraFlags;

    public SliderContentLambda(boolean enabled, ModifierSpec modifier, float scale, FileCategory category, Callback1 onChange, Action onDone, int flags, int extraFlags) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.scale = scale;
        this.category = category;
        this.onChange = onChange;
        this.onDone = onDone;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Example: a stored flags of 2 enters the conversion as 3.
        int $dirty = ComposeChangeFlags.updateChangedFlags(flags | 1);
        Action action = onDone;
        // Here extraFlags is not converted at all, whereas BottomBarLambda and TopBarLambda run
        // both flag words through updateChangedFlags.
        int mask = extraFlags;
        StorageUiHelpers.PreviewImagePager(enabled, modifier, scale, category, onChange, action, composer, $dirty, mask);
        return NoValue.INSTANCE;
    }
}
