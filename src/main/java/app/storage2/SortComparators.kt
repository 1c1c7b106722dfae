package app.storage2

/*
 * The comparators StorageViewModel sorts its file list and its groups' items with, one per field
 * and direction code of SortComparator (titles ignore case; sizes and dates compare by value).
 */

val fileItemNameComparator = SortComparator(0)
val fileItemNameReverseComparator = SortComparator(1)
val sizeComparator = SortComparator(2)
val sizeReverseComparator = SortComparator(3)
val lastModifiedComparator = SortComparator(4)
val lastModifiedReverseComparator = SortComparator(5)
val groupNameComparator = SortComparator(6)
val groupNameReverseComparator = SortComparator(7)
val groupSizeComparator = SortComparator(8)
val groupSizeReverseComparator = SortComparator(9)
val groupLastModifiedComparator = SortComparator(10)
val groupLastModifiedReverseComparator = SortComparator(11)
