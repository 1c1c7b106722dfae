/*
 * Runs one of several UI or background actions chosen by `kind`. The untyped `target`, `source`
 * and `extra` slots are cast to whatever that branch needs. The branches cover clearing a
 * selection and closing the screen, flipping state flags, opening a store listing, handling a
 * like-us click with analytics and preferences, computing progress and scroll fractions, reporting
 * busy state, and storing worker progress inside paired begin and end calls. The constructors only
 * differ in parameter order, so callers must pass each value in the slot its branch reads.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.datastore.preferences.protobuf.j0_2
import androidx.work.impl.WorkDatabase_Impl
import app.files.AnalyticsLogger
import app.prefs.AppPreferences
import app.prefs.AppUtils
import app.prefs.CleanMode
import ads.LocalAppData
import ads.PromoApps
import app.storage2.FileSelectionViewModel
import app.storage2.ReviewOrRecreateTask
import app.storage2.SettingsViewModel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.UUID

/**
 * Any `kind` other than 0 to 7 runs the worker-progress branch. Passing a slot value of the wrong
 * type fails with ClassCastException inside `invoke`.
 */
class ActionLambda : () -> Any? {
    val kind: Int
    val target: Any?
    val source: Any?
    val extra: Any?

    constructor(kind: Int, target: W.V_2<*>, source: W.V_2<*>, extra: W.P0_2<*>) {
        this.kind = kind
        this.target = target
        this.source = source
        this.extra = extra
    }

    constructor(source: Any?, kind: Int, extra: Any?, target: Any?) {
        this.kind = kind
        this.target = target
        this.source = source
        this.extra = extra
    }

    // The flag only tells this overload apart; it is not used.
    constructor(source: Any?, target: Any?, extra: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.target = target
        this.source = source
        this.extra = extra
    }

