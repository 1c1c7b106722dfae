package app.ui;

import android.content.Context;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import java.util.List;

import androidx.datastore.preferences.protobuf.j0_2;
import app.core.Unit;
import app.files.AnalyticsLogger;
import app.flow.MutableStateFlow2;
import app.functions.Action;
import app.lists.DuplicateList;
import app.prefs.CleanMode;
import app.prefs.FileCategory;
import app.runtime.MutableState2;
import app.storage2.FileSelectionViewModel;
import app.storage2.RecycleBinViewModel;

/**
 * Variant 0 deletes permanently. Any other variant moves files to the recycle bin. Both log a
 * click and hide the dialog first.
 */
public final class DeleteActionTask implements Action {
    public final int variant;
    public final MutableState2 dialogVisible;
    public final FileCategory category;
    public final FileSelectionViewModel viewModel;
    public final RecycleBinViewModel recycleBinViewModel;
    public final Context context;
    public final MutableState2 totalSize;
    public final MutableState2 selectedFiles;

    public DeleteActionTask(MutableState2 mutableState2, FileCategory fileCategory, FileSelectionViewModel fileSelectionViewModel, RecycleBinViewModel recycleBinViewModel, Context context, MutableState2 mutableState22, MutableState2 mutableState23, int n) {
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
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "StorageData_DirectDeletePermanent_Click");
                this.dialogVisible.setValue(Boolean.FALSE);
                FileCategory fileCategory = this.category;
                String name = fileCategory.name();
                CleanMode cleanMode = CleanMode.DIRECT_DELETE_PERMANENT;
                // totalSize must hold a Number and selectedFiles must hold a List, or these casts
                // throw.
                long longValue = ((Number) this.totalSize.getValue()).longValue();
                List list = (List) this.selectedFiles.getValue();
                FileSelectionViewModel fileSelectionViewModel = this.viewModel;
                // The count is read from the flow before clearSelection runs, so the service call
                // gets the pre-clear value.
                int currentSelectedCount = ((Number) ((MutableStateFlow2) fileSelectionViewModel.selectedCountFlow.state).getValue()).intValue();
                MutableState2 mutableState2 = fileSelectionViewModel.isAllSelected;
                DuplicateList list2 = fileSelectionViewModel.selectedGroups;
                // The two null arguments are the same in both variants. The view model's selection
                // state objects are passed in as they are.
                RecycleBinViewModel.bindRecycleBinService(this.recycleBinViewModel, name, this.context, cleanMode, longValue, list, null, null, list2, currentSelectedCount, fileSelectionViewModel.selectedSize, fileSelectionViewModel.selectedCount, mutableState2, 1280);
                // The selection is cleared only after the service call has been made with it.
                fileSelectionViewModel.clearSelection();
                return Unit.INSTANCE;
            default:
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "StorageData_MoveToTrash_Click");
                this.dialogVisible.setValue(Boolean.FALSE);
                FileCategory fileCategory2 = this.category;
                String name2 = fileCategory2.name();
                CleanMode cleanMode2 = CleanMode.MOVE_TO_RECYCLE_BIN;
                long longValue2 = ((Number) this.totalSize.getValue()).longValue();
                List list3 = (List) this.selectedFiles.getValue();
                FileSelectionViewModel fileSelectionViewModel2 = this.viewModel;
                int currentSelectedCount2 = ((Number) ((MutableStateFlow2) fileSelectionViewModel2.selectedCountFlow.state).getValue()).intValue();
                MutableState2 mutableState23 = fileSelectionViewModel2.isAllSelected;
                DuplicateList list4 = fileSelectionViewModel2.selectedGroups;
                // This call matches the permanent delete except for CleanMode.MOVE_TO_RECYCLE_BIN.
                RecycleBinViewModel.bindRecycleBinService(this.recycleBinViewModel, name2, this.context, cleanMode2, longValue2, list3, null, null, list4, currentSelectedCount2, fileSelectionViewModel2.selectedSize, fileSelectionViewModel2.selectedCount, mutableState23, 1280);
                fileSelectionViewModel2.clearSelection();
                // Only the recycle-bin path also clears the per-category selection.
                FileListContent.clearCategorySelection(fileCategory2, fileSelectionViewModel2);
                return Unit.INSTANCE;
        }
    }
}
