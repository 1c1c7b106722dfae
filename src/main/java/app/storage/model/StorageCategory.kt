package app.storage.model

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/**
 * The features whose scans and cleans are recorded in the feature_usage table. The row key is the
 * constant's name, and the reminder worker picks its texts by ordinal (5 and 6 are the two caches),
 * so constants must be neither renamed nor reordered.
 */
enum class StorageCategory(val textResId: Int) {
    PHOTOS(R.string.storage_category_photos),
    VIDEOS(R.string.storage_category_videos),
    OTHER_MEDIA(R.string.storage_category_other_media),
    DOWNLOADS(R.string.storage_category_downloads),
    BIG_FILES(R.string.storage_category_big_files),
    APP_CACHE(R.string.storage_category_app_cache),
    OTHER_CACHE(R.string.storage_category_other_cache),
    DUPLICATE_PHOTOS(R.string.storage_category_duplicate_photos),
    RECYCLE_BIN(R.string.storage_category_recycle_bin)
}
