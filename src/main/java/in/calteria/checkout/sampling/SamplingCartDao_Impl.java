/*
 * Maps SamplingCartItem objects to and from rows of the sampling_cart_item table through the
 * RoomDatabase passed to the constructor. The constructor builds reusable statements once: an
 * insert that replaces conflicting rows, a delete and an update keyed on uid, a delete that
 * matches five filter columns, and a delete of every row. Each write method runs its statement
 * inside its own transaction, which commits only if the statement returns normally. Reads bind
 * their filters into a pooled query, walk a cursor and rebuild each item column by column.
 * Nullable strings, integers and booleans survive the round trip as NULL, and booleans are stored
 * as 1 or 0.
 */
package in.calteria.checkout.sampling;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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

/**
 * Every instance method calls assertNotSuspendingTransaction before touching the database, so
 * these calls block the calling thread and are meant to run outside a suspending transaction.
 */
public final class SamplingCartDao_Impl implements SamplingCartDao {
  /**
   * Owns the transactions that every write method opens, and is the database that every adapter
   * and shared statement is built against.
   */
  private final RoomDatabase __db;

  /**
   * Writes all 21 columns of one item; the conflict handling is set by the SQL in createQuery
   * below.
   */
  private final EntityInsertionAdapter<SamplingCartItem> __insertionAdapterOfSamplingCartItem;

  /**
   * Removes the row whose uid equals the item's uid; the other fields of the item are not read.
   */
  private final EntityDeletionOrUpdateAdapter<SamplingCartItem> __deletionAdapterOfSamplingCartItem;

  /**
   * Rewrites every column of the row matched by the item's uid.
   */
  private final EntityDeletionOrUpdateAdapter<SamplingCartItem> __updateAdapterOfSamplingCartItem;

