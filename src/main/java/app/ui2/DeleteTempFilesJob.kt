/*
 * Counts pendingCount down once per second for the three permanent clean modes, then sets
 * deleteMode to true. For any other CleanMode, the flag is set at once.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.prefs.CleanMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DeleteTempFilesJob(
    private val label: CleanMode,
    private val deleteMode: MutableState<Boolean>,
    private val pendingCount: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (label == CleanMode.DIRECT_DELETE_PERMANENT || label == CleanMode.DELETE_PERMANENT || label == CleanMode.REMOVE_TEMP_FILES) {
            // Permanent deletions count down once per second before the flag is set
            while (pendingCount.intValue > 0) {
                delay(1000L)
                pendingCount.intValue = pendingCount.intValue - 1
            }
        }
        // If the coroutine is cancelled during delay, this line is never reached and the flag
        // keeps its value. A starting count of 3 takes about three seconds.
        deleteMode.value = true
    }
}
