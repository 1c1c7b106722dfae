/*
 * Coroutine step that sums getFileSize() over the RecycleBinFile list in itemsState. It reports
 * the total for the RECYCLE_BIN category to a PlayerViewModel, first through playItem and then
 * through pauseItem.
 */
package app.ui;

import kotlin.ResultKt;
import app.storage.model.RecycleBinFile;
import app.storage.model.StorageCategory;
import app.storage2.PlayerViewModel;
import java.util.Iterator;
import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RecycleBinSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel recycler;
    public final MutableState itemsState;

    public RecycleBinSizeCoroutine(PlayerViewModel playerViewModel, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.recycler = playerViewModel;
        this.itemsState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecycleBinSizeCoroutine(this.recycler, this.itemsState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs its body at once; there is no suspension
        // point, so both totals are reported before invoke returns.
        RecycleBinSizeCoroutine recyclerBinSizeCoroutine = (RecycleBinSizeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        recyclerBinSizeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StorageCategory storageCategory = StorageCategory.RECYCLE_BIN;
        // itemsState must hold a List of RecycleBinFile; an empty list gives a total of 0.
        List recycleBinItems = (List) this.itemsState.getValue();
        Iterator<RecycleBinFile> it = recycleBinItems.iterator();
        long size = 0L;
        while (it.hasNext()) {
            RecycleBinFile recycleBinFile = it.next();
            // Sizes add as long values, so files of 100, 250 and 0 bytes give 350; a sum past
            // Long.MAX_VALUE wraps without an error.
            size = size + recycleBinFile.getFileSize();
        }
        this.recycler.playItem(storageCategory, size);

        // The list is read and summed again, so if itemsState changed after playItem, pauseItem
        // gets the total of the newer list.
        List recycleBinItems2 = (List) this.itemsState.getValue();
        Iterator<RecycleBinFile> it2 = recycleBinItems2.iterator();
        long size2 = 0L;
        while (it2.hasNext()) {
            RecycleBinFile recycleBinFile2 = it2.next();
            size2 = size2 + recycleBinFile2.getFileSize();
        }
        this.recycler.pauseItem(storageCategory, size2);

        return Unit.INSTANCE;
    }
}
