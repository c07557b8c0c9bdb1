/*
 * Implements the search history DAO directly on a RoomDatabase. upsert writes one row through an
 * insertion adapter inside a transaction, and getByCategory runs a bound query and maps each
 * cursor row back into a SearchHistoryItem.
 */
package app.cart3;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import search.history.SearchHistoryItem;

/**
 * Room DAO for the search_history_item table. Both calls block and must run off the main thread and
 * outside suspending transactions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryItem> __insertionAdapterOfSearchHistoryItem;

  public SearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its insert statement once and reuses it on every upsert.
    this.__insertionAdapterOfSearchHistoryItem = new EntityInsertionAdapter<SearchHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // The key is (category, searchTerm), so saving a term again replaces its row and its
        // timeStamp.
        return "INSERT OR REPLACE INTO `search_history_item` (`category`,`searchTerm`,`timeStamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryItem value) {
        // The placeholders 1 to 3 follow the column order in createQuery; a null field is bound as
        // SQL NULL.
        if (value.getCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory());
        }
        if (value.getSearchTerm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchTerm());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(3);
        } else {
          // The boxed Long is unboxed here, which the null check above makes safe to do.
          stmt.bindLong(3, value.getTimeStamp());
        }
      }
    };
  }

  @Override
  public void upsert(final SearchHistoryItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryItem.insert(item);
      // Without this call, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchHistoryItem> getByCategory(final String category) {
    final String _sql = "SELECT * FROM search_history_item WHERE category IS ? ORDER BY timeStamp DESC";
    // The statement is taken from Room's pool with room for one argument and is returned to it by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Since the query uses IS, a null category returns the rows whose category is null rather than
    // an empty list.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column indexes are looked up once, before the loop; a missing column throws.
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTerm");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // Sized to the row count; when no rows match, the caller gets an empty list, never null.
      final List<SearchHistoryItem> _result = new ArrayList<SearchHistoryItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistoryItem _item;
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpSearchTerm;
        if (_cursor.isNull(_cursorIndexOfSearchTerm)) {
          _tmpSearchTerm = null;
        } else {
          _tmpSearchTerm = _cursor.getString(_cursorIndexOfSearchTerm);
        }
        final Long _tmpTimeStamp;
        // getLong would read a NULL as 0, so the null check keeps a missing timestamp null.
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        // The arguments follow the constructor's order: category, search term, then timestamp.
        _item = new SearchHistoryItem(_tmpCategory, _tmpSearchTerm, _tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here also runs when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to a plain String or Long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
