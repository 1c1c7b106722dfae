package app.prefs

/**
 * The screens a recurring reminder can point to; MainActivity stands for the home screen.
 */
enum class ReminderScreen {
    DuplicatePhotos,
    BigFiles,
    MainActivity
}
