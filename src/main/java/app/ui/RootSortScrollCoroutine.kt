package app.ui

/**
 * The coroutine SortTypeCallback launches after `sortRootItems` has re-sorted the root items and
 * groups (any kind but 0): it does what SortScrollCoroutine does, the list goes back to its first entry.
 */
typealias RootSortScrollCoroutine = SortScrollCoroutine
