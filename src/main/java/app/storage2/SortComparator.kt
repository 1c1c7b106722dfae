/*
 * Orders items by a numeric sort code. Each code picks the type that both items are cast to and
 * the field that is compared, so items of another type throw ClassCastException. Codes that share
 * a branch, such as 0 and 1, give the same ascending order, because this class never reverses the
 * result.
 */
package app.storage2

import android.view.View
import androidx.core.view.ViewCompat
import app.items.CountItem
import app.items.SizeItem
import app.named.NamedItem
import app.options.OptionItem
import app.scored.ScoredItem
import app.storage.model.FileItem
import java.util.Comparator
import java.util.Locale

class SortComparator(private val sortOrder: Int) : Comparator<Any>{
    override fun compare(item1: Any?, item2: Any?): Int {
        return when (sortOrder) {
            // Titles are lowercased with Locale.ROOT, so "Banana" still sorts after "apple"
            // whatever the device locale.
            0, 1, 6, 7 ->
                compareValues(
                    (item1 as FileItem).title.lowercase(Locale.ROOT),
                    (item2 as FileItem).title.lowercase(Locale.ROOT)
                )

            2, 3, 8, 9 ->
                compareValues((item1 as FileItem).size, (item2 as FileItem).size)

            4, 5, 10, 11 ->
                compareValues((item1 as FileItem).date, (item2 as FileItem).date)

            12, 13 -> compareValues((item1 as NamedItem).name, (item2 as NamedItem).name)
            14 -> compareValues((item1 as OptionItem).order, (item2 as OptionItem).order)
            15 -> {
                // higher Z first
                val z1 = ViewCompat.getZ(item1 as View)
                val z2 = ViewCompat.getZ(item2 as View)
                return if (z1 > z2) {
                    -1
                } else if (z1 < z2) {
                    1
                } else {
                    0
                }
            }
            // The sign of the score difference sets the order: 7 against 3 gives 4, so item1 sorts
            // after item2.
            16 -> (item1 as ScoredItem).score - (item2 as ScoredItem).score
            // compareValues puts a null key before any number.
            17, 18 -> compareValues((item1 as Map.Entry<*, *>).key as Int?, (item2 as Map.Entry<*, *>).key as Int?)
            19 -> compareValues((item1 as CountItem).count, (item2 as CountItem).count)
            else -> compareValues((item1 as SizeItem).size, (item2 as SizeItem).size)
        }

    }
}
