/*
 * Click handler for the delete confirmation. Variant 0 deletes the selected files permanently, and
 * any other variant moves them to the recycle bin. Both paths log an analytics event, hide the
 * dialog, and pass the category name, the total size, the selected file list and the
 * FileSelectionViewModel's selection to RecycleBinViewModel.Companion.bindRecycleBinService with
 * the chosen CleanMode. The view model's selection is cleared only after that call, and the
 * recycle-bin path also clears the category's selection in FileListContent.
 */
package app.ui;

import android.content.Context;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import java.util.List;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import app.files.AnalyticsLogger;
import kotlin.jvm.functions.Function0;
import app.prefs.CleanMode;
import app.prefs.FileCategory;
import app.storage2.FileSelectionViewModel;
import app.storage2.RecycleBinViewModel;

public final class DeleteActionTask implements Function0 {
    /**
     * 0 selects permanent deletion; every other value takes the recycle-bin branch.
     */
    public final int variant;
    public final MutableState dialogVisible;
    public final FileCategory category;
    public final FileSelectionViewModel viewModel;
    public final RecycleBinViewModel recycleBinViewModel;
    public final Context context;
    /**
     * Must hold a Number; its long value is passed to the service as the total size.
     */
    public final MutableState totalSize;
    /**
     * Must hold a List, which is passed on as the files to clean.
     */
    public final MutableState selectedFiles;

    public DeleteActionTask(MutableState mutableState2, FileCategory fileCategory, FileSelectionViewModel fileSelectionViewModel, RecycleBinViewModel recycleBinViewModel, Context context, MutableState mutableState22, MutableState mutableState23, int n) {
        this.variant = n;
        this.dialogVisible = mutableState2;
        this.category = fileCategory;
        this.viewModel = fileSelectionViewModel;
        this.recycleBinViewModel = recycleBinViewModel;
        this.context = context;
        this.totalSize = mutableState22;
        this.selectedFiles = mutableState23;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The shared analytics instance is created only if no earlier click has created
                // it.
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "StorageData_DirectDeletePermanent_Click");
                // The dialog is hidden first, before any selection data is read.
                this.dialogVisible.setValue(Boolean.FALSE);
                FileCategory fileCategory = this.category;
                String name = fileCategory.name();
                CleanMode cleanMode = CleanMode.DIRECT_DELETE_PERMANENT;
                long longValue = ((Number) this.totalSize.getValue()).longValue();
                List list = (List) this.selectedFiles.getValue();
                FileSelectionViewModel fileSelectionViewModel = this.viewModel;
                // The count is copied into an int here, before clearSelection runs on the same
                // view model, so the service gets the count as it stood at the click.
                int currentSelectedCount = fileSelectionViewModel.getSelectedCount().getValue().intValue();
                MutableState<Boolean> mutableState2 = fileSelectionViewModel.isAllSelected();
                SnapshotStateList list2 = fileSelectionViewModel.getSelectedGroups();
                // The view model's all-selected, selected-groups, selected-size and selected-count
                // objects are passed as objects, while the count and total size go in as plain
                // values.
                RecycleBinViewModel.Companion.bindRecycleBinService(currentSelectedCount, longValue, cleanMode, mutableState2, this.context, list2, new SnapshotStateList(), name, list, null, null, fileSelectionViewModel.getSelectedSize(), fileSelectionViewModel.getSelectedCount(), false);
                // Clearing comes after the bind call, so the selection is still in place while it
                // is read above.
                fileSelectionViewModel.clearSelection();
                return Unit.INSTANCE;
            default:
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "StorageData_MoveToTrash_Click");
                this.dialogVisible.setValue(Boolean.FALSE);
                FileCategory fileCategory2 = this.category;
                String name2 = fileCategory2.name();
                CleanMode cleanMode2 = CleanMode.MOVE_TO_RECYCLE_BIN;
                long longValue2 = ((Number) this.totalSize.getValue()).longValue();
                List list3 = (List) this.selectedFiles.getValue();
                FileSelectionViewModel fileSelectionViewModel2 = this.viewModel;
                int currentSelectedCount2 = fileSelectionViewModel2.getSelectedCount().getValue().intValue();
                MutableState<Boolean> mutableState23 = fileSelectionViewModel2.isAllSelected();
                SnapshotStateList list4 = fileSelectionViewModel2.getSelectedGroups();
                RecycleBinViewModel.Companion.bindRecycleBinService(currentSelectedCount2, longValue2, cleanMode2, mutableState23, this.context, list4, new SnapshotStateList(), name2, list3, null, null, fileSelectionViewModel2.getSelectedSize(), fileSelectionViewModel2.getSelectedCount(), false);
                fileSelectionViewModel2.clearSelection();
                // Only the recycle-bin path makes this extra call; the permanent-delete path ends
                // after clearSelection.
                FileListContent.clearCategorySelection(fileCategory2, fileSelectionViewModel2);
                return Unit.INSTANCE;
        }
    }
}
