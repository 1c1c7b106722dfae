package app.ui

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import ads.NativeAdLoader
import ads.NativeAdLoader2
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.canvas.CanvasCompat
import android.view.ViewGroup
import app.prefs.AppPreferences


// One adapter object for many callback interfaces; kind selects the behaviour
// where one interface serves several call sites.
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : OnSuccessListener<Any?>, NativeAd.OnNativeAdLoadedListener, SupportSQLiteOpenHelper.Factory,
    OnCompleteListener<Any?>, SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand,
    CanvasCompat.CanvasOperation, InputConnectionCompat.OnCommitContentListener, ActivityResultCallback<Any?> {

    /**
     * Reads the state's value on every call, so whichever Function1 the state holds at delivery
     * time is the one invoked.
     */
    override fun onActivityResult(result: Any?) {
        ((target as State<*>).value as (Any?) -> Any?).invoke(result)
    }

    /**
     * Kind 0 sends the result to the DispatchLambda MainActivity registers for the update check;
     * every other kind sends it to its function target.
     */
    override fun onSuccess(result: Any?) {
        val callback = target
        when (kind) {
            0 -> (callback as DispatchLambda).invoke(result)
            else -> (callback as (Any?) -> Any?).invoke(result)
        }
    }

    /**
     * Kind 1 expects a NativeAdLoader target and any other kind a NativeAdLoader2; both store the
     * loaded ad in the loader's state.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (kind) {
            1 -> {
                val state = (target as NativeAdLoader).nativeAd
                state.value = nativeAd
            }
            else -> {
                val state = (target as NativeAdLoader2).nativeAd
                state.value = nativeAd
            }
        }
    }

    /**
     * The task's outcome is not inspected, so the screen update runs after failure as well as
     * success.
     */
    override fun onComplete(task: Task<Any?>) {
        // The review flow has run: the in-app review is not asked for again.
        AppPreferences.setInAppReviewShow(target as Activity, false)
    }

    /**
     * The drag handle's click action: clicks the handle, whose accessibility delegate answers the
     * click event by expanding or collapsing the sheet.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        (target as View).performClick()

    /**
     * Draws the layout's children onto the (clipped) canvas: kind 12 a MaskableFrameLayout, any
     * other kind a NavigationView. Each child is drawn at its own position.
     */
    override fun run(canvas: Canvas) {
        val layout = target as ViewGroup
        for (index in 0 until layout.childCount) {
            val child = layout.getChildAt(index)
            if (child.visibility != View.VISIBLE) continue
            val save = canvas.save()
            canvas.translate(child.left.toFloat(), child.top.toFloat())
            child.draw(canvas)
            canvas.restoreToCount(save)
        }
    }

    /**
     * Kinds 7 and 8 are handled here; every other kind falls through to WorkInitializer, which
     * schedules its active transport contexts.
     */
    override fun execute(): Any? = when (kind) {
        7 -> (target as EventStore).cleanUp()
        8 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        else -> {
            (target as WorkInitializer).ensureContextsScheduled()
            null
        }
    }

    override fun onCommitContent(si: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        var extras = opts
        val sdk = Build.VERSION.SDK_INT
        // Flag bit 1 asks for read permission on the content before it is handed on.
        if (sdk >= 25 && (flags and 1) != 0) {
            // If the permission request throws, the content is refused and nothing is committed.
            try {
                si.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = si.unwrap() as Parcelable
            // The bundle is copied rather than edited, so the caller's opts stays unchanged; a
            // null opts gets a new empty bundle.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val clip = ClipData(si.description, ClipData.Item(si.contentUri))
        // The builder uses the platform ContentInfo on API 31 and later and the compat fields
        // before; both get the input-method source.
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(si.linkUri)
            .setExtras(extras)
            .build()
        // A null result is taken to mean the payload was fully accepted.
        return ViewCompat.performReceiveContent(target as View, payload) == null
    }

    /**
     * A null or empty name throws IllegalArgumentException before any helper is created.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val callback = configuration.callback
        val name = configuration.name
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The database lives in the no-backup directory and may lose its data on recovery.
        val noBackupConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(name)
            .callback(callback)
            .noBackupDirectory(true)
            .allowDataLossOnRecovery(true)
            .build()
        return FrameworkSQLiteOpenHelperFactory().create(noBackupConfiguration)
    }
}
