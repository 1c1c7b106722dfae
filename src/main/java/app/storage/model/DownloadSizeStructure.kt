/*
 * Holds a byte total plus per-kind sizes for images, videos, audio, documents and others; the
 * total is read only through getTotalSize.
 */
package app.storage.model

data class DownloadSizeStructure(
    private val totalSize : Long,
    val imageSize : Long,
    val videoSize : Long,
    val audioSize : Long,
    val documentSize : Long,
    val otherSize : Long
) {

    // Getter for the private totalSize property
    fun getTotalSize(): Long {
        return totalSize
    }
}
