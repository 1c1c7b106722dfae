package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import base.BaseActivity

/**
 * The terms / consent screen of a first run, opened after the language screen.
 */
class GDPRActivity : BaseActivity() {
    companion object {
        @JvmField
        var startCount = 0
    }
}
