// Stand-in for SQLCipher for Android (net.sqlcipher, not usable on the JVM): only the members this app calls, written
// from its callers. NOT ENCRYPTED: passwords and keys are accepted and ignored, database files are plain SQLite, and
// the work is handed on to the platform's android.database.sqlite. SQLiteDatabaseHooks are accepted and never run
// (the app's hooks run "PRAGMA cipher_migrate", which plain SQLite does not answer).
package net.sqlcipher;

import android.database.DatabaseErrorHandler;

/** Hands corruption on to the platform's default handler (which deletes the corrupt file). */
public class DefaultDatabaseErrorHandler implements DatabaseErrorHandler {
    @Override
    public void onCorruption(android.database.sqlite.SQLiteDatabase dbObj) {
        new android.database.DefaultDatabaseErrorHandler().onCorruption(dbObj);
    }
}
