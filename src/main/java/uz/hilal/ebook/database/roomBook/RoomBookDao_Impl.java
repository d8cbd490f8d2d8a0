/*
 * Reads rows from the silsila_muqaddima, silsila_kitaab, silsila_baab, silsila_hadith and
 * silsila_appendix tables of the given RoomDatabase and turns each row into an entity object.
 * Every query follows the same path: acquire a RoomSQLiteQuery, bind any argument, open a Cursor
 * through DBUtil, look up each column index by name once, build one object per row, then close the
 * cursor and release the statement in a finally block. The first five methods block the calling
 * thread. The last four return Object and run their query through CoroutinesRoom.execute, handing
 * the result back through the Kotlin continuation. The database handle is the only state the
 * methods share.
 */
package uz.hilal.ebook.database.roomBook;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class RoomBookDao_Impl implements RoomBookDao {
    /**
     * Database every query runs against; it is set once in the constructor and used by every DAO
     * method.
     */
    private final RoomDatabase db;

    
    /**
     * The caller must pass an open Room database; the constructor only stores it, so no query runs
     * until a DAO method is called.
     */
    public RoomBookDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    
    /**
     * Returns every silsila_muqaddima row in the order SQLite yields them, because the query has
     * no ORDER BY. An empty table gives an empty list, not null.
     */
    @Override
    public List<SilSilaMuqaddima> getMuqaddimaList() {
        final String _sql = "select * from silsila_muqaddima";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Blocking reads are not allowed inside a suspending Room transaction, and Room throws
        // here if this runs in one. The check comes before the query so the failure is reported
        // before any cursor is opened.
        db.assertNotSuspendingTransaction();
        // The false and null arguments ask DBUtil for a plain cursor over the statement, with no
        // copy of the result and no cancellation signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are resolved once, by name, before the row loop. A missing column
            // throws here rather than yielding wrong data, so renaming a column in the table
            // requires changing these strings too.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUzTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "uz_title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            // The list is presized from the cursor's row count, so building it needs no regrowth;
            // a count of 0 simply yields an empty list.
            final List<SilSilaMuqaddima> _result = new ArrayList<SilSilaMuqaddima>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SilSilaMuqaddima _item;
                final Integer _tmpId;
                // The muqaddima id is nullable, so a NULL in the column becomes a null Integer
                // instead of a number.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpUzTitle;
                if (_cursor.isNull(_cursorIndexOfUzTitle)) {
                    _tmpUzTitle = null;
                } else {
                    _tmpUzTitle = _cursor.getString(_cursorIndexOfUzTitle);
                }
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item = new SilSilaMuqaddima(_tmpId,_tmpUzTitle,_tmpContent);
                _result.add(_item);
            }
            // The list is returned from inside try, so the finally block still closes the cursor
            // and releases the statement before the caller receives it.
            return _result;
        } finally {
            // Closing the cursor before releasing the statement frees the query result first and
            // then returns the pooled RoomSQLiteQuery. This runs on both normal return and
            // exception.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all kitaab rows of silsila_kitaab with no filter and no ORDER BY. The one-argument
     * overload below returns a single kitaab by id.
     */
    @Override
    public List<SilSilaKitaab> getContents() {
        final String _sql = "select * from silsila_kitaab";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfArTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_title");
            final int _cursorIndexOfUzTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "uz_title");
            final int _cursorIndexOfUzTitlePlain = CursorUtil.getColumnIndexOrThrow(_cursor, "uz_title_plain");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfKitaabNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "kitaab_number");
            final List<SilSilaKitaab> _result = new ArrayList<SilSilaKitaab>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SilSilaKitaab _item;
                final int _tmpId;
                // id is read as a primitive int with no NULL check, unlike the other columns,
                // which are each checked for NULL first.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpArTitle;
                if (_cursor.isNull(_cursorIndexOfArTitle)) {
                    _tmpArTitle = null;
                } else {
                    _tmpArTitle = _cursor.getString(_cursorIndexOfArTitle);
                }
                final String _tmpUzTitle;
                if (_cursor.isNull(_cursorIndexOfUzTitle)) {
                    _tmpUzTitle = null;
                } else {
                    _tmpUzTitle = _cursor.getString(_cursorIndexOfUzTitle);
                }
                final String _tmpUzTitlePlain;
                if (_cursor.isNull(_cursorIndexOfUzTitlePlain)) {
                    _tmpUzTitlePlain = null;
                } else {
                    _tmpUzTitlePlain = _cursor.getString(_cursorIndexOfUzTitlePlain);
                }
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                // kitaab_number may be NULL and is kept as a null Integer. With 3 in the column,
                // the Integer is 3.
                final Integer _tmpKitaabNumber;
                if (_cursor.isNull(_cursorIndexOfKitaabNumber)) {
                    _tmpKitaabNumber = null;
                } else {
                    _tmpKitaabNumber = _cursor.getInt(_cursorIndexOfKitaabNumber);
                }
                _item = new SilSilaKitaab(_tmpId,_tmpArTitle,_tmpUzTitle,_tmpUzTitlePlain,_tmpContent,_tmpKitaabNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one kitaab by id. If no row matches, the method returns null, so callers must
     * handle a null result.
     */
    @Override
    public SilSilaKitaab getContents(final int id) {
        final String _sql = "select * from silsila_kitaab where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // SQLite argument positions start at 1, so _argIndex 1 fills the single ? in the query.
        // The int id is widened to long for bindLong.
        _statement.bindLong(_argIndex, id);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfArTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_title");
            final int _cursorIndexOfUzTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "uz_title");
            final int _cursorIndexOfUzTitlePlain = CursorUtil.getColumnIndexOrThrow(_cursor, "uz_title_plain");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfKitaabNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "kitaab_number");
            final SilSilaKitaab _result;
            // Only the first row is mapped. If several rows matched, the rest are ignored; if none
            // matched, moveToFirst is false and the else branch runs.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpArTitle;
                if (_cursor.isNull(_cursorIndexOfArTitle)) {
                    _tmpArTitle = null;
                } else {
                    _tmpArTitle = _cursor.getString(_cursorIndexOfArTitle);
                }
                final String _tmpUzTitle;
                if (_cursor.isNull(_cursorIndexOfUzTitle)) {
                    _tmpUzTitle = null;
                } else {
                    _tmpUzTitle = _cursor.getString(_cursorIndexOfUzTitle);
                }
                final String _tmpUzTitlePlain;
                if (_cursor.isNull(_cursorIndexOfUzTitlePlain)) {
                    _tmpUzTitlePlain = null;
                } else {
                    _tmpUzTitlePlain = _cursor.getString(_cursorIndexOfUzTitlePlain);
                }
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final Integer _tmpKitaabNumber;
                if (_cursor.isNull(_cursorIndexOfKitaabNumber)) {
                    _tmpKitaabNumber = null;
                } else {
                    _tmpKitaabNumber = _cursor.getInt(_cursorIndexOfKitaabNumber);
                }
                _result = new SilSilaKitaab(_tmpId,_tmpArTitle,_tmpUzTitle,_tmpUzTitlePlain,_tmpContent,_tmpKitaabNumber);
            } else {
                // An unknown id, for example 9999 when no such row exists, ends here and the
                // method returns null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every baab whose id_kitaab equals the given kitaab id. A kitaab with no baabs gives an
     * empty list.
     */
    @Override
    public List<SilSilaBaab> getBaabs(final int id) {
        // In SQLite, == means the same as =, so this is a plain equality filter on id_kitaab.
        final String _sql = "select * from silsila_baab where id_kitaab==?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdKitaab = CursorUtil.getColumnIndexOrThrow(_cursor, "id_kitaab");
            final int _cursorIndexOfArTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_title");
            final int _cursorIndexOfUzTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "uz_title");
            final int _cursorIndexOfUzTitlePlain = CursorUtil.getColumnIndexOrThrow(_cursor, "uz_title_plain");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfBaabNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "baab_number");
            final List<SilSilaBaab> _result = new ArrayList<SilSilaBaab>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SilSilaBaab _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpIdKitaab;
                // id_kitaab is read as a primitive int, matching the constructor's non-null int
                // parameter; only the text columns and baab_number are checked for NULL.
                _tmpIdKitaab = _cursor.getInt(_cursorIndexOfIdKitaab);
                final String _tmpArTitle;
                if (_cursor.isNull(_cursorIndexOfArTitle)) {
                    _tmpArTitle = null;
                } else {
                    _tmpArTitle = _cursor.getString(_cursorIndexOfArTitle);
                }
                final String _tmpUzTitle;
                if (_cursor.isNull(_cursorIndexOfUzTitle)) {
                    _tmpUzTitle = null;
                } else {
                    _tmpUzTitle = _cursor.getString(_cursorIndexOfUzTitle);
                }
                final String _tmpUzTitlePlain;
                if (_cursor.isNull(_cursorIndexOfUzTitlePlain)) {
                    _tmpUzTitlePlain = null;
                } else {
                    _tmpUzTitlePlain = _cursor.getString(_cursorIndexOfUzTitlePlain);
                }
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final Integer _tmpBaabNumber;
                if (_cursor.isNull(_cursorIndexOfBaabNumber)) {
                    _tmpBaabNumber = null;
                } else {
                    _tmpBaabNumber = _cursor.getInt(_cursorIndexOfBaabNumber);
                }
                _item = new SilSilaBaab(_tmpId,_tmpIdKitaab,_tmpArTitle,_tmpUzTitle,_tmpUzTitlePlain,_tmpContent,_tmpBaabNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches one baab by its own id, not by kitaab. It returns null when no row has that id, and
     * only the first row when more than one matches.
     */
    @Override
    public SilSilaBaab getBaab(final int id) {
        final String _sql = "select * from silsila_baab where id==?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdKitaab = CursorUtil.getColumnIndexOrThrow(_cursor, "id_kitaab");
            final int _cursorIndexOfArTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_title");
            final int _cursorIndexOfUzTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "uz_title");
            final int _cursorIndexOfUzTitlePlain = CursorUtil.getColumnIndexOrThrow(_cursor, "uz_title_plain");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfBaabNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "baab_number");
            final SilSilaBaab _result;
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpIdKitaab;
                _tmpIdKitaab = _cursor.getInt(_cursorIndexOfIdKitaab);
                final String _tmpArTitle;
                if (_cursor.isNull(_cursorIndexOfArTitle)) {
                    _tmpArTitle = null;
                } else {
                    _tmpArTitle = _cursor.getString(_cursorIndexOfArTitle);
                }
                final String _tmpUzTitle;
                if (_cursor.isNull(_cursorIndexOfUzTitle)) {
                    _tmpUzTitle = null;
                } else {
                    _tmpUzTitle = _cursor.getString(_cursorIndexOfUzTitle);
                }
                final String _tmpUzTitlePlain;
                if (_cursor.isNull(_cursorIndexOfUzTitlePlain)) {
                    _tmpUzTitlePlain = null;
                } else {
                    _tmpUzTitlePlain = _cursor.getString(_cursorIndexOfUzTitlePlain);
                }
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final Integer _tmpBaabNumber;
                if (_cursor.isNull(_cursorIndexOfBaabNumber)) {
                    _tmpBaabNumber = null;
                } else {
                    _tmpBaabNumber = _cursor.getInt(_cursorIndexOfBaabNumber);
                }
                _result = new SilSilaBaab(_tmpId,_tmpIdKitaab,_tmpArTitle,_tmpUzTitle,_tmpUzTitlePlain,_tmpContent,_tmpBaabNumber);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Suspending search over baab titles: it returns at most 20 baabs whose uz_title contains the
     * given text. As Java code it returns Object, which holds either the result or Kotlin's
     * suspended marker.
     */
    @Override
    public Object getBaabsQuery(final String id,
                                final Continuation<? super List<SilSilaBaab>> continuation) {
        // The pattern is built in SQL by concatenation. For example, "ilm" becomes '%ilm%' and
        // matches any uz_title containing ilm. SQLite's LIKE ignores ASCII case by default, and
        // with no ORDER BY, which 20 rows are returned is up to SQLite.
        final String _sql = "select * from silsila_baab where uz_title like '%' || ? || '%' Limit 20";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null search text is bound as SQL NULL. In SQLite, '%' || NULL || '%' is NULL, and LIKE
        // NULL matches nothing, so the result is an empty list.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine
        // can be observed while the query is pending.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false argument means the query is not wrapped in a transaction. The Callable runs
        // off the caller's thread, and the statement bound above is captured by the anonymous
        // class and only executed inside call().
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<SilSilaBaab>>() {
            @Override
            public List<SilSilaBaab> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIdKitaab = CursorUtil.getColumnIndexOrThrow(_cursor, "id_kitaab");
                    final int _cursorIndexOfArTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_title");
                    final int _cursorIndexOfUzTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "uz_title");
                    final int _cursorIndexOfUzTitlePlain = CursorUtil.getColumnIndexOrThrow(_cursor, "uz_title_plain");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfBaabNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "baab_number");
                    // Mapping inside call() is the same as in the blocking methods; at most 20
                    // rows arrive because of the Limit in the SQL.
                    final List<SilSilaBaab> _result = new ArrayList<SilSilaBaab>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SilSilaBaab _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpIdKitaab;
                        _tmpIdKitaab = _cursor.getInt(_cursorIndexOfIdKitaab);
                        final String _tmpArTitle;
                        if (_cursor.isNull(_cursorIndexOfArTitle)) {
                            _tmpArTitle = null;
                        } else {
                            _tmpArTitle = _cursor.getString(_cursorIndexOfArTitle);
                        }
                        final String _tmpUzTitle;
                        if (_cursor.isNull(_cursorIndexOfUzTitle)) {
                            _tmpUzTitle = null;
                        } else {
                            _tmpUzTitle = _cursor.getString(_cursorIndexOfUzTitle);
                        }
                        final String _tmpUzTitlePlain;
                        if (_cursor.isNull(_cursorIndexOfUzTitlePlain)) {
                            _tmpUzTitlePlain = null;
                        } else {
                            _tmpUzTitlePlain = _cursor.getString(_cursorIndexOfUzTitlePlain);
                        }
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final Integer _tmpBaabNumber;
                        if (_cursor.isNull(_cursorIndexOfBaabNumber)) {
                            _tmpBaabNumber = null;
                        } else {
                            _tmpBaabNumber = _cursor.getInt(_cursorIndexOfBaabNumber);
                        }
                        _item = new SilSilaBaab(_tmpId,_tmpIdKitaab,_tmpArTitle,_tmpUzTitle,_tmpUzTitlePlain,_tmpContent,_tmpBaabNumber);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement is released inside call(), not when getBaabsQuery returns,
                    // because the query it holds runs later on Room's background thread.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Suspending load of every hadith belonging to one baab, delivered through the continuation. A
     * baab with no hadith yields an empty list.
     */
    @Override
    public Object getHadith(final int baab_id,
                            final Continuation<? super List<SilSilaHadith>> continuation) {
        // SQLite's IS behaves like = except that it also treats NULL as equal to NULL. Since a
        // long is always bound here, it acts as plain equality on id_baab.
        final String _sql = "select * from silsila_hadith where id_baab is ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, baab_id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<SilSilaHadith>>() {
            @Override
            public List<SilSilaHadith> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIdBaab = CursorUtil.getColumnIndexOrThrow(_cursor, "id_baab");
                    // id_kitaab is nullable for hadith rows, unlike in silsila_baab, so it is
                    // mapped to an Integer that may be null.
                    final int _cursorIndexOfIdKitaab = CursorUtil.getColumnIndexOrThrow(_cursor, "id_kitaab");
                    // hadis_nr is read as text, so hadith numbers reach the entity as strings
                    // rather than ints.
                    final int _cursorIndexOfHadisNr = CursorUtil.getColumnIndexOrThrow(_cursor, "hadis_nr");
                    final int _cursorIndexOfArContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_content");
                    final int _cursorIndexOfUzContent = CursorUtil.getColumnIndexOrThrow(_cursor, "uz_content");
                    final List<SilSilaHadith> _result = new ArrayList<SilSilaHadith>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SilSilaHadith _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpIdBaab;
                        _tmpIdBaab = _cursor.getInt(_cursorIndexOfIdBaab);
                        final Integer _tmpIdKitaab;
                        if (_cursor.isNull(_cursorIndexOfIdKitaab)) {
                            _tmpIdKitaab = null;
                        } else {
                            _tmpIdKitaab = _cursor.getInt(_cursorIndexOfIdKitaab);
                        }
                        final String _tmpHadisNr;
                        if (_cursor.isNull(_cursorIndexOfHadisNr)) {
                            _tmpHadisNr = null;
                        } else {
                            _tmpHadisNr = _cursor.getString(_cursorIndexOfHadisNr);
                        }
                        final String _tmpArContent;
                        if (_cursor.isNull(_cursorIndexOfArContent)) {
                            _tmpArContent = null;
                        } else {
                            _tmpArContent = _cursor.getString(_cursorIndexOfArContent);
                        }
                        final String _tmpUzContent;
                        if (_cursor.isNull(_cursorIndexOfUzContent)) {
                            _tmpUzContent = null;
                        } else {
                            _tmpUzContent = _cursor.getString(_cursorIndexOfUzContent);
                        }
                        _item = new SilSilaHadith(_tmpId,_tmpIdBaab,_tmpIdKitaab,_tmpHadisNr,_tmpArContent,_tmpUzContent);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Suspending count of baabs in one kitaab. Unlike getBaabs, it returns only the number, so no
     * row objects are built.
     */
    @Override
    public Object getBaabsCount(final int id, final Continuation<? super Integer> continuation) {
        final String _sql = "select count(*) from silsila_baab where id_kitaab==?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Integer _result;
                    // count(*) always produces exactly one row, even when nothing matches, so a
                    // kitaab with no baabs yields 0. The value sits in column 0 because the query
                    // selects only that one expression.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Suspending lookup of one appendix row by id. It returns null through the continuation when
     * no row matches, and only the first row when several do.
     */
    @Override
    public Object getAppendix(final int id,
                              final Continuation<? super SilSilaAppendix> continuation) {
        final String _sql = "select * from silsila_appendix where id==?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<SilSilaAppendix>() {
            @Override
            public SilSilaAppendix call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    // The table column is named content, while the entity receives it as its
                    // appendix-text argument; the name string here must stay content for the
                    // lookup to succeed.
                    final int _cursorIndexOfAppendixText = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final SilSilaAppendix _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpAppendixText;
                        if (_cursor.isNull(_cursorIndexOfAppendixText)) {
                            _tmpAppendixText = null;
                        } else {
                            _tmpAppendixText = _cursor.getString(_cursorIndexOfAppendixText);
                        }
                        // Arguments are passed by position as id, title, text, so their order must
                        // match the SilSilaAppendix constructor.
                        _result = new SilSilaAppendix(_tmpId,_tmpTitle,_tmpAppendixText);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Reports an empty list because none of the queries above needs a Room type converter: every
     * column is read as a plain int or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
