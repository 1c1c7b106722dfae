package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ui.DuplicateImageContent
import base.BaseActivity
import colors.ColorPalette

/**
 * The duplicate photos: the images of the shared storage grouped by identical content, the first
 * photo of each group kept and the others selected for removal (home tile, through
 * ComposeUiKt.openDuplicateImages). It fades in and out as the other data screens do.
 */
class DuplicateImageActivity : BaseActivity() {

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        // Transparent system bars whose icons follow the system's dark mode.
        val color = Color(ColorPalette.surfaceColor.toULong()).toArgb()
        enableEdgeToEdge(SystemBarStyle.auto(color, color))
        setContent {
            DuplicateImageContent(this, 1).invoke(currentComposer, 0)
        }
    }

    @Suppress("DEPRECATION")
    override fun onPause() {
        super.onPause()
        // The exit fade is applied only when the activity is really finishing.
        if (isFinishing) {
            if (Build.VERSION.SDK_INT >= 34) {
                overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, android.R.anim.fade_in, android.R.anim.fade_out)
            } else {
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }
}
