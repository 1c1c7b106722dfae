/*
 * Runnable that either starts the Play in-app review flow or recreates the activity: kind 0
 * selects the review and any other value selects the recreate. Below API 28 the recreate first
 * tries a reflective relaunch built from ReflectionCache's cached maps, method and handler. That
 * relaunch is wrapped in an ActivityCallbacks registration and two HandlerTask posts. If that path
 * is unavailable or fails, it falls back to a plain recreate().
 */
package app.storage2

import android.app.Activity
import android.os.Build
import app.cleanup.ReflectionCache
import app.prefs.AppPreferences
import app.prefs.AppUtils
import app.reflect.ActivityCallbacks
import app.ui.onboarding.ReviewListener
import app.util.HandlerTask
import com.google.android.play.core.review.ReviewManagerFactory
import java.lang.reflect.Method

class ReviewOrRecreateTask(private val activity: Activity?, private val kind: Int) : Runnable {
    override fun run() {
        val host = activity
        when (kind) {
            0 -> {
                // The review starts only for an activity that is not finishing, has a network
                // connection and has the preference IsInAppReviewShow set to true; otherwise the
                // task does nothing.
                if (host != null && !host.isFinishing && AppUtils.isNetworkConnected(host)) {
                    val prefs = AppPreferences.getPrefs(host)
                    if (prefs.getBoolean("IsInAppReviewShow", false)) {
                        val manager = ReviewManagerFactory.create(host)
                        val request = manager.requestReviewFlow()
                        request.addOnCompleteListener(ReviewListener(6, manager, host))
                    }
                }
            }
            else -> {
                // For any non-zero kind the activity must be non-null, or the !! throws a
                // NullPointerException.
                if (!host!!.isFinishing) {
                    val sdk = android.os.Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        val activityClass = ReflectionCache.getActivityClass()
                        host.recreate()
                    } else {
                        val activityClass = ReflectionCache.getActivityClass()

                        // Android O and O_MR1 need the relaunch call instead of a plain recreate
                        val relaunchFlag = if (sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1) 1 else 0
                        val relaunchMethod = ReflectionCache.getRelaunchMethod()

                        // relaunchFlag is 1 only on API 26 and 27, and then both a stop-hook field
                        // and the relaunch method must be cached. Other versions need only the
                        // field and recreate inside the wrapper. Any missing piece makes handled
                        // false.
                        val handled = if (relaunchFlag != 0) {
                            val stopHook = ReflectionCache.getPrimaryField() ?: ReflectionCache.getFallbackField()
                            stopHook != null && relaunchMethod != null && relaunchWithReflection(host, relaunchFlag, relaunchMethod)
                        } else {

                            val stopHook = ReflectionCache.getPrimaryField() ?: ReflectionCache.getFallbackField()
                            stopHook != null && relaunchWithReflection(host, 0, null)
                        }
                        if (!handled) {
                            host.recreate()
                        }
                    }
                }
            }
        }
    }

    private fun relaunchWithReflection(host: Activity, relaunchFlag: Int, relaunchMethod: Method?): Boolean {
        return try {
            // Returns false before registering anything when the activity has no entry in either
            // map, so the caller falls back to a plain recreate.
            val instance = ReflectionCache.getInstanceMap()[host] ?: return false
            val token = ReflectionCache.getTokenMap()[host] ?: return false
            val application = host.application
            val callbacks = ActivityCallbacks(host)
            application.registerActivityLifecycleCallbacks(callbacks)
            val handler = ReflectionCache.getMainHandler()
            // Posted before the relaunch. The second task sits in finally, so it is queued even
            // when the relaunch call throws. Any Throwable then yields false.
            handler.post(HandlerTask(callbacks, 4, instance, false))
            try {
                if (relaunchFlag != 0) {
                    relaunchMethod!!.invoke(token, instance, null, null, 0, false, null, null, false, false)
                } else {
                    host.recreate()
                }
            } finally {
                handler.post(HandlerTask(application, 5, callbacks, false))
            }
            true
        } catch (e: Throwable) {
            false
        }
    }
}
