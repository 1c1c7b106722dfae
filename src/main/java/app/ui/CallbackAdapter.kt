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

import accessibility.CommandArguments
import accessibility.ViewCommand
import activityresult.ResultCallback
import collections.CollectionUtils
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity
import contentinfo.PlatformContentBuilder
import coroutines.DeferredJob
import functions.Function1
import functions.Function2
import handlers.CompletionCallback
import inputcontent.InputContentImpl
import inputmethod.InputContent
import managers.AppStates
import managers.ScreenManager
import nativeads.NativeAdHolder
import nativeads.NativeAdProvider
import runtime.ObservableState
import snapshot.SnapshotGlobals
import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory
import sqliteframework.FrameworkOpenHelper

import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

import org.json.JSONException

// One adapter object for many callback interfaces; kind selects the behaviour
// where one interface serves several call sites.
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : OnSuccessListener<Any?>, NativeAd.OnNativeAdLoadedListener, OpenHelperFactory, OnCompleteListener<Any?>,
    SynchronizationGuard.CriticalSection<Any?>, ViewCommand, CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>, androidx.concurrent.futures.l<Any?>, ResultCallback {

    // Kind 25: holds an observer that dispose() removes again.
    constructor(observer: Function2<*, *, *>) : this(observer as kotlin.jvm.internal.n_2, 25)

    /**
     * Reads the state's value on every call, so whichever Function1 the state holds at delivery
     * time is the one invoked.
     */
    override fun onResult(result: Any?) {
        ((target as ObservableState).value as Function1<Any?, Any?>).invoke(result)
    }

    /**
     * Kind 0 sends the result to MainSuccessHandler; every other kind sends it to SuccessHandler.
     */
    override fun onSuccess(result: Any?) {
        val callback = target
        when (kind) {
            0 -> {
                val flag = MainActivity.flag
                (callback as MainSuccessHandler).invoke(result)
            }
            else -> (callback as SuccessHandler).invoke(result)
        }
    }

    /**
     * Kind 1 expects a NativeAdHolder target and any other kind a NativeAdProvider; both store the
     * loaded ad with null as the first argument.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (kind) {
            1 -> {
                val state = (target as NativeAdHolder).nativeAdState
                state.updateState(null, nativeAd)
            }
            else -> {
                val state = (target as NativeAdProvider).nativeAdState
                state.updateState(null, nativeAd)
            }
        }
    }

    /**
     * The task's outcome is not inspected, so the screen update runs after failure as well as
     * success.
     */
    override fun onComplete(task: Task<Any?>) {
        val state = AppStates.state
        ScreenManager.INSTANCE.update(target as Activity, false)
    }

    override fun perform(view: View?, arguments: CommandArguments?): Boolean =
        BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view)

    override fun run(canvas: Canvas) {
        when (kind) {
            12 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    /**
     * Kinds 16 to 19 each need their own target type; any other kind treats the target as a Task.
     * A kind paired with the wrong target fails with ClassCastException.
     */
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(task: Task<Any?>): Any? = when (kind) {
        16 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        17 -> Utils.a(target as CountDownLatch, task)
        18 -> CrashlyticsWorker.d(target as Runnable, task)
        19 -> CrashlyticsWorker.e(target as SuccessContinuation<Any?, Any?>, task)
        else -> FirebaseRemoteConfig.e(target as Task<*>, task)
    }

    override fun then(prev: Any?): Task<Any?> =
        ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, prev as ConfigContainer)

    /**
     * Kinds 7, 8 and 9 are handled here; every other kind falls through to WorkInitializer.
     */
    override fun execute(): Any? = when (kind) {
        7 -> (target as EventStore).cleanUp()
        8 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        9 -> Uploader.c(target as Uploader)
        else -> WorkInitializer.a(target as WorkInitializer)
    }

    /**
     * Kind 14 needs a CrashlyticsNativeComponentDeferredProxy target; any other kind needs a
     * CrashlyticsRemoteConfigListener.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            14 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    override fun apply(t: Any?): Any? = EventGDTLogger.a(target as EventGDTLogger, t as SessionEvent)

    /**
     * When the deferred job completes, CompletionCallback kind 11 passes the completion to the
     * completer.
     */
    override fun b(completer: androidx.concurrent.futures.k_2<Any?>): Any {
        val deferred = target as DeferredJob
        deferred.invokeOnCompletion(CompletionCallback(11, completer, deferred))
        return "Deferred.asListenableFuture"
    }

    fun onCommitContent(si: InputContent, flags: Int, opts: Bundle?): Boolean {
        var extras = opts
        val sdk = Build.VERSION.SDK_INT
        // Flag bit 1 asks for read permission on the content before it is handed on.
        if (sdk >= 25 && (flags and 1) != 0) {
            // If the permission request throws, the content is refused and nothing is committed.
            try {
                (si.impl as InputContentImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (si.impl as InputContentImpl).unwrap() as Parcelable
            // The bundle is copied rather than edited, so the caller's opts stays unchanged; a
            // null opts gets a new empty bundle.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = si.impl as InputContentImpl
        val clip = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        val builder: androidx.core.view.c_2
        // API 31 and later use the platform builder; older releases use the compat builder with
        // its fields set directly. Both get the same source value, 2.
        if (sdk >= 31) {
            builder = PlatformContentBuilder(clip, 2)
        } else {
            val compatBuilder = androidx.core.view.d_2()
            builder = compatBuilder
            compatBuilder.d = clip
            compatBuilder.f = 2
        }
        builder.g(impl.getLinkUri())
        builder.setExtras(extras)
        val payload = builder.build()
        // A null result is taken to mean the payload was fully accepted.
        return androidx.core.view.T_2.j(target as androidx.appcompat.widget.B_2, payload) == null
    }

    /**
     * A null or empty name throws IllegalArgumentException before any helper is created.
     */
    override fun connect(targetContext: OpenHelperConfiguration): OpenHelper {
        val context = target as Context
        val callback = targetContext.callback
        val name = targetContext.name
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkOpenHelper(context, name, callback, true, true)
    }

    /**
     * The lock keeps a concurrent register or dispose from overwriting this update. A new list is
     * assigned rather than the old one being edited, so anyone still holding the old list sees it
     * unchanged.
     */
    fun dispose() {
        val observer = target as kotlin.jvm.internal.n_2
        synchronized(SnapshotGlobals.lock) {
            val observers = SnapshotGlobals.writeObservers as List<*>
            val remaining = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(observers))
            // Only the first entry equal to this observer is dropped.
            var removed = false
            // For example, disposing a from [a, b, a] leaves [b, a].
            for (item in observers) {
                var keep = true
                if (!removed && item == observer) {
                    removed = true
                    keep = false
                }
                if (keep) {
                    remaining.add(item)
                }
            }
            SnapshotGlobals.writeObservers = remaining
        }
    }
}
