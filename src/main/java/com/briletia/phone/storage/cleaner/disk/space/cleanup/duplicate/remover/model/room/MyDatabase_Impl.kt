/*
 * Connects the abstract MyDatabase to Room. It supplies the open delegate and declares no
 * automatic migrations and no type converters. It also names the three tables that the
 * invalidation tracker watches and clearAllTables empties. storageDao hands out one DaoImpl, built
 * on the first call.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.model.room

import app.room.AppDatabase
import app.room.DaoImpl
import app.room.OpenDelegate
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

class MyDatabase_Impl : MyDatabase() {
    /**
     * Created on the first storageDao call and shared afterwards; lazy's default mode synchronizes
     * that first creation.
     */
    @JvmField
    val lazyDao: Lazy<AppDatabase> = lazy { DaoImpl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // A new delegate on each call, holding this database so it can reach
        // initInvalidationTracker.
        return OpenDelegate(this)
    }

    /**
     * Always an empty list, so the given specs are ignored.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val autoMigrations: MutableList<Migration> = ArrayList()
        return autoMigrations
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // The two empty maps mean no shadow tables and no views. The table names must match those
        // in clearAllTables, so adding a table means editing both lists.
        return InvalidationTracker(
            this,
            LinkedHashMap(),
            LinkedHashMap(),
            "RecycleBinFile",
            "app_sessions",
            "feature_usage"
        )
    }

    override fun clearAllTables() {
        performClear(false, "RecycleBinFile", "app_sessions", "feature_usage")
    }

    /**
     * OpenDelegate is a class of its own, so it reaches RoomDatabase's protected initializer
     * through here on every open.
     */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        // AppDatabase needs no converter classes, hence the empty list.
        map[AppDatabase::class] = emptyList()
        return map
    }

    override fun storageDao(): AppDatabase {
        return lazyDao.value
    }
}
