/*
 * Adapts one callback signature to several uses, chosen by the integer key fixed at construction.
 * Each branch casts the incoming value to the type its use expects and writes it, or a fixed flag,
 * into the shared MutableState. Most branches return Unit; key 3 instead detaches the AdView held
 * in the state and returns it.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.google.android.gms.ads.AdView
import app.purchase.PurchaseOption

class ActivityResultHandler3(private val callBack: MutableState<Any?>, private val key: Int) :(Any?)->Any?{
    override fun invoke(result: Any?):Any? {
        // A key outside 0 to 6 falls to the else branch, which reads the input as
        // LayoutCoordinates just like key 6.
        when(key){
            0->{
                // The cast throws ClassCastException for anything but an ActivityResult; the
                // result's contents are never read, only its arrival sets the flag.
                result as ActivityResult
                callBack.value = false
                return@invoke Unit
            }

            1->{
                result as ActivityResult
                callBack.value = true
                return@invoke Unit
            }

            2->{
                result as ActivityResult
                callBack.value = true
                return@invoke Unit
            }

            3->{

                result as Context
                // A View can have only one parent, so the banner is removed from its current
                // ViewGroup before being returned; adding a still-attached view to another
                // container throws IllegalStateException.
                if((callBack.value as AdView).getParent() != null) {
                    ((callBack.value as AdView).getParent() as ViewGroup)
                        .removeView(callBack.value as View)
                }
                return@invoke callBack.value as AdView
            }

            4->{
                callBack.value = result as PurchaseOption
                return@invoke Unit
            }

            5->{
                callBack.value = result as Boolean
                return@invoke Unit
            }

            6->{
                // The stored value is the element's measured size in pixels, taken after layout.
                callBack.value = (result as LayoutCoordinates).size
                return@invoke Unit
            }

            else->{
                val coordinates = result as LayoutCoordinates
                callBack?.value = coordinates.size
                return@invoke Unit
            }
        }

    }
}
