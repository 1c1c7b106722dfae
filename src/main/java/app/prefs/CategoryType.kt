package app.prefs

/**
 * The groups of the "other cache" list: leftover app folders, obsolete files, miscellaneous junk.
 */
enum class CategoryType {
    RESIDUAL,
    OBSOLETE,
    MISC
}
