/*
 * Runs PackageInfoLoader on the IO dispatcher and writes its result into resultState once
 * execution is back in the caller's context.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ResourceLoader(
    resultState: MutableState<Any?>,
    context: Context,
    source: String
)
{
    val loaded = withContext(Dispatchers.IO)
    {
        PackageInfoLoader(context, source, null).invokeSuspend(Unit)
    }

    resultState.value = loaded
}
