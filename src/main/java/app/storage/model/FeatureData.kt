/*
 * Pairs a storage category with a size value.
 */
package app.storage.model

data class FeatureData(val type: StorageCategory, val size: Long)
