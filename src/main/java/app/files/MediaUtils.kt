/*
 * Gathers helpers around a Room database, a MediaStore file scan, okio's timeout queue, text
 * deletion and typefaces, plus small converters between dates, longs, hex, paths and category
 * enums. queryMediaFiles picks MediaStore collections for a ScanConfig, builds a selection from
 * the user's exclusion or size preferences, reads each row's path, and returns FileItems both in
 * display groups and as a flat list. scheduleTimeout and takeExpiredNode share okio's static head
 * node and condition, reached by reflection, so both must run under the lock that owns that
 * condition. deleteTextAroundCursor finds a range around the cursor and deletes it only when
 * EmojiSpans overlap it, widening the range to whole spans.
 */
package app.files

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.Selection
import androidx.compose.ui.text.font.FontWeight
import androidx.room.Room
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.model.room.MyDatabase
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import android.view.inputmethod.InputConnection
import app.storage.model.FileItem
import app.storage.model.FileItemsGroup
import app.storage.model.StorageCategory
import okio.AsyncTimeout
import okio.Buffer
import okio.ByteString
import okio.Path
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import okio.Path.Companion.toPath
import app.prefs.AppPreferences
import app.prefs.CacheType
import app.prefs.FileCategory
import app.prefs.ItemOption
import app.prefs.FileType
import app.prefs.ScanConfig
import androidx.emoji2.text.EmojiSpan
import app.storage.DateComparator
import app.storage.StorageUtils
import app.storage.documentExtensions
import app.storage.documentExtensionsWithMedia
import app.storage.documentMimeTypes
import app.storage.externalStoragePath
import androidx.emoji2.text.SpannableBuilder
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * Instance members need a MediaUtils object; everything in the companion is callable without one.
 */
class MediaUtils(@JvmField val mode: Int) {

    /**
     * Double-checked creation: the fast path reads MyDatabase.instance without locking, and only a
     * null result enters the lock on the MediaUtils class, so concurrent first callers build at
     * most one database.
     */
    fun getDatabase(context: Context): MyDatabase =
        MyDatabase.instance ?: synchronized(MediaUtils::class.java) {
            // Another thread may have built and published the database while this one waited for
            // the lock; returning it keeps a single Room instance.
            MyDatabase.instance?.let { return@synchronized it }
            // If building with the registered migration throws, the catch builds again with no
            // migration and lets Room drop and recreate a database at schema version 1 instead of
            // migrating it, which loses its rows.
            val database = try {
                // The application context is used so the process-wide database holds no Activity.
                Room.databaseBuilder(
                    context.applicationContext,
                    MyDatabase::class.java,
                    "my_database"
                )
                    .addMigrations(MyDatabase.migration)
                    .build()
            } catch (e: Exception) {
                Room.databaseBuilder(
                    context.applicationContext,
                    MyDatabase::class.java,
                    "my_database"
                )
                    .fallbackToDestructiveMigrationFrom(1)
                    .build()
            }
            // Published before returning so later calls take the lock-free path.
            MyDatabase.instance = database
            database
        }

    /**
     * GET_SIGNATURES makes PackageInfo.signatures filled in; getPackageInfo throws
     * NameNotFoundException when no installed package has that name, and the returned array may be
     * null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(pm: PackageManager, packageName: String): Array<Signature>? {
        val signatureFlags = PackageManager.GET_SIGNATURES

        val packageInfo = pm.getPackageInfo(packageName, signatureFlags)
        return packageInfo.signatures
    }

    /**
     * True only for emoji2's SpannableBuilder; any other CharSequence, plain spannables included,
     * gives false.
     */
    fun isFastScrollSpan(sequence: CharSequence): Boolean {
        return sequence is SpannableBuilder
    }

