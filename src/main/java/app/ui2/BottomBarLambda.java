/*
 * Holds every argument of a file-preview dialog composable and replays them when invoked with a
 * Composer. Id 0 calls StorageUiHelpers.PreviewDialogNonSelected and any other id calls
 * PreviewDialogContent. Both branches pass the same eleven stored values in the same order,
 * followed by the composer and two flag words derived from flags and extraFlags.
 */
package app.ui2;

import android.content.Context;

import app.storage.compose.StorageUiHelpers;
import app.storage2.FileSelectionViewModel;
import common.NoValue;
import functions.Action;
import functions.Callback1;
import functions.ComposeFunction;
import lists.ListState;
import modifiers.ModifierSpec;
import runtime.ComposeChangeFlags;
import runtime.Composer;
import runtime.MutableState2;
import theme.ThemeColors;

import java.util.List;

public final class BottomBarLambda implements ComposeFunction {
    public final int $$id;
    public final Action onDismiss;
    public final float scale;
    public final ThemeColors colors;
    public final boolean selected;
    public final List items;
    public final Context context;
    public final ListState listState;
    public final FileSelectionViewModel viewModel;
    public final MutableState2 state;
    public final ModifierSpec modifier;
    public final Callback1 onSelect;
    /**
     * Before use, flags always has its lowest bit set, while extraFlags goes to updateChangedFlags
     * exactly as stored.
     */
    public final int flags;
    public final int extraFlags;

    /**
     * Stores references as given, without copying. If the items list changes after construction,
     * the helper sees the current contents at the next invoke.
     */
    public BottomBarLambda(Action onDismiss, float scale, ThemeColors colors, boolean selected, List items, Context context, ListState listState, FileSelectionViewModel viewModel, MutableState2 state, ModifierSpec modifier, Callback1 onSelect, int flags, int extraFlags, int id) {
        this.$$id = id;
        this.onDismiss = onDismiss;
        this.scale = scale;
        this.colors = colors;
        this.selected = selected;
        this.items = items;
        this.context = context;
        this.listState = listState;
        this.viewModel = viewModel;
        this.state = state;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        // Only id 0 selects PreviewDialogNonSelected. Id 1 and every other value, negatives
        // included, take the default branch.
        switch ($$id) {
            case 0: {
                composer = (Composer) p1;
                ((Number) p2).intValue();
                // Example: a stored flags of 6 becomes 6 | 1 = 7 before conversion, and an odd
                // value such as 7 stays 7.
                int $dirty = ComposeChangeFlags.updateChangedFlags(flags | 1);
                // No bit is forced on extraFlags, so a stored 0 enters the conversion as 0.
                int $dirty2 = ComposeChangeFlags.updateChangedFlags(extraFlags);
                // These locals only alias fields, so the helper receives the same references the
                // constructor stored.
                FileSelectionViewModel selectionModel = viewModel;
                ModifierSpec itemModifier = modifier;
                Callback1 selectCallback = onSelect;
                // The composer and the two flag words come after all stored values, in the order
                // flags then extraFlags. Keep that order if parameters are added.
                StorageUiHelpers.PreviewDialogNonSelected(onDismiss, scale, colors, selected, items, context, listState, selectionModel, state, itemModifier, selectCallback, composer, $dirty, $dirty2);
                return NoValue.INSTANCE;
            }
            default: {
                composer = (Composer) p1;
                ((Number) p2).intValue();
                // Flags are derived the same way as in id 0, so the two targets differ only in
                // which helper is called.
                int $dirty = ComposeChangeFlags.updateChangedFlags(flags | 1);
                int $dirty2 = ComposeChangeFlags.updateChangedFlags(extraFlags);
                FileSelectionViewModel selectionModel = viewModel;
                ModifierSpec itemModifier = modifier;
                Callback1 selectCallback = onSelect;
                StorageUiHelpers.PreviewDialogContent(onDismiss, scale, colors, selected, items, context, listState, selectionModel, state, itemModifier, selectCallback, composer, $dirty, $dirty2);
                return NoValue.INSTANCE;
            }
        }
    }
}
