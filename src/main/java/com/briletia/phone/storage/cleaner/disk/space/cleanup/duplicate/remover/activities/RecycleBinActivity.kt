package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import base.BaseActivity

/**
 * The recycle bin screen's host: opened from the splash after a deletion-notice tap and from the
 * home and settings screens.
 */
class RecycleBinActivity : BaseActivity()