  /**
   * Shared statement behind the five-argument delete; it is acquired and released on each call
   * rather than rebuilt.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Shared statement behind deleteAll, reused the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SamplingCartDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSamplingCartItem = new EntityInsertionAdapter<SamplingCartItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row breaks a uniqueness constraint, SQLite drops the
        // conflicting row and inserts this one, so inserting an item whose key already exists
        // overwrites it instead of failing. The 21 placeholders follow the column list in order
        // and must stay in step with bind indexes 1 to 21 below.
        return "INSERT OR REPLACE INTO `sampling_cart_item` (`uid`,`dzid`,`subtag`,`time_stamp`,`image_url`,`is_un_selected`,`item_price`,`item_price_text`,`item_price_color`,`strikeoff_price_text`,`strikeoff_price_color`,`item_type`,`name`,`description`,`quantity`,`sku_id`,`offer_id`,`is_in_repeat_mode`,`external_item_id`,`rank`,`offer_amount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SamplingCartItem value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getDzid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDzid());
        }
        if (value.getSubtag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubtag());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeStamp());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        // Boolean is mapped to 1 or 0 and null stays null, so all three states are kept: true
        // becomes 1, false becomes 0, null becomes NULL.
        final Integer _tmp;
        if (value.isUnSelected() == null) {
          _tmp = null;
        } else {
          _tmp = value.isUnSelected() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getItemPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItemPrice());
        }
        if (value.getItemPriceText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItemPriceText());
        }
        if (value.getItemPriceColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getItemPriceColor());
        }
        if (value.getStrikedPriceText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStrikedPriceText());
        }
        if (value.getStrikedPriceColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStrikedPriceColor());
        }
        if (value.getItemType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getItemType());
        }
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription());
        }
        // Quantity is an Integer widened to long for binding.
        if (value.getQuantity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getQuantity());
        }
        if (value.getSkuId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSkuId());
        }
        if (value.getOfferId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOfferId());
        }
        final Integer _tmp_1;
        if (value.isInRepeatMode() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isInRepeatMode() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        if (value.getExternalItemId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExternalItemId());
        }
        // Rank is the column that the list fetch sorts on and that getMaxRank aggregates.
        if (value.getRank() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getRank());
        }
        if (value.getOfferAmount() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOfferAmount());
        }
      }
    };
    this.__deletionAdapterOfSamplingCartItem = new EntityDeletionOrUpdateAdapter<SamplingCartItem>(__db) {
      @Override
      public String createQuery() {
        // With `uid = ?`, an item whose uid is null matches no row, since a comparison with NULL
        // is never true, so nothing is deleted.
        return "DELETE FROM `sampling_cart_item` WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SamplingCartItem value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
    this.__updateAdapterOfSamplingCartItem = new EntityDeletionOrUpdateAdapter<SamplingCartItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement and raise an error instead of
        // replacing another row. There are 22 placeholders: 21 for SET in the insert's column
        // order, and a last one for the WHERE clause.
        return "UPDATE OR ABORT `sampling_cart_item` SET `uid` = ?,`dzid` = ?,`subtag` = ?,`time_stamp` = ?,`image_url` = ?,`is_un_selected` = ?,`item_price` = ?,`item_price_text` = ?,`item_price_color` = ?,`strikeoff_price_text` = ?,`strikeoff_price_color` = ?,`item_type` = ?,`name` = ?,`description` = ?,`quantity` = ?,`sku_id` = ?,`offer_id` = ?,`is_in_repeat_mode` = ?,`external_item_id` = ?,`rank` = ?,`offer_amount` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SamplingCartItem value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getDzid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDzid());
        }
        if (value.getSubtag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubtag());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeStamp());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        final Integer _tmp;
        if (value.isUnSelected() == null) {
          _tmp = null;
        } else {
          _tmp = value.isUnSelected() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getItemPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItemPrice());
        }
        if (value.getItemPriceText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItemPriceText());
        }
        if (value.getItemPriceColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getItemPriceColor());
        }
        if (value.getStrikedPriceText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStrikedPriceText());
        }
        if (value.getStrikedPriceColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStrikedPriceColor());
        }
        if (value.getItemType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getItemType());
        }
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getQuantity());
        }
        if (value.getSkuId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSkuId());
        }
        if (value.getOfferId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOfferId());
        }
        final Integer _tmp_1;
        if (value.isInRepeatMode() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isInRepeatMode() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        if (value.getExternalItemId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExternalItemId());
        }
        if (value.getRank() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getRank());
        }
        if (value.getOfferAmount() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOfferAmount());
        }
        // The 22nd value is the item's current uid, which picks the row to rewrite. SET also
        // writes uid from the same getter, so a row keeps its uid, and an item whose uid matches
        // no row, or is null, changes nothing.
        if (value.getUid() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUid());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS is used instead of = so a NULL argument matches rows whose column is NULL: for
        // example, a null subtag deletes rows with a NULL subtag as well as matching the other
        // four columns.
        final String _query = "DELETE FROM sampling_cart_item WHERE dzid IS ? AND subtag IS ? AND sku_id IS ? AND offer_id is ? AND is_in_repeat_mode is ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sampling_cart_item";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SamplingCartItem samplingCartItem) {
    // Fails fast when called inside a suspending transaction, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSamplingCartItem.insert(samplingCartItem);
      // Reached only if the adapter returns normally; on an exception endTransaction runs without
      // this mark and the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SamplingCartItem samplingCartItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped here, so deleting an item that
      // is not stored completes without error.
      __deletionAdapterOfSamplingCartItem.handle(samplingCartItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SamplingCartItem samplingCartItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped, so an update that matches no row still
      // commits and reports nothing.
      __updateAdapterOfSamplingCartItem.handle(samplingCartItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String dzid, final String subtag, final String skuId, final String offerId,
      final boolean isInRepeatMode) {
    __db.assertNotSuspendingTransaction();
    // Acquires the shared statement before binding; the finally block must release it so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    if (dzid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, dzid);
    }
    if (subtag == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, subtag);
    }
    if (skuId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, skuId);
    }
    if (offerId == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, offerId);
    }
    // Primitive boolean, so this is always 1 or 0. Rows whose is_in_repeat_mode is NULL are never
    // deleted by this method, because NULL IS 1 and NULL IS 0 are both false.
    _stmt.bindLong(5, isInRepeatMode ? 1 : 0);
    // Binding happens before the transaction opens; only the execution is inside it.
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored, so matching zero rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the statement goes back for reuse whether the
      // delete succeeded or threw.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, execute and release pattern as the filtered delete, with no arguments to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties the table in one statement; on an empty table it deletes nothing and still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public SamplingCartItem fetch(final String dzid, final String subtag, final String skuId,
      final String offerId) {
    // Filters on four columns with IS, so null arguments match NULL columns, and does not filter
    // on is_in_repeat_mode, so repeat and non-repeat rows are both eligible. ORDER BY time_stamp
    // DESC with LIMIT 1 returns at most the one row whose time_stamp sorts highest: if a repeat
    // row and a non-repeat row share all four keys, only the one with the larger time_stamp comes
    // back.
    final String _sql = "SELECT * FROM sampling_cart_item WHERE dzid IS ? AND subtag IS ? AND sku_id IS ? AND offer_id is ? ORDER BY time_stamp DESC LIMIT 1";
    // Takes a query with four argument slots from Room's pool; it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (dzid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, dzid);
    }
    if (subtag == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, subtag);
    }
    if (skuId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, skuId);
    }
    if (offerId == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, offerId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the caller gets
    // the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. Each lookup throws if
      // the result lacks that column, so the entity columns and these names must agree.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
      final int _cursorIndexOfSubtag = CursorUtil.getColumnIndexOrThrow(_cursor, "subtag");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfIsUnSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_un_selected");
      final int _cursorIndexOfItemPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "item_price");
      final int _cursorIndexOfItemPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "item_price_text");
      final int _cursorIndexOfItemPriceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "item_price_color");
      final int _cursorIndexOfStrikedPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "strikeoff_price_text");
      final int _cursorIndexOfStrikedPriceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "strikeoff_price_color");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
      final int _cursorIndexOfIsInRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "is_in_repeat_mode");
      final int _cursorIndexOfExternalItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_item_id");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final int _cursorIndexOfOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_amount");
      final SamplingCartItem _result;
      // moveToFirst is false only when no row matched, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpDzid;
        if (_cursor.isNull(_cursorIndexOfDzid)) {
          _tmpDzid = null;
        } else {
          _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
        }
        final String _tmpSubtag;
        if (_cursor.isNull(_cursorIndexOfSubtag)) {
          _tmpSubtag = null;
        } else {
          _tmpSubtag = _cursor.getString(_cursorIndexOfSubtag);
        }
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        // Booleans are read as integers first so NULL can be told apart from 0.
        final Boolean _tmpIsUnSelected;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUnSelected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUnSelected);
        }
        if (_tmp == null) {
          _tmpIsUnSelected = null;
        } else {
          // Any nonzero value reads as true: 1 or 2 give true, and 0 gives false.
          _tmpIsUnSelected = _tmp != 0;
        }
        final String _tmpItemPrice;
        if (_cursor.isNull(_cursorIndexOfItemPrice)) {
          _tmpItemPrice = null;
        } else {
          _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
        }
        final String _tmpItemPriceText;
        if (_cursor.isNull(_cursorIndexOfItemPriceText)) {
          _tmpItemPriceText = null;
        } else {
          _tmpItemPriceText = _cursor.getString(_cursorIndexOfItemPriceText);
        }
        final String _tmpItemPriceColor;
        if (_cursor.isNull(_cursorIndexOfItemPriceColor)) {
          _tmpItemPriceColor = null;
        } else {
          _tmpItemPriceColor = _cursor.getString(_cursorIndexOfItemPriceColor);
        }
        final String _tmpStrikedPriceText;
        if (_cursor.isNull(_cursorIndexOfStrikedPriceText)) {
          _tmpStrikedPriceText = null;
        } else {
          _tmpStrikedPriceText = _cursor.getString(_cursorIndexOfStrikedPriceText);
        }
        final String _tmpStrikedPriceColor;
        if (_cursor.isNull(_cursorIndexOfStrikedPriceColor)) {
          _tmpStrikedPriceColor = null;
        } else {
          _tmpStrikedPriceColor = _cursor.getString(_cursorIndexOfStrikedPriceColor);
        }
        final String _tmpItemType;
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmpItemType = null;
        } else {
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        final String _tmpSkuId;
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _tmpSkuId = null;
        } else {
          _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
        }
        final String _tmpOfferId;
        if (_cursor.isNull(_cursorIndexOfOfferId)) {
          _tmpOfferId = null;
        } else {
          _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        }
        final Boolean _tmpIsInRepeatMode;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInRepeatMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInRepeatMode);
        }
        if (_tmp_1 == null) {
          _tmpIsInRepeatMode = null;
        } else {
          _tmpIsInRepeatMode = _tmp_1 != 0;
        }
        final String _tmpExternalItemId;
        if (_cursor.isNull(_cursorIndexOfExternalItemId)) {
          _tmpExternalItemId = null;
        } else {
          _tmpExternalItemId = _cursor.getString(_cursorIndexOfExternalItemId);
        }
        final Integer _tmpRank;
        if (_cursor.isNull(_cursorIndexOfRank)) {
          _tmpRank = null;
        } else {
          _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        }
        final String _tmpOfferAmount;
        if (_cursor.isNull(_cursorIndexOfOfferAmount)) {
          _tmpOfferAmount = null;
        } else {
          _tmpOfferAmount = _cursor.getString(_cursorIndexOfOfferAmount);
        }
        // Arguments follow SamplingCartItem's constructor order, which is the same field order the
        // adapters bind; reordering either side would put values into the wrong fields.
        _result = new SamplingCartItem(_tmpUid,_tmpDzid,_tmpSubtag,_tmpTimeStamp,_tmpImageUrl,_tmpIsUnSelected,_tmpItemPrice,_tmpItemPriceText,_tmpItemPriceColor,_tmpStrikedPriceText,_tmpStrikedPriceColor,_tmpItemType,_tmpName,_tmpDescription,_tmpQuantity,_tmpSkuId,_tmpOfferId,_tmpIsInRepeatMode,_tmpExternalItemId,_tmpRank,_tmpOfferAmount);
      } else {
        // Returns null, not an exception, when nothing matches the four filters.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when reading a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SamplingCartItem> fetch(final String dzid, final String subtag) {
    // Same IS filtering on two columns. ORDER BY rank ASC puts the lowest rank first, and SQLite
    // places NULL ranks before all numbers in ascending order.
    final String _sql = "SELECT * FROM sampling_cart_item WHERE dzid IS ? AND subtag IS ? ORDER BY rank ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (dzid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, dzid);
    }
    if (subtag == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, subtag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
      final int _cursorIndexOfSubtag = CursorUtil.getColumnIndexOrThrow(_cursor, "subtag");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfIsUnSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_un_selected");
      final int _cursorIndexOfItemPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "item_price");
      final int _cursorIndexOfItemPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "item_price_text");
      final int _cursorIndexOfItemPriceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "item_price_color");
      final int _cursorIndexOfStrikedPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "strikeoff_price_text");
      final int _cursorIndexOfStrikedPriceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "strikeoff_price_color");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
      final int _cursorIndexOfIsInRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "is_in_repeat_mode");
      final int _cursorIndexOfExternalItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_item_id");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final int _cursorIndexOfOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_amount");
      // Presized to the row count. With no matching rows the method returns an empty list, never
      // null.
      final List<SamplingCartItem> _result = new ArrayList<SamplingCartItem>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once in
      // rank order.
      while(_cursor.moveToNext()) {
        final SamplingCartItem _item;
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpDzid;
        if (_cursor.isNull(_cursorIndexOfDzid)) {
          _tmpDzid = null;
        } else {
          _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
        }
        final String _tmpSubtag;
        if (_cursor.isNull(_cursorIndexOfSubtag)) {
          _tmpSubtag = null;
        } else {
          _tmpSubtag = _cursor.getString(_cursorIndexOfSubtag);
        }
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final Boolean _tmpIsUnSelected;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUnSelected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUnSelected);
        }
        if (_tmp == null) {
          _tmpIsUnSelected = null;
        } else {
          _tmpIsUnSelected = _tmp != 0;
        }
        final String _tmpItemPrice;
        if (_cursor.isNull(_cursorIndexOfItemPrice)) {
          _tmpItemPrice = null;
        } else {
          _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
        }
        final String _tmpItemPriceText;
        if (_cursor.isNull(_cursorIndexOfItemPriceText)) {
          _tmpItemPriceText = null;
        } else {
          _tmpItemPriceText = _cursor.getString(_cursorIndexOfItemPriceText);
        }
        final String _tmpItemPriceColor;
        if (_cursor.isNull(_cursorIndexOfItemPriceColor)) {
          _tmpItemPriceColor = null;
        } else {
          _tmpItemPriceColor = _cursor.getString(_cursorIndexOfItemPriceColor);
        }
        final String _tmpStrikedPriceText;
        if (_cursor.isNull(_cursorIndexOfStrikedPriceText)) {
          _tmpStrikedPriceText = null;
        } else {
          _tmpStrikedPriceText = _cursor.getString(_cursorIndexOfStrikedPriceText);
        }
        final String _tmpStrikedPriceColor;
        if (_cursor.isNull(_cursorIndexOfStrikedPriceColor)) {
          _tmpStrikedPriceColor = null;
        } else {
          _tmpStrikedPriceColor = _cursor.getString(_cursorIndexOfStrikedPriceColor);
        }
        final String _tmpItemType;
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmpItemType = null;
        } else {
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        final String _tmpSkuId;
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _tmpSkuId = null;
        } else {
          _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
        }
        final String _tmpOfferId;
        if (_cursor.isNull(_cursorIndexOfOfferId)) {
          _tmpOfferId = null;
        } else {
          _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        }
        final Boolean _tmpIsInRepeatMode;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInRepeatMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInRepeatMode);
        }
        if (_tmp_1 == null) {
          _tmpIsInRepeatMode = null;
        } else {
          _tmpIsInRepeatMode = _tmp_1 != 0;
        }
        final String _tmpExternalItemId;
        if (_cursor.isNull(_cursorIndexOfExternalItemId)) {
          _tmpExternalItemId = null;
        } else {
          _tmpExternalItemId = _cursor.getString(_cursorIndexOfExternalItemId);
        }
        final Integer _tmpRank;
        if (_cursor.isNull(_cursorIndexOfRank)) {
          _tmpRank = null;
        } else {
          _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        }
        final String _tmpOfferAmount;
        if (_cursor.isNull(_cursorIndexOfOfferAmount)) {
          _tmpOfferAmount = null;
        } else {
          _tmpOfferAmount = _cursor.getString(_cursorIndexOfOfferAmount);
        }
        // Built with the same column-to-field mapping as the single fetch, so both reads yield
        // identical items for the same row.
        _item = new SamplingCartItem(_tmpUid,_tmpDzid,_tmpSubtag,_tmpTimeStamp,_tmpImageUrl,_tmpIsUnSelected,_tmpItemPrice,_tmpItemPriceText,_tmpItemPriceColor,_tmpStrikedPriceText,_tmpStrikedPriceColor,_tmpItemType,_tmpName,_tmpDescription,_tmpQuantity,_tmpSkuId,_tmpOfferId,_tmpIsInRepeatMode,_tmpExternalItemId,_tmpRank,_tmpOfferAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMaxRank() {
    // MAX is an aggregate, so even an empty table yields one row, whose value is NULL.
    final String _sql = "SELECT MAX(`rank`) FROM sampling_cart_item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // On an empty table moveToFirst still succeeds, since the aggregate row exists. The result
      // then comes from getInt on that NULL rather than from the else branch.
      if (_cursor.moveToFirst()) {
        // Reads the single aggregate column: with stored ranks 2, 5 and 9 this returns 9.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The entity needs no type converters, because Boolean columns are mapped to 1 and 0 inline in
   * the bind and read code above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
