package state

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * App-wide launch state: set once the splash has routed on.
 */
object AppState {
    val isLaunched = MutableStateFlow(false)
}
