/*
 * Composable lambda that draws one file row. It passes its stored context, modifier, width,
 * height, item, category, both click actions and extra to FileListContent.FileItemRow.
 */
package app.ui;

import android.content.Context;

import base.Unit;

public final class StorageRowContent implements functions.ComposeFunction {
    public final Context context;
    public final modifiers.ModifierSpec helper;
    public final float width;
    public final float height;
    public final app.storage.model.FileItem item;
    public final app.prefs.FileCategory category;
    public final functions.Action onClick;
    public final functions.Action onLongClick;
    /**
     * Passed as the final argument of FileItemRow, after the composer and flags.
     */
    public final int extra;

    public StorageRowContent(Context context, modifiers.ModifierSpec modifierSpec, float width, float height, app.storage.model.FileItem fileItem, app.prefs.FileCategory fileCategory, functions.Action onClick, functions.Action onLongClick, int index, int extra) {
        this.context = context;
        this.helper = modifierSpec;
        this.width = width;
        this.height = height;
        this.item = fileItem;
        this.category = fileCategory;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        runtime.Composer composer = (runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The caller's changed flags are read and dropped. The row instead receives flags computed
        // by updateChangedFlags from a fixed constant.
        int iUpdateChangedFlags = runtime.ComposeChangeFlags.updateChangedFlags(3457);
        FileListContent.FileItemRow(this.context, this.helper, this.width, this.height, this.item, this.category, this.onClick, this.onLongClick, composer, iUpdateChangedFlags, this.extra);
        return Unit.INSTANCE;
    }
}
