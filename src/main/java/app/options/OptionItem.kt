package app.options

/** An element ordered by its position (SortComparator code 14). */
interface OptionItem {
    val order: Int
}
