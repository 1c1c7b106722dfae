package app.named

/** An element ordered by its name (SortComparator codes 12 and 13). */
interface NamedItem {
    val name: String
}
