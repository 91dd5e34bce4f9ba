/*
 * Room database over the links table; getInstance hands the application context, not the caller's,
 * to one shared DatabaseBuilder.
 */
package com.calraren.linker.database

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import db.builder.DatabaseBuilder
import model.LinkEntity

@Database(entities = [LinkEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun linkDao(): LinkDao

    companion object {
        /**
         * Public and mutable; tests close it and reset it to null between runs.
         */
        @Volatile
        var instance: AppDatabase? = null

        // Its getDatabase locks on this one builder.
        private val builder = DatabaseBuilder(0)

        fun getInstance(context: Context): AppDatabase = builder.getDatabase(context.applicationContext)
    }
}
