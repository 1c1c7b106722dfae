package app.database

import android.content.Context
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.model.room.MyDatabase

/**
 * Gives access to the app's Room database ("my_database"). The database itself is the shared
 * MyDatabase instance, built on first use by MyDatabase.migrationHelper.
 */
class AppDatabaseHolder(context: Context) {
    val database: MyDatabase = MyDatabase.migrationHelper.getDatabase(context)
}
