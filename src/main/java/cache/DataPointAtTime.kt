/*
 * Mutable pair of a Long timestamp and the Float value measured at it.
 */
package cache

data class DataPointAtTime(var time: Long, var dataPoint: Float) {
}
