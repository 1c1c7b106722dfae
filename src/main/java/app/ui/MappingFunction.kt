/*
 * Maps one argument to a result chosen by the kind fixed at construction. Some kinds return the
 * argument or a path field from a file model, some build Android views, and some set keyframe
 * durations or return SQL selection fragments. Kind 12 reads every recycle-bin row from a SQLite
 * connection into RecycleBinFile objects. Each branch casts the argument first, so a wrong
 * argument type throws ClassCastException even in branches that then return only Unit.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.ComposeView
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.android.billingclient.api.Purchase as PurchaseUpdate
import app.room.AppDatabase as RoomDatabase
import app.storage.model.RecycleBinFile
import app.storage.model.FileItem
import app.storage.model.TempFileItem
import app.prefs.FileType
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.ump.FormError
import java.util.ArrayList
import kotlin.random.Random

class MappingFunction(private val kind: Int) : (Any?) -> Any? {

    /**
     * The database argument is not stored; this constructor only selects kind 12, the recycle-bin
     * row reader.
     */
    constructor(database: RoomDatabase) : this(12)

    override fun invoke(o1: Any?): Any? {
        return when (kind) {
            0 -> {
                val value = o1 as Int
                // Kinds 0 and 11 return their argument unchanged, and kinds 3 to 6 all return the
                // same FileItem path.
                value
            }
            1 -> {
                val update = o1 as PurchaseUpdate
                Unit
            }
            2 -> {
                val file = o1 as RecycleBinFile
                file.fileActualPath
            }
            3 -> {
                val item = o1 as FileItem
                item.path
            }
            4 -> {
                val item = o1 as FileItem
                item.path
            }
            5 -> {
                val item = o1 as FileItem
                item.path
            }
            6 -> {
                val item = o1 as FileItem
                item.path
            }
            7 -> {
                val item = o1 as TempFileItem
                item.path
            }
            8 -> {
                val context = o1 as Context
                val adView = NativeAdView(context)
                adView
            }
            9 -> {
                val context = o1 as Context
                val view = ComposeView(context)
                view
            }
            10 -> {
                val keyframes = o1 as KeyframesSpec.KeyframesSpecConfig<*>
                // Sets the animation length to 600 ms; kind 14 sets the same field to 1500 ms.
                keyframes.durationMillis = 600
                Unit
            }
            11 -> {
                val s = o1 as String
                s
            }
            12 -> {
                val connection = o1 as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM RecycleBinFile")
                try {
                    // Columns are looked up by name once before the loop, and a missing column
                    // throws before any row is read.
                    val idColumn = getColumnIndexOrThrow(statement, "id")
                    val nameColumn = getColumnIndexOrThrow(statement, "fileName")
                    val typeColumn = getColumnIndexOrThrow(statement, "fileType")
                    val actualPathColumn = getColumnIndexOrThrow(statement, "fileActualPath")
                    val recycleBinPathColumn = getColumnIndexOrThrow(statement, "fileRecycleBinPath")
                    val sizeColumn = getColumnIndexOrThrow(statement, "fileSize")
                    val deleteTimeColumn = getColumnIndexOrThrow(statement, "fileDeleteTime")
                    val files = ArrayList<RecycleBinFile>()
                    // Each true result from step() yields one RecycleBinFile; the list is empty when
                    // there are no rows.
                    while (statement.step()) {
                        val id = statement.getLong(idColumn)
                        val fileName = statement.getText(nameColumn)
                        // The stored Long is narrowed to Int, so values outside Int range wrap
                        // before the enum lookup.
                        val typeIndex = (statement.getLong(typeColumn)).toInt()
                        // Unknown type indexes fall back to DOCUMENT
                        val fileType = FileType.values().getOrNull(typeIndex) ?: FileType.DOCUMENT
                        val actualPath = statement.getText(actualPathColumn)
                        val recycleBinPath = statement.getText(recycleBinPathColumn)
                        val size = statement.getLong(sizeColumn)
                        val deleteTime = statement.getLong(deleteTimeColumn)
                        files.add(RecycleBinFile(id, fileName, fileType, actualPath, recycleBinPath, size, deleteTime))
                    }
                    files
                } finally {
                    // The statement is closed whether reading finishes or a column lookup throws.
                    statement.close()
                }
            }
            13 -> {
                val scope = o1 as DrawScope
                Unit
            }
            14 -> {
                val keyframes = o1 as KeyframesSpec.KeyframesSpecConfig<*>
                keyframes.durationMillis = 1500
                Unit
            }
            15 -> {
                val e = o1 as FormError
                Unit
            }
            16 -> {
                "mime_type != ?"
            }
            17 -> {
                "_data NOT LIKE ?"
            }
            18 -> {
                "_data LIKE ?"
            }
            19 -> {
                val statement = o1 as SQLiteStatement
                // Returns the Boolean from a single step, true when a row is available.
                statement.step()
            }
            20 -> {
                val statement = o1 as SQLiteStatement
                buildSet {
                    // Reads column 0 of every row; duplicate values collapse, so rows holding 3, 3
                    // and 5 give a set of size 2.
                    while (statement.step()) {
                        add((statement.getLong(0)).toInt())
                    }
                }
            }
            else -> {
                // The result lies in 65536 through 2147483647 inclusive, since nextInt(2147418112)
                // yields 0 through 2147418111.
                Random.nextInt(2147418112) + 65536
            }
        }
    }
}
