package app.storage.model

/**
 * One slice of the storage pie chart: its colour as packed Compose colour bits (the ColorTokens
 * values) and its share of the whole, in percent of the total storage.
 */
data class ChartSlice(val color: Long, val fraction: Float)
