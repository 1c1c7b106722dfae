package app.dialog

import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi

/**
 * Puts the window back edge to edge after a full-screen ad (API 30+): with false the content is
 * laid out behind the system bars, as the app's activities set up with enableEdgeToEdge.
 */
@RequiresApi(Build.VERSION_CODES.R)
fun Window.setSystemBarsVisibility(fitsSystemWindows: Boolean) {
    setDecorFitsSystemWindows(fitsSystemWindows)
}
