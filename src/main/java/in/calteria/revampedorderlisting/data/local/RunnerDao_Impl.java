/*
 * Implements RunnerDao on a Room database for the runners table. saveRunner writes through an
 * insertion adapter whose statement uses INSERT OR REPLACE, so saving an existing id overwrites
 * that row. getRunner runs a one-argument SELECT and maps the first row back to a
 * RunnerLocalEntity, or returns null when no row matches. The partner location is stored as a JSON
 * string through ListingLocationConverter in both directions, and locationLastUpdated as a
 * nullable integer. Both methods block, and they call assertNotSuspendingTransaction to check that
 * they are not used inside a suspending transaction.
 */
package in.calteria.revampedorderlisting.data.local;

import android.database.Cursor;

import com.calteria.database.room.converters.ListingLocationConverter;

import in.calteria.revampedorderlisting.data.remote.ListingLocation;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RunnerDao_Impl implements RunnerDao {
  /**
   * The database that the adapter and the query both use for transactions and cursors.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; its SQL and bind order fix column positions 1 to 6.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRunnerLocalEntity;

  public RunnerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRunnerLocalEntity = new EntityInsertionAdapter<RunnerLocalEntity>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order must match the bind indices below: id 1, name 2, phone 3, state 4,
        // location 5, timestamp 6.
        return "INSERT OR REPLACE INTO `runners` (`id`,`name`,`phone`,`state`,`lastKnownPartnerLocation`,`locationLastUpdated`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RunnerLocalEntity value) {
        // Each nullable field is bound as SQL NULL explicitly, because the string binder does not
        // accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getState());
        }
        final String _tmp;
        // The location is serialised to JSON first; if the converter returns null, column 5 is
        // bound as NULL.
        _tmp = ListingLocationConverter.toJsonString(value.getLastKnownPartnerLocation());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getLocationLastUpdated() == null) {
          stmt.bindNull(6);
        } else {
          // Unboxes the Long timestamp; the null check above prevents a NullPointerException
          // during unboxing.
          stmt.bindLong(6, value.getLocationLastUpdated());
        }
      }
    };
  }

  @Override
  public void saveRunner(final RunnerLocalEntity runnerLocalEntity) {
    // Throws if called while a suspending transaction is open, since this write blocks.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, leaving
    // the table as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRunnerLocalEntity.insert(runnerLocalEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RunnerLocalEntity getRunner(final String id) {
    final String _sql = "SELECT * FROM runners WHERE id = ?";
    // Acquires a pooled query with one argument slot, which must be released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query and returns a cursor over the matching rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once; a missing column throws instead of reading a
      // wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLastKnownPartnerLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastKnownPartnerLocation");
      final int _cursorIndexOfLocationLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLastUpdated");
      final RunnerLocalEntity _result;
      // Only the first row is mapped, and any further rows with the same id are ignored; an empty
      // cursor gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final ListingLocation _tmpLastKnownPartnerLocation;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLastKnownPartnerLocation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLastKnownPartnerLocation);
        }
        // The converter is called even when the column is NULL, receiving null as its input.
        _tmpLastKnownPartnerLocation = ListingLocationConverter.fromJsonString(_tmp);
        final Long _tmpLocationLastUpdated;
        if (_cursor.isNull(_cursorIndexOfLocationLastUpdated)) {
          _tmpLocationLastUpdated = null;
        } else {
          _tmpLocationLastUpdated = _cursor.getLong(_cursorIndexOfLocationLastUpdated);
        }
        // Constructor arguments follow the same field order as the insert bindings.
        _result = new RunnerLocalEntity(_tmpId,_tmpName,_tmpPhone,_tmpState,_tmpLastKnownPartnerLocation,_tmpLocationLastUpdated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the statement are freed even if mapping throws, which returns the statement
      // to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converter classes to Room, because ListingLocationConverter is called statically
   * here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
