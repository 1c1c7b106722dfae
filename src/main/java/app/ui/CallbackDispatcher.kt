/*
 * Runs one of fifteen callbacks chosen by caseIndex. In each case target, extra and context hold
 * different objects, which are cast back when used. Case 0 is a start effect that triggers a
 * pending storage reload and records whether removable storage exists. Case 4 builds a stop
 * result, and cases 13 and above wrap such effect lambdas in a lifecycle observer inside a
 * DisposableEffect. Cases 1 and 5 apply a select-all value, case 2 rechecks permissions after an
 * activity result, case 3 refreshes the theme label, and cases 6 to 9 load ads after a consent
 * step. Case 10 fills a lazy list, and cases 11 and 12 run SQL updates on a SQLiteConnection.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.os.Handler
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.viewModelScope
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.FormError
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import ads.BannerAdManager
import ads.InterstitialLoadCallback
import ads.NativeAdLoader
import ads.NativeAdLoader2
import ads.PromoApps
import app.purchase.ConsentManager
import app.prefs.AppPreferences
import app.room.AppDatabase as UsageDao
import appopen.AdManager as InterstitialHolder
import app.storage.model.FileItem
import app.storage.model.FileItemsGroup
import app.storage.model.StorageCategory
import theme.ThemeColors
import app.ui2.SelectableItemContent
import app.dialog.hasStoragePermission
import app.dialog.hasUsageStatsPermission
import app.storage2.ApplyAllStateJob
import app.storage2.FileSelectionViewModel
import app.storage2.FileSelectionViewModel as MediaFilesViewModel
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinNotificationJobService
import app.viewmodel.ReloadStorageJob
import app.storage2.SortPrefsViewModel
import app.storage2.StatusViewModel
import app.storage2.StorageViewModel

/**
 * Callbacks for lifecycle effects, selection, consent, ads and database updates.
 */
class CallbackDispatcher : (Any?) -> Any? {
    /**
     * Picks the branch of invoke. 0 to 13 each have their own branch, and every other value takes
     * the start/stop lifecycle branch.
     */
    val caseIndex: Int
    /**
     * A Context in cases 0, 2, 3 and 10, an Activity in cases 6 to 9, and a list state in cases 1
     * and 5. Elsewhere it is a Ref, a StorageCategory, a Date or an effects lambda. Only the first
     * constructor requires a Context.
     */
    val context: Any?
    val target: Any?
    val extra: Any?

    constructor(context: Context, target: Any?, extra: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.context = context
        this.target = target
        this.extra = extra
    }

    /**
     * Same fields in a different argument order. context is untyped here, so this constructor can
     * carry the values that are not Context.
     */
    constructor(target: Any?, caseIndex: Int, extra: Any?, context: Any?) {
        this.caseIndex = caseIndex
        this.target = target
        this.extra = extra
        this.context = context
    }

