/*
 * Packs five unrelated no-argument callbacks into one class. Each constructor stores its arguments
 * in the same six untyped fields and fixes a variant number, and invoke switches on that number,
 * casts the fields back and runs the matching body. Variant 0 fills and shows a cache info dialog,
 * 1 reacts to a finished result status, and 2 saves a changed sort order. Variants 3 and 4 compute
 * a scroll fraction for a lazy grid or a lazy list. The fields never change after construction, so
 * an instance always runs the same branch, and what each field holds depends on that branch.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import app.files.firebaseAnalytics
import app.files.AnalyticsLogger.logEvent as logAnalyticsEvent
import app.common.ResultStatus
import app.prefs.AppPreferences
import app.prefs.AppUtils
import app.prefs.SortType
import app.scrollbar.firstItemOffsetFraction
import app.storage.model.TempFileItemsGroup
import app.storage2.AdsViewModel
import app.storage2.SortPrefsViewModel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlin.NoWhenBranchMatchedException
import kotlin.math.ceil

class CacheStateLambda : () -> Any {

    /**
     * Selects the branch in invoke. The numbers do not follow constructor order: the list
     * constructor sets 4, which is handled by the else branch.
     */
    private val variant: Int
    /**
     * These five fields hold different types per variant, and invoke casts each one, so reading a
     * field under another variant's cast would throw ClassCastException.
     */
    private val target: Any
    private val state: MutableState<*>
    private val host: Any
    private val primary: Any
    private val secondary: Any

    constructor(
        group: TempFileItemsGroup,
        title: MutableState<String>,
        context: Context,
        description: MutableState<String>,
        showDialog: MutableState<Boolean>
    ) {
        variant = 0
        target = group
        state = title
        host = context
        primary = description
        secondary = showDialog
    }

    /**
     * The list constructor puts the threshold in state and the reversed flag in host, a different
     * slot layout from the grid constructor.
     */
    constructor(
        listState: LazyListState,
        firstVisibleItem: State<LazyListItemInfo?>,
        progress: State<Float>,
        threshold: MutableState<Float>,
        reversed: State<Boolean>
    ) {
        variant = 4
        target = listState
        primary = firstVisibleItem
        secondary = progress
        state = threshold
        host = reversed
    }

    constructor(
        gridState: LazyGridState,
        firstVisibleItem: State<LazyGridItemInfo?>,
        columns: State<Int>,
        hasHeader: State<Boolean>,
        orientation: MutableState<Orientation>
    ) {
        variant = 3
        target = gridState
        primary = firstVisibleItem
        secondary = columns
        host = hasHeader
        state = orientation
    }

    constructor(
        status: MutableState<ResultStatus>,
        adsViewModel: AdsViewModel,
        activity: Activity,
        context: Context,
        onDone: () -> Unit
    ) {
        variant = 1
        state = status
        target = adsViewModel
        primary = activity
        host = context
        secondary = onDone
    }

    /**
     * initialSortOrder is kept in target so invoke can compare it with the value sortOrder holds
     * at call time.
     */
    constructor(
        initialSortOrder: Pair<SortType, Boolean>,
        sortPrefsViewModel: SortPrefsViewModel,
        context: Context,
        onSortChanged: (Pair<SortType, Boolean>) -> Unit,
        onDismiss: () -> Unit,
        sortOrder: MutableState<Pair<SortType, Boolean>>
    ) {
        variant = 2
        target = initialSortOrder
        host = context
        primary = onSortChanged
        secondary = onDismiss
        state = sortOrder
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // The scroll branches return a Float and the others return Unit, which is why the declared
        // result is Any.
        when (variant) {
            0 -> {
                // Fills the shared analytics instance if it is still unset, then logs the click
                // event through it.
                if (firebaseAnalytics == null) {
                    firebaseAnalytics = Firebase.analytics
                }
                logAnalyticsEvent(firebaseAnalytics, "CacheInfoDialog_Click")
                // Maps the group's cache type by ordinal to a pair of string resource ids. An
                // ordinal above 2 throws NoWhenBranchMatchedException before any state is written.
                val (title, description) = when ((target as TempFileItemsGroup).otherCacheType.ordinal) {
                    0 -> R.string.whatsapp_images_title to R.string.whatsapp_images_description
                    1 -> R.string.temporary_images_title to R.string.temporary_images_description
                    2 -> R.string.unnecessary_files_title to R.string.unnecessary_files_description
                    else -> throw NoWhenBranchMatchedException()
                }
                // Both texts are written before the visibility flag, so they are already set when
                // the dialog is marked to show.
                val context = host as Context
                (state as MutableState<String>).value = context.getString(title)
                (primary as MutableState<String>).value = context.getString(description)
                (secondary as MutableState<Boolean>).value = true
                return Unit
            }

            1 -> {
                // On FAIL, an ad display task is posted to the main looper with a 500 ms delay.
                // Any other status records success and marks a refresh as required. onDone runs in
                // both cases, right away, so it runs before the delayed task.
                if (state.value == ResultStatus.FAIL) {
                    val adsViewModel = target as AdsViewModel
                    Handler(Looper.getMainLooper()).postDelayed(AdDisplayTask(primary as Activity, adsViewModel, 7), 500L)
                } else {
                    AppPreferences.recordSuccess(host as Context)
                    AppUtils.setRefreshRequired(true)
                }
                (secondary as () -> Unit).invoke()
                return Unit
            }

            2 -> {
                val sortState = state as MutableState<Pair<SortType, Boolean>>
                // Pair equality compares both the type and the flag, so changing only the
                // direction still counts as a change. An unchanged order only calls onDismiss and
                // writes nothing to preferences.
                if (target != sortState.value) {
                    val sortTypeOrder = sortState.value
                    val context = host as Context
                    val sortByType = sortTypeOrder.first
                    // ensurePreferences runs before each use of prefs, which is then read with !!.
                    // The sort type is stored by ordinal, so reordering SortType would change how
                    // saved values are read.
                    AppPreferences.ensurePreferences(context)
                    AppPreferences.prefs!!.edit().putInt("SortByTypeCache", sortByType.ordinal).apply()
                    val isAscending = sortTypeOrder.second
                    AppPreferences.ensurePreferences(context)
                    AppPreferences.prefs!!.edit().putBoolean("SortByTypeIsAscendingCache", isAscending).apply()
                    (primary as (Pair<SortType, Boolean>) -> Unit).invoke(sortState.value)
                } else {
                    (secondary as () -> Unit).invoke()
                }
                return Unit
            }

            3 -> {
                val gridState = target as LazyGridState
                val layoutInfo = gridState.layoutInfo
                var fraction = 0f
                if (layoutInfo.totalItemsCount != 0) {
                    val item = (primary as State<LazyGridItemInfo?>).value
                    if (item != null) {
                        val orientation = state as MutableState<Orientation>
                        val firstOffset = firstItemOffsetFraction(item, orientation, gridState.firstVisibleItemScrollOffset)
                        val visibleItems = layoutInfo.visibleItemsInfo
                        val lastItem = visibleItems.last()
                        val viewportEnd = layoutInfo.viewportEndOffset
                        // share of the last visible item that lies inside the viewport
                        val lastShown = when (orientation.value) {
                            Orientation.Vertical -> {
                                val height = lastItem.size.height
                                if (height != 0) (viewportEnd - lastItem.offset.y).toFloat() / height else 0f
                            }
                            Orientation.Horizontal -> {
                                val width = lastItem.size.width
                                if (width != 0) (viewportEnd - lastItem.offset.x).toFloat() / width else 0f
                            }
                        }
                        // lastHidden is the part of the last visible item beyond the viewport end.
                        // A zero-size item counts as fully hidden.
                        val lastHidden = 1.0f - lastShown
                        val visibleCount = visibleItems.size.toFloat()
                        val columns = secondary as State<Int>
                        // When the flag is true, a header takes one row, which is subtracted from
                        // the visible rows.
                        val header = if (!(host as State<Boolean>).value) 0f else 1f
                        // Visible rows, less the header and the hidden parts of the first and last
                        // rows, divided by total rows. For example, 9 visible items out of 30 in 3
                        // columns, with no header, a first offset of 0.5 and the last item 75%
                        // shown, gives (3 - 0 - 0.5 - 0.25) / 10 = 0.225.
                        fraction = (ceil(visibleCount / columns.value) - header - firstOffset - lastHidden) /
                            ceil(layoutInfo.totalItemsCount.toFloat() / columns.value)
                    }
                }
                return fraction
            }

            else -> {
                val listState = target as LazyListState
                val layoutInfo = listState.layoutInfo
                var fraction = 0f
                if (layoutInfo.totalItemsCount != 0 && layoutInfo.visibleItemsInfo.isNotEmpty()) {
                    val item = (primary as State<LazyListItemInfo?>).value
                    if (item != null) {
                        val index = item.index.toFloat()
                        val scrollOffset = listState.firstVisibleItemScrollOffset
                        val size = item.size
                        // The fraction is the first item's index plus its scrolled-away share,
                        // divided by the item count. For example, index 4 of 20, size 100 and
                        // offset 50 gives (4 + 0.5) / 20 = 0.225. A zero-size item adds no partial
                        // share.
                        fraction = ((if (size == 0) 0f else scrollOffset.toFloat() / size) + index) / layoutInfo.totalItemsCount
                        val progress = secondary as State<Float>
                        val visibleShare = (1.0f - progress.value).coerceIn(0f, 1f)
                        val threshold = state as MutableState<Float>
                        val reversed = host as State<Boolean>
                        // At or above the threshold, the fraction is kept, or mirrored against
                        // visibleShare when reversed. Below it, the fraction is scaled by (1 -
                        // threshold) / visibleShare. For example, with fraction 0.2, progress 0.5
                        // and threshold 0.8, not reversed, the result is 0.2 * 0.2 / 0.5 = 0.08.
                        if (progress.value >= threshold.value) {
                            if (reversed.value) {
                                fraction = visibleShare - fraction
                            }
                        } else {
                            val remaining = 1.0f - threshold.value
                            fraction = if (reversed.value) {
                                (visibleShare - fraction) * remaining / visibleShare
                            } else {
                                fraction * remaining / visibleShare
                            }
                        }
                    }
                }
                return fraction
            }
        }
    }

}
