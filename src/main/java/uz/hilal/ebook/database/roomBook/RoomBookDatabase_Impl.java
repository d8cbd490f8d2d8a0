/*
 * Provides the concrete SQLite-backed database for the book content: five tables,
 * silsila_muqaddima, silsila_kitaab, silsila_baab, silsila_hadith and silsila_appendix, plus one
 * DAO. createOpenHelper wires a RoomOpenHelper delegate into the configured SQLiteOpenHelper
 * factory. That delegate creates or drops the tables, checks the on-disk schema against the
 * expected column definitions, and publishes the opened database to the base class.
 * createInvalidationTracker lists the same five tables so that writes can notify observers.
 * clearAllTables empties them in one transaction, and RoomBookDao lazily builds a single shared
 * DAO bound to this instance.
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

@SuppressWarnings("unchecked")
public final class RoomBookDatabase_Impl extends RoomBookDatabase {
    /**
     * Lazily created by RoomBookDao() and then reused for the life of this database. It is
     * volatile so that the unsynchronized first read in that method sees a fully constructed
     * object once another thread has published it.
     */
    private volatile RoomBookDao _roomBookDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version. The first hash string passed to the helper is
        // the same literal that createAllTables writes into room_master_table, so the helper can
        // tell on open whether the stored schema identity matches. Changing any table definition
        // here means changing the version, the hashes, the DDL and the validation maps together.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `silsila_muqaddima` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uz_title` TEXT, `content` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `silsila_kitaab` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ar_title` TEXT, `uz_title` TEXT, `uz_title_plain` TEXT, `content` TEXT, `kitaab_number` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `silsila_baab` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_kitaab` INTEGER NOT NULL, `ar_title` TEXT, `uz_title` TEXT, `uz_title_plain` TEXT, `content` TEXT, `baab_number` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `silsila_hadith` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_baab` INTEGER NOT NULL, `id_kitaab` INTEGER, `hadis_nr` TEXT, `ar_content` TEXT, `uz_content` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `silsila_appendix` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT)");
                // room_master_table holds the schema identity in the single row with id 42. INSERT
                // OR REPLACE overwrites that row rather than adding a duplicate when it is written
                // again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '56f3747163a6ead32c2906a88542a543')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `silsila_muqaddima`");
                _db.execSQL("DROP TABLE IF EXISTS `silsila_kitaab`");
                _db.execSQL("DROP TABLE IF EXISTS `silsila_baab`");
                _db.execSQL("DROP TABLE IF EXISTS `silsila_hadith`");
                _db.execSQL("DROP TABLE IF EXISTS `silsila_appendix`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be assigned and the invalidation tracker initialised before the
                // user callbacks run. Otherwise a callback that queries or observes through this
                // database would find it unset.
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
                // Removes any FTS sync triggers before a migration touches the tables. With no FTS
                // tables declared here, this has no table-specific effect.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsSilSilaMuqaddima = new HashMap<String, TableInfo.Column>(3);
                // In each Column, the boolean is NOT NULL and the integer is the primary-key
                // position, where 0 means not part of the key. The id here is false and 1 because
                // its DDL omits NOT NULL, unlike the id of every other table.
                _columnsSilSilaMuqaddima.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaMuqaddima.put("uz_title", new TableInfo.Column("uz_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaMuqaddima.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The empty foreign-key and index sets must still match what is on disk. Adding an
                // index or foreign key to the DDL without adding it here would make validation
                // fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSilSilaMuqaddima = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSilSilaMuqaddima = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSilSilaMuqaddima = new TableInfo("silsila_muqaddima", _columnsSilSilaMuqaddima, _foreignKeysSilSilaMuqaddima, _indicesSilSilaMuqaddima);
                final TableInfo _existingSilSilaMuqaddima = TableInfo.read(_db, "silsila_muqaddima");
                if (!_infoSilSilaMuqaddima.equals(_existingSilSilaMuqaddima)) {
                    return new RoomOpenHelper.ValidationResult(false, "silsila_muqaddima(uz.hilal.ebook.database.roomBook.SilSilaMuqaddima).\n"
                            + " Expected:\n" + _infoSilSilaMuqaddima + "\n"
                            + " Found:\n" + _existingSilSilaMuqaddima);
                }
                final HashMap<String, TableInfo.Column> _columnsSilSilaKitaab = new HashMap<String, TableInfo.Column>(6);
                _columnsSilSilaKitaab.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaKitaab.put("ar_title", new TableInfo.Column("ar_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaKitaab.put("uz_title", new TableInfo.Column("uz_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaKitaab.put("uz_title_plain", new TableInfo.Column("uz_title_plain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaKitaab.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaKitaab.put("kitaab_number", new TableInfo.Column("kitaab_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSilSilaKitaab = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSilSilaKitaab = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSilSilaKitaab = new TableInfo("silsila_kitaab", _columnsSilSilaKitaab, _foreignKeysSilSilaKitaab, _indicesSilSilaKitaab);
                final TableInfo _existingSilSilaKitaab = TableInfo.read(_db, "silsila_kitaab");
                if (!_infoSilSilaKitaab.equals(_existingSilSilaKitaab)) {
                    return new RoomOpenHelper.ValidationResult(false, "silsila_kitaab(uz.hilal.ebook.database.roomBook.SilSilaKitaab).\n"
                            + " Expected:\n" + _infoSilSilaKitaab + "\n"
                            + " Found:\n" + _existingSilSilaKitaab);
                }
                final HashMap<String, TableInfo.Column> _columnsSilSilaBaab = new HashMap<String, TableInfo.Column>(7);
                _columnsSilSilaBaab.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // id_kitaab is NOT NULL in silsila_baab, which matches its DDL. Rows therefore
                // cannot be inserted without a parent kitaab id.
                _columnsSilSilaBaab.put("id_kitaab", new TableInfo.Column("id_kitaab", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaBaab.put("ar_title", new TableInfo.Column("ar_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaBaab.put("uz_title", new TableInfo.Column("uz_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaBaab.put("uz_title_plain", new TableInfo.Column("uz_title_plain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaBaab.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaBaab.put("baab_number", new TableInfo.Column("baab_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSilSilaBaab = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSilSilaBaab = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSilSilaBaab = new TableInfo("silsila_baab", _columnsSilSilaBaab, _foreignKeysSilSilaBaab, _indicesSilSilaBaab);
                final TableInfo _existingSilSilaBaab = TableInfo.read(_db, "silsila_baab");
                if (!_infoSilSilaBaab.equals(_existingSilSilaBaab)) {
                    return new RoomOpenHelper.ValidationResult(false, "silsila_baab(uz.hilal.ebook.database.roomBook.SilSilaBaab).\n"
                            + " Expected:\n" + _infoSilSilaBaab + "\n"
                            + " Found:\n" + _existingSilSilaBaab);
                }
                final HashMap<String, TableInfo.Column> _columnsSilSilaHadith = new HashMap<String, TableInfo.Column>(6);
                _columnsSilSilaHadith.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // In silsila_hadith, id_baab is required while id_kitaab is nullable, matching the
                // asymmetry in the CREATE statement.
                _columnsSilSilaHadith.put("id_baab", new TableInfo.Column("id_baab", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaHadith.put("id_kitaab", new TableInfo.Column("id_kitaab", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaHadith.put("hadis_nr", new TableInfo.Column("hadis_nr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaHadith.put("ar_content", new TableInfo.Column("ar_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaHadith.put("uz_content", new TableInfo.Column("uz_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSilSilaHadith = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSilSilaHadith = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSilSilaHadith = new TableInfo("silsila_hadith", _columnsSilSilaHadith, _foreignKeysSilSilaHadith, _indicesSilSilaHadith);
                final TableInfo _existingSilSilaHadith = TableInfo.read(_db, "silsila_hadith");
                if (!_infoSilSilaHadith.equals(_existingSilSilaHadith)) {
                    return new RoomOpenHelper.ValidationResult(false, "silsila_hadith(uz.hilal.ebook.database.roomBook.SilSilaHadith).\n"
                            + " Expected:\n" + _infoSilSilaHadith + "\n"
                            + " Found:\n" + _existingSilSilaHadith);
                }
                final HashMap<String, TableInfo.Column> _columnsSilSilaAppendix = new HashMap<String, TableInfo.Column>(3);
                _columnsSilSilaAppendix.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaAppendix.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSilSilaAppendix.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSilSilaAppendix = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSilSilaAppendix = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSilSilaAppendix = new TableInfo("silsila_appendix", _columnsSilSilaAppendix, _foreignKeysSilSilaAppendix, _indicesSilSilaAppendix);
                final TableInfo _existingSilSilaAppendix = TableInfo.read(_db, "silsila_appendix");
                if (!_infoSilSilaAppendix.equals(_existingSilSilaAppendix)) {
                    return new RoomOpenHelper.ValidationResult(false, "silsila_appendix(uz.hilal.ebook.database.roomBook.SilSilaAppendix).\n"
                            + " Expected:\n" + _infoSilSilaAppendix + "\n"
                            + " Found:\n" + _existingSilSilaAppendix);
                }
                // Reached only when all five tables match. A null message signals success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "56f3747163a6ead32c2906a88542a543", "b5ea2c7661b2f442fcf95beb2dba229b");
        // The open helper receives the database name and context from the Room configuration. The
        // delegate callback above therefore drives creation, migration and validation for the file
        // with that name.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are declared, so the tracker maps only the five table
        // names given here. This list must stay in step with the tables actually written to;
        // otherwise observers of a missing table would never be notified.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "silsila_muqaddima","silsila_kitaab","silsila_baab","silsila_hadith","silsila_appendix");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `silsila_muqaddima`");
            _db.execSQL("DELETE FROM `silsila_kitaab`");
            _db.execSQL("DELETE FROM `silsila_baab`");
            _db.execSQL("DELETE FROM `silsila_hadith`");
            _db.execSQL("DELETE FROM `silsila_appendix`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint copies pending write-ahead-log pages into the main file, and
            // the returned cursor is closed at once. This lets the following VACUUM reclaim the
            // space freed by the deletes.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller is already in an outer
            // transaction, the file is left unshrunk instead of failing.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RoomBookDao.class, RoomBookDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public RoomBookDao RoomBookDao() {
        if (_roomBookDao != null) {
            return _roomBookDao;
        } else {
            synchronized(this) {
                if(_roomBookDao == null) {
                    _roomBookDao = new RoomBookDao_Impl(this);
                }
                return _roomBookDao;
            }
        }
    }
}
