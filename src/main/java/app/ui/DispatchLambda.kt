package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Handler
import android.os.Looper
import app.components.ContentWrapper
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
import app.storage2.RecycleBinViewModel
import app.viewmodel.TempFileViewModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.AppUpdateCustomActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity
import java.util.Date
import kotlin.math.min

/**
 * Function object whose behaviour is chosen by [kind]; [arg] and [state] are the
 * values captured for that behaviour.
 */
class DispatchLambda(
    val kind: Int,
    val arg: Any?,
    val state: Any?
) : l4.c_2 {

    override fun invoke(i: Any?): Any? {
        when (kind) {
            0 -> {
                val context = arg as Context
                AppPreferences.initPreferences(context)
                if (AppPreferences.preferences!!.getBoolean("GdprAccepted", false)) {
                    // Runs only after the GDPR choice has been accepted. The default is false when
                    // the key is absent.
                    androidx.datastore.preferences.protobuf.j0_2.i(state as Activity, context)
                }
                return EffectDisposeResult(0)
            }
            1 -> {
                val manager = state as AppUpdateManager
                val info = i as AppUpdateInfo
                val activity = arg as MainActivity
                AppPreferences.initPreferences(activity)
                // Keeps the highest available version code ever reported, so this stored value
                // never decreases.
                if (AppPreferences.preferences!!.getInt("InAppUpdateMaxVersionCodeOfDevice", 1) < info.availableVersionCode()) {
                    val availableVersionCode = info.availableVersionCode()
                    AppPreferences.initPreferences(activity)
                    AppPreferences.preferences!!.edit().putInt("InAppUpdateMaxVersionCodeOfDevice", availableVersionCode)
                        .apply()
                }
                if (MainActivity.isSplashDone) {
                    AppPreferences.initPreferences(activity)
                    if (18 < AppPreferences.preferences!!.getInt("InAppUpdateMaxVersionCodeOfDevice", 1)) {
                        AppPreferences.initPreferences(activity)
                        // When the forced minimum is above 18, the custom update screen replaces
                        // the Play flow and the launch count restarts at 1.
                        if (18 < AppPreferences.preferences!!.getInt("MinForceCustomVersionCode", 1)) {
                            AppPreferences.setInAppUpdateLaunchCount(activity, 1)
                            val intent = Intent(activity, AppUpdateCustomActivity::class.java)
                            activity.startActivity(intent)
                        } else {
                            // Cleared so this branch runs only once per isSplashDone being set,
                            // not on every update callback.
                            MainActivity.isSplashDone = false
                            AppPreferences.initPreferences(activity)
                            if (18 < AppPreferences.preferences!!.getInt("InAppUpdateLatestVersionCode", 1)) {
                                // The count stops growing at 4, so a value of 5 set below is never
                                // raised again.
                                if (AppPreferences.getInAppUpdateLaunchCount(activity) < 4) {
                                    AppPreferences.setInAppUpdateLaunchCount(activity, AppPreferences.getInAppUpdateLaunchCount(activity) + 1)
                                }
                            } else {
                                // If no latest code above 18 is stored yet, 18 is written first.
                                // An available code above 18 then always counts as newer below.
                                AppPreferences.initPreferences(activity)
                                AppPreferences.preferences!!.edit().putInt(
                                    "InAppUpdateLatestVersionCode", 18).apply()
                                AppPreferences.setInAppUpdateLaunchCount(activity, 1)
                            }
                            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                && 18 < info.availableVersionCode()) {
                                AppPreferences.initPreferences(activity)
                                if (AppPreferences.preferences!!.getInt("InAppUpdateLatestVersionCode", 1) < info.availableVersionCode()) {
                                    val availableVersionCode = info.availableVersionCode()
                                    AppPreferences.initPreferences(activity)
                                    AppPreferences.preferences!!.edit().putInt("InAppUpdateLatestVersionCode",
                                        availableVersionCode
                                    ).apply()
                                    AppPreferences.setInAppUpdateLaunchCount(activity, 1)
                                }

                                // The flow is shown only when the count is 1 or 4. After a reset
                                // to 1 it shows at once. The next three runs count 2, 3 and 4, and
                                // the last of these shows it again. Moving 4 to 5 then stops both
                                // showing and counting until a higher available version resets the
                                // count to 1.
                                if (AppPreferences.getInAppUpdateLaunchCount(activity) == 1
                                    || AppPreferences.getInAppUpdateLaunchCount(activity) == 4
                                ) {

                                    if (AppPreferences.getInAppUpdateLaunchCount(activity) == 4) {
                                        AppPreferences.setInAppUpdateLaunchCount(activity, 5)
                                    }
                                    try {
                                        manager.startUpdateFlowForResult(
                                            info,
                                            activity,
                                            UpdateFlowOptions(),
                                            123
                                        )
                                    } catch (e: IntentSender.SendIntentException) {
                                        // A failed launch is only logged. The launch count has
                                        // already been changed.
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    } else {
                        // When no stored version is above 18, the count is held at 1, so the first
                        // qualifying update is shown immediately.
                        AppPreferences.setInAppUpdateLaunchCount(activity, 1)
                    }
                }
                return X3.o_2.a
            }
            2 -> {
                val isSelected = i as Boolean
                val model = arg as RecycleBinViewModel
                var totalSize = 0L
                val selectedFiles = model.selectedFiles
                val selectedSize = model.selectedSize
                if (isSelected) {
                    val list = model.allFiles.value as List<RecycleBinFile>?
                    if (list != null) {
                        selectedFiles.h(null, list)
                        // The size is zeroed before summing, so observers never see the previous
                        // total added to the new one.
                        selectedSize.h(null, 0L)
                        for (item in list) {
                            totalSize += item.fileSize
                        }
                        selectedSize.h(null, totalSize)
                    }
                } else {
                    // Deselecting empties the selection and the size together.
                    selectedFiles.h(null, Y3.x_2.c)
                    selectedSize.h(null, 0L)
                }
                // Per-file flags follow the checkbox even when allFiles is null and the selection
                // is left untouched.
                for (file in (state as W.V_2).value as List<RecycleBinFile>) {
                    file.isSelected.value = isSelected
                }
                return X3.o_2.a
            }
            3 -> {
                val isSelected = i as Boolean
                val group = state as FileItemsGroup
                val model = arg as FileSelectionViewModel

                // The model is updated before the per-item flags, so it already holds the new
                // selection when item observers react.
                model.updateSelection(group.items, isSelected)
                for (item in group.items) {
                    item.isSelect.value = isSelected
                }
                group.isAllSelect.value = isSelected
                return X3.o_2.a
            }
            4 -> {
                // The flag is set at once, while the runnable runs only after 200 ms on the main
                // thread.
                Handler(Looper.getMainLooper()).postDelayed(
                    DispatchRunnable(state as FileSelectionViewModel, 2), 200.toLong()
                )
                (arg as W.V_2).value = true
                return X3.o_2.a
            }
            5 -> {
                val the = i as r0.d_2
                // sizes and offsets are packed as two float bit patterns in one Long
                val width = Float.fromBits((the.d() shr 32).toInt())

                val strokeDpToPx = the.Z(10)
                var totalValue = 0.0
                val slices = arg as W.V_2
                for (slice in slices.value as List<ChartSlice>) {
                    totalValue += slice.weight.toDouble()
                }
                // Slices start at the top (-90 degrees) and follow one another in list order.
                var startAngle = -90.0f
                for (slice in slices.value as List<ChartSlice>) {
                    val weight = slice.weight
                    // Skipping zero weights also covers a total of zero, where weight / totalValue
                    // would be NaN.
                    if (weight == 0.0f) {
                        continue // ignore 0 weight
                    }
                    val sweepAngle = (weight / totalValue).toFloat() * 360f
                    val maxAngle = ((state as W.P0_2).value as Number).toFloat()
                    // maxAngle clips the ring as it grows. With weights 1 and 3 and maxAngle 45,
                    // the first slice is drawn in full (-90..0) and the second only to 45 degrees,
                    // not 270.
                    if (startAngle <= maxAngle) {
                        val actualSweep = min(sweepAngle, maxAngle - startAngle)
                        val half = strokeDpToPx / 2
                        // The inset is half the stroke on both axes, and the size uses width for
                        // both axes, so the ring is square and the stroke stays inside the canvas.
                        val inner = width - strokeDpToPx
                        the.v(
                            slice.color,
                            startAngle,
                            actualSweep,
                            (half.toRawBits().toLong() shl 32) or (half.toRawBits().toLong() and 0xFFFFFFFFL),
                            (inner.toRawBits().toLong() shl 32) or (inner.toRawBits().toLong() and 0xFFFFFFFFL),
                            r0.g_2(strokeDpToPx, 0, 0.0f, 0, 30)
                        )
                    }
                    startAngle += sweepAngle

                }
                return X3.o_2.a
            }
            6 -> {
                (arg as W.V_2).value = true
                (state as W.V_2).value = false
                return X3.o_2.a
            }
            7 -> {
                val isSelected = i as Boolean
                val viewModel = arg as TempFileViewModel
                val group = state as FileItemsGroup

                // Selection is applied in a launched job, so this returns before the group state
                // changes.
                w4.D_2.x(
                    w4.D_2.c(w4.M_2.b), null, null,
                    ApplyGroupStateJob(group, viewModel, isSelected, null), 3
                )


                return X3.o_2.a
            }
            8 -> {
                val isSelected = i as Boolean
                val imageList = state as W.V_2
                val imagesList = imageList.value as List<TempFileItem>
                val mViewModel = arg as TempFileViewModel

                mViewModel.setItemsSelected(imagesList, isSelected)

                for (imageItem in imageList.value as List<TempFileItem>) {
                    imageItem.isSelect.value = isSelected

                }
                return X3.o_2.a
            }
            9 -> {
                val isSelected = i as Boolean
                val group = state as TempFileItemsGroup
                val model = arg as TempFileViewModel

                model.setItemsSelected(group.items, isSelected)
                for (item in group.items) {
                    item.isSelect.value = isSelected
                }
                group.isAllSelect.value = isSelected
                return X3.o_2.a
            }
            10 -> {
                val view = i as I0.o0_2
                val content = ContentWrapper(state as e0.c_2, 0)
                // The view receives its content before the callback in arg sees it.
                view.setContent(e0.c_2(-3049775, content, true))
                (arg as l4.c_2).invoke(view)
                return X3.o_2.a
            }
            11 -> {
                val scope = i as r0.d_2
                val canvasSize = scope.d()
                // The ring is 80% of the canvas on each axis and centred. For a 500x400 canvas it
                // is 400x320 at left 50 and top 40.
                val radius = Float.fromBits((canvasSize shr 32).toInt()) / 1.25f
                val secondRadius = Float.fromBits((canvasSize and 0xFFFFFFFFL).toInt()) / 1.25f
                val arcSize = (radius.toRawBits().toLong() shl 32) or (secondRadius.toRawBits().toLong() and 0xFFFFFFFFL)
                val trackColor = p0.F_2.c(4293519849L)
                val trackStroke = r0.g_2(25.0f, 1, 0.0f, 0, 26)
                val trackLeft = (Float.fromBits((scope.d() shr 32).toInt()) - radius) / 2
                val trackTop = (Float.fromBits((scope.d().and(0xFFFFFFFFL)).toInt()) - secondRadius) / 2
                scope.v(
                    trackColor,
                    0f,
                    360f,
                    (trackLeft.toRawBits().toLong() shl 32) or (trackTop.toRawBits().toLong() and 0xFFFFFFFFL),
                    arcSize,
                    trackStroke
                )
                val progress = ((state as W.P0_2).value as Number).toFloat()
                val colors = arg as ThemeColors
                val brush = p0.y_2(
                    Y3.p_2.b0(
                        p0.p_2(colors.progressColorStart),
                        p0.p_2(colors.progressColorEnd)
                    ),
                    0L,
                    9187343241974906880L
                )
                val progressStroke = r0.g_2(25.0f, 1, 0.0f, 0, 26)
                val progressLeft = (Float.fromBits((scope.d() shr 32).toInt()) - radius) / 2
                val progressTop = (Float.fromBits((scope.d().and(0xFFFFFFFFL)).toInt()) - secondRadius) / 2
                // The progress arc starts at 270 degrees (top) and sweeps the state value in
                // degrees over the full grey track.
                r0.d_2.q(
                    scope,
                    brush,
                    270f,
                    progress,
                    (progressLeft.toRawBits().toLong() shl 32) or (progressTop.toRawBits().toLong() and 0xFFFFFFFFL),
                    arcSize,
                    progressStroke,
                    832
                )

                return X3.o_2.a
            }
            12 -> {
                val connection = i as t2.a_2
                val date = state as Date?
                val statement = connection.U("UPDATE app_sessions SET closeTimestamp = ? WHERE firstTimeOpenTimeStamp IS NOT NULL")
                val changedRows: Int
                try {
                    val timestamp = A.G0_2.x(date)
                    // A null date binds SQL NULL to closeTimestamp. Only rows with a first-open
                    // timestamp are updated.
                    if (timestamp == null) {
                        statement.c(1)
                    } else {
                        statement.b(1, timestamp)
                    }
                    statement.R()
                    // Returns the number of rows this UPDATE changed.
                    changedRows = i4.a_2.i(connection)
                } finally {
                    statement.close()
                }
                return changedRows
            }
            13 -> {
                val connection = i as t2.a_2
                val adapter = (arg as AppDatabase).featureUsageAdapter
                val usage = state as FeatureUsage
                // INSERT OR REPLACE overwrites any existing row that conflicts on a key instead of
                // failing.
                val statement = connection.U("INSERT OR REPLACE INTO `feature_usage` (`featureType`,`lastScanTimestamp`,`lastCleanTimestamp`,`totalSizeInBytes`,`lastDeletedSizeInBytes`,`day1NotificationSent`,`day3NotificationSent`,`day7NotificationSent`,`lastRecurringNotificationSent`,`deletePermanent`,`timesScanned`,`timesCleaned`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)")
                try {
                    adapter.a(statement, usage)
                    statement.R()
                } catch (t: Throwable) {
                    try {
                        throw t
                    } finally {
                        // The close helper is given the original error and then rethrows it. On
                        // success it is called with null.
                        g3.e_2.e(statement, t)
                    }
                }
                g3.e_2.e(statement, null)
                return X3.o_2.a
            }
            14 -> {
                val connection1 = i as t2.a_2
                // Returns whatever the session adapter returns for this insert.
                return (arg as AppDatabase).appSessionAdapter.d(connection1, state as AppSession)

            }
            else -> {
                val connection1 = i as t2.a_2
                // Every kind not matched above is treated as a recycle bin file insert.
                return (arg as AppDatabase).recycleBinFileAdapter.d(connection1, state as RecycleBinFile)
            }
        }


    }
}
