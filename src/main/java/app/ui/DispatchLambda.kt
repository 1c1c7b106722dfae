/*
 * An integer kind picks which branch of invoke runs: arg and state hold the values that branch
 * casts and uses, and the call argument i is the runtime input (a DisposableEffectScope, an
 * AppUpdateInfo, a selection flag, a DrawScope, a ComposeView or a SQLiteConnection). The branches
 * cover a consent-gated startup effect, in-app update prompting driven by counters kept in
 * AppPreferences, select-all toggles that update a view model and the items' own flags, two Canvas
 * arc drawings, and Room statements on a connection. Update branches share AppPreferences.prefs
 * and MainActivity.isSplashDone, and each read of prefs comes right after ensurePreferences.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.files.MediaUtils
import app.room.AppDatabase
import app.storage.model.AppSession
import app.storage.model.ChartSlice
import app.storage.model.FeatureUsage
import app.storage.model.FileItemsGroup
import app.storage.model.RecycleBinFile
import app.storage.model.TempFileItem
import app.storage.model.TempFileItemsGroup
import app.prefs.AppPreferences
import theme.ThemeColors
import app.storage2.ApplyGroupStateJob
import app.storage2.FileSelectionViewModel
import app.storage2.FileSelectionViewModel as TempFileViewModel
import app.storage2.RecycleBinViewModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.AppUpdateCustomActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity
import java.util.Date
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Function object whose behaviour is chosen by [kind]; [arg] and [state] are the
 * values captured for that behaviour.
 */
