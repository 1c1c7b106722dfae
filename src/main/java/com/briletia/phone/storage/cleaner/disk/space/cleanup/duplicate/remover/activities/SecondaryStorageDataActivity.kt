package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.prefs.ScanConfig
import app.ui.SecondaryStorageContent
import base.BaseActivity
import colors.ColorPalette

/**
 * The files of one type on the SD card (StorageUiHelpers.openSecondaryStorage): the int extra
 * "SecondaryStorageFileType" is the ScanConfig's ordinal (a missing key reads 0, PHOTOS). Without
 * an extras bundle the activity finishes, as StorageDataActivity does.
 */
class SecondaryStorageDataActivity : BaseActivity() {

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent?.extras
        if (extras == null) {
            finish()
            return
        }
        val scanConfig = ScanConfig.entries.getOrElse(extras.getInt("SecondaryStorageFileType")) { ScanConfig.PHOTOS }
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        // Transparent system bars whose icons follow the system's dark mode.
        val color = Color(ColorPalette.surfaceColor.toULong()).toArgb()
        enableEdgeToEdge(SystemBarStyle.auto(color, color))
        setContent {
            SecondaryStorageContent(this, scanConfig, 1).invoke(currentComposer, 0)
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
