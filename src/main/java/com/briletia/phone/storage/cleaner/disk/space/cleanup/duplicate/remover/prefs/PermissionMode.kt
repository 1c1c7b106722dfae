package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.prefs

/**
 * Which permission FullScreenDialogsActivity asks for (its static permissionMode): all-files
 * storage access, usage access, notifications, or none of these (a general "open settings" dialog).
 */
enum class PermissionMode {
    STORAGE,
    USAGE,
    NOTIFICATION,
    NONE
}
