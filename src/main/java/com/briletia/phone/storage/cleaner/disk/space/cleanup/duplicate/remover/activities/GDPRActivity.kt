package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.ui.GdprContentLambda
import base.BaseActivity

/**
 * The terms / consent screen of a first run, opened after the language screen.
 */
class GDPRActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            GdprContentLambda(this, 1).invoke(currentComposer, 0)
        }
    }

    companion object {
        @JvmField
        var startCount = 0
    }
}
