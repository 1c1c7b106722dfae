package app.ui;

import android.content.Context;

import app.actions.Action;
import app.compose.MutableState2;
import app.data.DuplicateList;
import app.files.AnalyticsLogger;
import app.prefs.CleanMode;
import app.storage2.FileSelectionViewModel;
import app.storage2.RecycleBinViewModel;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import java.util.List;

import kotlin.Unit;

/**
 * Confirm-button handler shared by four dialogs. From the logged event names, actionIndex 0
 * deletes duplicate photos permanently and 1 moves them to the recycle bin. Index 2 restores items
 * from the bin, and any other index deletes them from the bin permanently.
 */
public final class RecycleBinActionCallback implements Action {

    public final int actionIndex;  // branch index

    public final RecycleBinViewModel recycleBinViewModel;

    public final Context context;

    public final FileSelectionViewModel fileSelectionViewModel;

    public final MutableState2 dialogVisible;

    public final MutableState2 totalSizeState;

    // holds a count for the duplicate-photo branches and a list for the recycle-bin branches
    public final MutableState2 selectionState;

    public RecycleBinActionCallback(MutableState2 dialogVisible, FileSelectionViewModel fileSelectionViewModel, RecycleBinViewModel recycleBinViewModel, Context context, MutableState2 totalSizeState, MutableState2 selectionState, int actionIndex) {
        this.actionIndex = actionIndex;
        this.dialogVisible = dialogVisible;
        this.fileSelectionViewModel = fileSelectionViewModel;
        this.recycleBinViewModel = recycleBinViewModel;
        this.context = context;
        this.totalSizeState = totalSizeState;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0:
                // The analytics handle is fetched on the first click and reused by every later
                // click and branch.
                if (androidx.datastore.preferences.protobuf.j0_2.d == null) {
                    androidx.datastore.preferences.protobuf.j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(androidx.datastore.preferences.protobuf.j0_2.d, "StorageData_DirectDeletePermanent_Click");
                this.dialogVisible.setValue(Boolean.FALSE);
                CleanMode cleanModeForDelete = CleanMode.DIRECT_DELETE_PERMANENT;
                // Branches 0 and 1 require selectionState to hold a Number. If it holds a List,
                // the cast throws ClassCastException.
                long longValue2 = ((Number) this.totalSizeState.getValue()).longValue();
                int intValue2 = ((Number) this.selectionState.getValue()).intValue();
                FileSelectionViewModel vmForDelete = this.fileSelectionViewModel;
                MutableState2 isAllSelectedForDelete = vmForDelete.isAllSelected;
                DuplicateList sortedGroupsForDelete = vmForDelete.sortedGroups;
                // The selected groups, size and count are passed by reference. The selection is
                // cleared only after the call has been made with them.
                RecycleBinViewModel.bindRecycleBinService(intValue2, longValue2, cleanModeForDelete, isAllSelectedForDelete, this.context, vmForDelete.selectedGroups, sortedGroupsForDelete, "DUPLICATE_PHOTOS", null, null, null, vmForDelete.selectedSize, vmForDelete.selectedCount, true);
                vmForDelete.clearSelection();
                return Unit.INSTANCE;
            case 1:
                if (androidx.datastore.preferences.protobuf.j0_2.d == null) {
                    androidx.datastore.preferences.protobuf.j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(androidx.datastore.preferences.protobuf.j0_2.d, "DuplicateImage_MoveToTrash_Click");
                this.dialogVisible.setValue(Boolean.FALSE);
                CleanMode cleanModeForTrash = CleanMode.MOVE_TO_RECYCLE_BIN;
                long longValue = ((Number) this.totalSizeState.getValue()).longValue();
                int intValue = ((Number) this.selectionState.getValue()).intValue();
                FileSelectionViewModel vmForTrash = this.fileSelectionViewModel;
                MutableState2 isAllSelectedForTrash = vmForTrash.isAllSelected;
                DuplicateList sortedGroupsForTrash = vmForTrash.sortedGroups;
                RecycleBinViewModel.bindRecycleBinService(intValue, longValue, cleanModeForTrash, isAllSelectedForTrash, this.context, vmForTrash.selectedGroups, sortedGroupsForTrash, "DUPLICATE_PHOTOS", null, null, null, vmForTrash.selectedSize, vmForTrash.selectedCount, true);
                vmForTrash.clearSelection();
                return Unit.INSTANCE;
            case 2:
                if (androidx.datastore.preferences.protobuf.j0_2.d == null) {
                    androidx.datastore.preferences.protobuf.j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(androidx.datastore.preferences.protobuf.j0_2.d, "Trash_Restore_Click");
                this.dialogVisible.setValue(Boolean.FALSE);
                // Branches 2 and above cast selectionState to List, so a Number stored there
                // throws. The mask 15616 is used the same way in both bin branches.
                RecycleBinViewModel.performRecycleBinAction(this.recycleBinViewModel, "RECYCLE_BIN", this.context, CleanMode.RESTORE_FROM_RECYCLE_BIN, ((Number) this.totalSizeState.getValue()).longValue(), null, (List) this.selectionState.getValue(), null, this.fileSelectionViewModel.selectedGroups, 0, null, null, null, 15616);
                // The totals are reset only after the bin action has been requested.
                this.recycleBinViewModel.resetTotals();
                return Unit.INSTANCE;
            // Handles index 3 and any other value outside 0 to 2.
            default:
                if (androidx.datastore.preferences.protobuf.j0_2.d == null) {
                    androidx.datastore.preferences.protobuf.j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(androidx.datastore.preferences.protobuf.j0_2.d, "Trash_DeletePermanent_Click");
                this.dialogVisible.setValue(Boolean.FALSE);
                RecycleBinViewModel.performRecycleBinAction(this.recycleBinViewModel, "RECYCLE_BIN", this.context, CleanMode.DELETE_PERMANENT, ((Number) this.totalSizeState.getValue()).longValue(), null, (List) this.selectionState.getValue(), null, this.fileSelectionViewModel.selectedGroups, 0, null, null, null, 15616);
                this.recycleBinViewModel.resetTotals();
                return Unit.INSTANCE;
        }
    }
}
