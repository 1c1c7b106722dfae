/*
 * Coroutine body that, when MediaUtils.fileTypeByName returns a StorageCategory for store, sums
 * the sizes of the FileItem list held in sizeFlow and reports that total to repository through
 * playItem, then sums the list again and reports it through pauseItem. StartLoadCoroutine launches
 * it. invoke builds a fresh instance through create and runs invokeSuspend once; the body has no
 * suspension point, so it finishes within that call.
 */
package app.ui;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;

import java.util.List;

import app.files.MediaUtils;
import app.prefs.ScanConfig;
import app.storage.model.FileItem;
import app.storage.model.StorageCategory;
import app.storage2.PlayerViewModel;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadSizesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanConfig store;
    public final PlayerViewModel repository;
    public final MutableState sizeFlow;

    public LoadSizesCoroutine(ScanConfig store, PlayerViewModel repository, MutableState sizeFlow, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.repository = repository;
        this.sizeFlow = sizeFlow;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlayerViewModel originalRepository = repository;
        return new LoadSizesCoroutine(store, originalRepository, sizeFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadSizesCoroutine coroutine = (LoadSizesCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        boolean cleanup = RecycleBinService.isCleaning;
        // A null result skips both reports, so repository gets no call for that run.
        StorageCategory category = MediaUtils.fileTypeByName(null, null, null, store, 31);
        if (category != null) {
            MutableState flowState = sizeFlow;

            // sizeFlow must hold a non-null List of FileItem. Example: sizes 100 and 250 give 350;
            // an empty list gives 0, which is still reported.
            List<FileItem> activeItems = (List<FileItem>) flowState.getValue();
            long playedBytes = 0L;
            for (FileItem item : activeItems) {
                playedBytes += item.size;
            }
            PlayerViewModel playerRepo = repository;
            playerRepo.playItem(category, playedBytes);

            // The state is read again after playItem, so if playItem changed sizeFlow's value,
            // pauseItem gets the new total rather than the first one.
            List<FileItem> labeledItems = (List<FileItem>) flowState.getValue();
            long pausedBytes = 0L;
            for (FileItem item : labeledItems) {
                pausedBytes += item.size;
            }
            playerRepo.pauseItem(category, pausedBytes);
        }

        return Unit.INSTANCE;
    }
}
