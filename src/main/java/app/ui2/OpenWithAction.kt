package app.ui2

import app.files.AnalyticsLogger
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import androidx.datastore.preferences.protobuf.j0_2
import J.d_2
import l4.a_2
import l4.c_2

class OpenWithAction:a_2{
    var switchId:Int=0
    lateinit var onItemLambda: c_2
    var items:List<*>?=null
    lateinit var pagerState: d_2

    constructor(onItemLambda: c_2, items: List<*>?, pagerState: d_2,switch:Int
                ) {
        this.switchId=switch
        this.onItemLambda = onItemLambda
        this.items=items
        this.pagerState=pagerState
    }

    override fun invoke() {
        // Every switchId takes the same branch, so its value does not change behaviour.
        when(switchId){

            else->{
                if(j0_2.d==null){
                    j0_2.d=Firebase.analytics
                }
                AnalyticsLogger.logEvent(j0_2.d,"Preview_OpenWith_Click")
                // The element is passed uncast; items must be non-null and the index in range.
                onItemLambda.invoke(items!![pagerState.i()])

            }
        }
    }
 }
