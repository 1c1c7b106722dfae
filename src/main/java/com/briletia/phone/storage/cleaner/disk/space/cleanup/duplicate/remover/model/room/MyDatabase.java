/*
 * Declares the Room database type with its single DAO accessor storageDao, static helper and
 * migration objects, and a volatile slot for one shared instance.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.model.room;

import androidx.room.RoomDatabase;

import app.files.MediaUtils;
import app.room.AppDatabase;
import app.room.SchemaMigration;

public abstract class MyDatabase extends RoomDatabase {
    public abstract AppDatabase storageDao();

    public static final MediaUtils migrationHelper = new MediaUtils(6);
    public static final SchemaMigration migration = new SchemaMigration(1,2);
    public volatile static MyDatabase instance;




}
