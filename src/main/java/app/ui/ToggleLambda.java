/*
 * Function0 that flips a file item's isSelect state and then passes the item to the selection view
 * model's toggleFileItem. Index 0 and every other index do the same thing.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.storage.model.FileItem;
import app.storage2.FileSelectionViewModel;

public final class ToggleLambda implements Function0 {
    public ToggleLambda(FileItem p1, FileSelectionViewModel p2, int index) {
        this.index = index;
        this.state = p1;
        this.navigator = p2;
    }

    public final int index;

    @Override
    public Object invoke() {
        switch (this.index) {
            case 0: {
                FileItem local = this.state;
                // The state is flipped first, so any read of isSelect inside toggleFileItem gets
                // the new value. For example, false becomes true before the call. The value must
                // be a non-null Boolean.
                MutableState mutableState2 = local.isSelect();
                mutableState2.setValue(!(Boolean) mutableState2.getValue());
                navigator.toggleFileItem(local);
                return Unit.INSTANCE;
            }
        }

        // Reached by any index other than 0; the steps are identical to case 0.
        FileItem state = this.state;
        MutableState mutableState2 = state.isSelect();
        mutableState2.setValue(!(Boolean) mutableState2.getValue());

        this.navigator.toggleFileItem(state);

        return Unit.INSTANCE;
    }

    public final FileItem state;
    public final FileSelectionViewModel navigator;
}
