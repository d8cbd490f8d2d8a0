/*
 * Opens the encrypted Room database of one book (kitaab), built from a file in the download folder
 * that is named by the book id. getInstance looks up that book's password and wraps it in a
 * SQLCipher factory whose hook runs cipher_migrate once the key is set. It then makes sure the
 * file's folder exists and builds the database under a lock through create, keeping the result in
 * INSTANCE. destroyDataBase only drops that stored reference. Version 2 of the schema adds the
 * ranges table through MIGRATION_1_2.
 */
package uz.hilal.ebook.database.roomBook

import android.annotation.SuppressLint
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook
import net.sqlcipher.database.SupportFactory
import uz.hilolnashr.oltin_silsila.App
import uz.hilolnashr.oltin_silsila.database.QueryHelper
import uz.hilolnashr.oltin_silsila.helper.Db
import uz.hilolnashr.oltin_silsila.helper.Utils

@Database(
    entities = [SilSilaKitaab::class, SilSilaBaab::class, SilSilaHadith::class,
        SilSilaMuqaddima::class,
        SilSilaMuqaddimaTaqriz::class,
        SilSilaBookmark::class
        ],
    version = 2,
    exportSchema = false
)
abstract class RoomBookDatabase : RoomDatabase() {
    abstract fun RoomBookDao(): RoomBookDao
    companion object {
        /**
         * Moves a version 1 file to version 2 by adding the ranges table; IF NOT EXISTS keeps it
         * from failing on a file that already has the table.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS ranges (" +
                        "id INTEGER PRIMARY KEY," +
                        "tx_size REAL," +
                        "content TEXT, " +
                        "type TEXT , " +
                        "lang TEXT," +
                        "orientation TEXT)")
            }
        }

        @SuppressLint("StaticFieldLeak")
        private var INSTANCE: RoomBookDatabase? = null

        // Each book has its own encrypted database, so a new one is built on every call.
        fun getInstance(kitaabId: String): RoomBookDatabase {
            // kitaabId must parse as an Int, so "12" works but "abc" throws NumberFormatException;
            // the password may be null, which leaves passphrase null too.
            val kitaabDbPassword = Db.getKitaabDbPassword(App.context, kitaabId.toInt())
            val passphrase = kitaabDbPassword?.toByteArray(Charsets.UTF_8)
            val hook: SQLiteDatabaseHook = object : SQLiteDatabaseHook {
                override fun preKey(database: SQLiteDatabase) {}
                // Runs after the key is applied, so cipher_migrate can upgrade a file in an older
                // SQLCipher format before Room reads it.
                override fun postKey(database: SQLiteDatabase) {
                    QueryHelper.singleValueFromQuery(database, "PRAGMA cipher_migrate")

                }
            }
            val factory = SupportFactory(passphrase, hook)
            // The id is appended directly to the download path, and no separator is added here.
            val path = Utils.getDownloadPath(App.context) + kitaabId
            val dbFile = File(path)

            // The folder is created before create is called, because createFromFile reads this
            // file.
            if (!dbFile.parentFile.exists()) {
                dbFile.parentFile.mkdirs()
            }
            // Locking on the companion keeps concurrent calls from interleaving; each call still
            // builds a new database, and the last call to finish sets INSTANCE.
            return synchronized(this) {
                create(factory, dbFile, kitaabId).also { INSTANCE = it }
            }
        }

        /**
         * Room names its database after the book id and copies the given file into it; main-thread
         * queries are allowed, and a version with no migration path is rebuilt instead of failing.
         */
        private fun create(fac: SupportFactory, file: File, name: String): RoomBookDatabase {
            return Room.databaseBuilder(
                App.context,
                RoomBookDatabase::class.java, name
            ).allowMainThreadQueries()
                .openHelperFactory(fac)
                .createFromFile(file)
                .setJournalMode(JournalMode.WRITE_AHEAD_LOGGING)
                .addMigrations(MIGRATION_1_2)
                .fallbackToDestructiveMigration()
                .build()
        }


        /**
         * Only clears the reference; nothing here closes the database.
         */
        fun destroyDataBase() {
            INSTANCE = null
        }
    }

}
