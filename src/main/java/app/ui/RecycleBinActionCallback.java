/*
 * Runs the confirm button of a file-operation dialog; actionIndex selects the operation. Indices 0
 * and 1 permanently delete, or move to trash, the duplicate photos selected in
 * FileSelectionViewModel. Index 2 restores recycle-bin items, and any other index deletes them
 * permanently. Every branch first creates the shared Firebase analytics instance if needed, logs a
 * click event and hides the dialog. It then hands the work to
 * RecycleBinViewModel.Companion.bindRecycleBinService. Photo branches clear the selection
 * afterwards, and bin branches call resetTotals on the recycle-bin view model.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import app.files.AnalyticsLogger;
import app.prefs.CleanMode;
import app.storage2.FileSelectionViewModel;
import app.storage2.RecycleBinViewModel;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RecycleBinActionCallback implements Function0 {

    /**
     * Fixed per instance. Values other than 0, 1 and 2 all fall through to permanent deletion from
     * the bin.
     */
    public final int actionIndex;  // branch index

    public final RecycleBinViewModel recycleBinViewModel;

    public final Context context;

    public final FileSelectionViewModel fileSelectionViewModel;

    public final MutableState dialogVisible;

    /**
     * Must hold a Number; every branch reads it as a long byte total.
     */
    public final MutableState totalSizeState;

    // holds a count for the duplicate-photo branches and a list for the recycle-bin branches
    public final MutableState selectionState;

    public RecycleBinActionCallback(MutableState dialogVisible, FileSelectionViewModel fileSelectionViewModel, RecycleBinViewModel recycleBinViewModel, Context context, MutableState totalSizeState, MutableState selectionState, int actionIndex) {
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
                // The first click in any branch fills the static analytics field; later clicks
                // reuse it.
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "StorageData_DirectDeletePermanent_Click");
                // The dialog is hidden before the service is bound, so it closes even if the call
                // that follows throws.
                this.dialogVisible.setValue(Boolean.FALSE);
                CleanMode cleanModeForDelete = CleanMode.DIRECT_DELETE_PERMANENT;
                long longValue2 = ((Number) this.totalSizeState.getValue()).longValue();
                // In the photo branches this state must hold a Number. It is passed as the file
                // count ahead of the size.
                int intValue2 = ((Number) this.selectionState.getValue()).intValue();
                FileSelectionViewModel vmForDelete = this.fileSelectionViewModel;
                MutableState isAllSelectedForDelete = vmForDelete.isAllSelected();
                SnapshotStateList sortedGroupsForDelete = vmForDelete.getSortedGroups();
                // Passes the count, size and mode, followed by the view model's live selection
                // objects and the "DUPLICATE_PHOTOS" tag. The last flag is true here and false in
                // both bin branches.
                RecycleBinViewModel.Companion.bindRecycleBinService(intValue2, longValue2, cleanModeForDelete, isAllSelectedForDelete, this.context, vmForDelete.getSelectedGroups(), sortedGroupsForDelete, "DUPLICATE_PHOTOS", null, null, null, vmForDelete.getSelectedSize(), vmForDelete.getSelectedCount(), true);
                // Clearing runs only after bindRecycleBinService returns, so the service call sees
                // the selection as it was at the click.
                vmForDelete.clearSelection();
                return Unit.INSTANCE;
            case 1:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                // Same flow as branch 0; only the event name and CleanMode.MOVE_TO_RECYCLE_BIN
                // differ.
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "DuplicateImage_MoveToTrash_Click");
                this.dialogVisible.setValue(Boolean.FALSE);
                CleanMode cleanModeForTrash = CleanMode.MOVE_TO_RECYCLE_BIN;
                long longValue = ((Number) this.totalSizeState.getValue()).longValue();
                int intValue = ((Number) this.selectionState.getValue()).intValue();
                FileSelectionViewModel vmForTrash = this.fileSelectionViewModel;
                MutableState isAllSelectedForTrash = vmForTrash.isAllSelected();
                SnapshotStateList sortedGroupsForTrash = vmForTrash.getSortedGroups();
                RecycleBinViewModel.Companion.bindRecycleBinService(intValue, longValue, cleanModeForTrash, isAllSelectedForTrash, this.context, vmForTrash.getSelectedGroups(), sortedGroupsForTrash, "DUPLICATE_PHOTOS", null, null, null, vmForTrash.getSelectedSize(), vmForTrash.getSelectedCount(), true);
                vmForTrash.clearSelection();
                return Unit.INSTANCE;
            case 2:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Trash_Restore_Click");
                this.dialogVisible.setValue(Boolean.FALSE);
                // Branches 2 and above cast selectionState to List, so a Number stored there
                // throws. Both bin branches give the service the same arguments.
                RecycleBinViewModel.Companion.bindRecycleBinService(0, ((Number) this.totalSizeState.getValue()).longValue(), CleanMode.RESTORE_FROM_RECYCLE_BIN, SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()), this.context, this.fileSelectionViewModel.getSelectedGroups(), new SnapshotStateList(), "RECYCLE_BIN", null, (List) this.selectionState.getValue(), null, StateFlowKt.MutableStateFlow(0L), StateFlowKt.MutableStateFlow(0), false);
                // Resets the bin screen's totals once the service has been handed the items.
                this.recycleBinViewModel.resetTotals();
                return Unit.INSTANCE;
            // Reached for index 3 and for any other value not matched above, negative ones
            // included.
            default:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "Trash_DeletePermanent_Click");
                this.dialogVisible.setValue(Boolean.FALSE);
                // Identical to branch 2 except that it uses CleanMode.DELETE_PERMANENT.
                RecycleBinViewModel.Companion.bindRecycleBinService(0, ((Number) this.totalSizeState.getValue()).longValue(), CleanMode.DELETE_PERMANENT, SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()), this.context, this.fileSelectionViewModel.getSelectedGroups(), new SnapshotStateList(), "RECYCLE_BIN", null, (List) this.selectionState.getValue(), null, StateFlowKt.MutableStateFlow(0L), StateFlowKt.MutableStateFlow(0), false);
                this.recycleBinViewModel.resetTotals();
                return Unit.INSTANCE;
        }
    }
}