    /**
     * The result type depends on the branch: Unit for the action branches, Float for 4 and 6,
     * Boolean for 5 and 7, and null for the worker branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Clears the selection and closes the screen
            val viewModel = source as FileSelectionViewModel
            viewModel.selectedGroups.clear()
            (target as W.V_2<Boolean>).value = false
            // A null activity skips `finish`, but the selection is still cleared and the flag
            // reset.
            val activity = extra as Activity?
            activity?.finish()
            Unit
        }
        1 -> {
            (target as W.V_2<Boolean>).value = false
            (source as W.V_2<Boolean>).value = true
            (extra as W.V_2<Boolean>).value = true
            Unit
        }
        2 -> {
            // The store listing is opened before the `target` callback runs.
            PromoApps.openStore(
                source as Context,
                0,
                (extra as LocalAppData).adPackageName
            )
            (target as () -> Any?).invoke()
            Unit
        }
        3 -> {
            // Happy click
            if (AppUtils.scheduleOnce(1000L)) {
                if (j0_2.d == null) j0_2.d = Firebase.analytics
                AnalyticsLogger.logEvent(j0_2.d, "LikeUs_Happy_Click")
                // This must run before `prefs!!` is read, or that read throws.
                AppPreferences.ensurePreferences(source as Context)
                AppPreferences.prefs!!.edit().putBoolean("IsHappyClicked", true).apply()
                AppPreferences.setInAppReviewShow(source, true)
                val viewModel = target as SettingsViewModel
                // The like-us prompt is hidden twice: once through the static flag and once
                // through the view model state.
                SettingsViewModel.isLikeUsShown = false
                viewModel.likeUsState.h(null, false)
                // The task is posted to the main looper and runs 300 ms later.
                Handler(Looper.getMainLooper()).postDelayed(
                    ReviewOrRecreateTask(extra as Activity, 0),
                    300L
                )
            }
            Unit
        }
        4 -> {
            // Progress fraction, inverted when restoring from the recycle bin
            var fraction = 0f
            // With RESTORE_FROM_RECYCLE_BIN, a count of 3 and a target of 0.4 give 1 - 0.4 = 0.6,
            // and a count of 0 gives 1. In other modes the same inputs give 0.4 and 0.
            val cleanMode = (target as W.V_2<*>).value as CleanMode
            val countState = source as W.V_2<*>
            val targetState = extra as l3.h_2<*>
            if (cleanMode == CleanMode.RESTORE_FROM_RECYCLE_BIN) {
                if ((countState.value as Number).toInt() > 0) {
                    fraction = (targetState.value as Number).toFloat()
                }
                fraction = 1f - fraction
            } else if ((countState.value as Number).toInt() > 0) {
                fraction = (targetState.value as Number).toFloat()
            }
            fraction
        }
        5 -> {
            // True while scrolling or while either flag is set
            (source as H.E_2).h.a() || ((target as W.V_2<*>).value as Boolean) || ((extra as W.V_2<*>).value as Boolean)
        }
        6 -> {
            // Scroll fraction
            var fraction = 0f
            val lazyState = source as G.B_2
            val layoutInfo = lazyState.h()
            // When `n` is zero the fraction stays 0, which also avoids dividing by `n`.
            if (layoutInfo.n != 0) {
                val footerItem = (extra as W.P0_2<*>).value as G.s_2?
                if (footerItem != null) {
                    val scrolled = lazyState.d.b()
                    val footerHeight = footerItem.k
                    // Zero heights yield 0 instead of a division by zero.
                    val scrolledPercent = if (footerHeight == 0) 0f else scrolled.toFloat() / footerHeight
                    val visibleItems = layoutInfo.k as List<*>
                    // `last()` throws if there are no visible items.
                    val lastItem = visibleItems.last() as G.s_2
                    val endOffset = layoutInfo.m - layoutInfo.p
                    val lastItemHeight = lastItem.k
                    val lastItemScrolledPercent = if (lastItemHeight == 0) 0f else (endOffset - lastItem.j).toFloat() / lastItemHeight
                    val unscrolledPercent = 1f - lastItemScrolledPercent
                    // With 5 visible items, the flag true, `scrolledPercent` 0.5 and
                    // `lastItemScrolledPercent` 0.75, this is 5 - 1 - 0.5 - 0.25 = 3.25. With `n`
                    // = 10 the fraction is 0.325.
                    val itemsAfterFooter = visibleItems.size - (if ((target as W.P0_2<*>).value as Boolean) 1 else 0) - scrolledPercent - unscrolledPercent
                    fraction = itemsAfterFooter / layoutInfo.n
                }
            }
            fraction
        }
        7 -> {
            // True while scrolling or while either flag is set
            val lazyState = source as G.B_2
            lazyState.h.a() || ((target as W.V_2<*>).value as Boolean) || ((extra as W.V_2<*>).value as Boolean)
        }
        else -> {
            // Stores worker progress while the work is running
            val updater = source as P2.p_2
            val uuid = extra as UUID
            val id = uuid.toString()
            val data = target as F2.j_2
            F2.y_2.e().a(
                P2.p_2.c,
                "Updating progress for $uuid ($data)"
            )
            val database = updater.a
            // `c()` here pairs with `u()` at the end of the try and `q()` in the finally, so `q()`
            // runs on success and on failure.
            database.c()
            try {
                val spec = database.B().h(id)
                // A missing spec throws; the catch below logs the error and rethrows it.
                if (spec == null) {
                    throw IllegalStateException(
                        "Calls to setProgressAsync() must complete before a ListenableWorker " +
                                "signals completion of work by returning an instance of Result."
                    )
                }
                // Progress is written only when `spec.b` equals 2; otherwise a message is logged
                // and nothing is stored.
                if (spec.b == 2) {
                    val progress = O2.m_2(id, data)
                    val progressDao = database.A()
                    val roomDatabase: k2.B_2 = progressDao.c as WorkDatabase_Impl
                    // The inner write uses the same pattern: `u()` only after the insert succeeds,
                    // and `q()` always.
                    roomDatabase.b()
                    roomDatabase.c()
                    try {
                        (progressDao.d as O2.b_2).h(progress)
                        roomDatabase.u()
                    } finally {
                        roomDatabase.q()
                    }
                } else {
                    F2.y_2.e().h(
                        P2.p_2.c,
                        "Ignoring setProgressAsync(...). WorkSpec ($id) is not in a RUNNING state."
                    )
                }
                // This is reached only when nothing above threw.
                database.u()
            } catch (th: Throwable) {
                F2.y_2.e().d(P2.p_2.c, "Error updating Worker progress", th)
                // The error is rethrown after logging so the caller sees the failure; the finally
                // still calls `q()`.
                throw th
            } finally {
                database.q()
            }
            null
        }
    }
}
