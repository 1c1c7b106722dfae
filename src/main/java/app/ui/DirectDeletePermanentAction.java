package app.ui;

import android.content.Context;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import androidx.datastore.preferences.protobuf.j0_2;
import app.files.AnalyticsLogger;
import app.prefs.CleanMode;
import app.prefs.ScanConfig;
import app.storage.model.FileItem;
import app.storage.model.FileItemsGroup;
import app.storage2.FileSelectionViewModel;
import app.storage2.RecycleBinViewModel;
import app.storage2.StorageViewModel;
import java.util.Iterator;
import java.util.List;

/**
 * Logs a click, sets state to false, and passes the selection to bindRecycleBinService in
 * permanent delete mode. It then clears every selection mark.
 */
public final class DirectDeletePermanentAction implements l4.a_2 {
    public final W.V_2 state;
    public final ScanConfig selectedName;
    public final FileSelectionViewModel viewModel;
    public final RecycleBinViewModel recycler;
    public final Context context;
    public final StorageViewModel repository;
    public final W.V_2 pendingState;
    public final W.V_2 selectedState;

    public DirectDeletePermanentAction(W.V_2 state, ScanConfig scanConfig, FileSelectionViewModel viewModel, RecycleBinViewModel systemViewModel, Context context1, StorageViewModel storageViewModel, W.V_2 pendingState, W.V_2 mutableState23) {
        this.state = state;
        this.selectedName = scanConfig;
        this.viewModel = viewModel;
        this.recycler = systemViewModel;
        this.context = context1;
        this.repository = storageViewModel;
        this.pendingState = pendingState;
        this.selectedState = mutableState23;
    }

    @Override
    public final Object invoke(){
        // The Firebase Analytics instance is created on the first click and kept in j0_2.d for
        // later clicks.
        if (j0_2.d == null) {
            j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        }
        AnalyticsLogger.logEvent(j0_2.d, "StorageData_DirectDeletePermanent_Click");
        Boolean b2 = false;
        this.state.setValue(b2);
        String s = this.selectedName.name();
        CleanMode cleanMode = CleanMode.DIRECT_DELETE_PERMANENT;
        // pendingState must hold a Number, whose long value is passed as the delay. selectedState
        // must hold a List.
        long delayMillis = ((Number)this.pendingState.getValue()).longValue();
        List selectedItems = (List) this.selectedState.getValue();
        // Called before the selection is reset below, so it gets the list read from selectedState
        // just above.
        RecycleBinViewModel.bindRecycleBinService(this.recycler, s, this.context, cleanMode, delayMillis, selectedItems, null, null, this.viewModel.selectedGroups, 0, null, null, null, 15616);
        // Empties the selected list and sets the selected size to 0. It then unmarks each item,
        // and each group together with its items.
        StorageViewModel storageViewModel = this.repository;
        Y3.x_2 emptyList = Y3.x_2.c;
        app.flow.U_2 mutableStateFlow2 = storageViewModel.selected;
        mutableStateFlow2.getClass();
        mutableStateFlow2.h(null, emptyList);
        Long valueOf = 0L;
        app.flow.U_2 mutableStateFlow2a = storageViewModel.selectedSize;
        mutableStateFlow2a.getClass();
        mutableStateFlow2a.h(null, valueOf);
        app.flow.U_2 mutableStateFlow2b = (app.flow.U_2) storageViewModel.itemsFlow.c;
        Iterator<FileItem> it2 = ((List) mutableStateFlow2b.getValue()).iterator();
        while (it2.hasNext()) {
            (it2.next()).isSelect.setValue(false);
        }
        // Group items are reset separately from the flat item list, so both views end up unmarked.
        Iterator<FileItemsGroup> it4 = ((List) ((app.flow.U_2) storageViewModel.groupsFlow.c).getValue()).iterator();
        while (it4.hasNext()) {
            FileItemsGroup group = it4.next();
            group.isAllSelect.setValue(false);
            Iterator<FileItem> it5 = group.items.iterator();
            while (it5.hasNext()) {
                (it5.next()).isSelect.setValue(false);
            }
        }
        return X3.o_2.a;
    }
}
