package app.ui;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;
import app.cache.ui.CoroutineUtils;
import app.files.MediaUtils;
import app.prefs.CacheType;
import app.storage.model.StorageCategory;
import app.storage.model.TempFileItem;
import app.storage2.PlayerViewModel;
import java.util.Iterator;
import java.util.List;

/**
 * Sums item sizes in itemsState and reports the total for the category derived from the CacheType.
 */
public final class SecondaryStorageSizeCoroutine extends d4.i_2 implements l4.e_2 {
    public final CacheType repository;
    public final PlayerViewModel recycler;
    public final W.V_2 itemsState;

    public SecondaryStorageSizeCoroutine(CacheType cacheType, PlayerViewModel playerViewModel, W.V_2 mutableState2, b4.c_2 continuation) {
        super(2, continuation);
        this.repository = cacheType;
        this.recycler = playerViewModel;
        this.itemsState = mutableState2;
    }

    @Override
    public final b4.c_2 create(Object obj, b4.c_2 continuation) {
        return new SecondaryStorageSizeCoroutine(this.repository, this.recycler, this.itemsState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SecondaryStorageSizeCoroutine secondaryStorageSizeCoroutine = (SecondaryStorageSizeCoroutine) create((w4.B_2) obj, (b4.c_2) obj2);
        X3.o_2 unit = X3.o_2.a;
        secondaryStorageSizeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        boolean isCleaning = RecycleBinService.isCleaning;
        StorageCategory storageCategory = MediaUtils.toFileType(null, null, this.repository, null, 103);
        // When toFileType returns null, nothing is reported.
        if (storageCategory != null) {
            List recycleBinItems = (List) this.itemsState.getValue();
            Iterator<TempFileItem> it = recycleBinItems.iterator();
            // An empty list gives 0, and sizes 1024 and 2048 give 3072. A long sum wraps on
            // overflow.
            long size = 0L;
            while (it.hasNext()) {
                TempFileItem tempFileItem = it.next();
                size = size + tempFileItem.size;
            }
            this.recycler.playItem(storageCategory, size);

            // The list is read again. Both reports match only if it did not change between the
            // reads.
            List recycleBinItems2 = (List) this.itemsState.getValue();
            Iterator<TempFileItem> it2 = recycleBinItems2.iterator();
            long size2 = 0L;
            while (it2.hasNext()) {
                TempFileItem tempFileItem2 = it2.next();
                size2 = size2 + tempFileItem2.size;
            }
            this.recycler.pauseItem(storageCategory, size2);
        }
        return X3.o_2.a;
    }
}
