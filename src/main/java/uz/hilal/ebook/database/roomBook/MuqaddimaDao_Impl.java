/*
 * Reads the silsila_muqaddima and silsila_muqaddima_taqriz tables in full into lists of
 * SilSilaMuqaddima and SilSilaMuqaddimaTaqriz. Both methods run synchronously on the caller's
 * thread in the same steps. They acquire a pooled statement, query, look up columns by name, and
 * copy each row with NULL kept as null. Then a finally block closes the cursor and releases the
 * statement. The result is a one-time snapshot that does not update when the table later changes.
 */
package uz.hilal.ebook.database.roomBook;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MuqaddimaDao_Impl implements MuqaddimaDao {
  private final RoomDatabase db;

  public MuqaddimaDao_Impl(RoomDatabase __db) {
    this.db = __db;
  }

  @Override
  public List<SilSilaMuqaddima> getMuqaddimaList() {
    final String _sql = "select * from silsila_muqaddima";
    // Takes zero arguments because the query has no placeholders. The statement serves just this
    // call, so the finally block releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that this blocking read is not issued inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUzTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "uz_title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // Presized to the row count, so an empty table returns an empty list.
      final List<SilSilaMuqaddima> _result = new ArrayList<SilSilaMuqaddima>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SilSilaMuqaddima _item;
        final Integer _tmpId;
        // The NULL check keeps a missing id as null instead of the 0 that getInt would give.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpUz_title;
        if (_cursor.isNull(_cursorIndexOfUzTitle)) {
          _tmpUz_title = null;
        } else {
          _tmpUz_title = _cursor.getString(_cursorIndexOfUzTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item = new SilSilaMuqaddima(_tmpId,_tmpUz_title,_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls run even when a column lookup or row read throws, so neither the cursor nor the
      // pooled statement leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SilSilaMuqaddimaTaqriz> getMuqaddimaTaqriz() {
    final String _sql = "select * from silsila_muqaddima_taqriz";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_title");
      final int _cursorIndexOfUzTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "uz_title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final List<SilSilaMuqaddimaTaqriz> _result = new ArrayList<SilSilaMuqaddimaTaqriz>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SilSilaMuqaddimaTaqriz _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpAr_title;
        if (_cursor.isNull(_cursorIndexOfArTitle)) {
          _tmpAr_title = null;
        } else {
          _tmpAr_title = _cursor.getString(_cursorIndexOfArTitle);
        }
        final String _tmpUz_title;
        if (_cursor.isNull(_cursorIndexOfUzTitle)) {
          _tmpUz_title = null;
        } else {
          _tmpUz_title = _cursor.getString(_cursorIndexOfUzTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item = new SilSilaMuqaddimaTaqriz(_tmpId,_tmpAr_title,_tmpUz_title,_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the columns map directly to Integer and String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
