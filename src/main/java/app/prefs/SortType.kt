package app.prefs

/**
 * Sort keys of the file, cache and duplicate lists. The ordinal is what the sort preferences
 * ("SortByType", "SortByTypeCache") store.
 */
enum class SortType {
    NAME,
    SIZE,
    DATE,
    COUNT
}
