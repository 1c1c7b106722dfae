/*
 * Launches repository.initContext(context) on a new scope bound to Dispatchers.IO and returns once
 * the launch is made.
 */
package app.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.storage2.StatusViewModel
import app.storage2.initContext
import kotlin.coroutines.Continuation

class InitContextCoroutine(
    val repository: StatusViewModel,
    val context: Context,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This work is not tied to the scope passed to invoke, so cancelling that scope does not
        // cancel it, and invoke does not wait for it to finish.
        CoroutineScope(Dispatchers.IO).launch {
            repository.initContext(context)
        }
    }
}
