package app.storage2;

import androidx.lifecycle.ViewModel;
import app.flow.MutableFlowState;
import app.flow.MutableStateFlow2;
import app.flow.MutableStateFlowFactory;

public final class SettingsViewModel extends ViewModel {
    public static SettingsViewModel instance;
    /**
     * Static, so all instances share it. It is separate from the flag flow below.
     */
    public static boolean staticFlag;
    public final MutableStateFlow2 flagFlow = MutableStateFlowFactory.create(Boolean.FALSE);
    public final MutableFlowState flag = new MutableFlowState(flagFlow);
}
