package app.scored

/** An element ordered by its score (SortComparator code 16). */
interface ScoredItem {
    val score: Int
}
