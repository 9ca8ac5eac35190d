/*
 * Declares the Room database of Audio rows and hands out one shared instance per process, built on
 * first use from the application context.
 */
package com.belvonix.nocd.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.belvonix.nocd.model.Audio

@Database(entities = [Audio::class], version = 1, exportSchema = false)
abstract class DatabaseHelper: RoomDatabase() {

    abstract fun audioDAO(): AudioDAO

    companion object {
        @Volatile
        private var INSTANCE: DatabaseHelper? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is built, and
         * the second check inside synchronized stops two threads from each building a database.
         */
        fun getDatabase(context: Context) : DatabaseHelper {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        DatabaseHelper::class.java,
                        "nocdDB"
                    ).build()
                    .also { INSTANCE = it }
            }
        }
    }
}
