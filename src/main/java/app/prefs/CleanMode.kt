package app.prefs

/**
 * What the recycle-bin service does with the handed-over selection. The service, its
 * notifications and the progress dialog branch on the ordinal: 0 moves to the bin, 2 restores,
 * and 1, 3 and 4 delete for good.
 */
enum class CleanMode {
    MOVE_TO_RECYCLE_BIN,
    DIRECT_DELETE_PERMANENT,
    RESTORE_FROM_RECYCLE_BIN,
    DELETE_PERMANENT,
    REMOVE_TEMP_FILES
}
