// Stand-in for SQLCipher for Android (net.sqlcipher, not usable on the JVM): only the members this app calls, written
// from its callers. NOT ENCRYPTED: passwords and keys are accepted and ignored, database files are plain SQLite, and
// the work is handed on to the platform's android.database.sqlite. SQLiteDatabaseHooks are accepted and never run
// (the app's hooks run "PRAGMA cipher_migrate", which plain SQLite does not answer).
package net.sqlcipher.database;

import android.content.Context;

/** Hands on to a platform SQLiteOpenHelper; onCreate and onUpgrade get the database wrapped. */
public abstract class SQLiteOpenHelper {
    private final android.database.sqlite.SQLiteOpenHelper helper;

    public SQLiteOpenHelper(Context context, String name, android.database.sqlite.SQLiteDatabase.CursorFactory factory,
            int version, SQLiteDatabaseHook hook) {
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, factory, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }
        };
    }

    public SQLiteDatabase getWritableDatabase(String password) {
        return new SQLiteDatabase(helper.getWritableDatabase());
    }

    public void close() {
        helper.close();
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
