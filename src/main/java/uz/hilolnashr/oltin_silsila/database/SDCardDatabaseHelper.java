package uz.hilolnashr.oltin_silsila.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import net.sqlcipher.DefaultDatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

import uz.hilolnashr.oltin_silsila.cipher.CryptoManager;

class SDCardDatabaseHelper {
	public static final int VERSION = 1;

	private SQLiteDatabase mDatabase;

	private String key;

	private String PassPhrase;

	private String dbName;

	private String dbPath;

	private SQLiteDatabaseHook hook;

	public SDCardDatabaseHelper(String dbPath, String dbName, String key) {

		this.dbName = dbName;
		this.dbPath = dbPath;
		hook = new SQLiteDatabaseHook() {
			@Override
			public void preKey(SQLiteDatabase database) {
			}

			@Override
			public void postKey(SQLiteDatabase database) {
				QueryHelper.singleValueFromQuery(database, "PRAGMA cipher_migrate");
			}
		};
		this.key = key;
	}

	SQLiteDatabase getWritableDatabase(Context context, String dbKey) {
		// Cached on first use; the file is opened with this passphrase below.
		if (PassPhrase == null) {
			PassPhrase = "x'" + CryptoManager.decodeDbKey(context, dbKey) + "'";
		}

		// Only an open, writable connection is reused; a closed or read-only one falls through and
		// is replaced.
		if (mDatabase != null && mDatabase.isOpen() && !mDatabase.isReadOnly()) {
			return mDatabase;
		}
		SQLiteDatabase database = null;
		try {

			// openOrCreateDatabase makes a new, empty file if none exists at the path, and it
			// would then have no content table.
			DefaultDatabaseErrorHandler errorHandler = new DefaultDatabaseErrorHandler();
			// the path is the absolute, full path of the database file
			database = SQLiteDatabase.openOrCreateDatabase(this.dbPath + this.dbName, PassPhrase, null, hook,
					errorHandler);
		} catch (Exception e) {
			e.printStackTrace();
			// When opening fails, the previous connection is returned, which may be null or
			// closed, so callers then fail on the query.
			return mDatabase;
		}

		// The old handle, closed or read-only, is released before being replaced; errors while
		// closing it are ignored.
		if (mDatabase != null) {
			try {
				mDatabase.close();
			} catch (Exception exc) {
			}
		}
		mDatabase = database;
		return mDatabase;
	}

	public Cursor getContent(Context context, String dbKey, String pageNumber) {
		Log.e("getContent()", "select text from content ");
		String query = "select text from content limit 1 offset " + pageNumber;
		return getWritableDatabase(context, dbKey).rawQuery(query, null);
	}

	/**
	 * Uses the key given to the constructor, and the context only to derive the passphrase on the
	 * first call.
	 */
	public int getCount(Context context) {
		Log.e("getCount()", "select count(*)");
		Cursor cursor = getWritableDatabase(context, key).rawQuery("select count(*) from content as count", null);
		if (cursor.moveToFirst()) {
			int count = cursor.getInt(0);
			cursor.close();
			return count;
		}
		return 0;
	}

	/**
	 * Setting the field to null makes the next getWritableDatabase call open a new connection.
	 */
	public void close() {
		try {
			if (mDatabase != null) {
				mDatabase.close();
				mDatabase = null;
			}
		} catch (Exception e) {
		}
	}
}
