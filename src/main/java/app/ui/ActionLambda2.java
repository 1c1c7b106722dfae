/*
 * Action that forwards one file item, the selection view model and two W.V_2 values to
 * FileListContent.onItemPreviewClick, then returns X3.o_2.a.
 */
package app.ui;

import app.functions.Action;
import app.storage.model.FileItem;
import app.storage2.FileSelectionViewModel;

public final class ActionLambda2 implements Action {
    /**
     * Constructor and call orders differ: p1 becomes state and is passed last, p2 becomes
     * navigator and is passed first, and p3 and p4 become valueState and otherState.
     */
    public ActionLambda2(FileItem p1, FileSelectionViewModel p2, W.V_2 p3, W.V_2 p4, int index) {
        this.index = index;
        this.state = p1;
        this.navigator = p2;
        this.valueState = p3;
        this.otherState = p4;
    }

    public final int index;

    @Override
    public Object invoke() {
        switch (this.index) {
            case 0: {
                FileSelectionViewModel local = this.navigator;
                W.V_2 otherState = this.otherState;
                FileItem state = this.state;
                FileListContent.onItemPreviewClick(local, this.valueState, otherState, state);

                return X3.o_2.a;
            }
        }

        // Any index other than 0 lands here and makes the same call with the same four arguments,
        // so index does not change the result.
        FileSelectionViewModel navigator = this.navigator;
        W.V_2 otherState = this.otherState;
        FileItem state = this.state;
        FileListContent.onItemPreviewClick(navigator, valueState, otherState, state);
        return X3.o_2.a;
    }

    public final W.V_2 otherState;
    public final FileItem state;
    public final FileSelectionViewModel navigator;
    public final W.V_2 valueState;
}
