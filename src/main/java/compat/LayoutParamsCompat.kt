package compat

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * Lets the window draw into the display cutout on every edge (API 30+), as edge-to-edge
 * activities do; called after a full-screen ad is closed.
 */
@RequiresApi(Build.VERSION_CODES.R)
fun WindowManager.LayoutParams.adjustLayoutParams() {
    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
}
