/*
 * Groups app-wide helpers in a singleton: a boolean StateFlow set through setConnected, a network
 * check, creation of three notification channels, a main-thread throttle and a day count based on
 * install time. The throttle keeps a flag that scheduleOnce clears and a Runnable posted to the
 * main looper sets again, so callers get true at most once per delay window. setRefreshRequired
 * writes a flag held by RecycleBinNotificationJobService.
 */
package app.prefs

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import app.compat.PlatformCalls
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinNotificationJobService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

object AppUtils {
    /**
     * The purchase (ads-removed) status: starts as false and changes only through setConnected.
     */
    val connectionState = MutableStateFlow(false)
    /**
     * A read-only view for collectors; as a StateFlow, it skips values equal to the current one,
     * so calling setConnected twice with the same value emits only once.
     */
    val connectionStateFlow: StateFlow<Boolean> = connectionState.asStateFlow()

    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkInfo = connectivityManager.activeNetworkInfo
        // Returns false when there is no active network and also when the active one is not
        // connected.
        return networkInfo != null && networkInfo.isConnected
    }

    fun createNotificationChannels(context: Context) {
        // Below API 26 notification channels do not exist, so nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!

            // Each channel is created, set up and registered only when its lookup returns null, so
            // repeat calls leave existing channels as they are.
            if (PlatformCalls.findFirstChannel(notificationManager) == null) {
                val channel = PlatformCalls.createFirstChannel()
                PlatformCalls.setUpFirstChannel(channel)
                notificationManager.createNotificationChannel(channel)
            }

            if (PlatformCalls.findSecondChannel(notificationManager) == null) {
                val channel = PlatformCalls.createSecondChannel()
                PlatformCalls.setUpSecondChannel(channel)
                notificationManager.createNotificationChannel(channel)
            }

            if (PlatformCalls.findThirdChannel(notificationManager) == null) {
                val channel = PlatformCalls.createThirdChannel()
                PlatformCalls.setUpThirdChannel(channel)
                notificationManager.createNotificationChannel(channel)
            }
        }

    }

    /**
     * Bound to the main looper, so checkRunnable runs on the main thread whichever thread called
     * scheduleOnce.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Cleared by scheduleOnce on the caller's thread and set again by checkRunnable on the main
     * thread.
     */
    private var canScheduleCheck = true

    // Re-enables scheduling once the posted delay has passed.
    private val checkRunnable = Runnable { canScheduleCheck = true }

    /**
     * Example: scheduleOnce(1000) returns true and blocks further scheduling; a call 500 ms later
     * returns false; once the runnable runs at about 1000 ms, the next call returns true again.
     */
    fun scheduleOnce(delayMs: Long): Boolean {
        return if (canScheduleCheck) {
            canScheduleCheck = false
            mainHandler.postDelayed(checkRunnable, delayMs)
            true
        } else {
            false
        }
    }


    @RequiresApi(Build.VERSION_CODES.O)
    fun daysSince(installTimeMs: Long): Long {

        // Counts whole days from now until 31 days after installTimeMs, truncated toward zero: an
        // install 10.5 days ago gives 20, and the result turns negative once more than 32 days
        // have passed (e.g. -1 at 32.5 days).
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val installInstant = Instant.ofEpochMilli(installTimeMs)
                .plus(31, ChronoUnit.DAYS)
            val days = ChronoUnit.DAYS.between(Instant.now(), installInstant)
            days
        } else {
            // Performs the same computation in milliseconds; toDays also truncates toward zero.
            val installTime = installTimeMs + TimeUnit.DAYS.toMillis(31)
            val durationMs = installTime - System.currentTimeMillis()

            return TimeUnit.MILLISECONDS.toDays(durationMs)

        }
    }


    fun setConnected(value: Boolean) {
        connectionState.value = value
    }

    /**
     * Asks the home screen to reload its storage sizes the next time it starts (the request that
     * CallbackDispatcher case 0 consumes).
     */
    fun setRefreshRequired(value: Boolean) {
        RecycleBinNotificationJobService.refreshHomeScreenData.value = value
    }
}
