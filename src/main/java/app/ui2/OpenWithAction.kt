/*
 * On invoke, logs an open-with click event and passes the item on the current pager page to the
 * stored callback.
 */
package app.ui2

import app.files.AnalyticsLogger
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import androidx.compose.foundation.pager.PagerState as d_2
import kotlin.jvm.functions.Function0 as a_2
import kotlin.jvm.functions.Function1 as c_2

class OpenWithAction:a_2<Unit>{
    var switchId:Int=0
    lateinit var onItemLambda: c_2<Any?, Any?>
    var items:List<*>?=null
    lateinit var pagerState: d_2

    constructor(onItemLambda: c_2<Any?, Any?>, items: List<*>?, pagerState: d_2,switch:Int
                ) {
        this.switchId=switch
        this.onItemLambda = onItemLambda
        this.items=items
        this.pagerState=pagerState
    }

    override fun invoke() {
        when(switchId){

            else->{
                // Sets the shared analytics instance only on first use, so logEvent gets a
                // non-null reference; later calls reuse it.
                if(AnalyticsLogger.analytics==null){
                    AnalyticsLogger.analytics=Firebase.analytics
                }
                AnalyticsLogger.logEvent(AnalyticsLogger.analytics,"Preview_OpenWith_Click")
                // Uses the page index at click time; items must be non-null, because !! throws
                // otherwise.
                onItemLambda.invoke(items!![pagerState.currentPage])

            }
        }
    }
 }
