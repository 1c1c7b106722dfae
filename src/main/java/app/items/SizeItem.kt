package app.items

/** An element ordered by its size (SortComparator's default code). */
interface SizeItem {
    val size: Long
}
