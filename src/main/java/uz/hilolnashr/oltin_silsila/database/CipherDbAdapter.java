/*
 * Reads and edits an encrypted SQLCipher database opened by name through DatabaseHelper: bookmarks
 * in the bookmark table, page texts as rows of the content table, and full-text search over
 * content. open must run first, because it creates dbHelper and stores the key that every other
 * method passes on; before it any call fails on a null helper. getBookmarks and getSearchResult
 * also store the cursor they return in a field and leave it open for the caller to close.
 */
package uz.hilolnashr.oltin_silsila.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

public class CipherDbAdapter {
	private String TABLE_BOOKMARK = "bookmark";

	private Context context;

	private CipherDbAdapter() {
	}

	public CipherDbAdapter(Context context) {
		this.context = context;
	}

	private DatabaseHelper dbHelper;

	private static CipherDbAdapter instance;

	private Cursor cursor;

	private String dbKey;

	private String key;

	public void close() {
		dbHelper.close();
	}

	/**
	 * name is spliced into the filter, so it must be the numeric row id as a string: "7" gives
	 * "_id = 7".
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
	 * Pages count from zero: pageNumber 0 becomes offset 0 and reads the first content row. If the
	 * offset lies past the last row, the cursor is empty and getString(0) throws.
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

	public int getCountContent(String key) {
		return dbHelper.getCount();
	}

	/**
	 * For "kitob" the match string is "kitob* OR Kitob* OR KITOB*", so prefix matches in all three
	 * spellings are found. An empty key throws in substring before the try block; a failure while
	 * querying returns null.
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

	public void insertBookmark(String name, String pageNumber, String startIndex) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("pageNumber", pageNumber);
		values.put("startIndex", startIndex);
		SQLiteDatabase db = dbHelper.getWritableDatabase(this.context, this.dbKey);
		db.insert("bookmark", null, values);
	}

	/**
	 * Stores the key for later calls and builds a new helper each time, so a second open replaces
	 * the earlier helper without closing it.
	 */
	public void open(Context context, String name, String key) {
		this.dbKey = key;
		this.dbHelper = new DatabaseHelper(context, name, key);
	}
}
