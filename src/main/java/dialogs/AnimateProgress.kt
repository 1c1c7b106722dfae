package dialogs

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

/**
 * Effect of UiHelper.RecycleBinProgressDialog, restarted whenever the shown count changes: moves
 * the progress value smoothly from where it is to the new count.
 */
class AnimateProgress(
    val shownCount: MutableIntState,
    val progress: MutableFloatState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        animate(progress.floatValue, shownCount.intValue.toFloat()) { value, _ ->
            progress.floatValue = value
        }
    }
}
