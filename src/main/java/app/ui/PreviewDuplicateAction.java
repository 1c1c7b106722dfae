/*
 * Click handler that opens the duplicate-photo preview for one group. It logs an analytics event,
 * pushes the group and its file list into the FileSelectionViewModel, stores the details in the
 * selected state, and only then sets the visible state to true, so the preview's data is in place
 * before it is shown.
 */
package app.ui;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import java.util.List;

import androidx.datastore.preferences.protobuf.j0_2;
import app.core.Unit;
import app.files.AnalyticsLogger;
import app.functions.Action;
import app.runtime.MutableState2;
import app.storage.model.AllFileDetailsData;
import app.storage.model.MainClass;
import app.storage2.FileSelectionViewModel;

public final class PreviewDuplicateAction implements Action {
    public final FileSelectionViewModel viewModel;
    public final AllFileDetailsData details;
    public final MainClass group;
    public final MutableState2 selectedState;
    public final MutableState2 visibleState;

    public PreviewDuplicateAction(FileSelectionViewModel fileSelectionViewModel, AllFileDetailsData allFileDetailsData, MainClass mainClass, MutableState2 mutableState2, MutableState2 mutableState22) {
        this.viewModel = fileSelectionViewModel;
        this.details = allFileDetailsData;
        this.group = mainClass;
        this.selectedState = mutableState2;
        this.visibleState = mutableState22;
    }

    @Override
    public final Object invoke() {
        // The analytics instance is created on the first click, while the holder field is still
        // null, and reused after that.
        if (j0_2.d == null) {
            j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        }
        AnalyticsLogger.logEvent(j0_2.d, "StorageData_PreviewDuplicatePhoto_Click");
        AllFileDetailsData allFileDetailsData = this.details;
        List list = allFileDetailsData.list;
        MainClass mainClass = this.group;
        FileSelectionViewModel fileSelectionViewModel = this.viewModel;
        // The MainClass group goes to errorMessage and the details' list goes to pendingSort, as
        // those fields are named.
        fileSelectionViewModel.errorMessage.update(mainClass);
        fileSelectionViewModel.pendingSort.update(list);
        this.selectedState.setValue(allFileDetailsData);
        this.visibleState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
