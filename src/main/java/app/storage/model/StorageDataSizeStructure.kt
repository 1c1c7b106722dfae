/*
 * Per-category storage totals, with download sizes held in a nested DownloadSizeStructure whose
 * own equals takes part in comparisons.
 */
package app.storage.model

data class StorageDataSizeStructure(
    val totalImagesSize: Long,
    val totalVideosSize: Long,
    val totalAudiosSize: Long,
    val totalDocumentsSize: Long,
    val totalAppsSize: Long,
    val totalOtherMediaSize: Long,
    val downloadSizeStructure: DownloadSizeStructure,
    val totalBigFilesSize: Long,
    val totalScreenShotsSize: Long,
    val totalCompressedFileSize: Long
)
