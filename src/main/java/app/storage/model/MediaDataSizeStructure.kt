/*
 * Holds total byte sizes for images, videos, audio and documents.
 */
package app.storage.model

data class MediaDataSizeStructure(val totalImagesSize:Long, val totalVideosSize:Long, val totalAudiosSize:Long,  val totalDocumentsSize:Long)
