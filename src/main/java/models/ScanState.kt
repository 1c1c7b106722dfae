package models

import androidx.compose.runtime.State

/**
 * A scan step as shown by an item: its index and the state holding its current value.
 */
class ScanState(val index: Int, val state: State<*>)
