/*
 * Holds one boolean flag that starts false, as a writable flagFlow with a read-only flag view. It
 * also has two static slots that this class neither writes nor reads.
 */
package app.storage2;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SettingsViewModel extends ViewModel {
    public static SettingsViewModel instance;
    /**
     * A plain static that defaults to false and is separate from flagFlow.
     */
    public static boolean staticFlag;
    public final MutableStateFlow<Boolean> flagFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow<Boolean> flag = FlowKt.asStateFlow(flagFlow);
}
