package app.prefs

/**
 * How file lists are grouped: by month, by year, or not at all. The ordinal is what the
 * "GroupByType" preference stores, and the group-by sheet lists its labels in this order.
 */
enum class ItemOption {
    DATE,
    YEAR,
    NONE
}
