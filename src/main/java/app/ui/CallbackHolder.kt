package app.ui

/**
 * Default callback that does nothing. Kind 15 is the default of ConsentManager.requestUpdate's
 * onError and onConsentFormDismissed.
 */
class CallbackHolder(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = Unit
}
