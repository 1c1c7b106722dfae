/*
 * Click handler for permanent direct deletion. It logs an analytics event and writes false to a
 * Compose state. It then starts the recycle-bin service through
 * RecycleBinViewModel.Companion.bindRecycleBinService in DIRECT_DELETE_PERMANENT mode, passing the
 * chosen scan name, size and selected items. Finally it clears every selection held by the
 * StorageViewModel. All inputs arrive through the constructor and are read only when invoke()
 * runs, so each state gives the value it holds at click time.
 */
package app.ui;

import android.content.Context;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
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

public final class DirectDeletePermanentAction implements kotlin.jvm.functions.Function0 {
    public final MutableState state;
    /**
     * Only its name() string is used, as an argument to the service call.
     */
    public final ScanConfig selectedName;
    public final FileSelectionViewModel viewModel;
    public final RecycleBinViewModel recycler;
    public final Context context;
    public final StorageViewModel repository;
    public final MutableState pendingState;
    public final MutableState selectedState;

    public DirectDeletePermanentAction(MutableState state, ScanConfig scanConfig, FileSelectionViewModel viewModel, RecycleBinViewModel systemViewModel, Context context1, StorageViewModel storageViewModel, MutableState pendingState, MutableState mutableState23) {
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
        // The Firebase Analytics instance is created on the first click and kept in AnalyticsLogger.analytics for
        // later clicks.
        if (AnalyticsLogger.analytics == null) {
            AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        }
        // The event is logged before any state changes, so it is sent even if a later step throws.
        AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "StorageData_DirectDeletePermanent_Click");
        Boolean b2 = false;
        this.state.setValue(b2);
        String s = this.selectedName.name();
        CleanMode cleanMode = CleanMode.DIRECT_DELETE_PERMANENT;
        // pendingState must hold a Number, whose long value is passed as the size. selectedState
        // must hold a List.
        long delayMillis = ((Number)this.pendingState.getValue()).longValue();
        List selectedItems = (List) this.selectedState.getValue();
        // A fresh mutableStateOf(false), a SnapshotStateList and two MutableStateFlow counters
        // starting at 0L and 0 are built on each click, and this class keeps no reference to them
        // after the call.
        RecycleBinViewModel.Companion.bindRecycleBinService(0, delayMillis, cleanMode, SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()), this.context, this.viewModel.getSelectedGroups(), new SnapshotStateList(), s, selectedItems, null, null, StateFlowKt.MutableStateFlow(0L), StateFlowKt.MutableStateFlow(0), false);
        // The resets below run only after the service call has been made, so the selections passed
        // to it are read before they are cleared.
        StorageViewModel storageViewModel = this.repository;
        List emptyList = kotlin.collections.CollectionsKt.emptyList();
        MutableStateFlow mutableStateFlow2 = storageViewModel.getSelected();
        mutableStateFlow2.getClass();
        // The selected list becomes empty and the selected size becomes 0; the item and group
        // flags are reset afterwards.
        mutableStateFlow2.setValue(emptyList);
        Long valueOf = 0L;
        MutableStateFlow mutableStateFlow2a = storageViewModel.getSelectedSize();
        mutableStateFlow2a.getClass();
        mutableStateFlow2a.setValue(valueOf);
        MutableStateFlow mutableStateFlow2b = storageViewModel.getItems();
        Iterator<FileItem> it2 = ((List) mutableStateFlow2b.getValue()).iterator();
        // Items in the flat list are unselected one by one; an empty list leaves nothing to do.
        while (it2.hasNext()) {
            (it2.next()).isSelect().setValue(false);
        }
        // Groups keep their own isAllSelect flag and their own item list, so both are reset here
        // as well as the flat list above.
        Iterator<FileItemsGroup> it4 = ((List) storageViewModel.getGroups().getValue()).iterator();
        while (it4.hasNext()) {
            FileItemsGroup group = it4.next();
            group.isAllSelect().setValue(false);
            Iterator<FileItem> it5 = group.getItems().iterator();
            while (it5.hasNext()) {
                (it5.next()).isSelect().setValue(false);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
