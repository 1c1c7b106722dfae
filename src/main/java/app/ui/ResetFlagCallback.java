package app.ui;

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;

/**
 * Each call to runPauseOrOnDisposeEffect() writes false to flag, so repeated calls leave it false.
 */
public final class ResetFlagCallback implements LifecyclePauseOrDisposeEffectResult {
    public final androidx.compose.runtime.MutableState flag;

    public ResetFlagCallback(LifecycleResumePauseEffectScope source, androidx.compose.runtime.MutableState flag) {
        this.flag = flag;
    }

    @Override
    public final void runPauseOrOnDisposeEffect(){
        Boolean aBoolean = false;
        this.flag.setValue(aBoolean);
    }
}
