package app.ui;

import app.cache.ui.CoroutineUtils;
import app.storage.model.StorageCategory;
import app.storage2.FileSelectionViewModel;
import app.storage2.PlayerViewModel;

/**
 * Reports the duplicate photo count to the PlayerViewModel, but only while selectedState is false.
 */
public final class DuplicatePhotosSizeCoroutine extends d4.i_2 implements l4.e_2 {
    public final PlayerViewModel recycler;
    public final W.V_2 selectedState;

    public DuplicatePhotosSizeCoroutine(PlayerViewModel playerViewModel, W.V_2 mutableState2, b4.c_2 continuation) {
        super(2, continuation);
        this.recycler = playerViewModel;
        this.selectedState = mutableState2;
    }

    @Override
    public final b4.c_2 create(Object obj, b4.c_2 continuation) {
        return new DuplicatePhotosSizeCoroutine(this.recycler, this.selectedState, continuation);
    }

    /**
     * Builds a fresh instance on each call and runs its body at once. The returned value is always
     * unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        DuplicatePhotosSizeCoroutine duplicatePhotosSizeCoroutine = (DuplicatePhotosSizeCoroutine) create((w4.B_2) obj, (b4.c_2) obj2);
        X3.o_2 unit = X3.o_2.a;
        duplicatePhotosSizeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        if (!(Boolean)this.selectedState.getValue()) {
            StorageCategory storageCategory = StorageCategory.DUPLICATE_PHOTOS;
            W.B0_2 countState = FileSelectionViewModel.countState;
            long duplicatePhotosCount = countState.l();
            this.recycler.playItem(storageCategory, duplicatePhotosCount);
            // countState is read a second time here. Both calls get the same number only if it did
            // not change in between.
            this.recycler.pauseItem(storageCategory, countState.l());
        }
        return X3.o_2.a;
    }
}
