/*
 * Inline wrappers that place calls to newer Android APIs at the call site. They register and
 * remove predictive back callbacks, read a typed ActivityResult Parcelable from a Bundle, and read
 * accessibility node properties. Callers must check the platform level before calling them.
 */
package compat

import android.app.Activity
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.result.ActivityResult

@Suppress("NOTHING_TO_INLINE")
object BackDispatcherCompat {
    inline fun getBackDispatcher(activity: Activity): OnBackInvokedDispatcher = activity.onBackInvokedDispatcher
    /**
     * Arguments are typed Any and cast here, so a wrong type throws ClassCastException. The
     * callback is registered at default priority.
     */
    inline fun registerBackCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            callback as OnBackInvokedCallback
        )
    }

    /**
     * Pass the same callback instance that was registered, or nothing is removed.
     */
    inline fun unregisterBackCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(callback as OnBackInvokedCallback)
    }

    inline fun getActivityResult(bundle: Bundle, key: String) = bundle.getParcelable(key, ActivityResult::class.java)
    inline fun getUniqueId(nodeInfo: AccessibilityNodeInfo) = nodeInfo.uniqueId
    inline fun isTextSelectable(nodeInfo: AccessibilityNodeInfo) = nodeInfo.isTextSelectable
}
