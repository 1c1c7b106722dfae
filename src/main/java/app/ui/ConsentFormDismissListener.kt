/*
 * Handles dismissal of the consent form. A dismissal without an error sets resultState to false.
 * Error code 3 with retries left sets it to true, spends one retry and reposts retryTask after
 * three seconds.
 */
package app.ui

import android.os.Handler
import androidx.compose.runtime.MutableState
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import kotlin.jvm.internal.Ref

internal class ConsentFormDismissListener(
    private val retryCounter: Ref.IntRef,
    private val resultState: MutableState<Boolean?>,
    private val handler: Handler,
    private val retryTask: Ref.ObjectRef<Runnable?>
) :
    ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError == null) {
            resultState.value = false
            return
        }

        try {
            // Example: with retryCounter at 2, the first two such errors each schedule a retry and
            // the third reports false. Any other error code reports false at once.
            val needsRetry = formError.errorCode == 3 &&
                    retryCounter.element > 0
            if (needsRetry) {
                resultState.value = true
                retryCounter.element--
                handler.postDelayed(
                    retryTask.element!!,
                    3000L
                )
            } else {
                resultState.value = false
            }
        } catch (e: Exception) {
            // Any exception here, including an empty retryTask rejected by the !!, also ends with
            // false.
            e.printStackTrace()
            resultState.value = false
        }
    }
}
