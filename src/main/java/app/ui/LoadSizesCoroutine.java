package app.ui;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;

import java.util.List;

import app.files.MediaUtils;
import app.prefs.ScanConfig;
import app.storage.model.FileItem;
import app.storage.model.StorageCategory;
import app.storage2.PlayerViewModel;

/**
 * Totals the item sizes in sizeFlow and reports them to the player view model for the category
 * derived from store.
 */
public final class LoadSizesCoroutine extends d4.i_2 implements l4.e_2 {
    public final ScanConfig store;
    public final PlayerViewModel repository;
    public final W.V_2 sizeFlow;

    public LoadSizesCoroutine(ScanConfig store, PlayerViewModel repository, W.V_2 sizeFlow, b4.c_2 continuation) {
        super(2, continuation);
        this.store = store;
        this.repository = repository;
        this.sizeFlow = sizeFlow;
    }

    @Override
    public final b4.c_2 create(Object obj, b4.c_2 continuation) {
        PlayerViewModel originalRepository = repository;
        return new LoadSizesCoroutine(store, originalRepository, sizeFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadSizesCoroutine coroutine = (LoadSizesCoroutine) create((w4.B_2) obj, (b4.c_2) obj2);
        X3.o_2 result = X3.o_2.a;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        O4.l.X(obj);

        boolean cleanup = RecycleBinService.isCleaning;
        StorageCategory category = MediaUtils.toFileType(null, null, null, store, 31);
        // A null category skips both reports.
        if (category != null) {
            W.P0_2 flowState = sizeFlow;

            List<FileItem> activeItems = (List<FileItem>) flowState.getValue();
            // Sum of item.size. An empty list gives 0, and sizes 10 and 25 give 35.
            long playedBytes = 0L;
            for (FileItem item : activeItems) {
                playedBytes += item.size;
            }
            PlayerViewModel playerRepo = repository;
            playerRepo.playItem(category, playedBytes);

            // The list is read again, so this total can differ from the first if the state changed
            // after playItem.
            List<FileItem> labeledItems = (List<FileItem>) flowState.getValue();
            long pausedBytes = 0L;
            for (FileItem item : labeledItems) {
                pausedBytes += item.size;
            }
            playerRepo.pauseItem(category, pausedBytes);
        }

        return X3.o_2.a;
    }
}