class DispatchLambda(
    val kind: Int,
    val arg: Any?,
    val state: Any?
) : (Any?) -> Any? {

    /**
     * Each branch casts i, arg and state to the types it expects, so pairing a kind with values of
     * other types throws ClassCastException. Any kind outside 0 to 14 falls to the else branch,
     * which inserts a RecycleBinFile.
     */
    override fun invoke(i: Any?): Any? {
        when (kind) {
            // The DisposableEffect body: arg is the Context used for preferences and state is the
            // Activity passed on.
            0 -> {
                val context = arg as Context
                AppPreferences.ensurePreferences(context)
                // The default is false, so a missing key skips continueAfterGdpr; the prefs!!
                // throws if prefs is still null after ensurePreferences.
                if (AppPreferences.prefs!!.getBoolean("GdprAccepted", false)) {
                    continueAfterGdpr(state as Activity, context)
                }
                // The dispose callback is empty, so leaving the composition undoes nothing.
                return (i as DisposableEffectScope).onDispose { }
            }
            1 -> {
                // Receives the update check result: state is the AppUpdateManager and arg the
                // MainActivity, which is both the context for prefs and the host of the update
                // flow.
                val manager = state as AppUpdateManager
                val info = i as AppUpdateInfo
                val activity = arg as MainActivity
                AppPreferences.ensurePreferences(activity)
                // Keeps the highest available version code seen: with 1 stored and 20 available it
                // stores 20, and a later 19 leaves 20.
                if (AppPreferences.prefs!!.getInt("InAppUpdateMaxVersionCodeOfDevice", 1) < info.availableVersionCode()) {
                    val availableVersionCode = info.availableVersionCode()
                    AppPreferences.ensurePreferences(activity)
                    AppPreferences.prefs!!.edit().putInt("InAppUpdateMaxVersionCodeOfDevice", availableVersionCode)
                        .apply()
                }
                // Before the splash is done, only the maximum above is recorded.
                if (MainActivity.isSplashDone) {
                    AppPreferences.ensurePreferences(activity)
                    // When no recorded maximum exceeds 18, the launch count is reset to 1 in the
                    // else branch.
                    if (18 < AppPreferences.prefs!!.getInt("InAppUpdateMaxVersionCodeOfDevice", 1)) {
                        AppPreferences.ensurePreferences(activity)
                        // When MinForceCustomVersionCode exceeds 18, AppUpdateCustomActivity opens
                        // instead of the Play flow, and isSplashDone stays true on this path.
                        if (18 < AppPreferences.prefs!!.getInt("MinForceCustomVersionCode", 1)) {
                            AppPreferences.setInAppUpdateLaunchCount(activity, 1)
                            val intent = Intent(activity, AppUpdateCustomActivity::class.java)
                            activity.startActivity(intent)
                        } else {
                            // Clearing the flag stops this branch from running again until
                            // isSplashDone is set back to true.
                            MainActivity.isSplashDone = false
                            AppPreferences.ensurePreferences(activity)
                            // While the stored latest code exceeds 18, each pass raises the launch
                            // count by one up to 4; otherwise 18 is stored and the count restarts
                            // at 1.
                            if (18 < AppPreferences.prefs!!.getInt("InAppUpdateLatestVersionCode", 1)) {
                                if (AppPreferences.getInAppUpdateLaunchCount(activity) < 4) {
                                    AppPreferences.setInAppUpdateLaunchCount(activity, AppPreferences.getInAppUpdateLaunchCount(activity) + 1)
                                }
                            } else {
                                AppPreferences.ensurePreferences(activity)
                                AppPreferences.prefs!!.edit().putInt(
                                    "InAppUpdateLatestVersionCode", 18).apply()
                                AppPreferences.setInAppUpdateLaunchCount(activity, 1)
                            }
                            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                && 18 < info.availableVersionCode()) {
                                AppPreferences.ensurePreferences(activity)
                                // A newer available code resets the count to 1, so its first pass
                                // prompts. Trace for code 20: the pass that stores 20 prompts at
                                // count 1; the next passes give 2 and 3 without a prompt; 4
                                // prompts and becomes 5; 5 is not below 4, so no further prompt
                                // until a newer code arrives.
                                if (AppPreferences.prefs!!.getInt("InAppUpdateLatestVersionCode", 1) < info.availableVersionCode()) {
                                    val availableVersionCode = info.availableVersionCode()
                                    AppPreferences.ensurePreferences(activity)
                                    AppPreferences.prefs!!.edit().putInt("InAppUpdateLatestVersionCode",
                                        availableVersionCode
                                    ).apply()
                                    AppPreferences.setInAppUpdateLaunchCount(activity, 1)
                                }

                                if (AppPreferences.getInAppUpdateLaunchCount(activity) == 1
                                    || AppPreferences.getInAppUpdateLaunchCount(activity) == 4
                                ) {

                                    if (AppPreferences.getInAppUpdateLaunchCount(activity) == 4) {
                                        AppPreferences.setInAppUpdateLaunchCount(activity, 5)
                                    }
                                    try {
                                        // Starts an immediate update; the result comes back to the
                                        // activity with request code 123.
                                        manager.startUpdateFlowForResult(
                                            info,
                                            activity,
                                            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                                            123
                                        )
                                    } catch (e: IntentSender.SendIntentException) {
                                        // A send failure is only printed; the counters written
                                        // above stay as they are.
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    } else {
                        AppPreferences.setInAppUpdateLaunchCount(activity, 1)
                    }
                }
                return Unit
            }
            // Select-all for the recycle bin: arg is the RecycleBinViewModel and state holds the
            // list of shown files.
            2 -> {
                val isSelected = i as Boolean
                val model = arg as RecycleBinViewModel
                var totalSize = 0L
                // As written, duplicateGroupsFlow receives the selected file list and
                // totalSizeFlow the summed size.
                val selectedFiles = model.duplicateGroupsFlow
                val selectedSize = model.totalSizeFlow
                if (isSelected) {
                    // The list comes from selectedItems: files of 100 and 250 bytes give 350. If
                    // it is null, both flows keep their values, but the files below still get the
                    // flag.
                    val list = model.selectedItems.value as List<RecycleBinFile>?
                    if (list != null) {
                        selectedFiles.value = list
                        selectedSize.value = 0L
                        for (item in list) {
                            totalSize += item.fileSize
                        }
                        selectedSize.value = totalSize
                    }
                } else {
                    selectedFiles.value = emptyList()
                    selectedSize.value = 0L
                }
                // Every file in the state list gets the flag on both the select and the clear
                // path.
                for (file in (state as MutableState<*>).value as List<RecycleBinFile>) {
                    file.isSelected.value = isSelected
                }
                return Unit
            }
            3 -> {
                val isSelected = i as Boolean
                // Selecting a FileItemsGroup: the view model is updated first, then each item's
                // flag, then the group's all-select flag, so the group checkbox matches its items.
                val group = state as FileItemsGroup
                val model = arg as FileSelectionViewModel

                model.setFileItemsSelected(group.items, isSelected)
                for (item in group.items) {
                    item.isSelect.value = isSelected
                }
                group.isAllSelect.value = isSelected
                return Unit
            }
            4 -> {
                // Posts DispatchRunnable mode 2 to the main thread 200 ms later; the flag below is
                // set at once, before that runnable runs.
                Handler(Looper.getMainLooper()).postDelayed(
                    DispatchRunnable(state as FileSelectionViewModel, 2), 200.toLong()
                )
                (arg as MutableState<Boolean>).value = true
                return Unit
            }
            5 -> {
                // Draws a ring chart from arg's ChartSlice list, clipped to the angle held in
                // state.
                val the = i as DrawScope
                // sizes and offsets are packed as two float bit patterns in one Long
                val width = the.size.width

                // The 10 dp stroke is converted with the DrawScope's density.
                val strokeDpToPx = with(the) { 10.dp.toPx() }
                // Slices are divided by this sum, so the fractions need not add up to 1.
                var totalValue = 0.0
                val slices = arg as State<*>
                for (slice in slices.value as List<ChartSlice>) {
                    totalValue += slice.fraction.toDouble()
                }
                // In drawArc, 0 degrees points to 3 o'clock and angles grow clockwise, so -90
                // starts at the top.
                var startAngle = -90.0f
                for (slice in slices.value as List<ChartSlice>) {
                    val weight = slice.fraction
                    // Zero weights are skipped, so an all-zero list draws nothing and never
                    // divides by a zero total.
                    if (weight == 0.0f) {
                        continue // ignore 0 weight
                    }
                    // Fractions 0.25 and 0.75 give sweeps of 90 and 270 degrees.
                    val sweepAngle = (weight / totalValue).toFloat() * 360f
                    // Trace with maxAngle 45: the first slice starts at -90 and draws min(90, 135)
                    // = 90; the second starts at 0 and draws min(270, 45) = 45; a third would
                    // start at 270 and be skipped.
                    val maxAngle = ((state as State<*>).value as Number).toFloat()
                    if (startAngle <= maxAngle) {
                        val actualSweep = min(sweepAngle, maxAngle - startAngle)
                        // Inset by half the stroke so the stroke stays inside the bounds; width
                        // alone sets both sides, which keeps the arc circular.
                        val half = strokeDpToPx / 2
                        val inner = width - strokeDpToPx
                        the.drawArc(
                            color = Color(slice.color.toULong()),
                            startAngle = startAngle,
                            sweepAngle = actualSweep,
                            useCenter = false,
                            topLeft = Offset(half, half),
                            size = Size(inner, inner),
                            style = Stroke(width = strokeDpToPx)
                        )
                    }
                    // The start advances by the full sweep even when the arc was clipped, so later
                    // slices keep their positions.
                    startAngle += sweepAngle

                }
                return Unit
            }
            // Sets arg's flag to true and state's flag to false in one call.
            6 -> {
                (arg as MutableState<Boolean>).value = true
                (state as MutableState<Boolean>).value = false
                return Unit
            }
            7 -> {
                // arg is the view model and state the FileItemsGroup handed to the job.
                val isSelected = i as Boolean
                val viewModel = arg as TempFileViewModel
                val group = state as FileItemsGroup

                // Runs ApplyGroupStateJob in a new IO scope that has no parent job, so invoke
                // returns before the job finishes and nothing cancels it.
                CoroutineScope(Dispatchers.IO).launch(
                    block = ApplyGroupStateJob(group, viewModel, isSelected, null) as suspend CoroutineScope.() -> Unit
                )


                return Unit
            }
            // Select-all for the temp file list in state: the view model is updated before each
            // item's flag.
            8 -> {
                val isSelected = i as Boolean
                val imageList = state as MutableState<*>
                val imagesList = imageList.value as List<TempFileItem>
                val mViewModel = arg as TempFileViewModel

                mViewModel.setTempFileItemsSelected(imagesList, isSelected)

                for (imageItem in imageList.value as List<TempFileItem>) {
                    imageItem.isSelect.value = isSelected

                }
                return Unit
            }
            // Same order as kind 3, but for a TempFileItemsGroup and its temp items.
            9 -> {
                val isSelected = i as Boolean
                val group = state as TempFileItemsGroup
                val model = arg as TempFileViewModel

                model.setTempFileItemsSelected(group.items, isSelected)
                for (item in group.items) {
                    item.isSelect.value = isSelected
                }
                group.isAllSelect.value = isSelected
                return Unit
            }
            10 -> {
                // Sets the ComposeView's content to the composable lambda in state, called with
                // the current composer and 0 changed flags, then passes the view to the callback
                // in arg.
                val view = i as ComposeView
                val content = state as (Composer, Int) -> Unit
                view.setContent { content(currentComposer, 0) }
                (arg as (Any?) -> Any?).invoke(view)
                return Unit
            }
            // Draws a progress ring: a full-circle track, then a gradient arc starting at the top.
            11 -> {
                val scope = i as DrawScope
                val canvasSize = scope.size
                // The arc size is the canvas divided by 1.25 and centered: a width of 200 gives
                // 160, with a left offset of (200 - 160) / 2 = 20.
                val radius = canvasSize.width / 1.25f
                val secondRadius = canvasSize.height / 1.25f
                val arcSize = Size(radius, secondRadius)
                val trackColor = Color(4293519849L)
                // Both strokes are 25 px with round caps, not dp, so their thickness does not
                // change with screen density.
                val trackStroke = Stroke(width = 25.0f, cap = StrokeCap.Round)
                val trackLeft = (scope.size.width - radius) / 2
                val trackTop = (scope.size.height - secondRadius) / 2
                scope.drawArc(
                    color = trackColor,
                    startAngle = 0f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = Offset(trackLeft, trackTop),
                    size = arcSize,
                    style = trackStroke
                )
                // state holds the progress in degrees, drawn clockwise from 270.
                val progress = ((state as State<*>).value as Number).toFloat()
                val colors = arg as ThemeColors
                // The gradient runs from Offset.Zero to Offset.Infinite, a diagonal across the
                // whole draw area.
                val brush = Brush.linearGradient(
                    colors = listOf(
                        colors.progressColorStart,
                        colors.progressColorEnd
                    ),
                    start = Offset.Zero,
                    end = Offset.Infinite
                )
                val progressStroke = Stroke(width = 25.0f, cap = StrokeCap.Round)
                val progressLeft = (scope.size.width - radius) / 2
                val progressTop = (scope.size.height - secondRadius) / 2
                scope.drawArc(
                    brush = brush,
                    startAngle = 270f,
                    sweepAngle = progress,
                    useCenter = false,
                    topLeft = Offset(progressLeft, progressTop),
                    size = arcSize,
                    style = progressStroke
                )

                return Unit
            }
            12 -> {
                val connection = i as SQLiteConnection
                val date = state as Date?
                val statement = connection.prepare("UPDATE app_sessions SET closeTimestamp = ? WHERE firstTimeOpenTimeStamp IS NOT NULL")
                val changedRows: Int
                try {
                    val timestamp = MediaUtils.dateToLong(date)
                    // When dateToLong yields null, the column is bound to SQL NULL.
                    if (timestamp == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindLong(1, timestamp)
                    }
                    statement.step()
                    // Returns the number of rows this UPDATE changed; the finally block closes the
                    // statement even when bind or step throws.
                    changedRows = getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
                return changedRows
            }
            13 -> {
                val connection = i as SQLiteConnection
                // Upserts a FeatureUsage: INSERT OR REPLACE overwrites a row that conflicts on a
                // unique key, and the adapter binds all twelve columns.
                val adapter = (arg as AppDatabase).featureUsageAdapter
                val usage = state as FeatureUsage
                val statement = connection.prepare("INSERT OR REPLACE INTO `feature_usage` (`featureType`,`lastScanTimestamp`,`lastCleanTimestamp`,`totalSizeInBytes`,`lastDeletedSizeInBytes`,`day1NotificationSent`,`day3NotificationSent`,`day7NotificationSent`,`lastRecurringNotificationSent`,`deletePermanent`,`timesScanned`,`timesCleaned`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)")
                try {
                    adapter.bindValues(statement, usage)
                    statement.step()
                } catch (t: Throwable) {
                    try {
                        // Rethrowing inside try/finally closes the statement first, with any close
                        // error added to t as suppressed.
                        throw t
                    } finally {
                        closeFinally(statement, t)
                    }
                }
                // Reached only on success, so an error from close propagates here.
                closeFinally(statement, null)
                return Unit
            }
            14 -> {
                val connection1 = i as SQLiteConnection
                // Inserts the AppSession through the adapter and returns its result.
                return (arg as AppDatabase).appSessionAdapter.insertAndGetId(connection1, state as AppSession)

            }
            else -> {
                val connection1 = i as SQLiteConnection
                // The fallback for every other kind inserts the RecycleBinFile in state.
                return (arg as AppDatabase).recycleBinFileAdapter.insertAndGetId(connection1, state as RecycleBinFile)
            }
        }


    }

    /**
     * Closes [statement]. With a [cause] (the error the statement's work threw), an error from
     * close is added to it as suppressed rather than thrown, so the caller rethrows the cause.
     */
    private fun closeFinally(statement: AutoCloseable, cause: Throwable?) {
        // Without a cause, an error from close propagates to the caller.
        if (cause == null) {
            statement.close()
        } else {
            try {
                statement.close()
            } catch (closeError: Throwable) {
                // The statement's own error stays the one thrown, and the close failure is kept
                // with it.
                cause.addSuppressed(closeError)
            }
        }
    }
}
