/*
 * Provides a Room database over a SQLCipher-encrypted file seeded from the app's assets, holding
 * SilSilaMuqaddima and SilSilaMuqaddimaTaqriz rows reached through MuqaddimaDao. getInstance turns
 * the string from Db.getKitaabDbPassword for Config.MUQADDIMA_ID into key bytes. It pairs those
 * bytes with a hook in a SupportFactory and passes that to create.
 */
package uz.hilal.ebook.database.roomBook

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook
import net.sqlcipher.database.SupportFactory

import uz.hilolnashr.oltin_silsila.App
import uz.hilolnashr.oltin_silsila.database.QueryHelper
import uz.hilolnashr.oltin_silsila.helper.Config
import uz.hilolnashr.oltin_silsila.helper.Db

@Database(
        entities = [SilSilaMuqaddima::class, SilSilaMuqaddimaTaqriz::class],
        version = 1)
abstract class AppReadersDatabase : RoomDatabase() {
    abstract fun MuqaddimaDao(): MuqaddimaDao
    companion object {

        private var INSTANCE: AppReadersDatabase? = null

        // Builds a new database on every call and remembers the latest one
        fun getInstance(): AppReadersDatabase {
            val passphrase: ByteArray? = Db.getKitaabDbPassword(App.context, Config.MUQADDIMA_ID)?.toByteArray(Charsets.UTF_8)
            val hook = object : SQLiteDatabaseHook {
                override fun preKey(database: SQLiteDatabase) {}
                // Runs after the key is applied, so SQLCipher can upgrade a file written in an
                // older cipher format before Room reads it.
                override fun postKey(database: SQLiteDatabase) {
                    QueryHelper.singleValueFromQuery(database, "PRAGMA cipher_migrate")
                }
            }
            val fact: SupportFactory = SupportFactory(passphrase,hook)
            return synchronized(this) {
                        create(fact).also { INSTANCE = it }
                    }
        }

        private fun create(fact: SupportFactory): AppReadersDatabase {
            return Room.databaseBuilder(App.context, AppReadersDatabase::class.java, "silsila.muqaddima.encrypted.db")
                    .allowMainThreadQueries()
                    .openHelperFactory(fact)
                    .createFromAsset("silsila.muqaddima.encrypted.db")
                    .setJournalMode(JournalMode.WRITE_AHEAD_LOGGING)
                    .fallbackToDestructiveMigration()
                    .build()
        }

        /**
         * Only clears the stored reference and closes nothing, so any database already handed out
         * stays usable.
         */
        fun destroyDataBase() {
            INSTANCE = null
        }
    }
}
