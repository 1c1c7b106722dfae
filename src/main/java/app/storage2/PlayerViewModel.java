/*
 * Holds storage-overview state as pairs of a writable MutableStateFlow and a read-only StateFlow
 * view, plus one static Compose loading flag. The constructor seeds each pair: false, null, an
 * empty list, true or zero. playItem and pauseItem each launch one coroutine in viewModelScope,
 * running CategoryClearJob or CategoryCheckJob with this model, the category and the long value.
 * Those jobs are expected to write back into these flows. Both coroutines are cancelled when the
 * model is cleared.
 */
package app.storage2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.cleanup.FeatureCleaner;
import app.storage.CacheCleaner;
import app.storage.model.ChartSlice;
import app.storage.model.StorageCategory;
import app.storage.model.StorageDataSizeStructure;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PlayerViewModel extends ViewModel {
    /**
     * A static slot; this class does not assign it.
     */
    public static PlayerViewModel instance;
    /**
     * Compose snapshot state with structural equality, so writing a value equal to the current one
     * does not notify readers.
     */
    public static final MutableState loadingState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /** True once the categories are loaded; StorageLoader clears it when it starts over. */
    public final MutableStateFlow<Boolean> loading;
    /**
     * Read-only view of loading.
     */
    public final StateFlow<Boolean> enabled;
    /** The collected category sizes (StorageDataSizeStructure), null until loaded. */
    public final MutableStateFlow<StorageDataSizeStructure> stats;
    /**
     * Read-only view of stats.
     */
    public final StateFlow<StorageDataSizeStructure> message;
    /** The cache sizes from the cache cleaner, null until loaded. */
    public final MutableStateFlow<CacheCleaner.CacheSizes> cacheSizes;
    /**
     * Read-only view of cacheSizes.
     */
    public final StateFlow<CacheCleaner.CacheSizes> pending;
    /** The pie chart slices (ChartSlice), in percent of the total storage. */
    public final MutableStateFlow<List<ChartSlice>> category;
    /**
     * Read-only view of category.
     */
    public final StateFlow<List<ChartSlice>> items;
    public final MutableStateFlow<Boolean> visibleFlow;
    /**
     * Read-only view of visibleFlow, which starts true.
     */
    public final StateFlow<Boolean> visible;
    /**
     * Backed by a flow held only in a local variable of the constructor, so nothing can write it
     * and it stays true.
     */
    public final StateFlow<Boolean> activeFlag;
    /** Used storage, in percent of the total. */
    public final MutableStateFlow<Float> cacheFraction;
    /**
     * Read-only view of cacheFraction.
     */
    public final StateFlow<Float> progress;
    /** Total storage in bytes. */
    public final MutableStateFlow<Long> totalStorage;
    /**
     * Read-only view of totalStorage, despite its name.
     */
    public final StateFlow<Long> duration;
    /** Free storage in bytes. */
    public final MutableStateFlow<Long> freeStorage;
    /**
     * Read-only view of freeStorage, despite its name.
     */
    public final StateFlow<Long> position;
    public final CacheCleaner cacheCleaner;
    public final FeatureCleaner featureCleaner;

    public PlayerViewModel(FeatureCleaner imageRepository) {
        this.featureCleaner = imageRepository;
        // Built with the argument 1, and not shared with other models.
        this.cacheCleaner = new CacheCleaner(1);
        this.loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.enabled = FlowKt.asStateFlow(this.loading);
        this.stats = StateFlowKt.MutableStateFlow(null);
        this.message = FlowKt.asStateFlow(this.stats);
        this.cacheSizes = StateFlowKt.MutableStateFlow(null);
        this.pending = FlowKt.asStateFlow(this.cacheSizes);
        this.category = StateFlowKt.MutableStateFlow(CollectionsKt.<ChartSlice>emptyList());
        this.items = FlowKt.asStateFlow(this.category);
        this.visibleFlow = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        this.visible = FlowKt.asStateFlow(this.visibleFlow);
        // The writable side is not kept in a field.
        MutableStateFlow<Boolean> _flow = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        this.activeFlag = FlowKt.asStateFlow(_flow);
        this.cacheFraction = StateFlowKt.MutableStateFlow(Float.valueOf(0.0f));
        this.progress = FlowKt.asStateFlow(this.cacheFraction);
        this.totalStorage = StateFlowKt.MutableStateFlow(0L);
        this.duration = FlowKt.asStateFlow(this.totalStorage);
        this.freeStorage = StateFlowKt.MutableStateFlow(0L);
        this.position = FlowKt.asStateFlow(this.freeStorage);
    }

    /**
     * The launched Job is discarded, so the caller cannot cancel or await it; clearing the model
     * is the only way to stop it.
     */
    public final void playItem(StorageCategory storageCategory, long l) {
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        // The empty context keeps the scope's dispatcher, and the default start schedules the job
        // at once.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryClearJob(this, storageCategory, l));
    }

    public final void pauseItem(StorageCategory storageCategory, long l) {
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        // Same launch pattern as playItem, but it runs CategoryCheckJob.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryCheckJob(this, storageCategory, l));
    }
}
