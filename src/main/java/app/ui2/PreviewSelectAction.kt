/*
 * Either toggles selection of the file shown in a preview pager, or fills the receiver passed to
 * invoke from a string array; the constructor used decides which. The first constructor keeps the
 * caller's id, and ids 0 and 1 run the selection branch with the file list, the flag and the view
 * models. The second constructor fixes the id at 2 and stores only the array-based fields.
 */
package app.ui2

import app.files.AnalyticsLogger
import app.storage.model.FileItem
import app.storage2.FileSelectionViewModel
import app.storage2.StorageViewModel
import app.ui.CacheItemContent
import app.ui.IndexedNullLambda
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import J.d_2
import androidx.datastore.preferences.protobuf.j0_2
import l4.c_2
import theme.ThemeColors
import H.l
import W.V_2

class PreviewSelectAction:c_2{
    var switchId:Int=0

    lateinit var items: List<FileItem>
    lateinit var pagerState: d_2
    var selectedFlag:Boolean=false
    lateinit var onSelectLambda: FileSelectionViewModel
    lateinit var openWithLambda: StorageViewModel

    constructor(items: List<FileItem>,pagerState: d_2,selectedFlag:Boolean,onSelectLambda: FileSelectionViewModel,openWithLambda: StorageViewModel
                ,switch:Int) {
        this.switchId=switch
        this.items=items
        this.pagerState=pagerState
        this.selectedFlag=selectedFlag
        this.onSelectLambda=onSelectLambda
        this.openWithLambda=openWithLambda
    }
    lateinit var items1:Array<String>
    lateinit var pagerState1:V_2<Int>
    lateinit var onSelectLambda1:Array<String>
    var selectedFlag1:Boolean=false
    lateinit var settings:ThemeColors

    constructor(items: Array<String>, pagerState: V_2<Int>, settings: ThemeColors, onSelectLambda:Array<String>, selectedFlag:Boolean
                ){
        // Fixed at 2 so that invoke takes the else branch, which reads only the fields set here.
        this.switchId=2
        this.items1=items
        this.pagerState1=pagerState
        this.settings=settings
        this.onSelectLambda1=onSelectLambda
        this.selectedFlag1=selectedFlag

    }


    override fun invoke(p1: Any?) {
        when(switchId){

            0,1->{
                // p1 is the new selection state. It is written to the item's isSelect before
                // either view model is called.
                val selected=p1 as Boolean
                if(j0_2.d==null){
                    j0_2.d=Firebase.analytics
                }
                AnalyticsLogger.logEvent(j0_2.d,"Preview_Select_Click")
                items[pagerState.i()].isSelect.value=selected//this is latest selection
                // When selectedFlag is true, FileSelectionViewModel gets the toggle; otherwise
                // StorageViewModel does.
                if(selectedFlag){
                    onSelectLambda.toggleFileItem(
                        items[pagerState.i()])
                }else{
                    openWithLambda.toggleSelection(
                        items[pagerState.i()])
                }
            }
            else->{
                with((p1 as l)){
                    // The count passed is items1.size, and IndexedNullLambda and CacheItemContent
                    // are both built from that same array.
                    f(items1.size, IndexedNullLambda(items1)
                        , { null }, CacheItemContent(items1,pagerState1,settings,onSelectLambda1,selectedFlag1))
                }
            }
            
            
        }

    }

}
