package ads

import app.ads.AdManager
import android.os.Build
import android.view.Window
import app.dialog.setSystemBarsVisibility
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import compat.adjustLayoutParams

internal class WindowAdCallback(private val manager: AdManager, private val window: Window?, private val type: Int) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        release()
    }

    /**
     * A failed show clears manager.ad and the loading flag and notifies closedListener, as a
     * dismissal does.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        release()
    }

    /** Restores the window, drops the ad, clears its type's loading flag and tells closedListener. */
    private fun release() {
        // Throws if this callback was built with a null window.
        val window = this.window!!
        // Window restore runs only on API 30 (R) and newer; older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setSystemBarsVisibility(false)
            window.attributes.adjustLayoutParams()
        }
        manager.ad = null
        // Clearing the flag for this type lets a new load start. Types other than 1, 2 and 3 reset
        // no flag.
        when (type) {
            1 -> AdManager.loadingType1 = false
            2 -> AdManager.loadingType2 = false
            3 -> AdManager.loadingType3 = false
        }
        manager.closedListener?.onAdClosed()
    }
}
