/*
 * Packs the arguments for requestConsent into an object that can be stored and later invoked as a
 * plain () -> Unit, handing every captured value through unchanged.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import androidx.compose.runtime.MutableState

/**
 * The MutableState fields are the caller's own holders, passed by reference, so the callee works
 * on the same states the caller observes.
 */
class ReloadAction(
    private val context: Context,
    private val activity: Activity,
    private val listState: kotlin.jvm.internal.y_2,
    private val selectedState: MutableState<Boolean>,
    private val listener: kotlin.jvm.internal.w_2,
    private val callback: kotlin.jvm.internal.w_2,
    private val handler: Handler,
    private val loadingState: kotlin.jvm.internal.y_2,
    private val errorState: MutableState<String?>,
    private val itemsState: MutableState<List<FileItem>>,
    private val kind : Int
) : () -> Unit {
    override fun invoke() {
        // kind 0 and every other value both lead to requestConsent with the same ten arguments, so
        // kind does not change the outcome here.
        when (kind){
            0 -> {
                // Named arguments keep the mapping explicit. listener and callback share a type,
                // as do listState and loadingState, so swapping either pair would still compile.
                requestConsent(
                    context = context,
                    activity = activity,
                    listState = listState,
                    selectedState = selectedState,
                    listener = listener,
                    callback = callback,
                    handler = handler,
                    loadingState = loadingState,
                    errorState = errorState,
                    itemsState = itemsState)
            }else -> {

                // Identical call for all non-zero kinds; if the two branches are made to differ,
                // both calls have to be kept in step with requestConsent's parameters.
                requestConsent(
                    context = context,
                    activity = activity,
                    listState = listState,
                    selectedState = selectedState,
                    listener = listener,
                    callback = callback,
                    handler = handler,
                    loadingState = loadingState,
                    errorState = errorState,
                    itemsState = itemsState)
            }
        }

    }
}
