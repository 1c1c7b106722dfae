/*
 * Bundles one group number with its file entries, a duplicate count, a shared selection state and
 * an item size. The no-argument constructor gives group 0, an empty list, zero duplicates, a fresh
 * unselected state and size 0.
 */
package app.storage.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * selectedGroup is private but handed out by getSelectedGroup. countOfDuplicates is a var and part
 * of equality and hashing, so changing it changes both.
 */
class MainClass(
    val group: Int,
    val list: List<AllFileDetailsData>,
    var countOfDuplicates : Int,
    private val selectedGroup:MutableState<Boolean>,
    val itemSize:Long
) {
    /**
     * @noinspection ALL
     */
    constructor():this(0,emptyList(),0,mutableStateOf(false),0)

    /**
     * @noinspection ALL
     */
    fun getSelectedGroup():MutableState<Boolean>{
        // Returns the same state instance, not a copy, so writes through it change this group's
        // selection for every holder of it.
        return selectedGroup
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainClass) return false
        if (group != other.group) return false
        if (list != other.list) return false
        if (countOfDuplicates != other.countOfDuplicates) return false
        // Compares the state holders, not their current Boolean values.
        if (selectedGroup != other.selectedGroup) return false
        if (itemSize != other.itemSize) return false
        return true
    }

    override fun hashCode(): Int {
        var result = group.hashCode()
        result = 31 * result + list.hashCode()
        result = 31 * result + countOfDuplicates.hashCode()
        result = 31 * result + selectedGroup.hashCode()
        result = 31 * result + itemSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "MainClass(group=$group, list=$list, countOfDuplicates=$countOfDuplicates, selectedGroup=$selectedGroup, itemSize=$itemSize)"
    }
}
