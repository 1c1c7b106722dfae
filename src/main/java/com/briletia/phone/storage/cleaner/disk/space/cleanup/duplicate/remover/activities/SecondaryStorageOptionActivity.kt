package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ui.SecondaryStorageContent2
import base.BaseActivity
import colors.ColorPalette

/**
 * The SD-card overview (the home screen's SD-card tile, NavigationAction kind 1): the space and
 * the per-type sizes on the removable volumes, each type opening SecondaryStorageDataActivity
 * (SecondaryStorageContent2 → secondaryStorageScreen).
 */
class SecondaryStorageOptionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent system bars whose icons follow the system's dark mode.
        val color = Color(ColorPalette.surfaceColor.toULong()).toArgb()
        enableEdgeToEdge(SystemBarStyle.auto(color, color))
        setContent {
            SecondaryStorageContent2(this, 1).invoke(currentComposer, 0)
        }
    }
}
