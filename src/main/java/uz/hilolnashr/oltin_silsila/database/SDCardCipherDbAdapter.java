/*
 * Does the same bookmark, page and search work as CipherDbAdapter, but on a database file at an
 * explicit path through SDCardDatabaseHelper, and it can also clear every bookmark. open must be
 * called first, because it creates the helper and stores the key that the other methods pass on.
 * Cursors from getBookmarks and getSearchResult are kept in a field and left open for the caller.
 */
package uz.hilolnashr.oltin_silsila.database;

import android.content.Context;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

public class SDCardCipherDbAdapter {
	private String TABLE_BOOKMARK = "bookmark";

	private Context context;

	private SDCardCipherDbAdapter() {
	}

	public SDCardCipherDbAdapter(Context context) {
		this.context = context;
	}

	private SDCardDatabaseHelper dbHelper;

	private static SDCardCipherDbAdapter instance;

	private Cursor cursor;

	private String dbKey;

	private String key;

	public void close() {
		dbHelper.close();
	}

	/**
	 * Removes every row and keeps the table itself.
	 */
	public void deleteAllBookmarks() {
		String sql = "delete from " + TABLE_BOOKMARK;

		SQLiteDatabase db = dbHelper.getWritableDatabase(this.context, this.dbKey);
		db.execSQL(sql);
	}

	/**
	 * name is spliced into the filter as the numeric row id: "7" gives "_id = 7".
	 */
	public void deleteBookmark(String name) {
		String where = "_id = " + name;
		SQLiteDatabase db = dbHelper.getWritableDatabase(this.context, this.dbKey);
		db.delete(TABLE_BOOKMARK, where, null);
	}

	public Cursor getBookmarks() {
		SQLiteDatabase db = dbHelper.getWritableDatabase(this.context, this.dbKey);
		String SQL = "select * from bookmark";
		cursor = db.rawQuery(SQL, null);
		return cursor;

	}

	/**
	 * Zero-based page: pageNumber 2 reads the third content row; an offset past the end leaves an
	 * empty cursor, on which getString(0) throws.
	 */
	public String getContentsByPageNumber(String dbKey2, int pageNumber) {
		String pageOffset = Integer.toString(pageNumber);
		Cursor cursor = dbHelper.getContent(context, dbKey2, pageOffset);
		if (!cursor.isFirst()) {
			cursor.moveToFirst();
		}
		String text = cursor.getString(0);
		cursor.close();
		return text;
	}

	/**
	 * The helper counts with the key it was built with.
	 */
	public int getCountContent(String key) {
		return dbHelper.getCount(context);
	}

	/**
	 * "kitob" becomes "kitob* OR Kitob* OR KITOB*"; an empty key throws in substring, and a failed
	 * query returns null.
	 */
	public Cursor getSearchResult(String searchkey) {
		final String noCaseKey = searchkey.substring(0, 1).toUpperCase() + searchkey.substring(1);
		String query = "select text as mytext, docid as _id from content where text match ?";
		String match = searchkey + "* OR " + noCaseKey + "* OR " + searchkey.toUpperCase() + "*";
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase(this.context, this.dbKey);
			cursor = db.rawQuery(query, new String[] { match });
			return cursor;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * dbPath and dbName are joined with no separator, so dbPath must end in one: "/books/" and
	 * "a.db" open "/books/a.db".
	 */
	public void open(String dbPath, String dbName, String key) {
		this.dbKey = key;
		this.dbHelper = new SDCardDatabaseHelper(dbPath, dbName, key);
	}

}
