/*
 * Reads and writes rows of the MediaItem table as Media objects in the database passed to the
 * constructor. Writes go through two statements built once in the constructor: an INSERT OR
 * REPLACE adapter that binds all seventeen columns, and a shared DELETE that clears the table.
 * Each write runs in its own transaction on the calling thread. getList returns LiveData whose
 * query reruns whenever the invalidation tracker reports a change to MediaItem, so inserts and
 * deletes made here reach observers of the list with no further calls.
 */
package uz.hilal.ebook.database.roomBook;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import uz.hilolnashr.oltin_silsila.room.kitaabRoom.Media;

/**
 * Room DAO over the MediaItem table; each Media field is a column, plus itemForMain and position.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseDao_Impl implements BaseDao {
  // This is the database whose transactions, invalidation tracker and query path every method here
  // uses.
  private final RoomDatabase db;

  // Compiled once and reused for every insert. Binding follows the column order of its INSERT
  // text.
  private final EntityInsertionAdapter<Media> __insertionAdapterOfMedia;

  // Acquired and released around each deleteList call instead of being compiled every time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteList;

  public BaseDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfMedia = new EntityInsertionAdapter<Media>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose id already exists is deleted and written again. Inserting
        // two Media objects with the same id therefore leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `MediaItem` (`id`,`lang`,`mtype`,`title`,`friendlyURL`,`isbn`,`price`,`oldPrice`,`image`,`purchased`,`isready`,`appstoreID`,`description`,`contents`,`dbVersion`,`itemForMain`,`position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Media value) {
        // Placeholders 1 to 17 follow the column list above. Each nullable field is bound as SQL
        // NULL when absent, because SQLite's bindString and bindLong take no null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        if (value.getMtype() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMtype());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getFriendlyURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFriendlyURL());
        }
        if (value.getIsbn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIsbn());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrice());
        }
        if (value.getOldPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOldPrice());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getPurchased() == null) {
          stmt.bindNull(10);
        } else {
          // purchased and isready are Long fields stored in INTEGER columns through bindLong.
          stmt.bindLong(10, value.getPurchased());
        }
        if (value.getIsready() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getIsready());
        }
        if (value.getAppstoreID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppstoreID());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        if (value.getContents() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContents());
        }
        if (value.getDbVersion() == null) {
          stmt.bindNull(15);
        } else {
          // dbVersion is an Integer here; bindLong widens it to a long without loss.
          stmt.bindLong(15, value.getDbVersion());
        }
        // itemForMain and position are primitive ints, so they are bound without a null check,
        // which matches their NOT NULL columns.
        stmt.bindLong(16, value.getItemForMain());
        stmt.bindLong(17, value.getPosition());
      }
    };
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE From MediaItem ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Media media) {
    // Guards against being called from a suspending-transaction context, where this blocking write
    // would not join that transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A single row in its own transaction. If binding or the insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the row back.
      __insertionAdapterOfMedia.insert(media);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<Media> media) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any element also drops every
      // element before it. An empty list commits nothing.
      __insertionAdapterOfMedia.insert(media);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteList() {
    db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and given back in finally after it
    // ends, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteList.acquire();
    db.beginTransaction();
    try {
      // The DELETE has no WHERE clause, so it removes every MediaItem row, not just the ones
      // getList shows.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteList.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Media>> getList() {
    // Only rows with itemForMain = 1 are returned, sorted by position ascending, so position 0
    // comes before position 1. Rows with any other itemForMain value stay stored but are not
    // listed.
    final String _sql = "Select * From MediaItem where itemForMain = 1 order by position ASC";
    // The second argument is the number of bind arguments, which is zero here. The query comes
    // from a shared pool and is returned to it in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only MediaItem is observed, and the query runs outside a transaction. The callable runs
    // again after each change the tracker reports for that table.
    return db.getInvalidationTracker().createLiveData(new String[]{"MediaItem"}, false, new Callable<List<Media>>() {
      @Override
      public List<Media> call() throws Exception {
        // false means the cursor is not first copied into memory. It is closed in the finally
        // block below.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, and a missing column throws. SELECT
          // * therefore stays correct even if the file's column order differs.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfMtype = CursorUtil.getColumnIndexOrThrow(_cursor, "mtype");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFriendlyURL = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyURL");
          final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oldPrice");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
          final int _cursorIndexOfIsready = CursorUtil.getColumnIndexOrThrow(_cursor, "isready");
          final int _cursorIndexOfAppstoreID = CursorUtil.getColumnIndexOrThrow(_cursor, "appstoreID");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
          final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
          final int _cursorIndexOfItemForMain = CursorUtil.getColumnIndexOrThrow(_cursor, "itemForMain");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          // Sized from the row count. No matching rows yields an empty list, not null.
          final List<Media> _result = new ArrayList<Media>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Media _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpMtype;
            if (_cursor.isNull(_cursorIndexOfMtype)) {
              _tmpMtype = null;
            } else {
              _tmpMtype = _cursor.getString(_cursorIndexOfMtype);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpFriendlyURL;
            if (_cursor.isNull(_cursorIndexOfFriendlyURL)) {
              _tmpFriendlyURL = null;
            } else {
              _tmpFriendlyURL = _cursor.getString(_cursorIndexOfFriendlyURL);
            }
            final String _tmpIsbn;
            if (_cursor.isNull(_cursorIndexOfIsbn)) {
              _tmpIsbn = null;
            } else {
              _tmpIsbn = _cursor.getString(_cursorIndexOfIsbn);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpOldPrice;
            if (_cursor.isNull(_cursorIndexOfOldPrice)) {
              _tmpOldPrice = null;
            } else {
              _tmpOldPrice = _cursor.getString(_cursorIndexOfOldPrice);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final Long _tmpPurchased;
            // getLong and getInt return 0 for a NULL cell. The isNull checks keep absent
            // purchased, isready and dbVersion values as null instead of turning them into 0.
            if (_cursor.isNull(_cursorIndexOfPurchased)) {
              _tmpPurchased = null;
            } else {
              _tmpPurchased = _cursor.getLong(_cursorIndexOfPurchased);
            }
            final Long _tmpIsready;
            if (_cursor.isNull(_cursorIndexOfIsready)) {
              _tmpIsready = null;
            } else {
              _tmpIsready = _cursor.getLong(_cursorIndexOfIsready);
            }
            final String _tmpAppstoreID;
            if (_cursor.isNull(_cursorIndexOfAppstoreID)) {
              _tmpAppstoreID = null;
            } else {
              _tmpAppstoreID = _cursor.getString(_cursorIndexOfAppstoreID);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpContents;
            if (_cursor.isNull(_cursorIndexOfContents)) {
              _tmpContents = null;
            } else {
              _tmpContents = _cursor.getString(_cursorIndexOfContents);
            }
            final Integer _tmpDbVersion;
            if (_cursor.isNull(_cursorIndexOfDbVersion)) {
              _tmpDbVersion = null;
            } else {
              _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
            }
            // The constructor takes the first fifteen columns in table order. itemForMain and
            // position are set afterwards through setters.
            _item = new Media(_tmpId,_tmpLang,_tmpMtype,_tmpTitle,_tmpFriendlyURL,_tmpIsbn,_tmpPrice,_tmpOldPrice,_tmpImage,_tmpPurchased,_tmpIsready,_tmpAppstoreID,_tmpDescription,_tmpContents,_tmpDbVersion);
            final int _tmpItemForMain;
            // There is no isNull check because the column is NOT NULL.
            _tmpItemForMain = _cursor.getInt(_cursorIndexOfItemForMain);
            _item.setItemForMain(_tmpItemForMain);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is given back only when this callable is collected, because the
        // LiveData may rerun it any number of times until then.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Media needs no type converters, so the database's converter map gets an empty list for this
    // DAO.
    return Collections.emptyList();
  }
}
