/*
 * Opens the silsila_bookmark table at schema version 1 through a Room open helper and hands out
 * one shared BookmarkDao. On a new file, its delegate creates the table and writes the identity
 * hash. It drops the table on a destructive migration and compares the six columns against the
 * file after migrations. On open it records the database and starts the invalidation tracker, so
 * writes to the table reach observers. clearAllTables empties the table, and the DAO is built on
 * first request.
 */
package uz.hilal.ebook.database.roomBook;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of the bookmarks: the single table silsila_bookmark that BookmarkDao_Impl reads
 * and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookMarkDatabase_Impl extends BookMarkDatabase {
  // Cached DAO. It is volatile so that the unlocked read in BookmarkDao() sees a fully built
  // instance.
  private volatile BookmarkDao _bookmarkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The two strings after the delegate are the identity hash and a legacy
    // hash, and the helper accepts either one in room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All six columns are nullable INTEGERs. Because id is AUTOINCREMENT, a row inserted with
        // a null id gets a value larger than any id the table has held, even after rows are
        // deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `silsila_bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `db_id` INTEGER, `kitaab_id` INTEGER, `baab_id` INTEGER, `baab_number` INTEGER, `hadith_id` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to RoomOpenHelper, or the identity check on
        // open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57e3223ebe1aa269dbe1316489a1a9d7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the bookmark table is dropped, and then each registered callback is told of the
        // destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `silsila_bookmark`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the tracker is initialised and before callbacks run,
        // because both use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape: id sits at primary-key position 1, every column has notNull false,
        // and there are no foreign keys or indices. What TableInfo.read finds in the file must
        // match exactly.
        final HashMap<String, TableInfo.Column> _columnsSilSilaBookmark = new HashMap<String, TableInfo.Column>(6);
        _columnsSilSilaBookmark.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSilSilaBookmark.put("db_id", new TableInfo.Column("db_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSilSilaBookmark.put("kitaab_id", new TableInfo.Column("kitaab_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSilSilaBookmark.put("baab_id", new TableInfo.Column("baab_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSilSilaBookmark.put("baab_number", new TableInfo.Column("baab_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSilSilaBookmark.put("hadith_id", new TableInfo.Column("hadith_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSilSilaBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSilSilaBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSilSilaBookmark = new TableInfo("silsila_bookmark", _columnsSilSilaBookmark, _foreignKeysSilSilaBookmark, _indicesSilSilaBookmark);
        final TableInfo _existingSilSilaBookmark = TableInfo.read(_db, "silsila_bookmark");
        if (!_infoSilSilaBookmark.equals(_existingSilSilaBookmark)) {
          // The failure message pairs the expected and the found description.
          return new RoomOpenHelper.ValidationResult(false, "silsila_bookmark(uz.hilal.ebook.database.roomBook.SilSilaBookmark).\n"
                  + " Expected:\n" + _infoSilSilaBookmark + "\n"
                  + " Found:\n" + _existingSilSilaBookmark);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "57e3223ebe1aa269dbe1316489a1a9d7", "4c529dc019572aa652d61e0c8f9ac7eb");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only writes to silsila_bookmark notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "silsila_bookmark");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, because the work below
    // blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `silsila_bookmark`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint runs after the delete commits. VACUUM is then skipped if an outer
      // transaction is still open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Records that BookmarkDao takes its converter list from BookmarkDao_Impl.
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BookmarkDao BookmarkDao() {
    // Double-checked locking. After the first call the volatile read returns at once, and the
    // locked recheck ensures only one BookmarkDao_Impl is ever built.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }
}
