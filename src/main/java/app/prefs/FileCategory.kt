package app.prefs

/**
 * The file lists of the storage-data screen. The ordinal travels as the int extra
 * "MediaFileItemType"; ALL is the fallback when the extra is missing.
 */
enum class FileCategory {
    IMAGE,
    AUDIO,
    VIDEO,
    SCREEN_SHOTS,
    DOCUMENT,
    BIG_FILES,
    DOWNLOADS,
    OTHER_MEDIA,
    COMPRESSED_FILES,
    ALL
}
