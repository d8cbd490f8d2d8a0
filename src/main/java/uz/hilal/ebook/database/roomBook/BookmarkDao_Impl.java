/*
 * Stores, removes and watches rows of the silsila_bookmark table through one RoomDatabase. The
 * constructor builds two reusable adapters. The insert adapter binds all six nullable Integer
 * fields of a SilSilaBookmark. The delete adapter binds only the id. Writes run synchronously,
 * each in its own transaction. The read returns LiveData that Room's invalidation tracker
 * re-queries whenever that table changes, mapping each cursor row back into a SilSilaBookmark.
 */
package uz.hilal.ebook.database.roomBook;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDao_Impl implements BookmarkDao {
  // Both adapters and the query below all go through this one database instance.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<SilSilaBookmark> __insertionAdapterOfSilSilaBookmark;

  private final EntityDeletionOrUpdateAdapter<SilSilaBookmark> __deletionAdapterOfSilSilaBookmark;

  public BookmarkDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Each placeholder is bound from a boxed Integer getter, and a null result becomes SQL NULL
    // rather than failing on unboxing. Positions 1 to 6 run id, db_id, kitaab_id, baab_id,
    // baab_number, hadith_id, matching the column list in the query.
    this.__insertionAdapterOfSilSilaBookmark = new EntityInsertionAdapter<SilSilaBookmark>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites the row with the same id, as the DAO's REPLACE strategy says.
        return "INSERT OR REPLACE INTO `silsila_bookmark` (`id`,`db_id`,`kitaab_id`,`baab_id`,`baab_number`,`hadith_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SilSilaBookmark value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDb_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDb_id());
        }
        if (value.getKitaab_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getKitaab_id());
        }
        if (value.getBaab_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBaab_id());
        }
        if (value.getBaab_number() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getBaab_number());
        }
        if (value.getHadith_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getHadith_id());
        }
      }
    };
    // Matches by primary key alone, so the other five fields are ignored. A bookmark whose id is
    // null binds NULL, and since `id = NULL` is never true in SQL, nothing is removed.
    this.__deletionAdapterOfSilSilaBookmark = new EntityDeletionOrUpdateAdapter<SilSilaBookmark>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `silsila_bookmark` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SilSilaBookmark value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertBookmark(final SilSilaBookmark bookmark) {
    db.assertNotSuspendingTransaction();
    // If insert throws before setTransactionSuccessful, endTransaction in the finally block rolls
    // the write back.
    db.beginTransaction();
    try {
      __insertionAdapterOfSilSilaBookmark.insert(bookmark);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteBookmark(final SilSilaBookmark bookmark) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Deletes this one entity under the same commit-or-rollback pattern as insertBookmark.
      __deletionAdapterOfSilSilaBookmark.handle(bookmark);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SilSilaBookmark>> getBookmark() {
    final String _sql = "select * from silsila_bookmark";
    // Acquired once, outside the callable, because every re-run of the query reuses this
    // statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells the invalidation tracker what to watch. Any insert or delete on
    // silsila_bookmark reruns the callable and pushes a fresh list to observers. The false flag
    // means the query is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"silsila_bookmark"}, false, new Callable<List<SilSilaBookmark>>() {
      @Override
      public List<SilSilaBookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, not per row. A missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "db_id");
          final int _cursorIndexOfKitaabId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitaab_id");
          final int _cursorIndexOfBaabId = CursorUtil.getColumnIndexOrThrow(_cursor, "baab_id");
          final int _cursorIndexOfBaabNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "baab_number");
          final int _cursorIndexOfHadithId = CursorUtil.getColumnIndexOrThrow(_cursor, "hadith_id");
          // Presized to the row count, so an empty table yields an empty list, never null.
          final List<SilSilaBookmark> _result = new ArrayList<SilSilaBookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SilSilaBookmark _item;
            final Integer _tmpId;
            // Checked before getInt, since getInt returns 0 for NULL and would turn an absent
            // value into a real-looking zero.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpDb_id;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDb_id = null;
            } else {
              _tmpDb_id = _cursor.getInt(_cursorIndexOfDbId);
            }
            final Integer _tmpKitaab_id;
            if (_cursor.isNull(_cursorIndexOfKitaabId)) {
              _tmpKitaab_id = null;
            } else {
              _tmpKitaab_id = _cursor.getInt(_cursorIndexOfKitaabId);
            }
            final Integer _tmpBaab_id;
            if (_cursor.isNull(_cursorIndexOfBaabId)) {
              _tmpBaab_id = null;
            } else {
              _tmpBaab_id = _cursor.getInt(_cursorIndexOfBaabId);
            }
            final Integer _tmpBaab_number;
            if (_cursor.isNull(_cursorIndexOfBaabNumber)) {
              _tmpBaab_number = null;
            } else {
              _tmpBaab_number = _cursor.getInt(_cursorIndexOfBaabNumber);
            }
            final Integer _tmpHadith_id;
            if (_cursor.isNull(_cursorIndexOfHadithId)) {
              _tmpHadith_id = null;
            } else {
              _tmpHadith_id = _cursor.getInt(_cursorIndexOfHadithId);
            }
            // Arguments follow the same order as the insert's placeholders.
            _item = new SilSilaBookmark(_tmpId,_tmpDb_id,_tmpKitaab_id,_tmpBaab_id,_tmpBaab_number,_tmpHadith_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even if mapping a row throws, so the cursor is never left open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when the callable is garbage collected, since the
        // LiveData may rerun it at any time while it lives.
        _statement.release();
      }
    });
  }

  // Empty because every column maps straight to Integer and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
