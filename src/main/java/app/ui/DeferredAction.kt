/*
 * Packs three unrelated deferred actions into one Function0, picked by switchingClass: writing a
 * string into a MutableState (0), toggling a recycle-bin file's selection (1), and running an
 * HTTP/2 connection's frame-reading loop (2, set by the connection constructor). The two untyped
 * slots are cast per mode inside invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.MutableState
import app.storage.model.RecycleBinFile
import app.storage2.RecycleBinViewModel
import java.io.IOException
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Reader

class DeferredAction : Function0<Unit> {
    private val switchingClass: Int
    private val state: Any?
    private val stateList: Any?

    constructor(switchingClass: Int, reader: Any?, any: Any?) {
        this.switchingClass = switchingClass
        this.state = reader
        this.stateList = any
    }

    /**
     * The reader goes into state and the connection into stateList, the reverse of the parameter
     * order.
     */
    constructor(
        connection: Http2Connection, reader: Http2Reader
    ) : this(2, reader, connection)

    override fun invoke() {
        when (this.switchingClass) {
            0 -> (this.state as MutableState<String?>).value = this.stateList as String?

            1 -> {
                val viewModel = this.state as RecycleBinViewModel
                val fileItem = this.stateList as RecycleBinFile
                val sampleRate = viewModel.duplicateGroupsFlow
                // Whether the file is already in duplicateGroupsFlow decides the direction of the
                // toggle. Example: with totalSize 500 and a file of size 120, removing gives 380
                // and adding gives 620.
                val isPresent = sampleRate.value.contains(fileItem)
                val totalSize = viewModel.totalSizeFlow
                val fileSize = fileItem.fileSize
                if (isPresent) {
                    val value = sampleRate.value
                    // A fresh list is assigned instead of editing the current one in place, so the
                    // stored value really changes when an item leaves.
                    val list = ArrayList<RecycleBinFile>()
                    for (item in value) {
                        if (item as RecycleBinFile != fileItem) {
                            list.add(item)
                        }
                    }
                    sampleRate.value = list
                    totalSize.value = totalSize.value - fileSize
                } else {
                    sampleRate.value = sampleRate.value + fileItem
                    totalSize.value = totalSize.value + fileSize
                }
                // isSelected is flipped on its own after the list update, so it matches list
                // membership only while the two start out in step.
                fileItem.isSelected.value = !fileItem.isSelected.value
            }

            else -> {
                // Reads HTTP/2 frames until the peer stops, then closes the connection
                val connection = this.stateList as Http2Connection
                val reader = this.state as Http2Reader
                // The connection's own frame handler takes each frame the loop reads.
                val handler = connection.ReaderRunnable(reader)
                try {
                    if (!reader.nextFrame(true, handler)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    while (reader.nextFrame(false, handler)) {
                    }
                } catch (e2: IOException) {
                    // An IOException, including a missing preface, closes both levels with
                    // PROTOCOL_ERROR and is swallowed. Any other Throwable closes with
                    // INTERNAL_ERROR and is rethrown. When frames end normally, the connection
                    // closes with NO_ERROR and open streams with CANCEL. The reader is closed on
                    // every path.
                    connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e2)
                    reader.closeQuietly()
                    return
                } catch (th: Throwable) {
                    connection.close(ErrorCode.INTERNAL_ERROR, ErrorCode.INTERNAL_ERROR, null)
                    reader.closeQuietly()
                    throw th
                }
                connection.close(ErrorCode.NO_ERROR, ErrorCode.CANCEL, null)
                reader.closeQuietly()
            }
        }
    }
}
