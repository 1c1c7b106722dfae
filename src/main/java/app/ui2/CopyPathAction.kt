/*
 * Copies the file path of the item on the current pager page to the system clipboard, then shows a
 * short toast. The constructor stores the context, the list, the pager state and a variant id.
 * invoke reads the page index only when it runs, so the copied path is the one for the page
 * visible at that moment.
 */
package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.storage.model.AllFileDetailsData
import app.storage.model.FileItem
import androidx.compose.foundation.pager.PagerState as d_2
import kotlin.jvm.functions.Function0 as a_2
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

class CopyPathAction:a_2<Unit>{
    var switchId:Int=0

    lateinit var context:Context
    var items:List<*>?=null
    lateinit var pagerState: d_2
    constructor(context:Context,items: List<*>?,pagerState: d_2,switch:Int) {
        this.switchId=switch
        this.context=context
        this.items=items
        this.pagerState=pagerState
    }

    override fun invoke() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // the first two variants copy a FileItem's path, the others an AllFileDetailsData's path
        val path = when(switchId){
            // Needs a non-null items list with an element at currentPage; !! throws on a null
            // list, and the cast throws if the element has another type. For example, with
            // currentPage 3 and switchId 0, items[3].path is copied.
            0,1->(items!![pagerState.currentPage] as FileItem).path
            else->(items!![pagerState.currentPage] as AllFileDetailsData).path_file
        }
        // The clip's label is "Path" and its text is the path string found above.
        val clipData = ClipData.newPlainText("Path", path)
        clipboard.setPrimaryClip(clipData)
        val message = context.getString(R.string.copied_to_clipboard)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

}
