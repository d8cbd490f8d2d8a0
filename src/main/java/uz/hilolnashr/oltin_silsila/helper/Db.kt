package uz.hilolnashr.oltin_silsila.helper

import android.content.Context

import java.io.File
import java.io.IOException

import kotlinx.coroutines.runBlocking

import net.sqlcipher.database.SQLiteDatabase

import uz.hilolnashr.oltin_silsila.activity.BaabContentsActivity
import uz.hilolnashr.oltin_silsila.cipher.CryptoManager

/**
 * Every read opens the database read-only, loads the whole result into memory and closes the
 * database again.
 */
object Db {
    fun initializeSQLCipher(context: Context) {
        SQLiteDatabase.loadLibs(context)

        // Only BaabContentsActivity loads bookmarks here, and runBlocking holds the calling thread
        // until that finishes.
        if (context is BaabContentsActivity) {
            runBlocking {
                Config.getBookmarks(context)
            }
        }
    }

    /**
     * Finds kitaab inside `DATABASENAME` database with **encrypted** data.
     * @param kitaabId Kitaab's unique id
     * @return LinkedHashMap of all TableColumns and Rows
     */
    fun getKitaabContents(context: Context, kitaabId: Int): LinkedHashMap<String, ArrayList<String>> =
        getOutTableData(context, kitaabId, "silsila_kitaab")

    /**
     * Finds baabs inside `DATABASENAME` database with **encrypted** data.
     * @param kitaabId Kitaab's unique id (236 when null)
     * @return LinkedHashMap of all TableColumns and Rows
     */
    fun getKitaabBaabs(context: Context, kitaabId: Int?, kitaabSectionId: Int? = null): LinkedHashMap<String, ArrayList<String>> =
        getOutTableData(context, kitaabId
                ?: Config.SAHIHUL_BUHORIY_ID, "silsila_baab", if (kitaabSectionId != null) "id_kitaab=$kitaabSectionId" else null)

    /**
     * Finds hadiths inside `DATABASENAME` database with **encrypted** data.
     * @param kitaabId Kitaab's unique id
     * @param baabId Baab's unique id passed from [getKitaabBaabs]
     * @return LinkedHashMap of all TableColumns and Rows
     */
    fun getBaabHadiths(context: Context, kitaabId: Int, baabId: Int?): LinkedHashMap<String, ArrayList<String>> =
        getOutTableData(context, kitaabId, "silsila_hadith", if (baabId != null) "id_baab=$baabId" else "1=1")

    /**
     * Finds hadith inside `kitaabId` database with **encrypted** data.
     * @param kitaabId Kitaab's unique id
     * @param appendixId as same as hadith unique id
     * @return LinkedHashMap of all TableColumns and Rows
     */
    fun getHadithAppendix(context: Context, kitaabId: Int, appendixId: Int): LinkedHashMap<String, ArrayList<String>> =
        getOutTableData(context, kitaabId, "silsila_appendix", "id=$appendixId")

    /**
     * The muqaddima lives in the app's files directory and uses the key for kitaab id 1.
     */
    @Throws(IOException::class)
    fun getMuqaddima(context: Context): LinkedHashMap<String, ArrayList<String>> =
        getTableDataImpl(context, Config.MUQADDIMA_ID, "silsila.muqaddima.encrypted.db", "silsila_muqaddima")

    /**
     * Reads a table from the downloaded database of the given kitaab.
     * @param kitaabId Kitaab's unique id
     * @param tableName Name of the table inside an database
     * @return LinkedHashMap of all TableColumns and Rows
     */
    private fun getOutTableData(
        context: Context,
        kitaabId: Int,
        tableName: String,
        where: String? = null,
        usePassword: Boolean = true
    ): LinkedHashMap<String, ArrayList<String>> {
        // The database file name is the download path followed by the kitaab id, e.g. path +
        // "236".
        val db = SQLiteDatabase.openDatabase(
            Utils.getDownloadPath(context) + kitaabId,
            if (usePassword) getKitaabDbPassword(context, kitaabId) else null,
            null, SQLiteDatabase.OPEN_READONLY
        )

        // Closed only after the table is fully copied out, so the map is still usable after the
        // database is closed.
        val tableData = getTableDataImpl(db, tableName, where)
        db.close()
        return tableData
    }

    /**
     * Reads a table from a database stored in the app's files directory.
     * @param tableName Name of the table inside an database
     * @param dbName Name of the database where table is located
     * @return LinkedHashMap of all TableColumns and Rows
     */
    @Throws(IOException::class)
    private fun getTableDataImpl(
        context: Context,
        kitaabId: Int,
        dbName: String,
        tableName: String,
        where: String? = null,
        usePassword: Boolean = true
    ): LinkedHashMap<String, ArrayList<String>> {
        val db = Utils.openDb(context, context.filesDir.path + File.separator + "databases" + File.separator + dbName,
            dbName, if (usePassword) getKitaabDbPassword(context, kitaabId) else null)
        val tableData = getTableDataImpl(db, tableName, where)
        db.close()
        return tableData
    }


    /**
     * Returns one list per column, with matching row positions across lists. A null where clause
     * selects every row; an empty result still yields one empty list per column.
     */
    private fun getTableDataImpl(
        db: SQLiteDatabase,
        tableName: String,
        where: String? = null
    ): LinkedHashMap<String, ArrayList<String>> {
        val tableData = LinkedHashMap<String, ArrayList<String>>()
        val cursor = db.query(tableName, null, where, null, null, null, null)
        // The cursor is rewound for every column, so it is walked once per column.
        for (column in cursor.columnNames) {
            cursor.moveToFirst()
            tableData[column] = arrayListOf()
            while (!cursor.isAfterLast) {
                tableData[column]?.add(cursor.getString(cursor.getColumnIndex(column)))
                cursor.moveToNext()
            }
        }
        cursor.close()
        return tableData
    }

    /**
     * Ids 236 and 365 get a key built from their stored token; any other id gets null, and the
     * database is then opened with no password.
     */
    fun getKitaabDbPassword(context: Context, kitaabId: Int): String? {
        return when (kitaabId) {
            1 -> "x'MUQADDIMA_DB_KEY_PLACEHOLDER'"
            236 -> "x'${CryptoManager.decodeDbKey(context, Config.getDbToken(context, 236))}'"
            365 -> "x'${CryptoManager.decodeDbKey(context, Config.getDbToken(context, 365))}'"
            else -> null
        }
    }
}
