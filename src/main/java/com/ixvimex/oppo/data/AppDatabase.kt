/*
 * Declares the Room database holding the user image, image and ads-app tables, and keeps one
 * shared instance in a companion field. getInstance starts the build on a background coroutine and
 * returns at once, so callers that later use peekInstance depend on that build having already
 * finished.
 */
package com.ixvimex.oppo.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.image.ImageDao
import app.model.AdsApp
import app.model.ImageEntity
import app.model.UserImageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Database(entities = [UserImageEntity::class, ImageEntity::class, AdsApp::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun wallpaperDao(): ImageDao

    companion object {

        @Volatile
        var INSTANCE: AppDatabase? = null

        fun peekInstance(): AppDatabase {
            // Throws NullPointerException if the background build has not yet stored an instance.
            return INSTANCE!!
        }

        // Builds the database in a coroutine; the returned instance may still be null.
        fun getInstance(context: Context): AppDatabase? {
            GlobalScope.launch(Dispatchers.IO) {
                if (INSTANCE == null) {
                    synchronized(AppDatabase) {
                        // Checked again inside the lock so that two concurrent launches build only
                        // one database.
                        if (INSTANCE == null) {
                            INSTANCE = buildDatabase(context)
                        }
                    }
                }
                cancel()
            }
            return INSTANCE
        }

        fun buildDatabase(context: Context) =
                Room.databaseBuilder(context, AppDatabase::class.java, "adata.db")
                        .build()
    }
}
