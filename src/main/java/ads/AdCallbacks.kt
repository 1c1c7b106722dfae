package ads

/**
 * Callbacks registered for the banner and the native ads. MainActivity.onDestroy drops them
 * together with the ad managers.
 */
object AdCallbacks {
    var bannerCallback: (() -> Unit)? = null
    var nativeCallback: (() -> Unit)? = null
}
