/*
 * Opens the MediaItem table at schema version 1 through a Room open helper, checks its seventeen
 * columns, and hands out one shared BaseDao. On a new file, the helper's delegate creates the
 * table and records the identity hash. It drops the table on a destructive migration and checks
 * the column set after migrations. On open it stores the database and starts the invalidation
 * tracker that lets BaseDao_Impl's LiveData refresh. clearAllTables empties the table, and the DAO
 * is built on first request.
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
 * Room database of the book list (media.db): the single table MediaItem of Media rows that
 * BaseDao_Impl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseDatabase_Impl extends BaseDatabase {
  // Cached DAO. It is volatile so that the unlocked read in BaseDao() sees a fully built instance.
  private volatile BaseDao _baseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The two strings after the delegate are the identity hash and a legacy
    // hash, and the helper accepts either one in room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is TEXT NOT NULL and the only primary key, so INSERT OR REPLACE with an existing id
        // replaces that row. itemForMain and position are NOT NULL, matching the primitive ints
        // bound in BaseDao_Impl. This text and onValidateSchema must describe the same columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MediaItem` (`id` TEXT NOT NULL, `lang` TEXT, `mtype` TEXT, `title` TEXT, `friendlyURL` TEXT, `isbn` TEXT, `price` TEXT, `oldPrice` TEXT, `image` TEXT, `purchased` INTEGER, `isready` INTEGER, `appstoreID` TEXT, `description` TEXT, `contents` TEXT, `dbVersion` INTEGER, `itemForMain` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first string passed to RoomOpenHelper, or the identity
        // check on open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fcb9903fa43457efef58a3c8bc0810e4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only MediaItem is dropped, and then every registered callback hears of the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `MediaItem`");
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
        // The open database is set before the tracker is initialised, because the tracker works on
        // it.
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
        // Drops any full-text sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected description of MediaItem. The third Column argument is notNull and the
        // fourth is the primary-key position. So id reads (TEXT, true, 1), itemForMain and
        // position read (INTEGER, true, 0), and the other fourteen columns are nullable. Any
        // mismatch with what TableInfo.read finds makes the schema invalid.
        final HashMap<String, TableInfo.Column> _columnsMediaItem = new HashMap<String, TableInfo.Column>(17);
        _columnsMediaItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("mtype", new TableInfo.Column("mtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("friendlyURL", new TableInfo.Column("friendlyURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("isbn", new TableInfo.Column("isbn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("oldPrice", new TableInfo.Column("oldPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("purchased", new TableInfo.Column("purchased", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("isready", new TableInfo.Column("isready", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("appstoreID", new TableInfo.Column("appstoreID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("dbVersion", new TableInfo.Column("dbVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("itemForMain", new TableInfo.Column("itemForMain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItem.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaItem = new TableInfo("MediaItem", _columnsMediaItem, _foreignKeysMediaItem, _indicesMediaItem);
        final TableInfo _existingMediaItem = TableInfo.read(_db, "MediaItem");
        if (!_infoMediaItem.equals(_existingMediaItem)) {
          // The message carries the expected and the found description, so the differing column
          // can be seen.
          return new RoomOpenHelper.ValidationResult(false, "MediaItem(uz.hilolnashr.oltin_silsila.room.kitaabRoom.Media).\n"
                  + " Expected:\n" + _infoMediaItem + "\n"
                  + " Found:\n" + _existingMediaItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fcb9903fa43457efef58a3c8bc0810e4", "167ad082dfd2aa9f60eb009cf26bf6d8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only writes to MediaItem notify observers such as
    // getList's LiveData.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MediaItem");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, because the delete and
    // VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction and is rolled back if it throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MediaItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint first moves pending pages into the main file. VACUUM then runs only
      // when no outer transaction remains open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Records that BaseDao takes its converter list from BaseDao_Impl, which returns an empty
    // list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BaseDao.class, BaseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BaseDao BaseDao() {
    // Double-checked locking. The second null check inside the lock stops two racing threads from
    // each building a BaseDao_Impl.
    if (_baseDao != null) {
      return _baseDao;
    } else {
      synchronized(this) {
        if(_baseDao == null) {
          _baseDao = new BaseDao_Impl(this);
        }
        return _baseDao;
      }
    }
  }
}
