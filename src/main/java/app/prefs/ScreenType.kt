package app.prefs

/**
 * What kind of screen a Crashlytics screen key names (UiHelper.logScreen): the ordinal picks the
 * key "Activity", "Screen", "Dialog" or "FullScreenDialog", so constants must not be reordered.
 */
enum class ScreenType {
    ACTIVITY,
    SCREEN,
    DIALOG,
    FULL_SCREEN_DIALOG,

    /** FullScreenDialogsActivity.dialogType of the "more apps" screen (not a Crashlytics key). */
    MORE_APPS
}
