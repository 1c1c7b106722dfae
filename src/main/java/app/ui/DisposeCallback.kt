/*
 * Stop-or-dispose result: when run, it sets state to false and removes from handler the runnable
 * that runnableRef holds at that moment. The scope argument is not stored.
 */
package app.ui

import android.os.Handler
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import kotlin.jvm.internal.Ref

class DisposeCallback(
    scope: LifecycleStartStopEffectScope,
    val state: MutableState<Boolean>,
    val handler: Handler,
    val runnableRef: Ref.ObjectRef<Runnable>
) : LifecycleStopOrDisposeEffectResult {

    override fun runStopOrDisposeEffect() {
        state.value = false
        handler.removeCallbacks(runnableRef.element)
    }

}
