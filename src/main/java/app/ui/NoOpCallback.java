package app.ui;

import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;

/**
 * runStopOrDisposeEffect() does nothing. Use it where a callback is required but no work is needed.
 */
public final class NoOpCallback implements LifecycleStopOrDisposeEffectResult {
    public NoOpCallback(){

    }

    @Override
    public final void runStopOrDisposeEffect() {
    }
}
