/*
 * Room database holding the SilSilaBookmark table in a file named bookmark, created lazily as one
 * cached instance. The getter checks twice, once inside a lock on the companion, so concurrent
 * first calls build only one database. destroyDataBase clears the cache, and the next access
 * builds a new database.
 */
package uz.hilal.ebook.database.roomBook

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import uz.hilolnashr.oltin_silsila.App

@Database(
    entities = [SilSilaBookmark::class],
    version = 1,
    exportSchema = false,
)
abstract class BookMarkDatabase : RoomDatabase() {

    companion object {
        private var INSTANCE: BookMarkDatabase? = null
        val instance: BookMarkDatabase
            get() {

                return INSTANCE ?: synchronized(this) {
                    INSTANCE ?: create().also { INSTANCE = it }
                }
            }

        private fun create(): BookMarkDatabase {

            // App.context must be set before first access, or the !! below throws.
            val context = App.context

            val dbBuilder =
                Room.databaseBuilder(
                    context!!,
                    BookMarkDatabase::class.java,
                    "bookmark"
                )
                    .allowMainThreadQueries()
                    .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                    .fallbackToDestructiveMigration()
            return dbBuilder.build()
        }


        fun destroyDataBase() {
            INSTANCE = null
        }
    }

    abstract fun BookmarkDao(): BookmarkDao


}
