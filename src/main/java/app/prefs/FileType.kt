package app.prefs

/**
 * Media kind of a file. The ordinal is stored with recycle-bin entries and the name in the
 * big-file type filter.
 */
enum class FileType {
    IMAGE,
    AUDIO,
    VIDEO,
    DOCUMENT
}
