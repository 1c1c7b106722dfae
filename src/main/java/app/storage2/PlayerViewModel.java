package app.storage2;

import androidx.compose.runtime.d_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.cleanup.FeatureCleaner;
import app.flow.MutableFlowState;
import app.flow.MutableStateFlow2;
import app.flow.MutableStateFlowFactory;
import app.storage.CacheCleaner;
import app.storage.model.StorageCategory;
import collections.EmptyCategory;
import coroutines.BuildersKt;
import coroutines.CoroutineScope;
import state.MutableState2;

/**
 * Holds the player's state flows and launches the category jobs. The jobs run on the view model
 * scope, so they are cancelled when the view model is cleared.
 */
public final class PlayerViewModel extends ViewModel {
    public static PlayerViewModel instance;
    /**
     * Static, so every instance shares one loadingState.
     */
    public static final MutableState2 loadingState = d_2.i(Boolean.FALSE);
    public final MutableStateFlow2 enabledFlow;
    public final MutableFlowState enabled;
    public final MutableStateFlow2 messageFlow;
    public final MutableFlowState message;
    public final MutableStateFlow2 pendingFlow;
    public final MutableFlowState pending;
    public final MutableStateFlow2 itemsFlow;
    public final MutableFlowState items;
    public final MutableStateFlow2 visibleFlow;
    public final MutableFlowState visible;
    public final MutableFlowState activeFlag;
    public final MutableStateFlow2 progressFlow;
    public final MutableFlowState progress;
    public final MutableStateFlow2 durationFlow;
    public final MutableFlowState duration;
    public final MutableStateFlow2 positionFlow;
    public final MutableFlowState position;
    public final CacheCleaner tracker;
    public final FeatureCleaner repository;

    public PlayerViewModel(FeatureCleaner imageRepository) {
        this.repository = imageRepository;
        this.tracker = new CacheCleaner(1);
        this.enabledFlow = MutableStateFlowFactory.create(Boolean.FALSE);
        this.enabled = new MutableFlowState(this.enabledFlow);
        this.messageFlow = MutableStateFlowFactory.create(null);
        this.message = new MutableFlowState(this.messageFlow);
        this.pendingFlow = MutableStateFlowFactory.create(null);
        this.pending = new MutableFlowState(this.pendingFlow);
        this.itemsFlow = MutableStateFlowFactory.create(EmptyCategory.INSTANCE);
        this.items = new MutableFlowState(this.itemsFlow);
        // visible and activeFlag start TRUE. The other flags start FALSE or null.
        this.visibleFlow = MutableStateFlowFactory.create(Boolean.TRUE);
        this.visible = new MutableFlowState(this.visibleFlow);
        // No field keeps this backing flow, so activeFlag is the only way to reach it.
        MutableStateFlow2 _flow = MutableStateFlowFactory.create(Boolean.TRUE);
        this.activeFlag = new MutableFlowState(_flow);
        this.progressFlow = MutableStateFlowFactory.create(Float.valueOf(0.0f));
        this.progress = new MutableFlowState(this.progressFlow);
        // duration and position start at Long 0, while progress starts at 0.0f.
        this.durationFlow = MutableStateFlowFactory.create(0L);
        this.duration = new MutableFlowState(this.durationFlow);
        this.positionFlow = MutableStateFlowFactory.create(0L);
        this.position = new MutableFlowState(this.positionFlow);
    }

    /**
     * Launches CategoryClearJob with the category and l.
     */
    public final void playItem(StorageCategory storageCategory, long l) {
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        // The launched job is not returned, so a caller cannot await or cancel it except through
        // the scope.
        BuildersKt.launch(coroutineScope, null, null, new CategoryClearJob(this, storageCategory, l, null), 3);
    }

    /**
     * Launches CategoryCheckJob with the category and l.
     */
    public final void pauseItem(StorageCategory storageCategory, long l) {
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        BuildersKt.launch(coroutineScope, null, null, new CategoryCheckJob(this, storageCategory, l, null), 3);
    }
}
