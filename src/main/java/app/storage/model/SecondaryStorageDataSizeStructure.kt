/*
 * Per-category byte totals for secondary storage, compared by value as a data class.
 */
package app.storage.model

data class SecondaryStorageDataSizeStructure(
    val totalImagesSize: Long,
    val totalVideosSize: Long,
    val totalAudiosSize: Long,
    val totalDocumentsSize: Long,
    val totalBigFilesSize: Long,
    val totalScreenShotsSize: Long
)
