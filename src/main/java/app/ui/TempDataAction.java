/*
 * Runs one of three handlers chosen by type, which each constructor fixes. The same eight fields
 * take different meanings per type, so each branch casts them back to what its constructor stored.
 * Type 0 checks free space against a required amount and the largest recycle bin file plus a
 * reserve, then either sets the result flag or shows a toast. Type 1 logs an event, hands the
 * selected temporary files to RecycleBinViewModel.bindRecycleBinService and clears the selection.
 * Type 2 returns a scroll fraction computed from a lazy grid's layout.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinNotificationJobService;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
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
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R;

public final class TempDataAction implements Function0 {
    /**
     * Set to 0, 1 or 2 by the constructor used; invoke treats anything other than 0 and 1 as the
     * grid branch.
     */
    public final int type;
    public final Object listState;
    public final Object detail;
    public final Object model;
    public final MutableState flagState;
    public final Object config;
    public final MutableState resultState;
    public final Object owner;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Nothing happens while the value read from
                // RecycleBinNotificationJobService.isMediaProcessing is true. Otherwise the flag state
                // is cleared before space is checked, whatever the outcome.
                if (!((Boolean) RecycleBinNotificationJobService.Companion.isMediaProcessing().getValue())) {
                    this.flagState.setValue(Boolean.FALSE);
                    long largest = 0L;
                    // Finds the largest single file size. With an empty list it stays 0, so only
                    // the reserve is required.
                    for (RecycleBinFile file : (List<RecycleBinFile>) ((MutableState) this.listState).getValue()) {
                        long size = file.getFileSize();
                        if (size > largest) {
                            largest = size;
                        }
                    }
                    // Whole gigabytes, rounded down: 12884901888 bytes divided by 1073741824 gives
                    // 12.
                    int gigabytes = (int) (((Number) ((MutableState) this.detail).getValue()).longValue() / 1073741824L);
                    // Reserve grows with the total storage size
                    double reserve = 1073741824L * (gigabytes <= 8 ? 0.1 : gigabytes <= 16 ? 0.2 : gigabytes <= 32 ? 0.3 : gigabytes <= 64 ? 0.4 : 0.5);
                    // Example: 12 GB falls in the 16 band, so reserve is 0.2 × 1073741824 ≈
                    // 214748364.8. The long cast below truncates it to 214748364.
                    State freeSpace = (MutableState) this.model;
                    // Both conditions must hold: free space reaches what RequiredSpace derives
                    // from the config state, and it also covers the largest file plus the reserve.
                    // For 12 GB total and a 500 MB largest file, that is about 500 MB + 0.2 GB.
                    if (((Number) freeSpace.getValue()).longValue() >= RecycleBinScreen.RequiredSpace((MutableState) this.config)
                            && ((Number) freeSpace.getValue()).longValue() >= largest + (long) reserve) {
                        this.resultState.setValue(Boolean.TRUE);
                    } else {
                        Context context = (Context) this.owner;
                        // Duration 0 is the short toast length; resultState stays as it was.
                        Toast.makeText(context, context.getResources().getString(R.string.rbin_not_enough_space), 0).show();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // The analytics instance is created on first use and cached in a static field that
                // ToggleClickAction also reads and fills.
                if (AnalyticsLogger.analytics == null) {
                    AnalyticsLogger.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics, "TempData_DeletePermanent_Click");
                this.flagState.setValue(Boolean.FALSE);
                String cacheName = ((CacheType) this.detail).name();
                // In type 1, resultState holds the selected size as a long rather than a boolean
                // result.
                long longValue = ((Number) this.resultState.getValue()).longValue();
                List value = (List) ((MutableState) this.listState).getValue();
                FileSelectionViewModel fileSelectionViewModel = (FileSelectionViewModel) this.model;
                int intValue = fileSelectionViewModel.getSelectedCount().getValue().intValue();
                // The count is read just before this call, and the view model's lists are cleared
                // only after it returns, so the service gets the selection as it stood at the
                // click.
                RecycleBinViewModel.Companion.bindRecycleBinService(intValue, longValue, CleanMode.REMOVE_TEMP_FILES, fileSelectionViewModel.isAllSelected(), (Context) this.owner, fileSelectionViewModel.getSelectedGroups(), new SnapshotStateList(), cacheName, null, null, value, fileSelectionViewModel.getSelectedSize(), fileSelectionViewModel.getSelectedCount(), false);
                // Empties the temp item list and zeroes its size, then deselects every root item
                // and every group along with each item inside it.
                fileSelectionViewModel.getTempFileItems().setValue(CollectionsKt.emptyList());
                fileSelectionViewModel.getTempSize().setValue(Long.valueOf(0));
                for (TempFileItem item : (Iterable<TempFileItem>) fileSelectionViewModel.getRootItems().getValue()) {
                    item.isSelect().setValue(Boolean.FALSE);
                }
                for (TempFileItemsGroup tempFileItemsGroup : (Iterable<TempFileItemsGroup>) fileSelectionViewModel.getRootGroups().getValue()) {
                    tempFileItemsGroup.isAllSelect().setValue(Boolean.FALSE);
                    Iterator it = tempFileItemsGroup.getItems().iterator();
                    while (it.hasNext()) {
                        ((TempFileItem) it.next()).isSelect().setValue(Boolean.FALSE);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Returns a Float instead of Unit. It stays 0 when there are no items, none visible
                // or no item info is present.
                LazyGridState lazyGridState = (LazyGridState) this.listState;
                LazyGridLayoutInfo layoutInfo = lazyGridState.getLayoutInfo();
                float result = 0.0F;
                if (layoutInfo.getTotalItemsCount() != 0 && !layoutInfo.getVisibleItemsInfo().isEmpty()) {
                    LazyGridItemInfo itemInfo = (LazyGridItemInfo) ((State) this.detail).getValue();
                    if (itemInfo != null) {
                        float index = itemInfo.getIndex();
                        State columns = (State) this.model;
                        // Row reached: the index divided by the column count, rounded up; index 7
                        // with 3 columns gives ceil(2.33) = 3.
                        float ceil = (float) Math.ceil(index / ((Number) columns.getValue()).intValue());
                        int offset = lazyGridState.getFirstVisibleItemScrollOffset();
                        // Partial row from scrollFraction plus the row, over the total rows. For
                        // example, 30 items in 3 columns make 10 rows, so row 3 plus 0.5 gives
                        // 0.35.
                        float fraction = (RecycleBinScreen.scrollFraction(itemInfo, this.flagState, offset) + ceil)
                                / (float) Math.ceil((float) layoutInfo.getTotalItemsCount() / ((Number) columns.getValue()).intValue());
                        State start = (State) this.config;
                        float clamp = RangesKt.coerceIn(1.0F - ((Number) start.getValue()).floatValue(), 0.0F, 1.0F);
                        float startValue = ((Number) start.getValue()).floatValue();
                        State end = this.resultState;
                        float endValue = ((Number) end.getValue()).floatValue();
                        State reversed = (State) this.owner;
                        // When start is at least end, the result is the fraction, or clamp −
                        // fraction if reversed holds true. Otherwise that value is also scaled by
                        // (1 − end)/clamp. Example: start 0.1, end 0.2 and fraction 0.35, not
                        // reversed, give clamp 0.9 and remaining 0.8, so the result is 0.35 × 0.8
                        // / 0.9 ≈ 0.311.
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
     * Grid constructor (type 2): the fields hold the item info, column count, the state passed to
     * scrollFraction, start, end and the reversed flag.
     */
    public TempDataAction(LazyGridState lazyGridState, State itemInfo, State columns, MutableState mutableState, State start, MutableState end, State reversed) {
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
     * Deletion constructor (type 1): resultState takes the size state, listState the item list,
     * and config the RecycleBinViewModel.
     */
    public TempDataAction(MutableState mutableState, CacheType cacheType, FileSelectionViewModel fileSelectionViewModel, RecycleBinViewModel recycleBinViewModel, Context context, MutableState mutableState2, MutableState mutableState3) {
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
     * Space-check constructor (type 0). In argument order, the states are the flag cleared on
     * click, the result flag, the file list, total storage, free space and the input to
     * RequiredSpace.
     */
    public TempDataAction(MutableState mutableState, Context context, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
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
