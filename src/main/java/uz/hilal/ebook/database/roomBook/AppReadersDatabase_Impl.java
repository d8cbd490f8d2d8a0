/*
 * Defines two text tables, opens them at schema version 1 through a Room open helper, and hands
 * out one shared MuqaddimaDao. createOpenHelper builds a delegate whose callbacks create, drop,
 * validate and open the tables, and returns the helper that the RoomDatabase base class opens. On
 * open, the database is stored in mDatabase and the invalidation tracker is started before any
 * registered callback runs. createInvalidationTracker names the two tables whose writes notify
 * observers, clearAllTables empties both, and the DAO is built on first request.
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
 * Room database of the readers' muqaddima and taqriz, copied from the bundled asset: the tables
 * silsila_muqaddima and silsila_muqaddima_taqriz that MuqaddimaDao_Impl reads. The asset carries
 * user_version 1 and the identity hash "appreaders-1" in room_master_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppReadersDatabase_Impl extends AppReadersDatabase {
  // Cached DAO. It is volatile so that a thread reading it outside the lock in MuqaddimaDao() sees
  // a fully built instance once another thread has set it.
  private volatile MuqaddimaDao _muqaddimaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1, which the helper compares with the file's version to
    // choose the create, migrate or open path. The two strings passed after the delegate are the
    // identity hash and a legacy hash that the helper accepts in room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These two table definitions must describe the same columns as onValidateSchema, because
        // the helper validates the file against that description. id is a nullable INTEGER PRIMARY
        // KEY AUTOINCREMENT, so SQLite assigns it when a row is inserted with a null id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `silsila_muqaddima` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uz_title` TEXT, `content` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `silsila_muqaddima_taqriz` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ar_title` TEXT, `uz_title` TEXT, `content` TEXT)");
        // Row 42 of room_master_table records the identity hash. It has to equal the first hash
        // passed to RoomOpenHelper below, or the identity check on open fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'appreaders-1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This runs when the helper falls back to a destructive migration. Only the two data
        // tables are dropped, and then each registered callback is told through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `silsila_muqaddima`");
        _db.execSQL("DROP TABLE IF EXISTS `silsila_muqaddima_taqriz`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // The helper reaches this step only after createAllTables, so callbacks see both tables
        // already present.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the tracker is initialised, so the tracker and any
        // user callback that issues queries both work on it.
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
        // Drops any full-text sync triggers before migrations touch the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each TableInfo.Column takes name, type, notNull, primary-key position and default. So id
        // is a nullable INTEGER at key position 1, and the two text columns are nullable and
        // outside the key. TableInfo.read builds the same description from the file, and any
        // difference in columns, foreign keys or indices makes equals fail.
        final HashMap<String, TableInfo.Column> _columnsSilSilaMuqaddima = new HashMap<String, TableInfo.Column>(3);
        _columnsSilSilaMuqaddima.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSilSilaMuqaddima.put("uz_title", new TableInfo.Column("uz_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSilSilaMuqaddima.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSilSilaMuqaddima = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSilSilaMuqaddima = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSilSilaMuqaddima = new TableInfo("silsila_muqaddima", _columnsSilSilaMuqaddima, _foreignKeysSilSilaMuqaddima, _indicesSilSilaMuqaddima);
        final TableInfo _existingSilSilaMuqaddima = TableInfo.read(_db, "silsila_muqaddima");
        if (!_infoSilSilaMuqaddima.equals(_existingSilSilaMuqaddima)) {
          // The failure message carries both the expected and the found description, so the
          // resulting error shows which part differs.
          return new RoomOpenHelper.ValidationResult(false, "silsila_muqaddima(uz.hilal.ebook.database.roomBook.SilSilaMuqaddima).\n"
                  + " Expected:\n" + _infoSilSilaMuqaddima + "\n"
                  + " Found:\n" + _existingSilSilaMuqaddima);
        }
        // The same check for silsila_muqaddima_taqriz, which has the extra ar_title column. It
        // runs only after the first table has passed.
        final HashMap<String, TableInfo.Column> _columnsSilSilaMuqaddimaTaqriz = new HashMap<String, TableInfo.Column>(4);
        _columnsSilSilaMuqaddimaTaqriz.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSilSilaMuqaddimaTaqriz.put("ar_title", new TableInfo.Column("ar_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSilSilaMuqaddimaTaqriz.put("uz_title", new TableInfo.Column("uz_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSilSilaMuqaddimaTaqriz.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSilSilaMuqaddimaTaqriz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSilSilaMuqaddimaTaqriz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSilSilaMuqaddimaTaqriz = new TableInfo("silsila_muqaddima_taqriz", _columnsSilSilaMuqaddimaTaqriz, _foreignKeysSilSilaMuqaddimaTaqriz, _indicesSilSilaMuqaddimaTaqriz);
        final TableInfo _existingSilSilaMuqaddimaTaqriz = TableInfo.read(_db, "silsila_muqaddima_taqriz");
        if (!_infoSilSilaMuqaddimaTaqriz.equals(_existingSilSilaMuqaddimaTaqriz)) {
          return new RoomOpenHelper.ValidationResult(false, "silsila_muqaddima_taqriz(uz.hilal.ebook.database.roomBook.SilSilaMuqaddimaTaqriz).\n"
                  + " Expected:\n" + _infoSilSilaMuqaddimaTaqriz + "\n"
                  + " Found:\n" + _existingSilSilaMuqaddimaTaqriz);
        }
        // Valid only when both tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "appreaders-1", "5fb8bd054065611c5fcc95cd625b6776");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so only the two named tables are watched.
    // A write to either one marks observers of that table as stale.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "silsila_muqaddima","silsila_muqaddima_taqriz");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. If the second throws, setTransactionSuccessful is
      // skipped and neither table is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `silsila_muqaddima`");
      _db.execSQL("DELETE FROM `silsila_muqaddima_taqriz`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages back to the main
      // file, and then VACUUM shrinks it. VACUUM is skipped while an outer transaction is still
      // open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map only records that MuqaddimaDao's converter list comes from its own
    // getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MuqaddimaDao.class, MuqaddimaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MuqaddimaDao MuqaddimaDao() {
    // Double-checked locking. The unsynchronised read serves every call after the first, and the
    // second null check inside the lock keeps two threads from each building a DAO.
    if (_muqaddimaDao != null) {
      return _muqaddimaDao;
    } else {
      synchronized(this) {
        if(_muqaddimaDao == null) {
          _muqaddimaDao = new MuqaddimaDao_Impl(this);
        }
        return _muqaddimaDao;
      }
    }
  }
}
