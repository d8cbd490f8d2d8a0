package uz.hilal.ebook.database.roomBook

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook
import net.sqlcipher.database.SupportFactory

import uz.hilolnashr.oltin_silsila.App
import uz.hilolnashr.oltin_silsila.database.QueryHelper
import uz.hilolnashr.oltin_silsila.helper.Db
import uz.hilolnashr.oltin_silsila.room.kitaabRoom.Media

@Database(
    entities = [Media::class],
    version = 1
)
abstract class BaseDatabase : RoomDatabase() {
    abstract fun BaseDao(): BaseDao

    companion object {

        private var INSTANCE: BaseDatabase? = null

        fun getInstance(): BaseDatabase {
            val passphrase: ByteArray? =
                Db.getKitaabDbPassword(App.context, 1)?.toByteArray(Charsets.UTF_8)
            val hook = object : SQLiteDatabaseHook {
                override fun preKey(database: SQLiteDatabase) {}
                override fun postKey(database: SQLiteDatabase) {
                    QueryHelper.singleValueFromQuery(database, "PRAGMA cipher_migrate")
                }
            }
            val fact: SupportFactory = SupportFactory(passphrase, hook)
            // Double-checked lookup: the lock is taken only while INSTANCE is null, and the second
            // check keeps two racing threads from building two databases; the key and hook above
            // are still built on every call.
            return INSTANCE
                ?: synchronized(this) {
                    INSTANCE
                        ?: create(fact).also { INSTANCE = it }
                }
        }

        private fun create(fact: SupportFactory): BaseDatabase {
            return Room.databaseBuilder(App.context, BaseDatabase::class.java, "media.db")
                .allowMainThreadQueries()
                .openHelperFactory(fact)
                .setJournalMode(JournalMode.WRITE_AHEAD_LOGGING)
                .fallbackToDestructiveMigration()
                .build()
        }

        fun destroyDataBase() {
            INSTANCE = null
        }
    }
}
