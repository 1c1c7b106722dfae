/*
 * Coroutine step that runs only while selectedState holds false. It reads the shared long count
 * from FileSelectionViewModel.Companion.getCountState() and reports it for the DUPLICATE_PHOTOS
 * category to a PlayerViewModel, first through playItem and then through pauseItem.
 */
package app.ui;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.storage.model.StorageCategory;
import app.storage2.FileSelectionViewModel;
import app.storage2.PlayerViewModel;

public final class DuplicatePhotosSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel recycler;
    public final MutableState selectedState;

    public DuplicatePhotosSizeCoroutine(PlayerViewModel playerViewModel, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.recycler = playerViewModel;
        this.selectedState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DuplicatePhotosSizeCoroutine(this.recycler, this.selectedState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create and runs its body directly with Unit;
        // invokeSuspend has no suspension point, so the work is done before invoke returns.
        DuplicatePhotosSizeCoroutine duplicatePhotosSizeCoroutine = (DuplicatePhotosSizeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        duplicatePhotosSizeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed value is a failed Result, before any state is read.
        ResultKt.throwOnFailure(obj);
        if (!(Boolean)this.selectedState.getValue()) {
            StorageCategory storageCategory = StorageCategory.DUPLICATE_PHOTOS;
            MutableLongState countState = FileSelectionViewModel.Companion.getCountState();
            long duplicatePhotosCount = countState.getLongValue();
            this.recycler.playItem(storageCategory, duplicatePhotosCount);
            // The count is read again rather than reusing duplicatePhotosCount, so if it changed
            // between the two calls, pauseItem receives the newer value.
            this.recycler.pauseItem(storageCategory, countState.getLongValue());
        }
        return Unit.INSTANCE;
    }
}
