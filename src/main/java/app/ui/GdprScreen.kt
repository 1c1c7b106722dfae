package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.AppPreferences
import app.purchase.ConsentManager
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import kotlin.jvm.internal.Ref
import theme.RenderSurface

/**
 * The GDPR screen of a first run (GDPRActivity): what the app stores and shows, a tick box for the
 * terms of use and privacy policy, and Accept. Accepting stores `GdprAccepted` (the splash then
 * goes straight to the main screen) and the terms choice (`TermsAndPrivacy`, read by the ad
 * request); the effect keyed on the accepted state then runs the post-GDPR action
 * (DispatchLambda kind 0 -> [continueAfterGdpr]). It also runs on the first composition, so a
 * screen shown again after the terms were accepted moves on at once.
 */
@Composable
fun GdprScreen() {
    val context = LocalContext.current
    val activity = context as Activity
    val colors = RenderSurface.localThemeColors.current
    val termsChecked = remember { mutableStateOf(false) }
    val accepted = remember { mutableStateOf(false) }
    // true while the privacy options are being fetched or shown
    val privacyLoading = remember { mutableStateOf<Boolean?>(false) }
    // null until known; false when the consent SDK says no privacy options are needed here
    val privacyOptionsRequired = remember { mutableStateOf<Boolean?>(null) }
    val handler = remember { Handler(Looper.getMainLooper()) }

    DisposableEffect(accepted.value) {
        DispatchLambda(0, context, activity).invoke(this) as DisposableEffectResult
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.surfaceColor)
            .safeDrawingPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(R.string.gdpr_title),
            color = colors.textColor,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.gdpr_message),
            color = colors.bodyContentColor,
            fontSize = 15.sp
        )
        Text(
            text = stringResource(R.string.gdpr_ads_message),
            color = colors.bodyContentColor,
            fontSize = 15.sp
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = termsChecked.value,
                onCheckedChange = { termsChecked.value = it },
                colors = CheckboxDefaults.colors(checkedColor = colors.checkboxColor)
            )
            Text(
                text = stringResource(R.string.gdpr_terms_checkbox),
                color = colors.textColor,
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Button(
            onClick = {
                AppPreferences.ensurePreferences(context)
                AppPreferences.prefs!!.edit().putBoolean("GdprAccepted", true).apply()
                AppPreferences.setTermsAndPrivacy(context, termsChecked.value)
                accepted.value = true
            },
            enabled = termsChecked.value,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(26.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.buttonBackground,
                contentColor = colors.buttonContentColor
            )
        ) {
            Text(text = stringResource(R.string.gdpr_accept), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
        if (privacyLoading.value == true) {
            CircularProgressIndicator(modifier = Modifier.size(28.dp), color = colors.primary)
        } else if (privacyOptionsRequired.value != false) {
            TextButton(onClick = {
                startPrivacyOptions(context, activity, handler, privacyLoading, privacyOptionsRequired)
            }) {
                Text(text = stringResource(R.string.gdpr_privacy_options), color = colors.headerColor)
            }
        }
    }
}

/**
 * Opens the consent SDK's privacy options: asks for the consent information if it is not known yet,
 * then polls it once a second (ConsentPollTask, 20 tries) and shows the options form; a form that
 * could not be shown yet (error 3) is tried again after 3 s, up to 3 times.
 */
private fun startPrivacyOptions(
    context: Context,
    activity: Activity,
    handler: Handler,
    loading: MutableState<Boolean?>,
    optionsRequired: MutableState<Boolean?>
) {
    val consentHolder = Ref.ObjectRef<ConsentManager?>()
    consentHolder.element = ConsentManager.factory.getInstance(context)
    val consent = consentHolder.element!!
    if (consent.consentInformation.consentStatus == ConsentInformation.ConsentStatus.UNKNOWN && !consent.isRequesting) {
        consent.requestUpdate(activity)
    }
    val retriesLeft = Ref.IntRef()
    retriesLeft.element = 20
    val formRetries = Ref.IntRef()
    formRetries.element = 3
    val retryTask = Ref.ObjectRef<Runnable?>()
    retryTask.element = ConsentPollTask(
        consentHolder, retriesLeft, handler, retryTask, loading, activity, formRetries, optionsRequired
    )
    loading.value = true
    handler.post(retryTask.element!!)
}

/**
 * Shows the privacy options form once the consent status is known, where the consent SDK requires
 * one (optionsRequired tells the screen whether to keep offering it). The dismiss listener ends the
 * loading state or, for error 3, retries the poll after 3 s.
 */
internal fun showPrivacyOptions(
    consentHolder: Ref.ObjectRef<ConsentManager?>,
    activity: Activity,
    resultState: MutableState<Boolean?>,
    retryCounter: Ref.IntRef,
    handler: Handler,
    retryTask: Ref.ObjectRef<Runnable?>,
    optionsRequired: MutableState<Boolean?>
) {
    val required = consentHolder.element!!.consentInformation.privacyOptionsRequirementStatus ==
        ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    optionsRequired.value = required
    if (!required) {
        resultState.value = false
        return
    }
    UserMessagingPlatform.showPrivacyOptionsForm(
        activity,
        ConsentFormDismissListener(retryCounter, resultState, handler, retryTask)
    )
}

/**
 * The post-GDPR action (DispatchLambda kind 0, once `GdprAccepted` is stored): gathers UMP consent
 * through ConsentManager, then opens the main screen and closes the GDPR screen, whatever the
 * consent outcome.
 */
fun continueAfterGdpr(activity: Activity, context: Context) {
    ConsentManager.factory.getInstance(context).gatherConsent(activity) {
        activity.startActivity(Intent(context, MainActivity::class.java))
        activity.finish()
    }
}
