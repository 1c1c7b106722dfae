package app.prefs

/**
 * The lists of the temp-data screen. The ordinal travels as the int extra "TempType"; DEFAULT is
 * the fallback when the extra is missing.
 */
enum class CacheType {
    THUMBNAIL,
    APPS_CACHE,
    OTHER_CACHE,
    DEFAULT
}
