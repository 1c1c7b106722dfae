/*
 * Polls the shared consent manager. Once the status is known, or a form is already loading, it
 * hands over to showPrivacyOptions with the same shared refs. Otherwise it spends one retry and
 * reposts retryTask a second later, and gives up when retriesLeft runs out.
 */
package app.ui

import android.app.Activity
import android.os.Handler
import androidx.compose.runtime.MutableState
import app.purchase.ConsentManager
import com.google.android.ump.ConsentInformation
import kotlin.jvm.internal.Ref

internal class ConsentPollTask(
    private val consentHolder: Ref.ObjectRef<ConsentManager?>,
    private val retriesLeft: Ref.IntRef,
    private val handler: Handler,
    private val retryTask: Ref.ObjectRef<Runnable?>,
    private val resultState: MutableState<Boolean?>,
    private val activity: Activity,
    private val pollCounter: Ref.IntRef,
    private val pollState: MutableState<Boolean?>
) : Runnable {
    override fun run() {
        val consent = consentHolder.element
        val requiresRetry = consent!!
            .consentInformation.consentStatus == ConsentInformation.ConsentStatus.UNKNOWN

        // Keep polling every second while the consent status is still unknown
        if (!requiresRetry || consentHolder.element!!.isFormLoading) {
            showPrivacyOptions(
                consentHolder,
                activity,
                resultState,
                pollCounter,
                handler,
                retryTask,
                pollState
            )
            return
        }

        // Giving up resets the budget to 20 for a later poll cycle and reports false. With
        // retriesLeft at 3, three reposts happen and the fourth run gives up.
        if (retriesLeft.element <= 0) {
            retriesLeft.element = 20
            resultState.value = false
            return
        }

        retriesLeft.element--
        handler.postDelayed(retryTask.element!!, 1000L)
    }
}
