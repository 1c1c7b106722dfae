/*
 * Kotlin no-argument function that toggles one file item's selection: it first calls
 * toggleSelection on the StorageViewModel, then inverts the item's own isSelect state. Both modes
 * do the same thing.
 */
package app.ui;

import app.storage.model.FileItem;
import app.storage2.StorageViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ToggleItemAction implements Function0 {
    public final int mode;
    public final FileItem item;
    public final StorageViewModel model;

    public ToggleItemAction(StorageViewModel storageViewModel, FileItem fileItem, int i) {
        this.mode = i;
        this.model = storageViewModel;
        this.item = fileItem;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        FileItem fileItem = this.item;
        StorageViewModel storageViewModel = this.model;
        switch (i) {
            case 0:
                storageViewModel.toggleSelection(fileItem);
                // Inverts the current value, so true becomes false; a null value would throw when
                // unboxed.
                fileItem.isSelect().setValue(Boolean.valueOf(true ^ ((Boolean) fileItem.isSelect().getValue()).booleanValue()));
                return unit;
            // Any mode other than 0 takes this branch, with the same two steps.
            default:
                storageViewModel.toggleSelection(fileItem);
                fileItem.isSelect().setValue(Boolean.valueOf(true ^ ((Boolean) fileItem.isSelect().getValue()).booleanValue()));
                return unit;
        }
    }
}
