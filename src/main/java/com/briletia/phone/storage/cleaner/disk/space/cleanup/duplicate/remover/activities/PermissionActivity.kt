package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.ui.PermissionContentLambda
import base.BaseActivity

/**
 * The permission screen: storage (all-files) access, usage access and notifications. Opened for a
 * result wherever a job needs storage access that is missing; it closes itself with RESULT_OK once
 * storage and usage access are granted, or on Continue.
 */
class PermissionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PermissionContentLambda(this, 1).invoke(currentComposer, 0)
        }
    }
}
