package uz.hilolnashr.oltin_silsila.database;

import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

public class QueryHelper {
/**
 * Execute a SQL query returning a single value.
 *
 * @param database
 *            database to execute the query
 * @param rawQuery
 *            SQL query statement
 *
 * @return value of first column first row as string
 */
public static String singleValueFromQuery(SQLiteDatabase database, String rawQuery) {
    Cursor cursor = database.rawQuery(rawQuery, new String[] {});
    String queryResult = "";
    if (cursor != null) {
        // Assumes at least one row; an empty result makes getString throw.
        cursor.moveToFirst();
        queryResult = cursor.getString(0);
        cursor.close();
    }
    return queryResult;
}
}
