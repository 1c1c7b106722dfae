/*
 * Coroutine step that asks MediaUtils.fileTypeByName for the storage category of the stored
 * CacheType. It then sums getSize() over the TempFileItem list in itemsState and reports the total
 * for that category to a PlayerViewModel, first through playItem and then through pauseItem.
 */
package app.ui;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;
import kotlin.ResultKt;
import app.files.MediaUtils;
import app.prefs.CacheType;
import app.storage.model.StorageCategory;
import app.storage.model.TempFileItem;
import app.storage2.PlayerViewModel;
import java.util.Iterator;
import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SecondaryStorageSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CacheType repository;
    public final PlayerViewModel recycler;
    public final MutableState itemsState;

    public SecondaryStorageSizeCoroutine(CacheType cacheType, PlayerViewModel playerViewModel, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.repository = cacheType;
        this.recycler = playerViewModel;
        this.itemsState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SecondaryStorageSizeCoroutine(this.repository, this.recycler, this.itemsState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once; nothing suspends, so both reports are
        // made before invoke returns.
        SecondaryStorageSizeCoroutine secondaryStorageSizeCoroutine = (SecondaryStorageSizeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        secondaryStorageSizeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean isCleaning = RecycleBinService.isCleaning;
        // Only the CacheType is passed; the other arguments are null, and 103 is forwarded as
        // given.
        StorageCategory storageCategory = MediaUtils.fileTypeByName(null, null, this.repository, null, 103);
        // When fileTypeByName returns null, nothing is reported.
        if (storageCategory != null) {
            // itemsState must hold a List of TempFileItem; an empty list reports 0.
            List recycleBinItems = (List) this.itemsState.getValue();
            Iterator<TempFileItem> it = recycleBinItems.iterator();
            long size = 0L;
            while (it.hasNext()) {
                TempFileItem tempFileItem = it.next();
                // Sizes add as long values: items of 4096, 1024 and 512 give 5632, and a sum above
                // Long.MAX_VALUE wraps without an error.
                size = size + tempFileItem.getSize();
            }
            this.recycler.playItem(storageCategory, size);

            // The list is read again for pauseItem, so a change to itemsState after playItem shows
            // up in the second total.
            List recycleBinItems2 = (List) this.itemsState.getValue();
            Iterator<TempFileItem> it2 = recycleBinItems2.iterator();
            long size2 = 0L;
            while (it2.hasNext()) {
                TempFileItem tempFileItem2 = it2.next();
                size2 = size2 + tempFileItem2.getSize();
            }
            this.recycler.pauseItem(storageCategory, size2);
        }
        return Unit.INSTANCE;
    }
}
