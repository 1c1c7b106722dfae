package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import app.ui.LanguageScreenLambda
import kotlin.jvm.internal.Ref

/**
 * The language list. Opened by the splash on a first run (then GDPR follows) and from settings
 * with the Boolean extra `isFromSettings` (then it goes back, and the screen shows a back arrow).
 */
class LanguageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isFromSettings = Ref.BooleanRef()
        isFromSettings.element = intent.getBooleanExtra("isFromSettings", false)
        setContent {
            LanguageScreenLambda(this, isFromSettings, 1).invoke(currentComposer, 0)
        }
    }
}
