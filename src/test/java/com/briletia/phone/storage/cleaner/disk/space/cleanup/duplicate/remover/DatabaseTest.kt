/*
 * Checks the app's Room database through MyDatabase.migrationHelper and storageDao. One test fills
 * a fresh file with an app session, a feature-usage row and recycle-bin rows, checks what each DAO
 * call returns or changes, then reopens the file. The other writes a version-1 file by hand with
 * SQLite and opens it, so that it ends as version 2. Each test resets MyDatabase.instance before
 * calling getDatabase.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import androidx.room.util.performBlocking
import app.files.MediaUtils
import app.prefs.FileType
import app.storage.model.AppSession
import app.storage.model.FeatureUsage
import app.storage.model.RecycleBinFile
import app.storage.model.StorageCategory
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.model.room.MyDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The app database: my_database v2 through the app's own DAO, and the migration from v1. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    @Test
    fun freshDatabase() = runBlocking(kotlinx.coroutines.Dispatchers.IO) {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        MyDatabase.instance = null
        val db = MyDatabase.migrationHelper.getDatabase(ctx)
        val dao = db.storageDao()
        assertNull(dao.getAppSession())
        val id = dao.insertAppSession(AppSession(0, Date(1000), Date(2000), null, null, false, false))
        // The first generated id on an empty table is 1, which also shows that no session existed.
        assertEquals(1L, id)
        assertEquals(1, dao.updateAppSession(Date(5000), Date(6000)))
        val s = dao.getAppSession()!!
        assertEquals(5000L, s.firstTimeOpenTimeStamp!!.time); assertEquals(6000L, s.openTimestamp.time)
        dao.updateAppreciationNotificationSent(lastNotificationTimestamp = Date(7000), appSessionId = s.id)
        assertEquals(7000L, dao.getFirstTimeOpenSession()!!.lastAppreciationNotificationSent!!.time)

        // With no PHOTOS row yet, the update changes 0 rows and inserts nothing; after the insert,
        // the same call changes 1.
        assertEquals(0, dao.updateFeatureUsage(10, Date(), StorageCategory.PHOTOS))
        dao.insertFeatureUsage(FeatureUsage(StorageCategory.PHOTOS, Date(100), null, 10, 0, false, false, false, null, false, 0, 0))
        assertEquals(1, dao.updateFeatureUsage(20, Date(200), StorageCategory.PHOTOS))
        dao.updateFeatureScanned(Date(300), 30, StorageCategory.PHOTOS)
        assertEquals(1, dao.updateFeatureCleaned(Date(400), 5, true, StorageCategory.PHOTOS))
        dao.updateSentNotificationFlag(StorageCategory.PHOTOS, 1, isRecurring = false)
        dao.updateSentNotificationFlag(StorageCategory.PHOTOS, timestamp = Date(900), isRecurring = true)
        dao.markDay1NotificationSentSync(StorageCategory.PHOTOS)
        val u = dao.getAllFeatureUsages().single()
        // After one scan call with size 30 and one clean call, the row holds 30 bytes, one scan
        // and one clean.
        assertEquals(30L, u.totalSizeInBytes); assertEquals(1, u.timesScanned); assertEquals(1, u.timesCleaned)
        // After the three notification calls, day1 and day7 are marked sent and day3 is not; the
        // recurring call stores 900.
        assertTrue(u.deletePermanent && u.day7NotificationSent && u.day1NotificationSent && !u.day3NotificationSent)
        assertEquals(900L, u.lastRecurringNotificationSent!!.time)

        val rid = dao.insertOrUpdate(RecycleBinFile(0, "a.jpg", FileType.VIDEO, "/x/a.jpg", "/bin/1.jpg", 12, 50))
        // Inserting a row whose id already exists returns -1 instead of a new id.
        assertEquals(-1L, dao.insertOrUpdate(RecycleBinFile(rid, "a.jpg", FileType.VIDEO, "/x/a.jpg", "/bin/1.jpg", 12, 50)))
        dao.insertOrUpdate(RecycleBinFile(0, "b.pdf", FileType.DOCUMENT, "/x/b.pdf", "/bin/2.pdf", 12, 500))
        // At a limit of 100, a.jpg (delete time 50) is removed and returned, while b.pdf (500)
        // stays.
        val expired = dao.deleteExpiredFiles(100)
        assertEquals(listOf("a.jpg"), expired.map { it.fileName }); assertEquals(FileType.VIDEO, expired[0].fileType)
        dao.deleteFile(rid)
        // Deleting the already-removed id changes nothing, so only b.pdf is left; the count is
        // read with raw SQL outside the DAO.
        assertEquals(1, performBlocking(dao.db, true, false) { c -> c.prepare("SELECT count(*) FROM RecycleBinFile").use { it.step(); it.getLong(0).toInt() } })
        db.close()
        // reopen: identity hash check
        MyDatabase.instance = null
        val db2 = MyDatabase.migrationHelper.getDatabase(ctx)
        assertEquals(1, db2.storageDao().getAllFeatureUsages().size)
        db2.clearAllTables()
        assertEquals(0, db2.storageDao().getAllFeatureUsages().size)
        db2.close()
    }

    @Test
    fun migrationFrom1() = runBlocking {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val file = ctx.getDatabasePath("my_database")
        file.parentFile!!.mkdirs()
        val old = SQLiteDatabase.openOrCreateDatabase(file, null)
        // The version-1 RecycleBinFile table, with one row whose delete time is 5.
        old.execSQL("CREATE TABLE IF NOT EXISTS `RecycleBinFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `fileType` INTEGER NOT NULL, `fileActualPath` TEXT NOT NULL, `fileRecycleBinPath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `fileDeleteTime` INTEGER NOT NULL)")
        old.execSQL("INSERT INTO RecycleBinFile (fileName,fileType,fileActualPath,fileRecycleBinPath,fileSize,fileDeleteTime) VALUES ('old.png',0,'/p','/b',1,5)")
        // A room_master_table with a hash row, as a Room-made file carries.
        old.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        old.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'v1hash')")
        // Version 1 on disk is what getDatabase must migrate; the file reads as version 2
        // afterwards.
        old.version = 1
        old.close()
        MyDatabase.instance = null
        val db = MyDatabase.migrationHelper.getDatabase(ctx)
        val dao = db.storageDao()
        // 5 is below the limit of 10, so the row that came through the migration is returned.
        assertEquals(listOf("old.png"), dao.deleteExpiredFiles(10).map { it.fileName })
        assertEquals(FileType.IMAGE, dao.deleteExpiredFiles(10)[0].fileType)
        // Both queries succeed on empty tables, so the version-2 tables exist after migrating.
        assertTrue(dao.getAllFeatureUsages().isEmpty())
        assertNull(dao.getAppSession())
        db.close()
        val check = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        assertEquals(2, check.version)
        check.close()
    }
}
