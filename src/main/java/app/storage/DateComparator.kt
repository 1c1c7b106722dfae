package app.storage

import app.storage.model.FileItemsGroup
import java.text.SimpleDateFormat

/**
 * Orders file groups by the date their title names, oldest first; the titles must be in [format]
 * (MediaUtils groups by month with kind 3 and by year with kind 2, both ordered the same way).
 * A title the format cannot parse throws ParseException.
 */
class DateComparator(private val format: SimpleDateFormat, private val kind: Int) : Comparator<FileItemsGroup> {

    override fun compare(a: FileItemsGroup, b: FileItemsGroup): Int =
        compareValues(format.parse(a.title), format.parse(b.title))
}
