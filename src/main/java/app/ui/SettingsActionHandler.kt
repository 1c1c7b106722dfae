/*
 * Runs one of several settings or launch actions, chosen by an integer id that is fixed when the
 * handler is built. A single invoke call branches on that id. Some ids perform a side effect and
 * return Unit, such as starting an activity, logging an analytics event or sharing. Others return
 * a new Compose state object filled from a preference or permission check, so the caller has to
 * cast the result. Each call to invoke builds a fresh state object.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.protobuf.j0_2
import app.files.AnalyticsLogger
import app.prefs.AppPreferences
import app.ui.onboarding.OnboardingUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Implementing Function0<Any> lets an instance be passed wherever a () -> Any lambda is expected;
 * the result is Unit, a MutableState<Boolean> or a MutableIntState, depending on actionId.
 */
class SettingsActionHandler(private val appContext: Context, private val actionId: Int) : Function0<Any> {

    // Creates the shared analytics instance on first use
    private inline fun withFirebaseElvis(action: (FirebaseAnalytics?) -> Unit) {
        if (j0_2.d == null) {
            j0_2.d = Firebase.analytics
        }
        // The action gets the field's current value as a nullable type, so each caller decides how
        // to handle null; here they use !! or pass it straight on.
        action(j0_2.d)
    }

    override operator fun invoke(): Any {
        val context = appContext

        return when (actionId) {
            // Ids 0, 2 and 4 make the same call, and ids 1, 3 and 5 share the other one.
            0 -> {
                j0_2.t(context)
                Unit
            }

            1 -> {
                j0_2.u(context)
                Unit
            }

            2 -> {
                j0_2.t(context)
                Unit
            }

            3 -> {
                j0_2.u(context)
                Unit
            }

            4 -> {
                j0_2.t(context)
                Unit
            }

            5 -> {
                j0_2.u(context)
                Unit
            }

            // Logs the click with an empty Bundle and then opens the system app-management
            // settings. FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, and
            // adding MULTIPLE_TASK makes Android start a new task rather than reuse an existing
            // one.
            6 -> {
                withFirebaseElvis { analytics ->
                    analytics!!.logEvent("Main_AppsInfo_Click", Bundle())
                }
                context.startActivity(
                    Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                )
                Unit
            }

            // Ids 7 to 9 wrap a permission check taken at call time; the state does not update by
            // itself if the permission is later granted or revoked.
            7 -> {
                mutableStateOf(OnboardingUtils.hasUsageAccess(context))
            }

            8 -> {
                mutableStateOf(OnboardingUtils.hasStorageAccess(context))
            }

            9 -> {
                mutableStateOf(OnboardingUtils.hasInstallAccess(context))
            }

            // init must run before preferences is read; if it is still null, !! throws. A missing
            // IsGridView key defaults to true, and id 13 repeats this branch.
            10 -> {
                AppPreferences.init(context)
                val preferences = AppPreferences.preferences as SharedPreferences?
                mutableStateOf(preferences!!.getBoolean("IsGridView", true))
            }

            // Ids 11 and 12 log the same event name and then share the app.
            11 -> {
                withFirebaseElvis { analytics ->
                    AnalyticsLogger.logEvent(analytics, "Settings_Share_Click")
                }
                shareApp(context)
                Unit
            }

            12 -> {
                withFirebaseElvis { analytics ->
                    AnalyticsLogger.logEvent(analytics, "Settings_Share_Click")
                }
                shareApp(context)
                Unit
            }

            13 -> {
                AppPreferences.init(context)
                val preferences = AppPreferences.preferences as SharedPreferences?
                mutableStateOf(preferences!!.getBoolean("IsGridView", true))
            }

            14 -> {
                mutableStateOf(AppPreferences.getShowSystemApps(context))
            }

            15 -> {
                // Sort and theme options are read as Int and held in mutableIntStateOf, which
                // stores the primitive without boxing; the Boolean options use mutableStateOf.
                mutableIntStateOf(AppPreferences.getSortOption(context))
            }

            16 -> {
                mutableStateOf(AppPreferences.getSortDescending(context))
            }

            17 -> {
                mutableStateOf(AppPreferences.getShowAppSize(context))
            }

            18 -> {
                mutableStateOf(AppPreferences.getShowUpdateDate(context))
            }

            19 -> {
                mutableStateOf(AppPreferences.getShowInstallDate(context))
            }

            20 -> {
                mutableStateOf(AppPreferences.getShowPackageName(context))
            }

            21 -> {
                mutableIntStateOf(AppPreferences.getThemeOption(context))
            }

            22 -> {
                mutableStateOf(AppPreferences.getVibrationEnabled(context))
            }

            23 -> {
                // Ids 23 and 25 pass true. Id 24 and every other id not matched above, including
                // negative ids or ids above 25, fall to a call that passes false.
                j0_2.Q(context, true)
                Unit
            }

            24 -> {
                j0_2.Q(context, false)
                Unit
            }

            25 -> {
                j0_2.Q(context, true)
                Unit
            }

            else -> {
                j0_2.Q(context, false)
                Unit
            }
        }
    }
}
