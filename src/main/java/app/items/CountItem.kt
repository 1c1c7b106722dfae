package app.items

/** An element ordered by its count (SortComparator code 19). */
interface CountItem {
    val count: Int
}
