package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinNotificationJobService;

import androidx.datastore.preferences.protobuf.j0_2;
import app.files.AnalyticsLogger;
import app.prefs.CacheType;
import app.prefs.CleanMode;
import app.screens.RecycleBinScreen;
import app.storage.model.RecycleBinFile;
import app.storage.model.TempFileItem;
import app.storage.model.TempFileItemsGroup;
import app.storage2.FileSelectionViewModel;
import app.storage2.RecycleBinViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Iterator;
import java.util.List;

/**
 * One class for three actions. Each constructor fixes the type and gives the Object fields a
 * different meaning, so a field must be cast to match the branch that reads it.
 */
public final class TempDataAction implements Function0 {
    public final int type;
    public final Object listState;
    public final Object detail;
    public final Object model;
    public final W.V_2 flagState;
    public final Object config;
    public final W.V_2 resultState;
    public final Object owner;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Nothing happens while the value read from
                // RecycleBinNotificationJobService.stateHolder is true. Otherwise the flag state
                // is cleared before space is checked, whatever the outcome.
                if (!((Boolean) ((app.flow.U_2) RecycleBinNotificationJobService.stateHolder.c).getValue())) {
                    this.flagState.setValue(Boolean.FALSE);
                    // An empty list leaves the largest size at zero, so then only the reserve is
                    // required.
                    long largest = 0L;
                    for (RecycleBinFile file : (List<RecycleBinFile>) ((W.V_2) this.listState).getValue()) {
                        long size = file.fileSize;
                        if (size > largest) {
                            largest = size;
                        }
                    }
                    // Whole gibibytes, truncated: 20.9 GiB gives 20.
                    int gigabytes = (int) (((Number) ((W.V_2) this.detail).getValue()).longValue() / 1073741824L);
                    // Reserve grows with the total storage size
                    double reserve = 1073741824L * (gigabytes <= 8 ? 0.1 : gigabytes <= 16 ? 0.2 : gigabytes <= 32 ? 0.3 : gigabytes <= 64 ? 0.4 : 0.5);
                    W.P0_2 freeSpace = (W.V_2) this.model;
                    // Both checks must pass. With 20 GiB total the factor is 0.3, giving a reserve
                    // of 322,122,547 bytes after truncation, so a largest file of 1 GiB needs at
                    // least 1,395,864,371 free bytes.
                    if (((Number) freeSpace.getValue()).longValue() >= RecycleBinScreen.access$RequiredSpace((W.V_2) this.config)
                            && ((Number) freeSpace.getValue()).longValue() >= largest + (long) reserve) {
                        this.resultState.setValue(Boolean.TRUE);
                    } else {
                        // Too little space only shows a toast; the result state is left unchanged.
                        Context context = (Context) this.owner;
                        Toast.makeText(context, context.getResources().getString(2131886554), 0).show();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Logs first, then closes the flag state and starts the delete with the current
                // list, count and selection.
                if (j0_2.d == null) {
                    j0_2.d = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(j0_2.d, "TempData_DeletePermanent_Click");
                this.flagState.setValue(Boolean.FALSE);
                String cacheName = ((CacheType) this.detail).name();
                long longValue = ((Number) this.resultState.getValue()).longValue();
                List value = (List) ((W.V_2) this.listState).getValue();
                FileSelectionViewModel fileSelectionViewModel = (FileSelectionViewModel) this.model;
                int intValue = ((Number) ((app.flow.U_2) fileSelectionViewModel.itemCount.c).getValue()).intValue();
                RecycleBinViewModel.deleteTempFiles$default((RecycleBinViewModel) this.config, cacheName, (Context) this.owner, CleanMode.REMOVE_TEMP_FILES, longValue, null, null, value, fileSelectionViewModel.fileList, intValue, fileSelectionViewModel.selectedItems, fileSelectionViewModel.selectedGroups, fileSelectionViewModel.isAllSelected, 1280);
                // The selection is reset only after the delete call has been given the current
                // list, count and selected sets.
                fileSelectionViewModel.selectedList.h(null, Y3.x_2.c);
                fileSelectionViewModel.removedTempFileSize.h(null, Long.valueOf(0));
                for (TempFileItem item : (Iterable<TempFileItem>) ((app.flow.U_2) fileSelectionViewModel.items.c).getValue()) {
                    item.isSelect.setValue(Boolean.FALSE);
                }
                // Groups and the items nested in them are deselected as well, not only the
                // top-level item list.
                for (TempFileItemsGroup tempFileItemsGroup : (Iterable<TempFileItemsGroup>) ((app.flow.U_2) fileSelectionViewModel.groups.c).getValue()) {
                    tempFileItemsGroup.isAllSelect.setValue(Boolean.FALSE);
                    Iterator it = tempFileItemsGroup.items.iterator();
                    while (it.hasNext()) {
                        ((TempFileItem) it.next()).isSelect.setValue(Boolean.FALSE);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Returns a Float instead of Unit. It stays 0 when layoutInfo.o is 0, layoutInfo.l
                // is empty or no item info is present.
                H.E_2 lazyGridState = (H.E_2) this.listState;
                H.t_2 layoutInfo = lazyGridState.g();
                float result = 0.0F;
                if (layoutInfo.o != 0 && !((List) layoutInfo.l).isEmpty()) {
                    H.u_2 itemInfo = (H.u_2) ((W.P0_2) this.detail).getValue();
                    if (itemInfo != null) {
                        float index = itemInfo.a;
                        W.P0_2 columns = (W.P0_2) this.model;
                        // Row of the item: index 10 in 3 columns gives ceil(3.33) = 4. The column
                        // count must be non-zero.
                        float ceil = (float) Math.ceil(index / ((Number) columns.getValue()).intValue());
                        int offset = lazyGridState.d.b();
                        // Example: row 4 plus a partial scroll of 0.5, divided by ceil(30 / 3) =
                        // 10 rows, gives 0.45.
                        float fraction = (RecycleBinScreen.access$scrollFraction(itemInfo, this.flagState, offset) + ceil)
                                / (float) Math.ceil((float) layoutInfo.o / ((Number) columns.getValue()).intValue());
                        W.P0_2 start = (W.P0_2) this.config;
                        // Space left after start, kept between 0 and 1.
                        float clamp = h2.e_2.e(1.0F - ((Number) start.getValue()).floatValue(), 0.0F, 1.0F);
                        float startValue = ((Number) start.getValue()).floatValue();
                        W.P0_2 end = this.resultState;
                        float endValue = ((Number) end.getValue()).floatValue();
                        W.P0_2 reversed = (W.P0_2) this.owner;
                        // When start is below end, the fraction is scaled by (1 − end) / clamp.
                        // With start 0.2 and end 0.5, a fraction of 0.45 becomes 0.45 × 0.5 / 0.8
                        // = 0.28125. Reversed mode measures back from clamp instead of up from
                        // zero.
                        if (startValue >= endValue) {
                            result = ((Boolean) reversed.getValue()).booleanValue() ? clamp - fraction : fraction;
                        } else {
                            float remaining = 1.0F - ((Number) end.getValue()).floatValue();
                            result = (((Boolean) reversed.getValue()).booleanValue() ? clamp - fraction : fraction) * remaining / clamp;
                        }
                    }
                }
                return result;
        }
    }

    /**
     * Constructor for the scroll-fraction branch (type 2).
     */
    public TempDataAction(H.E_2 lazyGridState, W.P0_2 itemInfo, W.P0_2 columns, W.V_2 mutableState, W.P0_2 start, W.V_2 end, W.P0_2 reversed) {
        this.type = 2;
        this.listState = lazyGridState;
        this.detail = itemInfo;
        this.model = columns;
        this.flagState = mutableState;
        this.config = start;
        this.resultState = end;
        this.owner = reversed;
    }

    /**
     * Constructor for the permanent delete branch (type 1). resultState holds the size as a
     * Number, and listState holds the items handed to the delete.
     */
    public TempDataAction(W.V_2 mutableState, CacheType cacheType, FileSelectionViewModel fileSelectionViewModel, RecycleBinViewModel recycleBinViewModel, Context context, W.V_2 mutableState2, W.V_2 mutableState3) {
        this.type = 1;
        this.flagState = mutableState;
        this.detail = cacheType;
        this.model = fileSelectionViewModel;
        this.config = recycleBinViewModel;
        this.owner = context;
        this.resultState = mutableState2;
        this.listState = mutableState3;
    }

    /**
     * Constructor for the space check branch (type 0). listState holds RecycleBinFile entries,
     * detail the total size and model the free space, all in bytes.
     */
    public TempDataAction(W.V_2 mutableState, Context context, W.V_2 mutableState2, W.V_2 mutableState3, W.V_2 mutableState4, W.V_2 mutableState5, W.V_2 mutableState6) {
        this.type = 0;
        this.flagState = mutableState;
        this.owner = context;
        this.resultState = mutableState2;
        this.listState = mutableState3;
        this.detail = mutableState4;
        this.model = mutableState5;
        this.config = mutableState6;
    }
}