    companion object {

        @JvmField
        var instance: MediaUtils? = null

        /**
         * These three functions write straight into RecycleBinService's shared state, so every
         * reader of that state sees the change at once.
         */
        @JvmStatic
        fun setThirdFlag(newValue: Boolean) {
            RecycleBinService.isCompletedFlow.value = newValue
        }

        @JvmStatic
        fun clearFirstFlag() {
            RecycleBinService.isCancelledFlow.value = false
        }

        @JvmStatic
        fun clearSecondFlag() {
            RecycleBinService.isCleaning = false
        }

        /**
         * Binary search over newline-separated entries in [bytes] for the labels of [labels]
         * starting at [labelIndex], joined by dots. Returns the matching entry or null.
         */
        fun binarySearch(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // low and high bound a byte range of bytes, not an entry index. Entries must be sorted
            // by unsigned byte value and every entry, the last included, must end with a newline,
            // because the end scan below stops only on '\n'.
            var low = 0
            var high = bytes.size
            while (low < high) {
                // mid lands anywhere inside some entry, so it walks back to the preceding newline;
                // reaching -1 means the entry starts at byte 0.
                var mid = (low + high) / 2
                // Search back to the beginning of the entry at mid.
                while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val start = mid + 1

                // Find the end of the entry.
                var offset = 1
                var entryEnd: Int
                // offset starts at 1 because an entry has at least one byte before its newline;
                // entryEnd ends as the index of that newline.
                while (true) {
                    entryEnd = start + offset
                    if (bytes[entryEnd] == '\n'.code.toByte()) {
                        break
                    }
                    offset++
                }
                val entryLength = entryEnd - start

                // Compares the labels as if joined by dots without building the joined string:
                // expectDot injects one '.' between consecutive labels.
                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var byteIndex = 0
                var compareResult: Int
                while (true) {
                    val byte0: Int
                    if (expectDot) {
                        byte0 = '.'.code
                        expectDot = false
                    } else {
                        // Masking with 0xff compares bytes as unsigned, so UTF-8 bytes above 0x7f
                        // sort after ASCII, matching a list sorted by raw bytes.
                        byte0 = labels[currentLabel][labelByteIndex].toInt() and 0xff
                    }
                    val byte1 = bytes[start + byteIndex].toInt() and 0xff
                    compareResult = byte0 - byte1
                    if (compareResult != 0) {
                        break
                    }
                    byteIndex++
                    labelByteIndex++
                    if (byteIndex == entryLength) {
                        break
                    }
                    // When a label is used up and more remain, the next compared byte is the dot;
                    // labelByteIndex becomes -1 so the increment after the dot brings it to 0.
                    if (labels[currentLabel].size == labelByteIndex) {
                        // Last label fully matched: the loop stops with compareResult 0 and the
                        // length comparison below decides.
                        if (currentLabel == labels.size - 1) {
                            break
                        }
                        currentLabel++
                        expectDot = true
                        labelByteIndex = -1
                    }
                }

                // Example: searching labels ["b","c"] while mid sits in entry "d": 'b' minus 'd'
                // is negative, so high moves to the newline before that entry and the later half
                // is dropped.
                if (compareResult < 0) {
                    high = mid
                } else if (compareResult > 0) {
                    // low jumps past this entry's newline so the next probe falls in a later
                    // entry.
                    low = entryEnd + 1
                } else {
                    // Every compared byte matched, so the shorter side sorts first. Example:
                    // labels ["a","bc"] against entry "a.b": the loop stops at the entry's end
                    // with byteIndex 3 and labelByteIndex 1, leaving 1 label byte against 0 entry
                    // bytes, so low moves forward.
                    val entryBytesLeft = entryLength - byteIndex
                    var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                    for (i in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[i].size
                    }
                    if (labelBytesLeft < entryBytesLeft) {
                        high = mid
                    } else if (labelBytesLeft > entryBytesLeft) {
                        low = entryEnd + 1
                    } else {
                        // Exact match: the entry's bytes, without the newline, are returned
                        // decoded as UTF-8.
                        return String(bytes, start, entryLength, Charsets.UTF_8)
                    }
                }
            }
            // The range emptied without an exact entry.
            return null
        }

        // okio keeps its timeout queue in private members of AsyncTimeout, which code outside
        // okio cannot name; scheduleTimeout and takeExpiredNode reach them through reflection.
        private fun asyncTimeoutField(name: String): java.lang.reflect.Field =
            AsyncTimeout::class.java.getDeclaredField(name).apply { isAccessible = true }

        /**
         * Each access looks the field up again by name; head is static, so get and set pass null
         * as the receiver.
         */
        private var watchdogHead: AsyncTimeout?
            get() = asyncTimeoutField("head").get(null) as AsyncTimeout?
            set(value) = asyncTimeoutField("head").set(null, value)

        /**
         * The condition shared with okio's own scheduling code; awaiting or signalling it requires
         * holding the lock it belongs to.
         */
        private val watchdogCondition: java.util.concurrent.locks.Condition
            get() = asyncTimeoutField("condition").get(null) as java.util.concurrent.locks.Condition

        /**
         * The idle limit is read in both units so takeExpiredNode can wait in milliseconds and
         * then compare elapsed nanoTime.
         */
        private val idleTimeoutMillis: Long
            get() = asyncTimeoutField("IDLE_TIMEOUT_MILLIS").getLong(null)

        private val idleTimeoutNanos: Long
            get() = asyncTimeoutField("IDLE_TIMEOUT_NANOS").getLong(null)

        /**
         * These extension properties read and write a node's own private fields, so timeoutAt, the
         * next link and state here are the same values okio itself sees.
         */
        private var AsyncTimeout.timeoutAt: Long
            get() = asyncTimeoutField("timeoutAt").getLong(this)
            set(value) = asyncTimeoutField("timeoutAt").setLong(this, value)

        private var AsyncTimeout.next: AsyncTimeout?
            get() = asyncTimeoutField("next").get(this) as AsyncTimeout?
            set(value) = asyncTimeoutField("next").set(this, value)

        private var AsyncTimeout.state: Int
            get() = asyncTimeoutField("state").getInt(this)
            set(value) = asyncTimeoutField("state").setInt(this, value)

        // okio's own watchdog thread, which takes expired nodes off the queue.
        private fun newWatchdog(): Thread {
            // Watchdog is a nested class of AsyncTimeout; its no-argument constructor is opened by
            // reflection, and the result is a Thread that still has to be started.
            val constructor = Class.forName("okio.AsyncTimeout\$Watchdog").getDeclaredConstructor()
            constructor.isAccessible = true
            return (constructor.newInstance() as Thread).apply { name = "Okio Watchdog" }
        }

        /**
         * Inserts node into the queue ordered by expiry. A nonzero timeoutNanos or hasDeadline is
         * required, otherwise AssertionError. It changes the shared head and signals the
         * condition, so the caller must hold the lock that owns watchdogCondition.
         */
        fun scheduleTimeout(node: AsyncTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            if (watchdogHead == null) {
                // Start the watchdog thread and create the head node when the first timeout is
                // scheduled.
                watchdogHead = AsyncTimeout()
                // A daemon thread, so a waiting watchdog never keeps the JVM alive.
                newWatchdog().apply {
                    isDaemon = true
                    start()
                }
            }

            val now = System.nanoTime()
            when {
                // Example: now 1000, timeoutNanos 500, deadline at 1300: minOf(500, 300) is 300,
                // so timeoutAt is 1300 and the deadline wins.
                timeoutNanos != 0L && hasDeadline -> {
                    // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap
                    // around, minOf() is undefined for absolute values, but meaningful for relative ones.
                    node.timeoutAt = now + minOf(timeoutNanos, node.deadlineNanoTime() - now)
                }
                timeoutNanos != 0L -> {
                    node.timeoutAt = now + timeoutNanos
                }
                hasDeadline -> {
                    // Only a deadline: its nanoTime value is stored unchanged.
                    node.timeoutAt = node.deadlineNanoTime()
                }
                else -> {
                    throw AssertionError()
                }
            }

            // Insert the node in sorted order.
            val remainingNanos = node.timeoutAt - now
            // Nodes are ordered by time left from the same now rather than by raw timeoutAt, which
            // stays correct across a nanoTime wrap. Example: queued nodes with 200 and 400 left
            // and a new one with 300 left: the walk stops before the 400 node.
            var prev = watchdogHead!!
            while (true) {
                val next = prev.next
                // Only a strictly smaller remaining time stops the walk, so a node with the same
                // expiry as an existing one goes after it.
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = next
            }
            // The old successor is linked to node before prev is repointed, so the rest of the
            // queue stays reachable.
            node.next = prev.next
            prev.next = node

            // Wake up the watchdog when inserting at the front.
            if (prev == watchdogHead) {
                watchdogCondition.signal()
            }
        }

        /**
         * Case is ignored, so a name ending in .CLASS also counts as a class file and gives false.
         */
        fun isNotClassFile(file: Path): Boolean {
            return !file.name.endsWith(
                ".class", true
            )
        }

        /**
         * Drops HTTP_1_0 and keeps the rest in order, using each Protocol's toString, which is its
         * wire name such as http/1.1 or h2.
         */
        fun protocolNames(protocols: List<okhttp3.Protocol>): List<String> {
            return protocols.filter { it != okhttp3.Protocol.HTTP_1_0 }.map { it.toString() }
        }

        /**
         * Waits for the first node to time out. Returns the timed-out node, the head node when
         * the watchdog was idle long enough, or null.
         */
        @Throws(InterruptedException::class)
        fun takeExpiredNode(): AsyncTimeout? {
            // Empty queue: waits up to the idle period. The head node itself is returned only if
            // the queue is still empty and the full idle time has passed; an early signal or a
            // node added meanwhile gives null, and the caller is expected to call again.
            val node = watchdogHead!!.next ?: run {
                val startNanos = System.nanoTime()
                watchdogCondition.await(idleTimeoutMillis, TimeUnit.MILLISECONDS)
                return if (watchdogHead!!.next == null &&
                    System.nanoTime() - startNanos >= idleTimeoutNanos
                ) {
                    watchdogHead // The watchdog was inactive for long enough. Allow it to be replaced.
                } else {
                    null // Keep the watchdog alive!
                }
            }

            // The node wasn't idle, but it still might not be ready.
            val waitNanos = node.timeoutAt - System.nanoTime()
            // Example: the first node is due in 5 ms, so this waits about 5 ms or until signalled
            // and returns null; the next call sees waitNanos at or below zero and removes it.
            if (waitNanos > 0) {
                // Not ready. Await again.
                watchdogCondition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // The head of the queue has timed out. Remove it.
            watchdogHead!!.next = node.next
            // Clearing next detaches the removed node from the queue it left, so it is not
            // reachable from the head again.
            node.next = null
            node.state = 2 // timed out
            return node
        }

        @Throws(EOFException::class)
        fun concatLengthPrefixed(protocols: List<okhttp3.Protocol>): ByteArray {
            // Each name is written as one length byte and then its UTF-8 bytes. Example:
            // [HTTP_1_1, HTTP_2] gives 8, "http/1.1", 2, "h2", 12 bytes in all.
            val result = Buffer()
            for (protocol in protocolNames(protocols)) {
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray(result.size)
        }

        // style: 0 is the normal font style, 1 is italic.
        @JvmStatic
        fun createTypeface(family: String?, weight: FontWeight, style: Int): Typeface {
            // A fully default request returns Typeface.DEFAULT directly. Otherwise the family, or
            // the default typeface when family is null, goes to the three-argument Typeface.create
            // with the numeric weight, so W700 passes 700, and italic when style is 1.
            if (style == Typeface.NORMAL && weight == FontWeight.Normal &&
                family.isNullOrEmpty()
            ) {
                return Typeface.DEFAULT
            }
            val base = if (family == null) Typeface.DEFAULT else Typeface.create(family, Typeface.NORMAL)
            return Typeface.create(base, weight.weight, style == 1)
        }

        /**
         * Unlike createTypeface, only four styles are available here, so weight collapses to bold
         * or not; a null or empty family uses defaultFromStyle.
         */
        @JvmStatic
        fun createTypefaceCompat(family: String?, weight: FontWeight, style: Int): Typeface {
            if (style == Typeface.NORMAL && weight == FontWeight.Normal &&
                family.isNullOrEmpty()
            ) {
                return Typeface.DEFAULT
            }
            val typefaceStyle = typefaceStyle(weight, style)
            return if (family.isNullOrEmpty()) {
                Typeface.defaultFromStyle(typefaceStyle)
            } else {
                Typeface.create(family, typefaceStyle)
            }
        }

        // Typeface style for a weight and a style (1 = italic): bold from W600 up.
        private fun typefaceStyle(weight: FontWeight, style: Int): Int {
            // FontWeight compares by its numeric weight: W700 with style 1 gives BOLD_ITALIC,
            // while W500 with style 0 gives NORMAL.
            val bold = weight >= FontWeight.W600
            val italic = style == 1
            return when {
                bold && italic -> Typeface.BOLD_ITALIC
                bold -> Typeface.BOLD
                italic -> Typeface.ITALIC
                else -> Typeface.NORMAL
            }
        }

        /**
         * Digits of either case are accepted; any other character throws IllegalArgumentException.
         */
        private fun decodeHexDigit(c: Char): Int = when (c) {
            in '0'..'9' -> c - '0'
            in 'a'..'f' -> c - 'a' + 10
            in 'A'..'F' -> c - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }

        /**
         * An odd length fails the require with IllegalArgumentException. Example: "0aF3" gives
         * 0x0A (0 times 16 plus 10) and 0xF3 (15 times 16 plus 3 is 243, stored as the signed byte
         * -13).
         */
        fun hexToByteString(hex: String): ByteString {
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val byteArray = ByteArray(hex.length / 2)
            for (i in byteArray.indices) {
                val d1 = decodeHexDigit(hex[i * 2]) shl 4
                val d2 = decodeHexDigit(hex[i * 2 + 1])
                byteArray[i] = (d1 + d2).toByte()
            }
            return byteArray.toByteString()
        }

        /**
         * Wraps the string's UTF-8 bytes.
         */
        fun stringToByteString(string: String): ByteString {
            return string.encodeUtf8()
        }

        /**
         * With normalize true, okio resolves "." and ".." segments; pathFromFile passes false,
         * keeping the File's string as it is.
         */
        fun pathFromString(value: String, normalize: Boolean): Path {
            return value.toPath(normalize)
        }

        fun pathFromFile(file: File): Path = pathFromString(file.toString(), false)

        /**
         * Runs one MediaStore query per chosen collection and gathers every readable row into one
         * list, then groups it by month, by year, or into a single group according to the grouping
         * preference. The second element of the pair is the flat list of all items.
         */
        @Throws(IOException::class)
        fun queryMediaFiles(
            context: Context, fileType: ScanConfig
        ): Pair<List<FileItemsGroup>, List<FileItem>> {
            val otherFiles = mutableListOf<FileItem>()
            val result = mutableListOf<FileItemsGroup>()

            val contentResolver: ContentResolver = context.applicationContext.contentResolver

            val imageUri: Uri = app.storage.imageUri
            val videoUri: Uri = app.storage.videoUri
            val audioUri: Uri = app.storage.audioUri
            val otherUri: Uri = app.storage.filesUri

            // One branch per ScanConfig; only BIG_FILES can select more than one collection.
            val uriList: Array<Uri> = when (fileType) {
                ScanConfig.PHOTOS -> arrayOf(imageUri)
                ScanConfig.VIDEOS -> arrayOf(videoUri)
                ScanConfig.AUDIOS -> arrayOf(audioUri)
                ScanConfig.RECYCLE_UNKNOWN_FILE -> {
                    arrayOf(otherUri)
                }

                ScanConfig.BIG_FILES -> {
                    // Preference entries are matched by prefix, so several labels can map to the
                    // same collection. Entries matching none add nothing; if none match, uriList
                    // is empty and no rows are read. Two entries for the same collection add it
                    // twice, and it is then queried twice.
                    mutableListOf<Uri>().apply {
                        val filterList = AppPreferences.getBigFilesFilterByType(context)
                        filterList.forEach { value ->
                            when {
                                value.startsWith("IMAGE") ||
                                        value.startsWith("PHOTO") -> {
                                    this.add(imageUri)
                                }

                                value.startsWith("VIDEO") -> {
                                    this.add(videoUri)
                                }

                                value.startsWith("AUDIO") -> {
                                    this.add(audioUri)
                                }

                                value.startsWith("DOCUMENT") -> {
                                    this.add(otherUri)
                                }
                            }
                        }
                    }.toTypedArray()
                }

                ScanConfig.DUPLICATE_PHOTOS -> {
                    arrayOf(imageUri)
                }
            }
            // Matched with SQL LIKE, which SQLite treats as case-insensitive for ASCII, so a
            // Screenshots folder matches too; only DUPLICATE_PHOTOS uses it.
            val screenshotPattern = arrayOf("%ScreenShots/%")
            // Uri equality picks the item type; the files collection and any other uri count as
            // documents.
            uriList.forEach { uri ->
                val itemType: FileType =
                    when (uri) {
                        imageUri -> FileType.IMAGE
                        videoUri -> FileType.VIDEO
                        audioUri -> FileType.AUDIO
                        otherUri -> FileType.DOCUMENT
                        else -> FileType.DOCUMENT
                    }
                val query: String?
                val selectionSizeArgs: Array<String>?
                when (fileType) {
                    // For these four configs the selection excludes file types and a size band
                    // chosen in preferences, and the two filters are combined below.
                    ScanConfig.PHOTOS, ScanConfig.VIDEOS, ScanConfig.AUDIOS, ScanConfig.RECYCLE_UNKNOWN_FILE -> {

                        //file selected for exclusion
                        val mimes: MutableList<String> = mutableListOf()
                        // Preference labels such as ".JPG (.JPEG)" map to one or more MIME types;
                        // labels not listed add nothing.
                        when (itemType) {
                            FileType.IMAGE -> {
                                val uniqueTypes =
                                    AppPreferences.getExcludeImageTypesList(context)
                                for (type in uniqueTypes) {
                                    when (type) {
                                        ".BMP" -> mimes.add("image/x-ms-bmp")
                                        ".DNG" -> mimes.add("image/x-adobe-dng")
                                        ".GIF" -> mimes.add("image/gif")
                                        ".JPG", ".JPG (.JPEG)" -> mimes.add("image/jpeg")
                                        ".PNG" -> mimes.add("image/png")
                                        ".PSD" -> mimes.add("image/x-photoshop")
                                        ".TIFF" -> mimes.add("image/tiff")

                                    }
                                }

                            }

                            FileType.VIDEO -> {
                                val uniqueTypes =
                                    AppPreferences.getExcludeVideoTypesList(context)
                                for (type in uniqueTypes) {
                                    when (type) {
                                        ".AVI" -> mimes.add("video/avi")
                                        ".MKV" -> mimes.add("video/x-matroska")
                                        ".MP4" -> mimes.add("video/mp4")
                                        ".WMV" -> mimes.add("video/x-ms-wmv")
                                        ".WEBM" -> mimes.add("video/webm")
                                    }
                                }
                            }

                            FileType.AUDIO -> {
                                val uniqueTypes =
                                    AppPreferences.getExcludeAudioTypesList(context)
                                for (type in uniqueTypes) {
                                    when (type) {
                                        ".MP3" -> mimes.add("audio/mpeg")
                                        ".WAV" -> mimes.add("audio/x-wav")
                                        ".OGG" -> {
                                            mimes.add("audio/ogg")
                                            mimes.add("application/ogg")
                                        }

                                    }
                                }
                            }

                            else -> {

                                val uniqueTypes =
                                    AppPreferences.getExcludeDocumentTypesList(context)
                                for (type in uniqueTypes) {
                                    when (type) {
                                        ".RTF" -> {
                                            // Below Android 10 the document filter matches the
                                            // _data path by extension instead of MIME type, so
                                            // lower-case extensions are collected in place of MIME
                                            // types.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                mimes.add("text/rtf")
                                            } else {
                                                mimes.add(".rtf")
                                            }
                                        }

                                        ".ZIP" -> {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                mimes.add("application/zip")
                                            } else {
                                                mimes.add(".zip")
                                            }
                                        }

                                        ".APK" -> {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                mimes.add("application/vnd.android.package-archive")
                                            } else {
                                                mimes.add(".apk")
                                            }
                                        }

                                        ".TXT" -> {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                mimes.add("text/plain")
                                            } else {
                                                mimes.add(".txt")
                                            }
                                        }

                                        ".DOC", ".DOC (.DOCX)" -> {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                mimes.add("application/msword")
                                                mimes.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                                            } else {
                                                mimes.add(".doc")
                                                mimes.add(".docx")
                                            }
                                        }

                                        ".PDF" -> {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                mimes.add("application/pdf")
                                            } else {
                                                mimes.add(".pdf")
                                            }
                                        }

                                        ".PPT", ".PPT (.PPTX)" -> {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                mimes.add("application/vnd.ms-powerpoint")
                                                mimes.add("application/vnd.openxmlformats-officedocument.presentationml.presentation")
                                            } else {
                                                mimes.add(".ppt")
                                                mimes.add(".pptx")
                                            }
                                        }

                                        ".XLS", ".XLS (.XLSX)" -> {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                mimes.add("application/vnd.ms-excel")
                                                mimes.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
                                            } else {
                                                mimes.add(".xls")
                                                mimes.add(".xlsx")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // distinct() keeps each value once when two labels map to the same type.
                        val uniqueMimes = mimes.distinct()
                        val (notInFilterString, notInArgs) =
                            if (uniqueMimes.isNotEmpty()) {
                                //if some file selected -- exclude --- if not selected anything -- no need to add extra filter
                                if (uri == otherUri) { //files uri
                                    // The files collection holds every kind of file, so exclusion
                                    // is inverted: only document types not excluded are kept.
                                    // Example on Android 10 and later: excluding .PDF leaves
                                    // documentMimeTypes without application/pdf in an IN clause.
                                    // Media collections instead get a NOT IN clause over the
                                    // excluded types.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        // For Doc files -- mime type column
                                        val docMimes = documentMimeTypes
                                        val mimesLeft = docMimes.filter { it !in uniqueMimes }
                                        StorageUtils.buildInMimeClause(mimesLeft.size) to
                                                mimesLeft.toTypedArray()
                                    } else {
                                        //data column  ".doc"
                                        val docExts = documentExtensions
                                        // Before Android 10, uniqueMimes holds extensions such as
                                        // .pdf; they are removed from documentExtensions and the
                                        // rest become LIKE patterns on _data.
                                        val extLeft = docExts.filter { it !in uniqueMimes }
                                        StorageUtils.buildDataLikeClause(extLeft.size) to
                                                StorageUtils.toLikePatterns(extLeft)
                                    }

                                } else {
                                    // For mime selected columns only
                                    StorageUtils.buildNotInMimeClause(uniqueMimes.size) to
                                            uniqueMimes.toTypedArray()
                                }
                            } else {

                                // If no mime type selected to exclude in that case if current uri is filesUri in its case containing all docs we provide only docs mime type
                                if (uri == otherUri) {
                                    // With nothing excluded, the files collection is still limited
                                    // to documents, by MIME type from Android 11 and by _data LIKE
                                    // patterns below it.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                                        //For doc
                                        val mimeList = documentMimeTypes
                                        StorageUtils.buildInMimeClause(mimeList.size) to
                                                mimeList.toTypedArray()
                                    } else {

                                        //For data column
                                        val mimeList = documentExtensions
                                        StorageUtils.buildDataLikeClause(mimeList.size) to
                                                StorageUtils.toLikePatterns(mimeList)
                                    }

                                } else {
                                    // A media collection with nothing excluded gets no type
                                    // filter.
                                    null to null
                                }

                            }


                        // Indexes 1 to 4 exclude a size band by keeping only rows outside it, at
                        // 1048576 bytes per MiB. Example: index 3 binds 5242880 and 52428800,
                        // keeping files under 5 MiB or over 50 MiB. Index 5 keeps only files under
                        // 250 MiB; any other index adds no size filter.
                        val excludedFileSizeChoice = AppPreferences.getExcludeFileSizeIndexValue(context)
                        //File size selected for exclusion
                        val (notSizeFilterString, notSizeArgs) =
                            when (excludedFileSizeChoice) {
                                1 -> {
                                    val s1f = 0L * 1048576L
                                    val s1t = 2L * 1048576L
                                    "(_size < ? OR _size > ?)" to arrayOf(
                                        s1f.toString(), s1t.toString()
                                    )
                                }

                                2 -> {
                                    val s2f = 2L * 1048576L
                                    val s2t = 5L * 1048576L
                                    "(_size < ? OR _size > ?)" to arrayOf(
                                        s2f.toString(), s2t.toString()
                                    )
                                }

                                3 -> {
                                    val s3f = 5L * 1048576L
                                    val s3t = 50L * 1048576L
                                    "(_size < ? OR _size > ?)" to arrayOf(
                                        s3f.toString(), s3t.toString()
                                    )

                                }

                                4 -> {
                                    val s4f = 50L * 1048576L
                                    val s4t = 250L * 1048576L
                                    "(_size < ? OR _size > ?)" to arrayOf(
                                        s4f.toString(), s4t.toString()
                                    )

                                }

                                5 -> {
                                    // 262144000 bytes, so files of 250 MiB and larger are
                                    // excluded.
                                    val s5t = 250L * 1048576L
                                    "_size < ?" to arrayOf(s5t.toString())
                                }

                                else -> null to null
                            }


                        // Final Where and args combining both filters
                        val finalSelection: String?
                        val finalArgs: Array<String>?

                        if (notInFilterString != null && notInArgs != null && notSizeFilterString != null && notSizeArgs != null) {
                            // Combine notInFilter and sizeFilter properly
                            finalSelection =
                                "($notInFilterString) AND $notSizeFilterString"
                            // Arguments follow placeholder order: the type clause comes first in
                            // the selection, so its arguments come first. It is parenthesised so
                            // any OR inside it stays grouped before the AND.
                            finalArgs = notInArgs + notSizeArgs
                        } else if (notInFilterString != null) {
                            // With only one filter, it is used alone; with neither, the query has
                            // no selection and returns every row of the collection.
                            finalSelection = notInFilterString
                            finalArgs = notInArgs
                        } else if (notSizeFilterString != null) {
                            finalSelection = notSizeFilterString
                            finalArgs = notSizeArgs
                        } else {
                            finalSelection = null
                            finalArgs = null
                        }

                        query = finalSelection
                        selectionSizeArgs = finalArgs

                    }

                    ScanConfig.BIG_FILES -> {
                        // The index sets a minimum size in MiB: 0 is 20, 1 is 50, 2 is 100
                        // (104857600 bytes), up to 6 at 1000; any other index falls back to 20
                        // MiB. Rows must be strictly larger.
                        val value = AppPreferences.getBigFileSizeIndexValue(context)
                        val sizeArg: String =
                            when (value) {
                                0 -> (20 * 1048576L).toString()
                                1 -> (50 * 1048576L).toString()
                                2 -> (100 * 1048576L).toString()
                                3 -> (150 * 1048576L).toString()
                                4 -> (200 * 1048576L).toString()
                                5 -> (500 * 1048576L).toString()
                                6 -> (1000 * 1048576L).toString()
                                else -> (20 * 1048576L).toString()
                            }

                        // The files collection is narrowed to documents, by MIME type from Android
                        // 11 and otherwise by _data LIKE patterns over
                        // documentExtensionsWithMedia.
                        if (uri == otherUri) {
                            // API 30 and above: filter documents by mime type
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                                val docMimes = documentMimeTypes
                                query = "(" + StorageUtils.buildInMimeClause(docMimes.size) + ") AND _size > ?"
                                // The size argument goes last to match the trailing _size > ?
                                // placeholder.
                                selectionSizeArgs = docMimes.toTypedArray() + arrayOf(sizeArg)
                            } else {

                                val docExts = documentExtensionsWithMedia
                                query = "(" + StorageUtils.buildDataLikeClause(docExts.size) + ") AND _size > ?"
                                selectionSizeArgs = StorageUtils.toLikePatterns(docExts) + arrayOf(
                                    sizeArg
                                )
                            }


                        } else {
                            query = "_size > ?"
                            selectionSizeArgs = arrayOf(sizeArg)
                        }

                    }


                    ScanConfig.DUPLICATE_PHOTOS -> {

                        // This config queries only the image collection, and only rows whose _data
                        // matches the screenshot pattern are read.
                        if (uri == imageUri) {
                            query = "_data like ?"
                            selectionSizeArgs = screenshotPattern


                        } else {
                            query = null
                            selectionSizeArgs = null
                        }
                    }
                }
                val selection = query
                // Only _ID and DATA are requested; name, size and date come from the file on disk
                // below.
                val projection =
                    arrayOf(
                        MediaStore.MediaColumns._ID,
                        MediaStore.MediaColumns.DATA,
                    )
                // Newest first within each collection; with several collections the list holds
                // each collection's rows in turn, not one overall order.
                val sortOrder = "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
                // A null cursor from the resolver skips the collection without error, and use
                // closes the cursor even if the loop throws.
                contentResolver?.query(uri, projection, selection, selectionSizeArgs, sortOrder)
                    ?.use { cursor ->
                        val idCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                        val pathCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                        while (cursor.moveToNext()) {
                            try {
                                val id = cursor.getLong(idCol)
                                val path = cursor.getString(pathCol)

                                // Paths with a dot-prefixed segment, and paths under
                                // externalStoragePath in any case, are skipped. A
                                // null path throws here and the catch below skips the row.
                                if (path.contains("/.") || path.startsWith(
                                        externalStoragePath, ignoreCase = true
                                    )
                                ) continue

                                // File.length() and lastModified() return 0 for a missing or
                                // unreadable file, so such items get size 0 and the epoch as their
                                // date.
                                val file = File(path)
                                val name = file.name
                                val size = file.length()
                                val modified = Date(file.lastModified())
                                // The item's content uri is the collection uri with the row id
                                // appended as a last segment.
                                val fileUri = ContentUris.withAppendedId(uri, id)

                                val item = FileItem(
                                    type = itemType,
                                    title = name,
                                    path = path,
                                    date = modified,
                                    size = size,
                                    contentUri = fileUri
                                )
                                otherFiles.add(item)
                            } catch (e: Exception) {
                                // A failure on one row is printed and the loop continues with the
                                // next row.
                                e.printStackTrace()
                            }
                        }
                    }
            }



            // Groups come from the flat list built above, so each item appears in exactly one
            // group and in the flat list.
            when (AppPreferences.getGroupByType(context)) {
                ItemOption.DATE -> {
                    // format keys groups by month and year in a fixed English form so keys do not
                    // vary with locale; format1 builds the shown title from the locale's month
                    // abbreviation and the year.
                    val format = SimpleDateFormat("MM/yyyy", Locale.ENGLISH)
                    val format1 = SimpleDateFormat("MMM yyyy", Locale.getDefault())
                    // Group by formatted date label
                    val grouped = otherFiles.groupBy { file ->
                        format.format(file.date)
                    }

                    // groupBy keeps groups in the order their first item appears and items in list
                    // order; each title comes from the first item's date.
                    for ((_, files) in grouped) {
                        result.add(
                            FileItemsGroup(
                                title = format1.format(files.first().date),
                                items = files
                            )
                        )
                    }
                    // Groups are sorted with DateComparator over format1 with 3 and the order is
                    // then reversed; the flat list is returned unchanged.
                    return Pair(
                        result.sortedWith(DateComparator(format1, 3)).reversed(),
                        otherFiles
                    )
                }
                ItemOption.YEAR -> {
                    // Same as the month grouping, but keyed and titled by year alone and sorted
                    // with DateComparator using 2.
                    val format = SimpleDateFormat("yyyy", Locale.ENGLISH)
                    val format1 = SimpleDateFormat("yyyy", Locale.getDefault())
                    // Group by formatted date label
                    val grouped = otherFiles.groupBy { file ->
                        format.format(file.date)
                    }

                    for ((_, files) in grouped) {
                        result.add(
                            FileItemsGroup(
                                title = format1.format(files.first().date),
                                items = files
                            )
                        )
                    }
                    return Pair(
                        result.sortedWith(DateComparator(format1, 2)).reversed(),
                        otherFiles
                    )
                }
                else -> {
                    // Any other option gives one group holding every item under the all-files
                    // title.
                    result.add(
                        FileItemsGroup(
                            title = context.getString(
                                R.string.all_files_txt
                            ), items = otherFiles
                        )
                    )
                    return Pair(result, otherFiles)
                }
            }

        }

        // Bits of [defaults] mark the arguments that were left at their default values.
        @JvmStatic
        fun fileTypeByName(
            fileType: String?,
            fileCategory: FileCategory?,
            cacheType: CacheType?,
            scanConfig: ScanConfig?,
            defaults: Int
        ): StorageCategory? {
            // Bits 1, 4, 0x10 and 0x40 null out fileType, fileCategory, cacheType and scanConfig;
            // bits 2, 8 and 0x20 turn off matching by category, cache type and scan config.
            // Example: defaults 0x0A turns off the first two, so scanConfig PHOTOS gives
            // StorageCategory.PHOTOS.
            val name = if ((defaults and 1) != 0) null else fileType
            val byFileCategory = (defaults and 2) == 0
            val category = if ((defaults and 4) != 0) null else fileCategory
            val byCacheType = (defaults and 8) == 0
            val cache = if ((defaults and 0x10) != 0) null else cacheType
            val byScanConfig = (defaults and 0x20) == 0
            val config = if ((defaults and 0x40) != 0) null else scanConfig

            // Only the first enabled matcher is tried: with category matching on, an unmatched or
            // null category returns null without looking at cacheType, scanConfig or the name. The
            // name is used only when bits 2, 8 and 0x20 are all set.
            if (byFileCategory) {
                when (category) {
                    FileCategory.IMAGE -> return StorageCategory.PHOTOS
                    FileCategory.VIDEO -> return StorageCategory.VIDEOS
                    FileCategory.OTHER_MEDIA -> return StorageCategory.OTHER_MEDIA
                    FileCategory.DOWNLOADS -> return StorageCategory.DOWNLOADS
                    FileCategory.BIG_FILES -> return StorageCategory.BIG_FILES
                    else -> {}
                }
            } else if (byCacheType) {
                when (cache) {
                    CacheType.APPS_CACHE -> return StorageCategory.APP_CACHE
                    CacheType.OTHER_CACHE -> return StorageCategory.OTHER_CACHE
                    else -> {}
                }
            } else if (byScanConfig) {
                when (config) {
                    ScanConfig.PHOTOS -> return StorageCategory.PHOTOS
                    ScanConfig.VIDEOS -> return StorageCategory.VIDEOS
                    ScanConfig.BIG_FILES -> return StorageCategory.BIG_FILES
                    else -> {}
                }
            } else if (name != null) {
                // Any non-null name not listed maps to RECYCLE_BIN rather than null.
                return when (name) {
                    "DUPLICATE_PHOTOS" -> StorageCategory.DUPLICATE_PHOTOS
                    "IMAGE" -> StorageCategory.PHOTOS
                    "VIDEO" -> StorageCategory.VIDEOS
                    "BIG_FILES" -> StorageCategory.BIG_FILES
                    "DOWNLOADS" -> StorageCategory.DOWNLOADS
                    "OTHER_MEDIA" -> StorageCategory.OTHER_MEDIA
                    "APPS_CACHE" -> StorageCategory.APP_CACHE
                    "OTHER_CACHE" -> StorageCategory.OTHER_CACHE
                    else -> StorageCategory.RECYCLE_BIN
                }
            }
            return null
        }

        /**
         * Deletes text around a collapsed cursor, measured either in UTF-16 units or in code
         * points. It deletes and returns true only when EmojiSpans overlap the computed range;
         * otherwise it returns false and the text is unchanged.
         */
        fun deleteTextAroundCursor(
            editor: InputConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // A null editable or a negative length deletes nothing and gives false.
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }

            // Find the beginning of the text range.
            val start = Selection.getSelectionStart(editable)
            // Selection offsets are -1 when the editable has no selection spans.
            val end = Selection.getSelectionEnd(editable)
            if (start == -1 || end == -1) {
                // There is no selection.
                return false
            }
            if (start != end) {
                // A non-empty selection is not deleted here.
                return false
            }

            val deleteBefore: Int
            val deleteAfter: Int
            // In code-point mode a surrogate pair counts as one, so the two scans below walk
            // character by character and fail on an unpaired surrogate.
            if (inCodePoints) {
                // Step back over code points; -1 marks an unpaired surrogate.
                var remainingChars = beforeLength.coerceAtLeast(0)
                // Example: "a" followed by an emoji stored as a surrogate pair, cursor at 3,
                // beforeLength 1: index 2 is a low surrogate, index 1 its high half, one code
                // point is counted, and preceding becomes 1.
                val textLength = editable.length
                var preceding = -1
                if (start >= 0 && textLength >= start && remainingChars >= 0) {
                    var index = start
                    var followingSurrogate = false
                    while (true) {
                        if (remainingChars == 0) {
                            preceding = index
                            break
                        }
                        // Reaching the start of the text ends the walk at 0, unless a low
                        // surrogate is still waiting for its high half, which leaves -1.
                        if (--index < 0) {
                            if (!followingSurrogate) {
                                preceding = 0
                            }
                            break
                        }
                        val ch = editable[index]
                        if (followingSurrogate) {
                            if (!ch.isHighSurrogate()) {
                                break
                            }
                            remainingChars--
                            followingSurrogate = false
                        } else if (!ch.isSurrogate()) {
                            remainingChars--
                        } else if (ch.isHighSurrogate()) {
                            break
                        } else {
                            followingSurrogate = true
                        }
                    }
                }

                // Find the ending of the text range; -1 marks an unpaired surrogate.
                var followingChars = afterLength.coerceAtLeast(0)
                // Mirror of the backward scan: a high surrogate must be followed by a low one, and
                // reaching the end of text gives its length unless a pair is left open.
                val length = editable.length
                var following = -1
                if (end >= 0 && length >= end && followingChars >= 0) {
                    var index = end
                    var precedingSurrogate = false
                    while (true) {
                        if (followingChars == 0) {
                            following = index
                            break
                        }
                        // The end of the text stops the scan early, so asking for more code points
                        // than remain still succeeds at the text's length.
                        if (index >= length) {
                            if (!precedingSurrogate) {
                                following = length
                            }
                            break
                        }
                        val ch = editable[index]
                        if (precedingSurrogate) {
                            if (!ch.isLowSurrogate()) {
                                break
                            }
                            followingChars--
                            index++
                            precedingSurrogate = false
                        } else if (!ch.isSurrogate()) {
                            followingChars--
                            index++
                        } else if (ch.isLowSurrogate()) {
                            break
                        } else {
                            index++
                            precedingSurrogate = true
                        }
                    }
                }

                // Either scan stopping on an unpaired surrogate aborts with false and deletes
                // nothing.
                if (preceding == -1 || following == -1) {
                    return false
                }
                deleteBefore = preceding
                deleteAfter = following
            } else {
                // UTF-16 unit mode just clamps to the text: start 2 with beforeLength 5 gives 0,
                // and the end is capped at the text length.
                deleteBefore = (start - beforeLength).coerceAtLeast(0)
                deleteAfter = (end + afterLength).coerceAtMost(editable.length)
            }

            // Delete the characters.
            val spanMarkers = editable.getSpans(deleteBefore, deleteAfter, EmojiSpan::class.java)
            // The range widens to cover every overlapping EmojiSpan in full, so no emoji is cut in
            // half; the bounds are clamped to the text before deleting.
            if (spanMarkers != null && spanMarkers.isNotEmpty()) {
                var spanStart = deleteBefore
                var spanEnd = deleteAfter
                for (marker in spanMarkers) {
                    val markerStart = editable.getSpanStart(marker)
                    val markerEnd = editable.getSpanEnd(marker)
                    spanStart = min(markerStart, spanStart)
                    spanEnd = max(markerEnd, spanEnd)
                }
                spanStart = spanStart.coerceAtLeast(0)
                spanEnd = spanEnd.coerceAtMost(editable.length)
                // beginBatchEdit and endBatchEdit bracket the delete so the editor receives it as
                // one change.
                editor.beginBatchEdit()
                editable.delete(spanStart, spanEnd)
                editor.endBatchEdit()
                return true
            }
            return false
        }

        fun isDalvikVm(): Boolean {
            // Compares the java.vm.name system property with "Dalvik" exactly; a missing property
            // gives false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        /**
         * longToDate and dateToLong convert between Date and epoch milliseconds and pass null
         * through unchanged.
         */
        fun longToDate(long: Long?): Date? {
            return if (long != null) Date(long) else null
        }

        /**
         * Returns the enum constant's declared name, such as BIG_FILES.
         */
        fun fileTypeToName(fileType: StorageCategory): String {
            return fileType.name
        }

        fun dateToLong(date: Date?): Long? = date?.time
    }
}
