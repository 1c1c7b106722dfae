/*
 * Click action that toggles a TempFileItem in the FileSelectionViewModel and then flips the item's
 * own isSelect state; kind 1 and every other kind do the same.
 */
package app.ui;

import app.storage.model.TempFileItem;
import app.storage2.FileSelectionViewModel;

public final class ToggleSelectionAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final FileSelectionViewModel viewModel;
    public final TempFileItem item;

    public ToggleSelectionAction(FileSelectionViewModel viewModel, TempFileItem item, int f) {
        this.kind = f;
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            default:
                // The view model is updated first and the item's flag second; a true flag becomes
                // false, and a false flag becomes true.
                this.viewModel.toggleTempFileItem(this.item);
                androidx.compose.runtime.MutableState mutableState2 = this.item.isSelect();
                mutableState2.setValue(!((Boolean)mutableState2.getValue()).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 1:
                this.viewModel.toggleTempFileItem(this.item);
                androidx.compose.runtime.MutableState mutableState2a = this.item.isSelect();
                mutableState2a.setValue(!((Boolean)mutableState2a.getValue()).booleanValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
