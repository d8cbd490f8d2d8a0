package uz.hilolnashr.oltin_silsila.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

import uz.hilolnashr.oltin_silsila.cipher.CryptoManager;

class DatabaseHelper extends SQLiteOpenHelper {
	public static final int VERSION = 1;

	private Context context;

	private String key;

	private String PassPhrase;

	public DatabaseHelper(Context context, String name, String key) {
		super(context, name, null, VERSION, new SQLiteDatabaseHook() {
			@Override
			public void preKey(SQLiteDatabase database) {
			}

			@Override
			public void postKey(SQLiteDatabase database) {
				QueryHelper.singleValueFromQuery(database, "PRAGMA cipher_migrate");
			}
		});
		this.context = context;
		this.key = key;
	}

	SQLiteDatabase getWritableDatabase(Context context, String dbKey) {
		// The passphrase is derived once and cached, so later calls ignore a different dbKey
		// argument.
		if (PassPhrase == null) {
			// Wrapped as x'…', the decoded key is handed to SQLCipher as a hex raw key instead of
			// a password to derive a key from.
			PassPhrase = "x'" + CryptoManager.decodeDbKey(context, dbKey) + "'";
		}
		return super.getWritableDatabase(PassPhrase);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * pageNumber is spliced into the offset and LIMIT 1 returns at most one row; for "3" it
	 * returns the fourth row.
	 */
	public Cursor getContent(Context context, String key, String pageNumber) {
		Log.e("getContent()", "select text from content ");
		String query = "select text from content limit 1 offset " + pageNumber;
		return getWritableDatabase(context, key).rawQuery(query, null);
	}

	/**
	 * Counts rows through the key given to the constructor; count(*) always yields a row, so 0 is
	 * returned only if the cursor cannot move to it.
	 */
	public int getCount() {
		Log.e("getCount()", "select count(*)");
		Cursor cursor = getWritableDatabase(context, this.key).rawQuery("select count(*) from content as count",
				null);
		if (cursor.moveToFirst()) {
			int count = cursor.getInt(0);
			cursor.close();
			return count;
		}
		return 0;
	}
}