    override fun invoke(p1: Any?): Any? {
        val unit = Unit

        when (caseIndex) {
            0 -> {
                val scope = p1 as LifecycleStartStopEffectScope
                // Shared flag checked on every start. A pending request launches a reload in the
                // view model's scope and is then cleared, so later starts do not reload again
                // until something sets it.
                val reloadRequested = RecycleBinNotificationJobService.refreshHomeScreenData
                val viewModel = target as StorageViewModel
                if (reloadRequested.value) {
                    viewModel.viewModelScope.launch(block = ReloadStorageJob(viewModel, null))
                    reloadRequested.value = false
                }
                val sortPrefs = extra as SortPrefsViewModel
                val ctx = context as Context
                // True when any app-specific external directory sits on removable storage
                var hasRemovableStorage = false
                val externalFilesDirs = ctx.getExternalFilesDirs(null)
                for (file in externalFilesDirs) {
                    // getExternalFilesDirs can return null entries for volumes that are not
                    // currently available, so those entries are skipped.
                    if (file != null && Environment.isExternalStorageRemovable(file)) {
                        hasRemovableStorage = true
                        break
                    }
                }
                // Written on every start, so the value follows volumes that were added or removed
                // while the screen was stopped.
                sortPrefs.removableStorageAvailable.value = hasRemovableStorage
                // Nothing started here has to be undone on stop.
                return scope.onStopOrDispose { }
            }
            1 -> {
                val isSelected = p1 as Boolean
                // extra holds the selected items and context the groups. The new value goes to the
                // view model first and is then mirrored on each item's and each group's own state.
                val selectedFlow = extra as MutableState<List<FileItem>>
                val selectedItems = selectedFlow.value
                (target as FileSelectionViewModel).setFileItemsSelected(selectedItems, isSelected)
                // selectedFlow.value is read again after the view model call, so if that call
                // replaced the list, the items in the new list are the ones updated.
                for (item in selectedFlow.value) {
                    item.isSelect.value = isSelected
                }
                for (group in (context as MutableState<List<FileItemsGroup>>).value) {
                    group.isAllSelect.value = isSelected
                }
                return unit
            }
            2 -> {
                // The result itself is ignored; only the permission checks that follow decide what
                // happens.
                p1 as ActivityResult
                val ctx = context as Context
                // Either permission is enough to launch the status job in the CoroutineScope held
                // in target.
                if (hasStoragePermission(ctx) || hasUsageStatsPermission(ctx)) {
                    val statusViewModel = extra as StatusViewModel
                    val job = InitContextCoroutine(statusViewModel, ctx, null)
                    (target as CoroutineScope).launch(block = job)
                }
                return unit
            }
            3 -> {
                val isChecked = p1 as Boolean
                (target as MutableState<Boolean>).value = isChecked
                val ctx = context as Context
                // The stored value picks the label: 1 gives theme_light, 2 gives theme_dark, and
                // any other value, for example 0, gives theme_system. This branch only reads the
                // preference.
                val preference = AppPreferences.getThemePreference(ctx)
                val label = if (preference == 1) {
                    ctx.getString(R.string.theme_light)
                } else if (preference == 2) {
                    ctx.getString(R.string.theme_dark)
                } else {
                    ctx.getString(R.string.theme_system)
                }
                (extra as MutableState<String>).value = label
                return unit
            }
            4 -> {
                val scope = p1 as LifecycleStartStopEffectScope
                val handler = extra as Handler
                val runnableRef = context as Ref.ObjectRef<Runnable>
                val visibleState = target as MutableState<Boolean>
                // Nothing runs on start here. The returned DisposeCallback sets visibleState to
                // false and removes the runnable held in runnableRef from handler on stop or
                // dispose.
                return DisposeCallback(scope, visibleState, handler, runnableRef)
            }
            5 -> {
                val isChecked = p1 as Boolean
                val selectedItems = (extra as MutableState<List<*>>).value
                val groups = (context as MutableState<List<*>>).value
                val viewModel = target as MediaFilesViewModel
                // The job gets the lists these two states held when the callback ran, not the
                // states themselves, and it runs on the IO dispatcher off the calling thread.
                CoroutineScope(Dispatchers.IO).launch(block = ApplyAllStateJob(selectedItems, groups, viewModel, isChecked, null) as suspend CoroutineScope.() -> Unit)
                return unit
            }
            6 -> {
                val error = p1 as FormError?
                if ((target as ConsentManager).consentInformation.canRequestAds() || error != null) {
                    val bannerAdManager = extra as BannerAdManager
                    val activity = context as Activity
                    bannerAdManager.loadBannerAd(activity)
                }
                return unit
            }
            7 -> {
                val error = p1 as FormError?
                if ((target as ConsentManager).consentInformation.canRequestAds() || error != null) {
                    val holder = extra as InterstitialHolder
                    // isLoading is set before the load request is issued.
                    holder.isLoading = true
                    val activity = context as Activity
                    InterstitialAd.load(activity, activity.resources.getString(R.string.Interstitial_id), PromoApps.createAdRequest(activity), InterstitialLoadCallback(holder, activity))
                }
                return unit
            }
            8 -> {
                val error = p1 as FormError?
                if ((target as ConsentManager).consentInformation.canRequestAds() || error != null) {
                    val adLoader = extra as NativeAdLoader
                    val activity = context as Activity
                    adLoader.loadNativeAd(activity)
                }
                return unit
            }
            9 -> {
                val error = p1 as FormError?
                if ((target as ConsentManager).consentInformation.canRequestAds() || error != null) {
                    val adLoader = extra as NativeAdLoader2
                    val activity = context as Activity
                    adLoader.loadAd(activity)
                }
                return unit
            }
            10 -> {
                val scope = p1 as LazyListScope
                // One item per entry of radio_options, with the same content lambda called for
                // each index.
                val radioOptions = (context as Context).resources.getStringArray(R.array.radio_options)
                val count = radioOptions.size
                val itemContent = SelectableItemContent(radioOptions, target as ThemeColors, extra as MutableState<*>, 2)
                // No keys, and every item has the same (null) content type.
                scope.items(count, key = null, contentType = { null }) { index -> itemContent(this, index) }
                return unit
            }
            11 -> {
                val dao = target as UsageDao
                val date = extra as Date
                val category = context as StorageCategory
                val connection = p1 as SQLiteConnection
                // Parameter 1 receives the converted date and parameter 2 the category name. A
                // null conversion binds SQL NULL in place of a number.
                val sql = connection.prepare("UPDATE feature_usage SET lastRecurringNotificationSent = ? WHERE featureType = ?")
                try {
                    val converters = dao.converters
                    val time = converters.dateToLong(date)
                    if (time == null) {
                        sql.bindNull(1)
                    } else {
                        sql.bindLong(1, time)
                    }
                    sql.bindText(2, converters.fileTypeToName(category))
                    // A single step runs the update. The statement is closed in finally even if
                    // binding or stepping throws.
                    sql.step()
                } finally {
                    sql.close()
                }
                return unit
            }
            12 -> {
                val dao = target as UsageDao
                val firstSeen = extra as Date
                val eventTime = context as Date
                val connection = p1 as SQLiteConnection
                // Touches only rows whose first-open time is already set; rows with a null
                // first-open time are left unchanged.
                val sql = connection.prepare("UPDATE app_sessions SET firstTimeOpenTimeStamp = ?, openTimestamp = ? WHERE firstTimeOpenTimeStamp IS NOT NULL")
                try {
                    val converters = dao.converters
                    val firstSeenMillis = converters.dateToLong(firstSeen)
                    if (firstSeenMillis == null) {
                        sql.bindNull(1)
                    } else {
                        sql.bindLong(1, firstSeenMillis)
                    }
                    val eventMillis = converters.dateToLong(eventTime)
                    if (eventMillis == null) {
                        sql.bindNull(2)
                    } else {
                        sql.bindLong(2, eventMillis)
                    }
                    sql.step()
                    // Returns the number of rows changed, read from the same connection. The
                    // finally block closes the statement after this value is computed.
                    return getTotalChangedRows(connection)
                } finally {
                    sql.close()
                }
            }
            13 -> {
                p1 as DisposableEffectScope
                // Holds the result from the latest ON_RESUME so that ON_PAUSE and dispose can run
                // it.
                val resultRef = Ref.ObjectRef<LifecyclePauseOrDisposeEffectResult?>()
                val effectScope = extra as LifecycleResumePauseEffectScope
                val effects = context as (Any?) -> Any?
                val lifecycleOwner = target as LifecycleOwner
                // The effects run on every resume; the result they return is run on the next
                // pause, or on dispose if the effect leaves the composition while resumed.
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> resultRef.element = effects(effectScope) as LifecyclePauseOrDisposeEffectResult
                        // A pause that arrives before any resume finds null and runs nothing.
                        Lifecycle.Event.ON_PAUSE -> resultRef.element?.runPauseOrOnDisposeEffect()
                        else -> {}
                    }
                }
                // The observer is registered before the result is built, and the same observer and
                // resultRef serve both. The default branch does the same for start/stop.
                lifecycleOwner.lifecycle.addObserver(observer)
                return p1.onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                    // On dispose the observer is removed first, so no further events arrive, and
                    // then the latest stored result is run.
                    resultRef.element?.runPauseOrOnDisposeEffect()
                }
            }
            else -> {
                p1 as DisposableEffectScope
                val resultRef = Ref.ObjectRef<LifecycleStopOrDisposeEffectResult?>()
                val effectScope = extra as LifecycleStartStopEffectScope
                val effects = context as (Any?) -> Any?
                val lifecycleOwner = target as LifecycleOwner
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        // Mirrors case 13 with ON_START and ON_STOP in place of resume and pause.
                        // effects is called with effectScope and its result is kept for the next
                        // stop or for dispose.
                        Lifecycle.Event.ON_START -> resultRef.element = effects(effectScope) as LifecycleStopOrDisposeEffectResult
                        Lifecycle.Event.ON_STOP -> resultRef.element?.runStopOrDisposeEffect()
                        else -> {}
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                return p1.onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                    resultRef.element?.runStopOrDisposeEffect()
                }
            }
        }
    }
}
