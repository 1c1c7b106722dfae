package app.prefs

/**
 * What a MediaStore scan lists (MediaUtils.queryMediaFiles): one media collection, the document
 * files, the big files above the chosen threshold or the screenshots checked for duplicates.
 */
enum class ScanConfig {
    PHOTOS,
    VIDEOS,
    AUDIOS,
    RECYCLE_UNKNOWN_FILE,
    BIG_FILES,
    DUPLICATE_PHOTOS
}
