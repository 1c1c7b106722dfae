/*
 * Holds the fourteen arguments of a file-type preview composable and replays them with a Composer.
 * Id 0 calls StorageUiHelpers.FileTypePreviewGrid and every other id calls FileTypePreviewList.
 * Both branches send identical values in identical order, so the id alone decides grid or list.
 * Each call ends with the composer and two flag words, both run through updateChangedFlags, the
 * first with its lowest bit forced.
 */
package app.ui2;

import android.content.Context;

import app.prefs.FileCategory;
import app.storage.compose.StorageUiHelpers;
import app.storage2.FileSelectionViewModel;
import app.storage2.StorageViewModel;
import common.NoValue;
import functions.Action;
import functions.Callback1;
import functions.ComposeFunction;
import lists.ListState;
import modifiers.ModifierSpec;
import runtime.ComposeChangeFlags;
import runtime.Composer;
import theme.ThemeColors;

import java.util.List;

public final class TopBarLambda implements ComposeFunction {
    public final int $$id;
    public final Action onDismiss;
    public final float scale;
    public final ThemeColors colors;
    public final boolean selected;
    public final List items;
    public final Context context;
    public final ListState listState;
    /**
     * items and selectedItems are both raw Lists, so swapping them at a call site would compile.
     * Both branches pass items before selectedItems.
     */
    public final List selectedItems;
    /**
     * Like selected, this is a boolean, so their relative order in the calls below must match the
     * callee.
     */
    public final boolean showSelectAll;
    public final FileSelectionViewModel viewModel;
    public final StorageViewModel storageViewModel;
    public final ModifierSpec modifier;
    public final FileCategory category;
    public final Callback1 onSelect;
    public final int flags;
    public final int extraFlags;

    /**
     * References are stored as given. List contents can change between construction and invoke,
     * and the callee sees the current contents.
     */
    public TopBarLambda(Action onDismiss, float scale, ThemeColors colors, boolean selected, List items, Context context, ListState listState, List selectedItems, boolean showSelectAll, FileSelectionViewModel viewModel, StorageViewModel storageViewModel, ModifierSpec modifier, FileCategory category, Callback1 onSelect, int flags, int extraFlags, int id) {
        this.$$id = id;
        this.onDismiss = onDismiss;
        this.scale = scale;
        this.colors = colors;
        this.selected = selected;
        this.items = items;
        this.context = context;
        this.listState = listState;
        this.selectedItems = selectedItems;
        this.showSelectAll = showSelectAll;
        this.viewModel = viewModel;
        this.storageViewModel = storageViewModel;
        this.modifier = modifier;
        this.category = category;
        this.onSelect = onSelect;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        // Id 0 selects the grid. Id 1 and every other value, negatives included, select the list.
        switch ($$id) {
            case 0: {
                composer = (Composer) p1;
                ((Number) p2).intValue();
                // Example: a flags of 0x10 becomes 0x11, while an extraFlags of 0 enters its
                // conversion as 0.
                int $dirty = ComposeChangeFlags.updateChangedFlags(flags | 1);
                int $dirty2 = ComposeChangeFlags.updateChangedFlags(extraFlags);
                FileSelectionViewModel selectionModel = viewModel;
                // this.storageViewModel is the same field as storageViewModel; these locals only
                // alias fields for the call.
                StorageViewModel storage = this.storageViewModel;
                FileCategory fileCategory = category;
                Callback1 selectCallback = onSelect;
                // The composer and the two flag words follow the fourteen stored values, flags
                // first and extraFlags second.
                StorageUiHelpers.FileTypePreviewGrid(onDismiss, scale, colors, selected, items, context, listState, selectedItems, showSelectAll, selectionModel, storage, modifier, fileCategory, selectCallback, composer, $dirty, $dirty2);
                return NoValue.INSTANCE;
            }
            default: {
                composer = (Composer) p1;
                ((Number) p2).intValue();
                // Flags are derived the same way as in the grid branch, so both targets receive
                // matching bits.
                int $dirty = ComposeChangeFlags.updateChangedFlags(flags | 1);
                int $dirty2 = ComposeChangeFlags.updateChangedFlags(extraFlags);
                FileSelectionViewModel selectionModel = viewModel;
                StorageViewModel storage = this.storageViewModel;
                FileCategory fileCategory = category;
                Callback1 selectCallback = onSelect;
                StorageUiHelpers.FileTypePreviewList(onDismiss, scale, colors, selected, items, context, listState, selectedItems, showSelectAll, selectionModel, storage, modifier, fileCategory, selectCallback, composer, $dirty, $dirty2);
                return NoValue.INSTANCE;
            }
        }
    }
}
