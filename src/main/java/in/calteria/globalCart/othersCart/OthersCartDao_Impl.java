/*
 * Implements OthersCartDao by running SQL against the others_cart table through the RoomDatabase
 * passed in. Writes use three statement objects built once in the constructor: an
 * insert-or-replace adapter, an update adapter keyed on uid, and a shared delete-all statement.
 * Each write runs in its own transaction on Room's coroutine executor. Reads acquire a
 * RoomSQLiteQuery per call, bind any uid and read the first cursor row. Every read except the live
 * one releases its query when it finishes; the live query keeps it until its callable is
 * finalized. Only getCount runs on the caller's own thread.
 */
package in.calteria.globalCart.othersCart;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calteria.database.room.converters.ListOfStringConverter;
import com.calteria.database.room.converters.TodoListItemConverter;
import com.calteria.pojo.sku.requests.Product;

import in.calteria.home.action.OthersAction;
import in.calteria.others.RedefinedLocation;

import java.lang.Boolean;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.serialization.RedefinedLocationJson;

/**
 * OthersCartDao over the others_cart table. The item's action is stored in eight columns of the
 * same row (tag to type); the locations and the two lists are stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OthersCartDao_Impl implements OthersCartDao {
  // Database that every statement and query here runs against; it also supplies the transaction
  // calls and the invalidation tracker behind the live query.
  private final RoomDatabase __db;

  // Binds all fifteen columns of an item into an INSERT OR REPLACE, so a conflict on a unique key
  // replaces the existing row instead of failing.
  private final EntityInsertionAdapter<OthersCartItem> __insertionAdapterOfOthersCartItem;

  // Binds the same fifteen columns plus the uid once more for the WHERE clause; only update uses
  // it.
  private final EntityDeletionOrUpdateAdapter<OthersCartItem> __updateAdapterOfOthersCartItem;

  // Reusable DELETE statement: acquire hands out a compiled statement and release returns it, so
  // every deleteAll must pair the two.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the three write helpers once; each is tied to this database and reused by every later
  // call.
  public OthersCartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOthersCartItem = new EntityInsertionAdapter<OthersCartItem>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions below: 1 (uid) to 7 (timeStamp) come from
        // the item, 8 (tag) to 15 (type) from its action. Adding a column means changing this list
        // and every index after it.
        return "INSERT OR REPLACE INTO `others_cart` (`uid`,`task_id`,`pickup_location`,`drop_location`,`selected_package_contents`,`todo_list`,`timeStamp`,`tag`,`subTag`,`funnelId`,`displayTitle`,`pageType`,`pageData`,`shouldNotCreateCart`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills each parameter from the item. A null value goes through bindNull, since bindString
      // takes no null. Converter output is checked the same way because a converter may return
      // null.
      @Override
      public void bind(SupportSQLiteStatement stmt, OthersCartItem value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        // Both locations are turned into text by RedefinedLocationJson; a null result leaves the
        // column NULL, and the readers pass that NULL straight back to fromJson.
        final String _tmp = RedefinedLocationJson.toJson(value.getPickupAddress());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = RedefinedLocationJson.toJson(value.getDeliveryAddress());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = ListOfStringConverter.toJsonString(value.getSelectedPackageContents());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = TodoListItemConverter.toStringFromTodoListItems(value.getTodoListItems());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        // timeStamp is stored as the item's own string, and the ORDER BY clauses in the reads sort
        // on that stored value.
        if (value.getTimeStamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeStamp());
        }
        // Read once into a local, so all eight action columns are filled from the same object.
        final OthersAction _tmpOtherActionData = value.getOtherActionData();
        if (_tmpOtherActionData != null) {
          if (_tmpOtherActionData.getTag() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpOtherActionData.getTag());
          }
          if (_tmpOtherActionData.getSubTag() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpOtherActionData.getSubTag());
          }
          if (_tmpOtherActionData.getFunnelId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpOtherActionData.getFunnelId());
          }
          if (_tmpOtherActionData.getDisplayTitle() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpOtherActionData.getDisplayTitle());
          }
          if (_tmpOtherActionData.getPageType() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpOtherActionData.getPageType());
          }
          if (_tmpOtherActionData.getPageData() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpOtherActionData.getPageData());
          }
          // The Boolean is stored as 1 or 0, and null stays NULL.
          final Integer _tmp_4;
          if (_tmpOtherActionData.getShouldNotCreateCart() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmpOtherActionData.getShouldNotCreateCart() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_4);
          }
          if (_tmpOtherActionData.getType() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpOtherActionData.getType());
          }
        } else {
          // With no action, all eight action columns are written as NULL. A later read still
          // builds an OthersAction from them, so the item comes back with an action whose fields
          // are all null rather than with no action.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    // Used by update. UPDATE OR ABORT makes a constraint conflict abort the statement, and the row
    // changed is the one whose uid equals the item's uid.
    this.__updateAdapterOfOthersCartItem = new EntityDeletionOrUpdateAdapter<OthersCartItem>(__db) {
      @Override
      public String createQuery() {
        // uid is in the SET list as well. Both it and the WHERE value are bound from the same
        // getUid call, so an update never moves a row to a different uid.
        return "UPDATE OR ABORT `others_cart` SET `uid` = ?,`task_id` = ?,`pickup_location` = ?,`drop_location` = ?,`selected_package_contents` = ?,`todo_list` = ?,`timeStamp` = ?,`tag` = ?,`subTag` = ?,`funnelId` = ?,`displayTitle` = ?,`pageType` = ?,`pageData` = ?,`shouldNotCreateCart` = ?,`type` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OthersCartItem value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        final String _tmp = RedefinedLocationJson.toJson(value.getPickupAddress());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = RedefinedLocationJson.toJson(value.getDeliveryAddress());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = ListOfStringConverter.toJsonString(value.getSelectedPackageContents());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = TodoListItemConverter.toStringFromTodoListItems(value.getTodoListItems());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeStamp());
        }
        final OthersAction _tmpOtherActionData = value.getOtherActionData();
        if (_tmpOtherActionData != null) {
          if (_tmpOtherActionData.getTag() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpOtherActionData.getTag());
          }
          if (_tmpOtherActionData.getSubTag() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpOtherActionData.getSubTag());
          }
          if (_tmpOtherActionData.getFunnelId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpOtherActionData.getFunnelId());
          }
          if (_tmpOtherActionData.getDisplayTitle() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpOtherActionData.getDisplayTitle());
          }
          if (_tmpOtherActionData.getPageType() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpOtherActionData.getPageType());
          }
          if (_tmpOtherActionData.getPageData() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpOtherActionData.getPageData());
          }
          // The Boolean is stored as 1 or 0, and null stays NULL.
          final Integer _tmp_4;
          if (_tmpOtherActionData.getShouldNotCreateCart() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmpOtherActionData.getShouldNotCreateCart() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_4);
          }
          if (_tmpOtherActionData.getType() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpOtherActionData.getType());
          }
        } else {
          // Same handling as in the insert bind: a missing action blanks columns 8 to 15.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // Parameter 16 is the WHERE uid: the row is matched on the uid the item already has.
        if (value.getUid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUid());
        }
      }
    };
    // Statement behind deleteAll; it takes no parameters, so the one compiled statement can be
    // reused as it is.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM others_cart";
        return _query;
      }
    };
  }

  // The Continuation parameter and the Object return are how a Kotlin suspend function looks from
  // Java. CoroutinesRoom.execute runs the callable off the caller's thread and resumes the
  // coroutine with its result.
  @Override
  public Object insert(final OthersCartItem othersCartItem,
      final Continuation<? super Unit> continuation) {
    // The true flag selects Room's transaction executor, so the begin and end calls below stay on
    // one thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOthersCartItem.insert(othersCartItem);
          // Success is marked only after the insert returns. If insert throws, this line is
          // skipped and endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same transaction pattern as insert, with the update adapter in place of the insertion adapter.
  @Override
  public Object update(final OthersCartItem othersCartItem,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this one item and returns how many rows changed; that count
          // is dropped here. Updating a uid that has no row therefore finishes normally and
          // changes nothing.
          __updateAdapterOfOthersCartItem.handle(othersCartItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction, so it goes back to the shared statement even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Binds uid, then reads outside any transaction (the false flag). The cancellation signal lets a
  // cancelled coroutine stop the running query.
  @Override
  public Object fetch(final String uid, final Continuation<? super OthersCartItem> continuation) {
    // IS is used instead of =, so a null uid matches rows whose uid is NULL; with =, a comparison
    // with NULL matches nothing.
    final String _sql = "SELECT * FROM others_cart WHERE uid IS ?";
    // A pooled query sized for one argument; call releases it in its finally block once the row
    // has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OthersCartItem>() {
      @Override
      public OthersCartItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so SELECT * still maps correctly if the table's column
          // order differs. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_location");
          final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_location");
          final int _cursorIndexOfSelectedPackageContents = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_package_contents");
          final int _cursorIndexOfTodoListItems = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_list");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
          final int _cursorIndexOfFunnelId = CursorUtil.getColumnIndexOrThrow(_cursor, "funnelId");
          final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTitle");
          final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
          final int _cursorIndexOfPageData = CursorUtil.getColumnIndexOrThrow(_cursor, "pageData");
          final int _cursorIndexOfShouldNotCreateCart = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldNotCreateCart");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final OthersCartItem _result;
          // Only the first row becomes the result; any further matches are ignored, and with no
          // match the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final RedefinedLocation _tmpPickupAddress;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPickupAddress)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPickupAddress);
            }
            // A NULL column reaches the converter as null; what comes back for null is up to
            // fromJson.
            _tmpPickupAddress = RedefinedLocationJson.fromJson(_tmp);
            final RedefinedLocation _tmpDeliveryAddress;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeliveryAddress);
            }
            _tmpDeliveryAddress = RedefinedLocationJson.fromJson(_tmp_1);
            final List<String> _tmpSelectedPackageContents;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSelectedPackageContents)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSelectedPackageContents);
            }
            _tmpSelectedPackageContents = ListOfStringConverter.fromJsonString(_tmp_2);
            final List<Product> _tmpTodoListItems;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTodoListItems)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTodoListItems);
            }
            _tmpTodoListItems = TodoListItemConverter.fromJsonString(_tmp_3);
            final String _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpSubTag;
            if (_cursor.isNull(_cursorIndexOfSubTag)) {
              _tmpSubTag = null;
            } else {
              _tmpSubTag = _cursor.getString(_cursorIndexOfSubTag);
            }
            final String _tmpFunnelId;
            if (_cursor.isNull(_cursorIndexOfFunnelId)) {
              _tmpFunnelId = null;
            } else {
              _tmpFunnelId = _cursor.getString(_cursorIndexOfFunnelId);
            }
            final String _tmpDisplayTitle;
            if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
              _tmpDisplayTitle = null;
            } else {
              _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
            }
            final String _tmpPageType;
            if (_cursor.isNull(_cursorIndexOfPageType)) {
              _tmpPageType = null;
            } else {
              _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
            }
            final String _tmpPageData;
            if (_cursor.isNull(_cursorIndexOfPageData)) {
              _tmpPageData = null;
            } else {
              _tmpPageData = _cursor.getString(_cursorIndexOfPageData);
            }
            final Boolean _tmpShouldNotCreateCart;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShouldNotCreateCart)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfShouldNotCreateCart);
            }
            // Reverses the write mapping: NULL stays null, 0 becomes false, and any other integer,
            // such as 1 or 2, becomes true.
            _tmpShouldNotCreateCart = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final OthersAction _tmpOtherActionData;
            // The action is built on every read, even when all eight of its columns are NULL.
            _tmpOtherActionData = new OthersAction(_tmpTag, _tmpSubTag, _tmpFunnelId, _tmpDisplayTitle, _tmpPageType, _tmpPageData, _tmpShouldNotCreateCart, _tmpType);
            _result = new OthersCartItem(_tmpUid, _tmpTaskId, _tmpPickupAddress, _tmpDeliveryAddress, _tmpSelectedPackageContents, _tmpTodoListItems, _tmpTimeStamp, _tmpOtherActionData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the query to Room's pool after its single run; the query object must not be
          // used after this.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Unlike the suspend reads, this returns at once. Room runs the callable on its query executor
  // while the LiveData is observed, and runs it again after each change to others_cart.
  @Override
  public LiveData<OthersCartItem> getLiveOthersCartItems() {
    // Sorted by timeStamp ascending and only the first row is read. Observers therefore get the
    // earliest-stamped item, while getLatestUid picks the newest.
    final String _sql = "SELECT * FROM others_cart ORDER BY timeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The block runs again whenever others_cart changes; the query is released only when the
    // block itself is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[]{"others_cart"}, false, new Callable<OthersCartItem>() {
      @Override
      public OthersCartItem call() throws Exception {
        // Every run reuses the same acquired statement; this works because the query has no
        // arguments to rebind.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_location");
          final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_location");
          final int _cursorIndexOfSelectedPackageContents = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_package_contents");
          final int _cursorIndexOfTodoListItems = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_list");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
          final int _cursorIndexOfFunnelId = CursorUtil.getColumnIndexOrThrow(_cursor, "funnelId");
          final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTitle");
          final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
          final int _cursorIndexOfPageData = CursorUtil.getColumnIndexOrThrow(_cursor, "pageData");
          final int _cursorIndexOfShouldNotCreateCart = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldNotCreateCart");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final OthersCartItem _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final RedefinedLocation _tmpPickupAddress;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPickupAddress)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPickupAddress);
            }
            _tmpPickupAddress = RedefinedLocationJson.fromJson(_tmp);
            final RedefinedLocation _tmpDeliveryAddress;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeliveryAddress);
            }
            _tmpDeliveryAddress = RedefinedLocationJson.fromJson(_tmp_1);
            final List<String> _tmpSelectedPackageContents;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSelectedPackageContents)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSelectedPackageContents);
            }
            _tmpSelectedPackageContents = ListOfStringConverter.fromJsonString(_tmp_2);
            final List<Product> _tmpTodoListItems;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTodoListItems)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTodoListItems);
            }
            _tmpTodoListItems = TodoListItemConverter.fromJsonString(_tmp_3);
            final String _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpSubTag;
            if (_cursor.isNull(_cursorIndexOfSubTag)) {
              _tmpSubTag = null;
            } else {
              _tmpSubTag = _cursor.getString(_cursorIndexOfSubTag);
            }
            final String _tmpFunnelId;
            if (_cursor.isNull(_cursorIndexOfFunnelId)) {
              _tmpFunnelId = null;
            } else {
              _tmpFunnelId = _cursor.getString(_cursorIndexOfFunnelId);
            }
            final String _tmpDisplayTitle;
            if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
              _tmpDisplayTitle = null;
            } else {
              _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
            }
            final String _tmpPageType;
            if (_cursor.isNull(_cursorIndexOfPageType)) {
              _tmpPageType = null;
            } else {
              _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
            }
            final String _tmpPageData;
            if (_cursor.isNull(_cursorIndexOfPageData)) {
              _tmpPageData = null;
            } else {
              _tmpPageData = _cursor.getString(_cursorIndexOfPageData);
            }
            final Boolean _tmpShouldNotCreateCart;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShouldNotCreateCart)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfShouldNotCreateCart);
            }
            _tmpShouldNotCreateCart = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final OthersAction _tmpOtherActionData;
            _tmpOtherActionData = new OthersAction(_tmpTag, _tmpSubTag, _tmpFunnelId, _tmpDisplayTitle, _tmpPageType, _tmpPageData, _tmpShouldNotCreateCart, _tmpType);
            _result = new OthersCartItem(_tmpUid, _tmpTaskId, _tmpPickupAddress, _tmpDeliveryAddress, _tmpSelectedPackageContents, _tmpTodoListItems, _tmpTimeStamp, _tmpOtherActionData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement has to outlive it for the next
          // run.
          _cursor.close();
        }
      }

      // Release depends on garbage collection of the callable, so the pooled query is returned
      // only after the LiveData and its callable are no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Descending timeStamp with LIMIT 1 selects the uid of the most recently stamped row.
  @Override
  public Object getLatestUid(final Continuation<? super String> continuation) {
    final String _sql = "SELECT uid FROM others_cart ORDER BY timeStamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // An empty table and a newest row with a NULL uid both give null, so a caller cannot
            // tell these two cases apart.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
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

  // A plain blocking call that queries on whatever thread calls it, so it should not be called
  // from the main thread.
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM others_cart";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking call is made from inside a suspending transaction, where
    // it could deadlock.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // COUNT(*) yields one row even on an empty table, so this 0 is only a fallback.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binds uid the same way fetch does, so a null uid checks for a row whose uid is NULL.
  @Override
  public Object isExisting(final String uid, final Continuation<? super Boolean> continuation) {
    final String _sql = "SELECT EXISTS (SELECT * FROM others_cart WHERE uid IS ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // EXISTS gives 1 or 0, which map to true and false; the result is null only if that
            // single row is missing or NULL.
            _result = _tmp == null ? null : _tmp != 0;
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

  // Empty because every conversion here calls a static converter method directly, so no converter
  // instances have to be supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
