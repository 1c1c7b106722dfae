/*
 * Click handler whose behaviour is fixed by the constructor used. Kinds 0 and 1 log a
 * preview-click analytics event, store the clicked FileItem and a list of items on the
 * StorageViewModel, then set the boolean state to true; they differ only in where the list comes
 * from. Kind 2 stores a TempFileItem in a state, raises a boolean flag and starts a recycle-bin
 * coroutine. What primary, secondary and payload hold changes with kind, so invoke's casts hold
 * only for the matching constructor.
 */
package app.ui;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import app.files.AnalyticsLogger;
import app.storage.model.FileItem;
import app.storage.model.FileItemsGroup;
import app.storage.model.TempFileItem;
import app.storage2.RecycleBinEmitSelectAllCoroutine;
import app.storage2.RecycleBinViewModel;
import app.storage2.StorageViewModel;
import async.CoroutineBuilders;
import functions.Action;
import lang.Unit;
import runtime.MutableState2;
import java.util.List;

public final class ItemActionLambda implements Action {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final MutableState2 state;
    public final Object payload;

    /**
     * Kind 2: primary is the TempFileItem, secondary the RecycleBinViewModel, and payload a
     * boolean state.
     */
    public ItemActionLambda(MutableState2 state, TempFileItem tempFileItem, MutableState2 payload, RecycleBinViewModel recycleBinViewModel) {
        this.kind = 2;
        this.state = state;
        this.primary = tempFileItem;
        this.payload = payload;
        this.secondary = recycleBinViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.payload;
        switch (i) {
            case 0:
                // The shared static field is filled from Firebase's analytics accessor on first
                // use and reused after that.
                if (androidx.datastore.preferences.protobuf.j0_2.d == null) {
                    androidx.datastore.preferences.protobuf.j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(androidx.datastore.preferences.protobuf.j0_2.d, "StorageData_ItemPreview_Click");
                // The list is read from the state at click time, not when the handler was built.
                List list = (List) ((MutableState2) obj).getValue();
                StorageViewModel storageViewModel = (StorageViewModel) this.primary;
                storageViewModel.lastError.set((FileItem) this.secondary);
                storageViewModel.pendingAction.set(list);
                // The flag is raised only after both view model values are set.
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 1:
                if (androidx.datastore.preferences.protobuf.j0_2.d == null) {
                    androidx.datastore.preferences.protobuf.j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(androidx.datastore.preferences.protobuf.j0_2.d, "StorageData_ItemPreview_Click");
                List list2 = ((FileItemsGroup) obj).items;
                StorageViewModel storageViewModel2 = (StorageViewModel) this.primary;
                storageViewModel2.lastError.set((FileItem) this.secondary);
                storageViewModel2.pendingAction.set(list2);
                this.state.setValue(Boolean.TRUE);
                return unit;
            default:
                this.state.setValue((TempFileItem) this.primary);
                ((MutableState2) obj).setValue(Boolean.TRUE);
                RecycleBinViewModel recycleBinViewModel = (RecycleBinViewModel) this.secondary;
                recycleBinViewModel.getClass();
                // Starts the coroutine with false on the scope taken from the view model; the
                // returned job is not kept.
                CoroutineBuilders.launch(androidx.lifecycle.Q.h(recycleBinViewModel), null, null, new RecycleBinEmitSelectAllCoroutine(recycleBinViewModel, false, null), 3);
                return unit;
        }
    }

    public ItemActionLambda(StorageViewModel storageViewModel, FileItem fileItem, MutableState2 state, MutableState2 payload) {
        this.kind = 0;
        this.primary = storageViewModel;
        this.secondary = fileItem;
        this.state = state;
        this.payload = payload;
    }

    /**
     * Kind 1: the list comes from the group's items instead of a state.
     */
    public ItemActionLambda(StorageViewModel storageViewModel, FileItemsGroup fileItemsGroup, FileItem fileItem, MutableState2 state) {
        this.kind = 1;
        this.primary = storageViewModel;
        this.payload = fileItemsGroup;
        this.secondary = fileItem;
        this.state = state;
    }
}
