package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import android.content.Intent
import android.os.Bundle
import base.BaseActivity

/**
 * The no-UI target of the recycle-bin service's notification: when the app is in the background
 * it is brought back through the splash; otherwise the handler just closes.
 */
class RBinNotificationIntentHandlerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (MainActivity.isInBackground) {
            startActivity(Intent(this, SplashActivity::class.java))
        }
        finish()
    }
}
