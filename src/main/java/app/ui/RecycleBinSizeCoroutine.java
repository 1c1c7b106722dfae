package app.ui;

import app.cache.ui.CoroutineUtils;
import app.storage.model.RecycleBinFile;
import app.storage.model.StorageCategory;
import app.storage2.PlayerViewModel;
import java.util.Iterator;
import java.util.List;

/**
 * Sums fileSize over the recycle bin list and reports the total under RECYCLE_BIN.
 */
public final class RecycleBinSizeCoroutine extends d4.i_2 implements l4.e_2 {
    public final PlayerViewModel recycler;
    public final W.V_2 itemsState;

    public RecycleBinSizeCoroutine(PlayerViewModel playerViewModel, W.V_2 mutableState2, b4.c_2 continuation) {
        super(2, continuation);
        this.recycler = playerViewModel;
        this.itemsState = mutableState2;
    }

    @Override
    public final b4.c_2 create(Object obj, b4.c_2 continuation) {
        return new RecycleBinSizeCoroutine(this.recycler, this.itemsState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecycleBinSizeCoroutine recyclerBinSizeCoroutine = (RecycleBinSizeCoroutine) create((w4.B_2) obj, (b4.c_2) obj2);
        X3.o_2 unit = X3.o_2.a;
        recyclerBinSizeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        StorageCategory storageCategory = StorageCategory.RECYCLE_BIN;
        List recycleBinItems = (List) this.itemsState.getValue();
        Iterator<RecycleBinFile> it = recycleBinItems.iterator();
        // An empty list gives 0, and sizes 1000 and 2500 give 3500. A long sum wraps on overflow.
        long size = 0L;
        while (it.hasNext()) {
            RecycleBinFile recycleBinFile = it.next();
            size = size + recycleBinFile.fileSize;
        }
        this.recycler.playItem(storageCategory, size);

        // The list is read again, so a change between the two reads makes the two reported totals
        // differ.
        List recycleBinItems2 = (List) this.itemsState.getValue();
        Iterator<RecycleBinFile> it2 = recycleBinItems2.iterator();
        long size2 = 0L;
        while (it2.hasNext()) {
            RecycleBinFile recycleBinFile2 = it2.next();
            size2 = size2 + recycleBinFile2.fileSize;
        }
        this.recycler.pauseItem(storageCategory, size2);

        return X3.o_2.a;
    }
}
