package comparators

import app.storage.model.AllFileDetailsData

/**
 * Orders groups of duplicate files. Kind 2, the only kind used, puts the groups with the most
 * copies first; any other kind keeps the groups in their original order.
 */
class FileGroupComparator(private val kind: Int) : Comparator<List<AllFileDetailsData>> {
    override fun compare(first: List<AllFileDetailsData>, second: List<AllFileDetailsData>): Int {
        return when (kind) {
            2 -> second.size.compareTo(first.size)
            else -> 0
        }
    }
}
