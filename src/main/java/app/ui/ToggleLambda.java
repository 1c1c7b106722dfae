package app.ui;

import app.functions.Action;
import app.storage.model.FileItem;
import app.storage2.FileSelectionViewModel;

/**
 * Every index performs the same toggle.
 */
public final class ToggleLambda implements Action {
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
                W.V_2 mutableState2 = local.isSelect;
                // isSelect is flipped before toggleFileItem runs. A null value in isSelect throws
                // on unboxing.
                mutableState2.setValue(!(Boolean) mutableState2.getValue());
                navigator.toggleFileItem(local);
                return X3.o_2.a;
            }
        }

        FileItem state = this.state;
        W.V_2 mutableState2 = state.isSelect;
        mutableState2.setValue(!(Boolean) mutableState2.getValue());

        this.navigator.toggleFileItem(state);

        return X3.o_2.a;
    }

    public final FileItem state;
    public final FileSelectionViewModel navigator;
}
