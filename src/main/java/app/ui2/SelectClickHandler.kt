/*
 * Handles a boolean selection callback for a preview pager. It logs an analytics event, then
 * selects or deselects the group shown on the current page. Because it implements Function1, an
 * instance can be passed wherever a (Boolean) -> Unit lambda is accepted.
 */
package app.ui2

import app.files.AnalyticsLogger
import app.files.firebaseAnalytics
import app.storage.model.AllFileDetailsData
import app.storage.model.MainClass
import app.storage2.FileSelectionViewModel
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class SelectClickHandler(
    val viewModel2: FileSelectionViewModel, val files2: List<AllFileDetailsData>, val pagerState3: PagerState, val mainInfo3: MutableState<MainClass>, val navCall: Int
) : Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {
        // Creates the shared top-level analytics instance on first use, so later clicks reuse it.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = Firebase.analytics
        }
        AnalyticsLogger.logEvent(firebaseAnalytics, "Preview_Select_Click")
        // The current page picks the group, so files2 must hold an entry at that index.
        val fileIndex = pagerState3.currentPage
        val item = this.files2[fileIndex]
        // Reading the MutableState at click time passes the latest MainClass value rather than one
        // captured earlier.
        val mainInfo2 = this.mainInfo3.value
        viewModel2.selectGroup(selected, item, mainInfo2, viewModel2.sortedGroups)
    }
}
