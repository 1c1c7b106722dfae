/*
 * Multi-purpose holder in which the meaning of data and count depends on the constructor used. As
 * a set of longs, data is a LongArray and count is the number of used slots. As a bitmap cache,
 * data maps each MemoryCache.Key to a list of weak bitmap entries, and count counts insertions
 * since the last sweep. Every method casts data, so calling one that does not match the chosen
 * form throws ClassCastException.
 */
package cache

import android.graphics.Bitmap
import coil.memory.MemoryCache
import memory.WeakBitmapEntry
import payload.Payload
import record.Record
import java.lang.ref.WeakReference
import java.util.Collections

// Shared holder: depending on the constructor, data is a LongArray, a text, a list, a Payload
// or the map of weak bitmap entries keyed by MemoryCache.Key.
class WeakBitmapCache {
    var data: Any? = null
    var count = 0

    constructor(data: Any?, count: Int) {
        this.data = data
        this.count = count
    }

    /**
     * Kind 5 sets count to 255 with no data. Kind 8 stores a one-element list holding null with
     * count 1, so hasNext is false. Any other kind creates the map used by set and cleanUp.
     */
    constructor(kind: Int) {
        when (kind) {
            5 -> {
                count = 255
                data = null
            }
            8 -> {
                count = 1
                data = Collections.singletonList<Any?>(null)
            }
            else -> data = LinkedHashMap<Any, Any>()
        }
    }

    constructor(kind: Int, list: ArrayList<*>) {
        when (kind) {
            8 -> {
                count = 0
                data = list
            }
            else -> data = list
        }
    }

    constructor()

    /**
     * Needs data to be a LongArray. The array grows to at least double its size: with 4 slots all
     * used, adding a fifth value copies it into 8 slots.
     */
    fun add(value: Long) {
        if (!contains(value)) {
            val index = count
            var values = data as LongArray
            if (index >= values.size) {
                values = values.copyOf(Math.max(index + 1, values.size * 2))
                data = values
            }
            values[index] = value
            if (index >= count) {
                count = index + 1
            }
        }
    }

    fun toRecord(): Record {
        val dataSet = Record()
        dataSet.number = count
        dataSet.text = data as String?
        return dataSet
    }

    /**
     * Removes entries whose bitmap was collected and drops keys left with none. i counts removals,
     * so index - i points at the same element after earlier shifts; for example, [dead, live,
     * dead] ends as [live].
     */
    fun cleanUp() {
        count = 0
        val iterator = (data as LinkedHashMap<*, *>).values.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next() as ArrayList<WeakBitmapEntry>
            if (list.size > 1) {
                val size = list.size
                var i = 0
                for (index in 0 until size) {
                    if (list[index - i].bitmap.get() == null) {
                        list.removeAt(index - i)
                        i++
                    }
                }
                if (list.isEmpty()) iterator.remove()
            } else if (list.firstOrNull()?.bitmap?.get() == null) iterator.remove()
        }
    }

    fun contains(value: Long): Boolean {
        val size = count
        for (i in 0 until size) {
            if ((data as LongArray)[i] == value) {
                return true
            }
        }
        return false
    }

    fun hasNext() = count < (data as ArrayList<*>).size

    fun hasPayload() = data as Payload? != null

    /**
     * Only the first match is removed. Later values shift left, and the old last slot stays in the
     * array but falls outside count.
     */
    fun remove(value: Long) {
        val size = count
        for (i in 0 until size) {
            if (value == (data as LongArray)[i]) {
                // shift the following values one place to the left
                val last = count - 1
                var index = i
                while (index < last) {
                    val values = data as LongArray
                    values[index] = values[index + 1]
                    index++
                }
                count--
                return
            }
        }
    }

    // Entries of a key stay ordered by size, largest first.
    @Synchronized
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, String>, size: Int) {
        val data = data as kotlin.collections.LinkedHashMap<Any, Any>
        val value =
            data.getOrPut(key) { kotlin.collections.ArrayList<WeakBitmapEntry>() } as kotlin.collections.ArrayList<WeakBitmapEntry>
        // The identity hash plus the referent check match the same Bitmap object, not merely an
        // equal one.
        val hash = System.identityHashCode(bitmap)
        val weakBitmapDataSet = WeakBitmapEntry(hash, WeakReference(bitmap), extras, size)
        for (i in value.indices) {
            val item = value[i]
            // Inserts before the first entry that is no larger than the new one, keeping
            // largest-first order. If that entry holds this very bitmap, it is replaced instead.
            if (size >= item.size) {
                if (item.identityHashCode == hash && item.bitmap.get() === bitmap) value[i] = weakBitmapDataSet
                else value.add(i, weakBitmapDataSet)
                // This is a post-increment, so the sweep runs when count was already 10, which is
                // every 11th insertion; cleanUp then resets count to 0.
                if (count++ >= 10) cleanUp()
                return
            }
        }
        value.add(weakBitmapDataSet)
        if (count++ >= 10) cleanUp()
    }
}
