/*
 * Stores order listings in the SQLite `orders` table through Room and rebuilds them from query
 * rows. The constructor wires three entity adapters and seven shared single-statement writers to
 * one RoomDatabase. Whole-row inserts, updates and deletes go through the adapters, while
 * single-column updates and bulk deletes bind their arguments into a shared statement. Every read
 * builds its SQL, expanding an IN list into one placeholder per element where needed, then binds
 * arguments by position and opens a cursor. Each full-row read looks up every column index once,
 * then decodes rows field by field, passing structured columns through static JSON converters
 * before calling the 32-argument OrderListing constructor. Reads return null, false, zero or an
 * empty list when nothing matches, and throw IllegalStateException when a required JSON column
 * decodes to null.
 */
package in.calteria.revampedorderlisting.data.local;

import android.database.Cursor;

import com.calteria.database.room.converters.HashMapConverter;
import com.calteria.database.room.converters.ListingLocationListConverter;
import com.calteria.dataclasses.PillionDisplayState;
import com.calteria.pojo.ConvData;

import in.calteria.revampedorderlisting.data.remote.ListingLocation;
import in.calteria.revampedorderlisting.data.remote.PaymentInvoice;
import in.calteria.revampedorderlisting.data.remote.ScheduleInfoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.serialization.PaymentInvoiceJson;
import app.serialization.ConvDataJson;
import app.serialization.ScheduleInfoDataJson;
import app.serialization.PillionDisplayStateJson;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data access for the `orders` table. Each write runs between `__db.beginTransaction()` and `__db.endTransaction()`, with
 * `__db.setTransactionSuccessful()` placed after the write so it is reached only when the write returned. Each read
 * closes its cursor and releases its query in finally. Column names, bind positions and converters
 * here must stay in step with the `OrderListing` constructor and the `orders` schema.
 */
public final class OrderDao_Impl implements OrderDao {
  /**
   * The one database handle shared by every adapter and statement below. Each public method runs
   * its SQL through it, so all reads and writes here see the same connection pool and transaction
   * state.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole OrderListing with INSERT OR REPLACE, so a row that conflicts on a unique key is
   * deleted and the new one takes its place instead of raising an error. insertItem, insertItems
   * and updateOrder all use this adapter, which is why updateOrder can create a row that did not
   * exist.
   */
  private final EntityInsertionAdapter __insertionAdapterOfOrderListing;

  /**
   * Deletes by `taskId` alone. Every other field of the OrderListing handed to it is ignored, so a
   * stale copy of an order still deletes the current row with the same key.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOrderListing;

  /**
   * Rewrites all 32 columns of the row whose `taskId` matches the item's own `taskId`. Unlike the
   * insertion adapter it never creates a row: an item with no matching key changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOrderListing;

  /**
   * Clears the rating expiry of one order; paired with getLatestNotExpiredRatingOrder, which skips
   * rows whose expiry is NULL. Like the other shared statements, its SQL is fixed in the
   * constructor and a compiled copy is handed out by acquire and taken back by release.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkRatingSubmitted;

  /**
   * Sets paymentStatus for one order, located by taskId. Placeholder 1 is the new status and
   * placeholder 2 the key, the reverse of the Java parameter order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentStatus;

  /**
   * Sets the merchantAwaitingConfirmationPending flag for one order. The flag is stored as 1 or 0,
   * the same encoding the insertion adapter writes at position 22.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMerchantEditConfirmation;

  /**
   * Deletes one row by a bare taskId string, for callers that hold only the key and not a whole
   * OrderListing.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrder;

  /**
   * Deletes every row whose activeScreen equals the bound value, whatever its isPillionTask flag
   * or state.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPreOrderPillionOrders;

  /**
   * Deletes rows that are both pillion tasks (flag stored as 1) and in the bound state.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAutoCancelledPillionOrders;

  /**
   * Empties the whole table; it takes no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires each adapter and shared statement to the given database and supplies their SQL and
   * binding code through anonymous subclasses. Each write method later borrows one of these
   * objects rather than building SQL itself.
   */
  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderListing = new EntityInsertionAdapter<OrderListing>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions used below: 32 columns and 32 placeholders,
        // counted from 1. For example `tag` is the 7th column, so bind writes the tag at index 7,
        // and `loaderShown` is the 32nd. Adding or reordering a column means changing this string,
        // both bind methods and the constructor call in every read together.
        return "INSERT OR REPLACE INTO `orders` (`taskId`,`iconUrl`,`orderTitle`,`createdAt`,`pickupLocations`,`dropLocations`,`tag`,`subTag`,`isPillionTask`,`state`,`activeScreen`,`scheduleInfoData`,`itemList`,`itemCount`,`paymentStatus`,`invoice`,`partnerConversationId`,`unreadCount`,`lastMessage`,`lastMessageTime`,`partnerConversation`,`merchantAwaitingConfirmationPending`,`merchantAwaitingConfirmationUrl`,`ratingExpiryTime`,`runnerId`,`canReorder`,`eventMeta`,`version`,`searchString`,`nextPage`,`pillionDisplayState`,`loaderShown`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderListing value) {
        // taskId is the column the deletion and update adapters match on. If it is bound as NULL
        // the row is still written, but no `taskId = ?` lookup in this class can ever find it,
        // since NULL never compares equal in SQL.
        if (value.getTaskId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskId());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIconUrl());
        }
        if (value.getOrderTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderTitle());
        }
        // createdAt is a primitive long, so it is written without a null check. getOrders,
        // searchOrders, getMerchantConfirmationPendingOrder and getLatestNotExpiredRatingOrder all
        // sort on this column.
        stmt.bindLong(4, value.getCreatedAt());
        final String _tmp;
        // The pickup list is stored as JSON text. When the converter returns null, NULL is stored
        // here, and every full-row read later throws IllegalStateException if fromJsonString
        // yields null for this column, so the pair of converter calls must round-trip.
        _tmp = ListingLocationListConverter.toJsonString(value.getPickupLocations());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        // Drop locations use the same converter and the same rule on read as pickup locations: a
        // null from fromJsonString makes the read throw.
        _tmp_1 = ListingLocationListConverter.toJsonString(value.getDropLocations());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getTag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTag());
        }
        if (value.getSubTag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubTag());
        }
        final int _tmp_2;
        // Booleans are stored as 1 or 0. Reads turn any nonzero value back into true, while
        // getPillionActiveOrders and deleteAutoCancelledPillionOrders compare with the literal 1,
        // so only values written here reliably match both.
        _tmp_2 = value.isPillionTask() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getState() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getState());
        }
        if (value.getActiveScreen() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getActiveScreen());
        }
        final String _tmp_3;
        // Schedule info may be stored as NULL; the read side passes the column text to
        // ScheduleInfoDataJson.fromJson without a null check afterwards, so a null result is
        // accepted.
        _tmp_3 = ScheduleInfoDataJson.toJson(value.getScheduleInfoData());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        if (value.getItemList() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getItemList());
        }
        // itemCount is a boxed Integer: NULL keeps the distinction between no count and zero. A
        // non-null value is unboxed and widened to long for bindLong, e.g. 3 is stored as 3.
        if (value.getItemCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getItemCount());
        }
        if (value.getPaymentStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPaymentStatus());
        }
        final String _tmp_4;
        // The invoice is serialized to JSON; on read it is one of the four fields whose decoded
        // value must not be null, or the read throws IllegalStateException.
        _tmp_4 = PaymentInvoiceJson.toJson(value.getInvoice());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        if (value.getPartnerConversationId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPartnerConversationId());
        }
        // unreadCount is a primitive int, bound as long without a null check.
        stmt.bindLong(18, value.getUnreadCount());
        if (value.getLastMessage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLastMessage());
        }
        // lastMessageTime is a boxed Long, so an order without messages can keep NULL here instead
        // of a 0 timestamp.
        if (value.getLastMessageTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLastMessageTime());
        }
        final String _tmp_5;
        // The partner conversation object is stored as JSON and, like the invoice, must decode to
        // non-null on read.
        _tmp_5 = ConvDataJson.toJson(value.getPartnerConversation());
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_5);
        }
        final int _tmp_6;
        // The pending-confirmation flag, stored as 1 or 0. getMerchantConfirmationPendingOrder
        // selects rows where this column equals 1.
        _tmp_6 = value.getMerchantAwaitingConfirmationPending() ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
        if (value.getMerchantAwaitingConfirmationUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMerchantAwaitingConfirmationUrl());
        }
        // ratingExpiryTime may be NULL. A NULL here keeps the row out of
        // getLatestNotExpiredRatingOrder, because `NULL > ?` is never true; markRatingSubmitted
        // relies on this by writing NULL into the column.
        if (value.getRatingExpiryTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getRatingExpiryTime());
        }
        // runnerId is the value getActiveOrderByRunnerId matches with `runnerId = ?`; a NULL
        // stored here is never found by that query.
        if (value.getRunnerId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRunnerId());
        }
        final int _tmp_7;
        // canReorder uses the same 1/0 encoding as the other booleans.
        _tmp_7 = value.getCanReorder() ? 1 : 0;
        stmt.bindLong(26, _tmp_7);
        final String _tmp_8;
        // The event metadata map is stored as JSON text; the read side accepts a null map back
        // from HashMapConverter.
        _tmp_8 = HashMapConverter.toJsonString(value.getEventMeta());
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_8);
        }
        // version is a primitive int, bound as long.
        stmt.bindLong(28, value.getVersion());
        // searchString is the column searchOrders tests with LIKE. A NULL stored here never
        // matches any pattern, so such an order is invisible to search.
        if (value.getSearchString() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSearchString());
        }
        if (value.getNextPage() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getNextPage());
        }
        final String _tmp_9;
        // Pillion display state is stored as JSON; null is allowed in both directions.
        _tmp_9 = PillionDisplayStateJson.toJson(value.getPillionDisplayState());
        if (_tmp_9 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_9);
        }
        final int _tmp_10;
        // loaderShown is the last of the 32 columns, so its position equals the column count in
        // the INSERT statement.
        _tmp_10 = value.getLoaderShown() ? 1 : 0;
        stmt.bindLong(32, _tmp_10);
      }
    };
    this.__deletionAdapterOfOrderListing = new EntityDeletionOrUpdateAdapter<OrderListing>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so this statement has a single placeholder.
        return "DELETE FROM `orders` WHERE `taskId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderListing value) {
        // A null key binds NULL, which matches no row, so deleting an item without a taskId
        // deletes nothing and raises no error.
        if (value.getTaskId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskId());
        }
      }
    };
    this.__updateAdapterOfOrderListing = new EntityDeletionOrUpdateAdapter<OrderListing>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE sets all 32 columns and matches the row by `taskId` in the WHERE
        // clause, giving 33 placeholders. If the new values clash with another row's unique key,
        // SQLite deletes that other row instead of failing.
        return "UPDATE OR REPLACE `orders` SET `taskId` = ?,`iconUrl` = ?,`orderTitle` = ?,`createdAt` = ?,`pickupLocations` = ?,`dropLocations` = ?,`tag` = ?,`subTag` = ?,`isPillionTask` = ?,`state` = ?,`activeScreen` = ?,`scheduleInfoData` = ?,`itemList` = ?,`itemCount` = ?,`paymentStatus` = ?,`invoice` = ?,`partnerConversationId` = ?,`unreadCount` = ?,`lastMessage` = ?,`lastMessageTime` = ?,`partnerConversation` = ?,`merchantAwaitingConfirmationPending` = ?,`merchantAwaitingConfirmationUrl` = ?,`ratingExpiryTime` = ?,`runnerId` = ?,`canReorder` = ?,`eventMeta` = ?,`version` = ?,`searchString` = ?,`nextPage` = ?,`pillionDisplayState` = ?,`loaderShown` = ? WHERE `taskId` = ?";
      }

      // Positions 1 to 32 follow the same order and null handling as the insertion adapter's bind;
      // position 33 adds the key for the WHERE clause. A change to one bind method must be
      // mirrored in the other.
      @Override
      public void bind(SupportSQLiteStatement stmt, OrderListing value) {
        // Position 1 writes taskId back with the same value that position 33 uses to find the row,
        // so an update never changes an order's key.
        if (value.getTaskId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskId());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIconUrl());
        }
        if (value.getOrderTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderTitle());
        }
        stmt.bindLong(4, value.getCreatedAt());
        final String _tmp;
        _tmp = ListingLocationListConverter.toJsonString(value.getPickupLocations());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ListingLocationListConverter.toJsonString(value.getDropLocations());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getTag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTag());
        }
        if (value.getSubTag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubTag());
        }
        final int _tmp_2;
        _tmp_2 = value.isPillionTask() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getState() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getState());
        }
        if (value.getActiveScreen() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getActiveScreen());
        }
        final String _tmp_3;
        _tmp_3 = ScheduleInfoDataJson.toJson(value.getScheduleInfoData());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        if (value.getItemList() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getItemList());
        }
        if (value.getItemCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getItemCount());
        }
        if (value.getPaymentStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPaymentStatus());
        }
        final String _tmp_4;
        _tmp_4 = PaymentInvoiceJson.toJson(value.getInvoice());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        if (value.getPartnerConversationId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPartnerConversationId());
        }
        stmt.bindLong(18, value.getUnreadCount());
        if (value.getLastMessage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLastMessage());
        }
        if (value.getLastMessageTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLastMessageTime());
        }
        final String _tmp_5;
        _tmp_5 = ConvDataJson.toJson(value.getPartnerConversation());
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.getMerchantAwaitingConfirmationPending() ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
        if (value.getMerchantAwaitingConfirmationUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMerchantAwaitingConfirmationUrl());
        }
        if (value.getRatingExpiryTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getRatingExpiryTime());
        }
        if (value.getRunnerId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRunnerId());
        }
        final int _tmp_7;
        _tmp_7 = value.getCanReorder() ? 1 : 0;
        stmt.bindLong(26, _tmp_7);
        final String _tmp_8;
        _tmp_8 = HashMapConverter.toJsonString(value.getEventMeta());
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_8);
        }
        stmt.bindLong(28, value.getVersion());
        if (value.getSearchString() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSearchString());
        }
        if (value.getNextPage() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getNextPage());
        }
        final String _tmp_9;
        _tmp_9 = PillionDisplayStateJson.toJson(value.getPillionDisplayState());
        if (_tmp_9 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_9);
        }
        final int _tmp_10;
        _tmp_10 = value.getLoaderShown() ? 1 : 0;
        stmt.bindLong(32, _tmp_10);
        // The WHERE key. Example: an item with taskId "A" binds "A" at both 1 and 33 and rewrites
        // row "A"; an item with a null taskId binds NULL here and updates nothing.
        if (value.getTaskId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTaskId());
        }
      }
    };
    this.__preparedStmtOfMarkRatingSubmitted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writing NULL, not 0, matters: getLatestNotExpiredRatingOrder filters with
        // `ratingExpiryTime > ?`, and NULL fails that test for any currentTime, while 0 would
        // still pass for a negative currentTime.
        final String _query = "UPDATE orders SET ratingExpiryTime = null WHERE taskId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePaymentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new status comes first and the key second; updatePaymentStatus binds in that order
        // even though its Java parameters list taskId first.
        final String _query = "UPDATE orders SET paymentStatus = ? WHERE taskId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMerchantEditConfirmation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the 1/0 flag, placeholder 2 the key.
        final String _query = "UPDATE orders SET merchantAwaitingConfirmationPending = ? WHERE taskId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as deleteItem, but driven by a bare key string rather than an entity.
        final String _query = "DELETE FROM orders WHERE taskId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPreOrderPillionOrders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only activeScreen is tested; rows of any state or pillion flag are removed when their
        // screen value matches.
        final String _query = "DELETE FROM orders WHERE activeScreen = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAutoCancelledPillionOrders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold: a non-pillion row in the same state survives, and so does a
        // pillion row in another state.
        final String _query = "DELETE FROM orders WHERE isPillionTask = 1 AND state = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row goes.
        final String _query = "DELETE FROM orders";
        return _query;
      }
    };
  }

  /**
   * Writes through the INSERT OR REPLACE adapter, so inserting an order whose key already exists
   * replaces that row in full rather than failing.
   */
  @Override
  public void insertItem(final OrderListing item) {
    // Room's guard against being called from inside a suspending transaction; it runs before
    // beginTransaction so the failure happens before any state changes.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, `__db.setTransactionSuccessful()` below is skipped and the finally block still runs `__db.endTransaction()`.
      __insertionAdapterOfOrderListing.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All items go through the insertion adapter inside one `__db.beginTransaction()`/`__db.endTransaction()` pair. If any
   * insert throws, `__db.setTransactionSuccessful()` is reached for none of them.
   */
  @Override
  public void insertItems(final List<? extends OrderListing> items) {
    // Because all rows go in under one transaction, a batch of 50 orders either lands as a whole
    // or, if the 30th throws, leaves none of the 50 behind. An empty list commits a transaction
    // that changes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderListing.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only the item's taskId is used. An order with no matching row deletes nothing and returns
   * normally.
   */
  @Override
  public void deleteItem(final OrderListing item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrderListing.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A row is changed only if one with the item's taskId exists; otherwise nothing happens. Compare
   * updateOrder, which inserts the row when it is missing.
   */
  @Override
  public void updateItem(final OrderListing item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOrderListing.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All elements are updated under one `__db.beginTransaction()`/`__db.endTransaction()` pair. An element whose `taskId`
   * matches no row is passed over by its UPDATE without error.
   */
  @Override
  public void updateItems(final List<? extends OrderListing> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handleMultiple returns is dropped, so a caller cannot tell
      // which elements of the list actually matched a row.
      __updateAdapterOfOrderListing.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears ratingExpiryTime for one order, which takes it out of the results of
   * getLatestNotExpiredRatingOrder from then on.
   */
  @Override
  public void markRatingSubmitted(final String taskId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before `__db.beginTransaction()`. The statement is released in finally, so it is handed
    // back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRatingSubmitted.acquire();
    // A null key binds NULL, which matches no row, so the call succeeds without touching anything.
    if (taskId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, taskId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after `__db.endTransaction()`, and only once per acquire.
      __preparedStmtOfMarkRatingSubmitted.release(_stmt);
    }
  }

  /**
   * Changes one column of one order; no other column is touched. A taskId that matches no row
   * leaves the table unchanged without error.
   */
  @Override
  public void updatePaymentStatus(final String taskId, final String paymentStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaymentStatus.acquire();
    // A null paymentStatus is written as NULL into the column, clearing any previous status rather
    // than being skipped.
    if (paymentStatus == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, paymentStatus);
    }
    // The key goes to placeholder 2, after the new status, matching the SQL string from the
    // constructor.
    if (taskId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, taskId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePaymentStatus.release(_stmt);
    }
  }

  /**
   * Sets only the pending-confirmation flag of one order; the confirmation URL column is left as
   * it was.
   */
  @Override
  public void updateMerchantEditConfirmation(final String taskId, final boolean merchantAwaitingConfirmationPending) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMerchantEditConfirmation.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Encodes the flag as 1 or 0, matching the encoding of position 22 in the entity adapters so
    // getMerchantConfirmationPendingOrder can find the row with `= 1`.
    _tmp = merchantAwaitingConfirmationPending ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // The key is the second placeholder in the SQL.
    _argIndex = 2;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMerchantEditConfirmation.release(_stmt);
    }
  }

  /**
   * Despite the update name, this goes through the INSERT OR REPLACE adapter: an existing row with
   * the same key is replaced whole, and a missing row is created. Use updateItem when a missing
   * order must stay missing.
   */
  @Override
  public void updateOrder(final OrderListing order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderListing.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes one order by key. A null or unknown taskId deletes nothing.
   */
  @Override
  public void deleteOrder(final String taskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrder.acquire();
    // A null key binds NULL, and `taskId = NULL` matches no row.
    if (taskId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, taskId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrder.release(_stmt);
    }
  }

  /**
   * Removes every order whose activeScreen equals the argument. A null argument matches nothing,
   * since NULL never compares equal.
   */
  @Override
  public void deleteAllPreOrderPillionOrders(final String activeScreen) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPreOrderPillionOrders.acquire();
    if (activeScreen == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, activeScreen);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPreOrderPillionOrders.release(_stmt);
    }
  }

  /**
   * Removes pillion orders in one given state; non-pillion rows in that state are kept.
   */
  @Override
  public void deleteAutoCancelledPillionOrders(final String state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAutoCancelledPillionOrders.acquire();
    if (state == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, state);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAutoCancelledPillionOrders.release(_stmt);
    }
  }

  /**
   * Clears the table inside a transaction; there is nothing to bind, so the statement is executed
   * as acquired.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the single row with the given key, or null when there is none. LIMIT 1 stops the scan
   * early; with a unique key it changes nothing else.
   */
  @Override
  public OrderListing getOrder(final String taskId) {
    final String _sql = "SELECT * FROM orders WHERE taskId = ? LIMIT 1";
    // Takes a pooled query object sized for one argument; it must be handed back with release once
    // the cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, so the query finds no row and the method returns null.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    // Checked after binding but before the query runs, so a misuse fails before a cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and returns a live cursor; the false argument asks
    // DBUtil not to copy the cursor first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once here and reused below. getColumnIndexOrThrow fails at
      // once if a column named in the entity is missing from the result, rather than reading from
      // a wrong index.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfOrderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTitle");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfPickupLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocations");
      final int _cursorIndexOfDropLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLocations");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
      final int _cursorIndexOfIsPillionTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isPillionTask");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScreen");
      final int _cursorIndexOfScheduleInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleInfoData");
      final int _cursorIndexOfItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemList");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice");
      final int _cursorIndexOfPartnerConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversationId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfPartnerConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversation");
      final int _cursorIndexOfMerchantAwaitingConfirmationPending = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationPending");
      final int _cursorIndexOfMerchantAwaitingConfirmationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationUrl");
      final int _cursorIndexOfRatingExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingExpiryTime");
      final int _cursorIndexOfRunnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "runnerId");
      final int _cursorIndexOfCanReorder = CursorUtil.getColumnIndexOrThrow(_cursor, "canReorder");
      final int _cursorIndexOfEventMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeta");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSearchString = CursorUtil.getColumnIndexOrThrow(_cursor, "searchString");
      final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
      final int _cursorIndexOfPillionDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "pillionDisplayState");
      final int _cursorIndexOfLoaderShown = CursorUtil.getColumnIndexOrThrow(_cursor, "loaderShown");
      final OrderListing _result;
      // With LIMIT 1 the cursor holds zero or one row; moveToFirst returns false on an empty
      // result and the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpTaskId;
        // Nullable text columns follow the same pattern: isNull decides between null and
        // getString, so a stored NULL reaches the entity as null rather than an empty string.
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpOrderTitle;
        if (_cursor.isNull(_cursorIndexOfOrderTitle)) {
          _tmpOrderTitle = null;
        } else {
          _tmpOrderTitle = _cursor.getString(_cursorIndexOfOrderTitle);
        }
        final long _tmpCreatedAt;
        // createdAt is read as a primitive without an isNull check, matching the primitive the
        // adapters write.
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmp;
        final String _tmpPickupLocations;
        if (_cursor.isNull(_cursorIndexOfPickupLocations)) {
          _tmpPickupLocations = null;
        } else {
          _tmpPickupLocations = _cursor.getString(_cursorIndexOfPickupLocations);
        }
        // The raw text is routed through _tmp before decoding; null text goes to the converter
        // as-is.
        _tmp = _tmpPickupLocations;
        final List<ListingLocation> _tmpPickupLocations_1;
        // Decodes the pickup list from JSON. The entity requires a non-null list here, so a null
        // result stops the whole read.
        _tmpPickupLocations_1 = ListingLocationListConverter.fromJsonString(_tmp);
        // Throwing here leaves the cursor and statement to the finally block; the caller sees
        // IllegalStateException instead of an order with a null pickup list.
        if (_tmpPickupLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
        }
        final String _tmp_1;
        final String _tmpDropLocations;
        if (_cursor.isNull(_cursorIndexOfDropLocations)) {
          _tmpDropLocations = null;
        } else {
          _tmpDropLocations = _cursor.getString(_cursorIndexOfDropLocations);
        }
        _tmp_1 = _tmpDropLocations;
        final List<ListingLocation> _tmpDropLocations_1;
        // Drop locations decode and are checked exactly like pickup locations.
        _tmpDropLocations_1 = ListingLocationListConverter.fromJsonString(_tmp_1);
        if (_tmpDropLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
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
        final boolean _tmpIsPillionTask;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPillionTask);
        // Any nonzero integer reads as true: a stored 1 gives true, 0 gives false, and a value
        // such as 2 written by other code would also give true.
        _tmpIsPillionTask = _tmp_2 != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpActiveScreen;
        if (_cursor.isNull(_cursorIndexOfActiveScreen)) {
          _tmpActiveScreen = null;
        } else {
          _tmpActiveScreen = _cursor.getString(_cursorIndexOfActiveScreen);
        }
        final ScheduleInfoData _tmpScheduleInfoData;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfScheduleInfoData)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfScheduleInfoData);
        }
        // No null check follows: a NULL column or an undecodable value may leave schedule info
        // null in the entity.
        _tmpScheduleInfoData = ScheduleInfoDataJson.fromJson(_tmp_3);
        final String _tmpItemList;
        if (_cursor.isNull(_cursorIndexOfItemList)) {
          _tmpItemList = null;
        } else {
          _tmpItemList = _cursor.getString(_cursorIndexOfItemList);
        }
        final Integer _tmpItemCount;
        if (_cursor.isNull(_cursorIndexOfItemCount)) {
          _tmpItemCount = null;
        } else {
          // The isNull test keeps the boxed Integer null for a NULL column; calling getInt alone
          // would turn NULL into a number.
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final PaymentInvoice _tmpInvoice;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfInvoice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfInvoice);
        }
        // The invoice must decode to a non-null object; a NULL column whose text the converter
        // turns into null makes the read throw below.
        _tmpInvoice = PaymentInvoiceJson.fromJson(_tmp_4);
        if (_tmpInvoice == null) {
          throw new IllegalStateException("Expected non-null in.calteria.revampedorderlisting.data.remote.PaymentInvoice, but it was null.");
        }
        final String _tmpPartnerConversationId;
        if (_cursor.isNull(_cursorIndexOfPartnerConversationId)) {
          _tmpPartnerConversationId = null;
        } else {
          _tmpPartnerConversationId = _cursor.getString(_cursorIndexOfPartnerConversationId);
        }
        final int _tmpUnreadCount;
        // unreadCount is read as a primitive int without an isNull check.
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        final Long _tmpLastMessageTime;
        if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
          _tmpLastMessageTime = null;
        } else {
          // lastMessageTime keeps NULL as a null Long, mirroring the boxed type the adapters bind.
          _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        }
        final ConvData _tmpPartnerConversation;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPartnerConversation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPartnerConversation);
        }
        // Partner conversation data is the fourth and last field whose decoded value is required
        // to be non-null.
        _tmpPartnerConversation = ConvDataJson.fromJson(_tmp_5);
        if (_tmpPartnerConversation == null) {
          throw new IllegalStateException("Expected non-null com.calteria.pojo.ConvData, but it was null.");
        }
        final boolean _tmpMerchantAwaitingConfirmationPending;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMerchantAwaitingConfirmationPending);
        // The pending flag is decoded with the same nonzero test as the other booleans.
        _tmpMerchantAwaitingConfirmationPending = _tmp_6 != 0;
        final String _tmpMerchantAwaitingConfirmationUrl;
        if (_cursor.isNull(_cursorIndexOfMerchantAwaitingConfirmationUrl)) {
          _tmpMerchantAwaitingConfirmationUrl = null;
        } else {
          _tmpMerchantAwaitingConfirmationUrl = _cursor.getString(_cursorIndexOfMerchantAwaitingConfirmationUrl);
        }
        final Long _tmpRatingExpiryTime;
        if (_cursor.isNull(_cursorIndexOfRatingExpiryTime)) {
          _tmpRatingExpiryTime = null;
        } else {
          // A non-null Long here is the expiry that getLatestNotExpiredRatingOrder compares
          // against its currentTime.
          _tmpRatingExpiryTime = _cursor.getLong(_cursorIndexOfRatingExpiryTime);
        }
        final String _tmpRunnerId;
        if (_cursor.isNull(_cursorIndexOfRunnerId)) {
          _tmpRunnerId = null;
        } else {
          _tmpRunnerId = _cursor.getString(_cursorIndexOfRunnerId);
        }
        final boolean _tmpCanReorder;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanReorder);
        _tmpCanReorder = _tmp_7 != 0;
        final Map<String, String> _tmpEventMeta;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEventMeta)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEventMeta);
        }
        // The map may come back null; no check follows.
        _tmpEventMeta = HashMapConverter.fromJsonString(_tmp_8);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpSearchString;
        if (_cursor.isNull(_cursorIndexOfSearchString)) {
          _tmpSearchString = null;
        } else {
          _tmpSearchString = _cursor.getString(_cursorIndexOfSearchString);
        }
        final String _tmpNextPage;
        if (_cursor.isNull(_cursorIndexOfNextPage)) {
          _tmpNextPage = null;
        } else {
          _tmpNextPage = _cursor.getString(_cursorIndexOfNextPage);
        }
        final PillionDisplayState _tmpPillionDisplayState;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPillionDisplayState)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPillionDisplayState);
        }
        // Pillion display state may decode to null; no check follows.
        _tmpPillionDisplayState = PillionDisplayStateJson.fromJson(_tmp_9);
        final boolean _tmpLoaderShown;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLoaderShown);
        _tmpLoaderShown = _tmp_10 != 0;
        // The argument order must match the OrderListing constructor exactly, since Java would not
        // catch two swapped arguments of the same type, such as tag and subTag.
        _result = new OrderListing(_tmpTaskId,_tmpIconUrl,_tmpOrderTitle,_tmpCreatedAt,_tmpPickupLocations_1,_tmpDropLocations_1,_tmpTag,_tmpSubTag,_tmpIsPillionTask,_tmpState,_tmpActiveScreen,_tmpScheduleInfoData,_tmpItemList,_tmpItemCount,_tmpPaymentStatus,_tmpInvoice,_tmpPartnerConversationId,_tmpUnreadCount,_tmpLastMessage,_tmpLastMessageTime,_tmpPartnerConversation,_tmpMerchantAwaitingConfirmationPending,_tmpMerchantAwaitingConfirmationUrl,_tmpRatingExpiryTime,_tmpRunnerId,_tmpCanReorder,_tmpEventMeta,_tmpVersion,_tmpSearchString,_tmpNextPage,_tmpPillionDisplayState,_tmpLoaderShown);
      } else {
        // No row matched the key, including the case of a null key.
        _result = null;
      }
      return _result;
    } finally {
      // After release the pooled query may be reused by another call, so _statement must not be
      // touched once this line runs.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up an order by its partner conversation id instead of its key. The column is not the key
   * here, so several rows may share a value; with no ORDER BY, which of them LIMIT 1 returns is
   * not defined.
   */
  @Override
  public OrderListing getOrderByConversationId(final String conversationId) {
    // Matching uses `=`, so the conversation id must match exactly, case included.
    final String _sql = "SELECT * FROM orders WHERE partnerConversationId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null conversation id binds NULL, which matches nothing, so the method returns null even if
    // rows store NULL in that column.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfOrderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTitle");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfPickupLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocations");
      final int _cursorIndexOfDropLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLocations");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
      final int _cursorIndexOfIsPillionTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isPillionTask");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScreen");
      final int _cursorIndexOfScheduleInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleInfoData");
      final int _cursorIndexOfItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemList");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice");
      final int _cursorIndexOfPartnerConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversationId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfPartnerConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversation");
      final int _cursorIndexOfMerchantAwaitingConfirmationPending = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationPending");
      final int _cursorIndexOfMerchantAwaitingConfirmationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationUrl");
      final int _cursorIndexOfRatingExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingExpiryTime");
      final int _cursorIndexOfRunnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "runnerId");
      final int _cursorIndexOfCanReorder = CursorUtil.getColumnIndexOrThrow(_cursor, "canReorder");
      final int _cursorIndexOfEventMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeta");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSearchString = CursorUtil.getColumnIndexOrThrow(_cursor, "searchString");
      final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
      final int _cursorIndexOfPillionDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "pillionDisplayState");
      final int _cursorIndexOfLoaderShown = CursorUtil.getColumnIndexOrThrow(_cursor, "loaderShown");
      final OrderListing _result;
      // Only the first row of the result is decoded; any further matching rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpOrderTitle;
        if (_cursor.isNull(_cursorIndexOfOrderTitle)) {
          _tmpOrderTitle = null;
        } else {
          _tmpOrderTitle = _cursor.getString(_cursorIndexOfOrderTitle);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmp;
        final String _tmpPickupLocations;
        if (_cursor.isNull(_cursorIndexOfPickupLocations)) {
          _tmpPickupLocations = null;
        } else {
          _tmpPickupLocations = _cursor.getString(_cursorIndexOfPickupLocations);
        }
        _tmp = _tmpPickupLocations;
        final List<ListingLocation> _tmpPickupLocations_1;
        _tmpPickupLocations_1 = ListingLocationListConverter.fromJsonString(_tmp);
        if (_tmpPickupLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
        }
        final String _tmp_1;
        final String _tmpDropLocations;
        if (_cursor.isNull(_cursorIndexOfDropLocations)) {
          _tmpDropLocations = null;
        } else {
          _tmpDropLocations = _cursor.getString(_cursorIndexOfDropLocations);
        }
        _tmp_1 = _tmpDropLocations;
        final List<ListingLocation> _tmpDropLocations_1;
        _tmpDropLocations_1 = ListingLocationListConverter.fromJsonString(_tmp_1);
        if (_tmpDropLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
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
        final boolean _tmpIsPillionTask;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPillionTask);
        _tmpIsPillionTask = _tmp_2 != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpActiveScreen;
        if (_cursor.isNull(_cursorIndexOfActiveScreen)) {
          _tmpActiveScreen = null;
        } else {
          _tmpActiveScreen = _cursor.getString(_cursorIndexOfActiveScreen);
        }
        final ScheduleInfoData _tmpScheduleInfoData;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfScheduleInfoData)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfScheduleInfoData);
        }
        _tmpScheduleInfoData = ScheduleInfoDataJson.fromJson(_tmp_3);
        final String _tmpItemList;
        if (_cursor.isNull(_cursorIndexOfItemList)) {
          _tmpItemList = null;
        } else {
          _tmpItemList = _cursor.getString(_cursorIndexOfItemList);
        }
        final Integer _tmpItemCount;
        if (_cursor.isNull(_cursorIndexOfItemCount)) {
          _tmpItemCount = null;
        } else {
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final PaymentInvoice _tmpInvoice;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfInvoice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfInvoice);
        }
        _tmpInvoice = PaymentInvoiceJson.fromJson(_tmp_4);
        if (_tmpInvoice == null) {
          throw new IllegalStateException("Expected non-null in.calteria.revampedorderlisting.data.remote.PaymentInvoice, but it was null.");
        }
        final String _tmpPartnerConversationId;
        if (_cursor.isNull(_cursorIndexOfPartnerConversationId)) {
          _tmpPartnerConversationId = null;
        } else {
          // For a returned order this value equals the conversation id passed in, since the WHERE
          // clause required it.
          _tmpPartnerConversationId = _cursor.getString(_cursorIndexOfPartnerConversationId);
        }
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        final Long _tmpLastMessageTime;
        if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
          _tmpLastMessageTime = null;
        } else {
          _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        }
        final ConvData _tmpPartnerConversation;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPartnerConversation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPartnerConversation);
        }
        // If the stored conversation data does not decode, the lookup fails with
        // IllegalStateException even though the row matched.
        _tmpPartnerConversation = ConvDataJson.fromJson(_tmp_5);
        if (_tmpPartnerConversation == null) {
          throw new IllegalStateException("Expected non-null com.calteria.pojo.ConvData, but it was null.");
        }
        final boolean _tmpMerchantAwaitingConfirmationPending;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMerchantAwaitingConfirmationPending);
        _tmpMerchantAwaitingConfirmationPending = _tmp_6 != 0;
        final String _tmpMerchantAwaitingConfirmationUrl;
        if (_cursor.isNull(_cursorIndexOfMerchantAwaitingConfirmationUrl)) {
          _tmpMerchantAwaitingConfirmationUrl = null;
        } else {
          _tmpMerchantAwaitingConfirmationUrl = _cursor.getString(_cursorIndexOfMerchantAwaitingConfirmationUrl);
        }
        final Long _tmpRatingExpiryTime;
        if (_cursor.isNull(_cursorIndexOfRatingExpiryTime)) {
          _tmpRatingExpiryTime = null;
        } else {
          _tmpRatingExpiryTime = _cursor.getLong(_cursorIndexOfRatingExpiryTime);
        }
        final String _tmpRunnerId;
        if (_cursor.isNull(_cursorIndexOfRunnerId)) {
          _tmpRunnerId = null;
        } else {
          _tmpRunnerId = _cursor.getString(_cursorIndexOfRunnerId);
        }
        final boolean _tmpCanReorder;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanReorder);
        _tmpCanReorder = _tmp_7 != 0;
        final Map<String, String> _tmpEventMeta;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEventMeta)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEventMeta);
        }
        _tmpEventMeta = HashMapConverter.fromJsonString(_tmp_8);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpSearchString;
        if (_cursor.isNull(_cursorIndexOfSearchString)) {
          _tmpSearchString = null;
        } else {
          _tmpSearchString = _cursor.getString(_cursorIndexOfSearchString);
        }
        final String _tmpNextPage;
        if (_cursor.isNull(_cursorIndexOfNextPage)) {
          _tmpNextPage = null;
        } else {
          _tmpNextPage = _cursor.getString(_cursorIndexOfNextPage);
        }
        final PillionDisplayState _tmpPillionDisplayState;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPillionDisplayState)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPillionDisplayState);
        }
        _tmpPillionDisplayState = PillionDisplayStateJson.fromJson(_tmp_9);
        final boolean _tmpLoaderShown;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLoaderShown);
        _tmpLoaderShown = _tmp_10 != 0;
        _result = new OrderListing(_tmpTaskId,_tmpIconUrl,_tmpOrderTitle,_tmpCreatedAt,_tmpPickupLocations_1,_tmpDropLocations_1,_tmpTag,_tmpSubTag,_tmpIsPillionTask,_tmpState,_tmpActiveScreen,_tmpScheduleInfoData,_tmpItemList,_tmpItemCount,_tmpPaymentStatus,_tmpInvoice,_tmpPartnerConversationId,_tmpUnreadCount,_tmpLastMessage,_tmpLastMessageTime,_tmpPartnerConversation,_tmpMerchantAwaitingConfirmationPending,_tmpMerchantAwaitingConfirmationUrl,_tmpRatingExpiryTime,_tmpRunnerId,_tmpCanReorder,_tmpEventMeta,_tmpVersion,_tmpSearchString,_tmpNextPage,_tmpPillionDisplayState,_tmpLoaderShown);
      } else {
        // Returned when no row carries the given conversation id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every pillion order in the given state, in no defined order since the SQL has no ORDER
   * BY. A null state returns an empty list.
   */
  @Override
  public List<OrderListing> getPillionActiveOrders(final String state) {
    // Both conditions must hold; the flag is compared with the literal 1 that the adapters write
    // for true.
    final String _sql = "SELECT * FROM orders WHERE state = ?  AND isPillionTask = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes `state = NULL` false for every row, so the list comes back empty.
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfOrderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTitle");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfPickupLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocations");
      final int _cursorIndexOfDropLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLocations");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
      final int _cursorIndexOfIsPillionTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isPillionTask");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScreen");
      final int _cursorIndexOfScheduleInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleInfoData");
      final int _cursorIndexOfItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemList");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice");
      final int _cursorIndexOfPartnerConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversationId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfPartnerConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversation");
      final int _cursorIndexOfMerchantAwaitingConfirmationPending = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationPending");
      final int _cursorIndexOfMerchantAwaitingConfirmationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationUrl");
      final int _cursorIndexOfRatingExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingExpiryTime");
      final int _cursorIndexOfRunnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "runnerId");
      final int _cursorIndexOfCanReorder = CursorUtil.getColumnIndexOrThrow(_cursor, "canReorder");
      final int _cursorIndexOfEventMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeta");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSearchString = CursorUtil.getColumnIndexOrThrow(_cursor, "searchString");
      final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
      final int _cursorIndexOfPillionDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "pillionDisplayState");
      final int _cursorIndexOfLoaderShown = CursorUtil.getColumnIndexOrThrow(_cursor, "loaderShown");
      // The list is sized from the cursor's row count so it need not grow while rows are added.
      final List<OrderListing> _result = new ArrayList<OrderListing>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty result skips the loop and returns the
      // empty list.
      while (_cursor.moveToNext()) {
        final OrderListing _item;
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpOrderTitle;
        if (_cursor.isNull(_cursorIndexOfOrderTitle)) {
          _tmpOrderTitle = null;
        } else {
          _tmpOrderTitle = _cursor.getString(_cursorIndexOfOrderTitle);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmp;
        final String _tmpPickupLocations;
        if (_cursor.isNull(_cursorIndexOfPickupLocations)) {
          _tmpPickupLocations = null;
        } else {
          _tmpPickupLocations = _cursor.getString(_cursorIndexOfPickupLocations);
        }
        _tmp = _tmpPickupLocations;
        final List<ListingLocation> _tmpPickupLocations_1;
        _tmpPickupLocations_1 = ListingLocationListConverter.fromJsonString(_tmp);
        if (_tmpPickupLocations_1 == null) {
          // An undecodable pickup list in any one row aborts the whole call; the rows decoded
          // before it are discarded with the list.
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
        }
        final String _tmp_1;
        final String _tmpDropLocations;
        if (_cursor.isNull(_cursorIndexOfDropLocations)) {
          _tmpDropLocations = null;
        } else {
          _tmpDropLocations = _cursor.getString(_cursorIndexOfDropLocations);
        }
        _tmp_1 = _tmpDropLocations;
        final List<ListingLocation> _tmpDropLocations_1;
        _tmpDropLocations_1 = ListingLocationListConverter.fromJsonString(_tmp_1);
        if (_tmpDropLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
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
        final boolean _tmpIsPillionTask;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPillionTask);
        // For every row returned by this query the value is true, since the WHERE clause demanded
        // isPillionTask = 1.
        _tmpIsPillionTask = _tmp_2 != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpActiveScreen;
        if (_cursor.isNull(_cursorIndexOfActiveScreen)) {
          _tmpActiveScreen = null;
        } else {
          _tmpActiveScreen = _cursor.getString(_cursorIndexOfActiveScreen);
        }
        final ScheduleInfoData _tmpScheduleInfoData;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfScheduleInfoData)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfScheduleInfoData);
        }
        _tmpScheduleInfoData = ScheduleInfoDataJson.fromJson(_tmp_3);
        final String _tmpItemList;
        if (_cursor.isNull(_cursorIndexOfItemList)) {
          _tmpItemList = null;
        } else {
          _tmpItemList = _cursor.getString(_cursorIndexOfItemList);
        }
        final Integer _tmpItemCount;
        if (_cursor.isNull(_cursorIndexOfItemCount)) {
          _tmpItemCount = null;
        } else {
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final PaymentInvoice _tmpInvoice;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfInvoice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfInvoice);
        }
        _tmpInvoice = PaymentInvoiceJson.fromJson(_tmp_4);
        if (_tmpInvoice == null) {
          throw new IllegalStateException("Expected non-null in.calteria.revampedorderlisting.data.remote.PaymentInvoice, but it was null.");
        }
        final String _tmpPartnerConversationId;
        if (_cursor.isNull(_cursorIndexOfPartnerConversationId)) {
          _tmpPartnerConversationId = null;
        } else {
          _tmpPartnerConversationId = _cursor.getString(_cursorIndexOfPartnerConversationId);
        }
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        final Long _tmpLastMessageTime;
        if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
          _tmpLastMessageTime = null;
        } else {
          _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        }
        final ConvData _tmpPartnerConversation;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPartnerConversation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPartnerConversation);
        }
        _tmpPartnerConversation = ConvDataJson.fromJson(_tmp_5);
        if (_tmpPartnerConversation == null) {
          throw new IllegalStateException("Expected non-null com.calteria.pojo.ConvData, but it was null.");
        }
        final boolean _tmpMerchantAwaitingConfirmationPending;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMerchantAwaitingConfirmationPending);
        _tmpMerchantAwaitingConfirmationPending = _tmp_6 != 0;
        final String _tmpMerchantAwaitingConfirmationUrl;
        if (_cursor.isNull(_cursorIndexOfMerchantAwaitingConfirmationUrl)) {
          _tmpMerchantAwaitingConfirmationUrl = null;
        } else {
          _tmpMerchantAwaitingConfirmationUrl = _cursor.getString(_cursorIndexOfMerchantAwaitingConfirmationUrl);
        }
        final Long _tmpRatingExpiryTime;
        if (_cursor.isNull(_cursorIndexOfRatingExpiryTime)) {
          _tmpRatingExpiryTime = null;
        } else {
          _tmpRatingExpiryTime = _cursor.getLong(_cursorIndexOfRatingExpiryTime);
        }
        final String _tmpRunnerId;
        if (_cursor.isNull(_cursorIndexOfRunnerId)) {
          _tmpRunnerId = null;
        } else {
          _tmpRunnerId = _cursor.getString(_cursorIndexOfRunnerId);
        }
        final boolean _tmpCanReorder;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanReorder);
        _tmpCanReorder = _tmp_7 != 0;
        final Map<String, String> _tmpEventMeta;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEventMeta)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEventMeta);
        }
        _tmpEventMeta = HashMapConverter.fromJsonString(_tmp_8);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpSearchString;
        if (_cursor.isNull(_cursorIndexOfSearchString)) {
          _tmpSearchString = null;
        } else {
          _tmpSearchString = _cursor.getString(_cursorIndexOfSearchString);
        }
        final String _tmpNextPage;
        if (_cursor.isNull(_cursorIndexOfNextPage)) {
          _tmpNextPage = null;
        } else {
          _tmpNextPage = _cursor.getString(_cursorIndexOfNextPage);
        }
        final PillionDisplayState _tmpPillionDisplayState;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPillionDisplayState)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPillionDisplayState);
        }
        _tmpPillionDisplayState = PillionDisplayStateJson.fromJson(_tmp_9);
        final boolean _tmpLoaderShown;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLoaderShown);
        _tmpLoaderShown = _tmp_10 != 0;
        // Each row becomes a new OrderListing built from the decoded fields; no object is shared
        // between rows.
        _item = new OrderListing(_tmpTaskId,_tmpIconUrl,_tmpOrderTitle,_tmpCreatedAt,_tmpPickupLocations_1,_tmpDropLocations_1,_tmpTag,_tmpSubTag,_tmpIsPillionTask,_tmpState,_tmpActiveScreen,_tmpScheduleInfoData,_tmpItemList,_tmpItemCount,_tmpPaymentStatus,_tmpInvoice,_tmpPartnerConversationId,_tmpUnreadCount,_tmpLastMessage,_tmpLastMessageTime,_tmpPartnerConversation,_tmpMerchantAwaitingConfirmationPending,_tmpMerchantAwaitingConfirmationUrl,_tmpRatingExpiryTime,_tmpRunnerId,_tmpCanReorder,_tmpEventMeta,_tmpVersion,_tmpSearchString,_tmpNextPage,_tmpPillionDisplayState,_tmpLoaderShown);
        _result.add(_item);
      }
      // The list keeps the cursor's row order, which the SQL leaves undefined.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns orders held by one runner whose state is in the given list. The placeholders for the
   * states come first and the runner id last.
   */
  @Override
  public List<OrderListing> getActiveOrderByRunnerId(final String runnerId,
      final List<String> activeStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at run time because its length depends on the argument; the states are
    // never pasted into the SQL as text, only as placeholders.
    _stringBuilder.append("SELECT * FROM orders WHERE state IN (");
    // A null list throws NullPointerException here, before any query object is taken from the
    // pool.
    final int _inputSize = activeStates.size();
    // Appends one comma-separated ? per state. Example: two states give `state IN (?,?) AND
    // runnerId = ?`, three placeholders in all. A very long list can exceed SQLite's limit on
    // bound parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND runnerId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One placeholder per state plus one for the runner id; the pooled query is acquired with
    // exactly this count.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // States bind to positions 1 through n in list order. A null element binds NULL, which matches
    // no row but does not stop the other states from matching.
    for (String _item : activeStates) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Position n+1 is the runner id. With two states it is position 3, which matches the single ?
    // appended after the IN list.
    _argIndex = 1 + _inputSize;
    // A null runner id matches nothing, so the result is empty whatever the states are.
    if (runnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, runnerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfOrderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTitle");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfPickupLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocations");
      final int _cursorIndexOfDropLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLocations");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
      final int _cursorIndexOfIsPillionTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isPillionTask");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScreen");
      final int _cursorIndexOfScheduleInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleInfoData");
      final int _cursorIndexOfItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemList");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice");
      final int _cursorIndexOfPartnerConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversationId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfPartnerConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversation");
      final int _cursorIndexOfMerchantAwaitingConfirmationPending = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationPending");
      final int _cursorIndexOfMerchantAwaitingConfirmationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationUrl");
      final int _cursorIndexOfRatingExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingExpiryTime");
      final int _cursorIndexOfRunnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "runnerId");
      final int _cursorIndexOfCanReorder = CursorUtil.getColumnIndexOrThrow(_cursor, "canReorder");
      final int _cursorIndexOfEventMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeta");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSearchString = CursorUtil.getColumnIndexOrThrow(_cursor, "searchString");
      final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
      final int _cursorIndexOfPillionDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "pillionDisplayState");
      final int _cursorIndexOfLoaderShown = CursorUtil.getColumnIndexOrThrow(_cursor, "loaderShown");
      // An empty state list yields `IN ()`, which SQLite accepts and which matches no row, so the
      // result is an empty list rather than an error.
      final List<OrderListing> _result = new ArrayList<OrderListing>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderListing _item_1;
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpOrderTitle;
        if (_cursor.isNull(_cursorIndexOfOrderTitle)) {
          _tmpOrderTitle = null;
        } else {
          _tmpOrderTitle = _cursor.getString(_cursorIndexOfOrderTitle);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmp;
        final String _tmpPickupLocations;
        if (_cursor.isNull(_cursorIndexOfPickupLocations)) {
          _tmpPickupLocations = null;
        } else {
          _tmpPickupLocations = _cursor.getString(_cursorIndexOfPickupLocations);
        }
        _tmp = _tmpPickupLocations;
        final List<ListingLocation> _tmpPickupLocations_1;
        _tmpPickupLocations_1 = ListingLocationListConverter.fromJsonString(_tmp);
        if (_tmpPickupLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
        }
        final String _tmp_1;
        final String _tmpDropLocations;
        if (_cursor.isNull(_cursorIndexOfDropLocations)) {
          _tmpDropLocations = null;
        } else {
          _tmpDropLocations = _cursor.getString(_cursorIndexOfDropLocations);
        }
        _tmp_1 = _tmpDropLocations;
        final List<ListingLocation> _tmpDropLocations_1;
        _tmpDropLocations_1 = ListingLocationListConverter.fromJsonString(_tmp_1);
        if (_tmpDropLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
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
        final boolean _tmpIsPillionTask;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPillionTask);
        _tmpIsPillionTask = _tmp_2 != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpActiveScreen;
        if (_cursor.isNull(_cursorIndexOfActiveScreen)) {
          _tmpActiveScreen = null;
        } else {
          _tmpActiveScreen = _cursor.getString(_cursorIndexOfActiveScreen);
        }
        final ScheduleInfoData _tmpScheduleInfoData;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfScheduleInfoData)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfScheduleInfoData);
        }
        _tmpScheduleInfoData = ScheduleInfoDataJson.fromJson(_tmp_3);
        final String _tmpItemList;
        if (_cursor.isNull(_cursorIndexOfItemList)) {
          _tmpItemList = null;
        } else {
          _tmpItemList = _cursor.getString(_cursorIndexOfItemList);
        }
        final Integer _tmpItemCount;
        if (_cursor.isNull(_cursorIndexOfItemCount)) {
          _tmpItemCount = null;
        } else {
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final PaymentInvoice _tmpInvoice;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfInvoice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfInvoice);
        }
        _tmpInvoice = PaymentInvoiceJson.fromJson(_tmp_4);
        if (_tmpInvoice == null) {
          throw new IllegalStateException("Expected non-null in.calteria.revampedorderlisting.data.remote.PaymentInvoice, but it was null.");
        }
        final String _tmpPartnerConversationId;
        if (_cursor.isNull(_cursorIndexOfPartnerConversationId)) {
          _tmpPartnerConversationId = null;
        } else {
          _tmpPartnerConversationId = _cursor.getString(_cursorIndexOfPartnerConversationId);
        }
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        final Long _tmpLastMessageTime;
        if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
          _tmpLastMessageTime = null;
        } else {
          _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        }
        final ConvData _tmpPartnerConversation;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPartnerConversation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPartnerConversation);
        }
        _tmpPartnerConversation = ConvDataJson.fromJson(_tmp_5);
        if (_tmpPartnerConversation == null) {
          throw new IllegalStateException("Expected non-null com.calteria.pojo.ConvData, but it was null.");
        }
        final boolean _tmpMerchantAwaitingConfirmationPending;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMerchantAwaitingConfirmationPending);
        _tmpMerchantAwaitingConfirmationPending = _tmp_6 != 0;
        final String _tmpMerchantAwaitingConfirmationUrl;
        if (_cursor.isNull(_cursorIndexOfMerchantAwaitingConfirmationUrl)) {
          _tmpMerchantAwaitingConfirmationUrl = null;
        } else {
          _tmpMerchantAwaitingConfirmationUrl = _cursor.getString(_cursorIndexOfMerchantAwaitingConfirmationUrl);
        }
        final Long _tmpRatingExpiryTime;
        if (_cursor.isNull(_cursorIndexOfRatingExpiryTime)) {
          _tmpRatingExpiryTime = null;
        } else {
          _tmpRatingExpiryTime = _cursor.getLong(_cursorIndexOfRatingExpiryTime);
        }
        final String _tmpRunnerId;
        if (_cursor.isNull(_cursorIndexOfRunnerId)) {
          _tmpRunnerId = null;
        } else {
          // Every row returned here carries the runner id passed in, since the WHERE clause
          // required that exact value.
          _tmpRunnerId = _cursor.getString(_cursorIndexOfRunnerId);
        }
        final boolean _tmpCanReorder;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanReorder);
        _tmpCanReorder = _tmp_7 != 0;
        final Map<String, String> _tmpEventMeta;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEventMeta)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEventMeta);
        }
        _tmpEventMeta = HashMapConverter.fromJsonString(_tmp_8);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpSearchString;
        if (_cursor.isNull(_cursorIndexOfSearchString)) {
          _tmpSearchString = null;
        } else {
          _tmpSearchString = _cursor.getString(_cursorIndexOfSearchString);
        }
        final String _tmpNextPage;
        if (_cursor.isNull(_cursorIndexOfNextPage)) {
          _tmpNextPage = null;
        } else {
          _tmpNextPage = _cursor.getString(_cursorIndexOfNextPage);
        }
        final PillionDisplayState _tmpPillionDisplayState;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPillionDisplayState)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPillionDisplayState);
        }
        _tmpPillionDisplayState = PillionDisplayStateJson.fromJson(_tmp_9);
        final boolean _tmpLoaderShown;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLoaderShown);
        _tmpLoaderShown = _tmp_10 != 0;
        _item_1 = new OrderListing(_tmpTaskId,_tmpIconUrl,_tmpOrderTitle,_tmpCreatedAt,_tmpPickupLocations_1,_tmpDropLocations_1,_tmpTag,_tmpSubTag,_tmpIsPillionTask,_tmpState,_tmpActiveScreen,_tmpScheduleInfoData,_tmpItemList,_tmpItemCount,_tmpPaymentStatus,_tmpInvoice,_tmpPartnerConversationId,_tmpUnreadCount,_tmpLastMessage,_tmpLastMessageTime,_tmpPartnerConversation,_tmpMerchantAwaitingConfirmationPending,_tmpMerchantAwaitingConfirmationUrl,_tmpRatingExpiryTime,_tmpRunnerId,_tmpCanReorder,_tmpEventMeta,_tmpVersion,_tmpSearchString,_tmpNextPage,_tmpPillionDisplayState,_tmpLoaderShown);
        _result.add(_item_1);
      }
      // Results come back in the cursor's order; no sort was requested.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Answers whether a row with the given key exists without decoding any columns.
   */
  @Override
  public boolean doesRowExist(final String taskId) {
    // EXISTS evaluates to 1 or 0, so the query yields exactly one row with one column, whatever
    // the table holds.
    final String _sql = "SELECT EXISTS(SELECT * FROM orders WHERE taskId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, so the answer is false.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The single EXISTS row is read by position 0; there is no named column to look up.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Example: an existing key gives 1 and so true; an unknown key gives 0 and so false.
        _result = _tmp != 0;
      } else {
        // Reached only if the cursor returned no row at all, which an EXISTS query does not
        // produce; the fallback answer is false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all orders whose state is in the given list, newest createdAt first.
   */
  @Override
  public List<OrderListing> getOrders(final List<String> states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is expanded to one placeholder per state, as in getActiveOrderByRunnerId, but
    // nothing follows it except the sort.
    _stringBuilder.append("SELECT * FROM orders WHERE state IN (");
    final int _inputSize = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // DESC puts the largest createdAt first. Example: orders created at 100, 300 and 200 come back
    // as 300, 200, 100; rows with equal createdAt have no defined order between them.
    _stringBuilder.append(") ORDER BY createdAt DESC");
    final String _sql = _stringBuilder.toString();
    // There are no fixed arguments, so the count is just the number of states.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // States fill positions 1 to n in list order; a null element matches nothing.
    for (String _item : states) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfOrderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTitle");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfPickupLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocations");
      final int _cursorIndexOfDropLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLocations");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
      final int _cursorIndexOfIsPillionTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isPillionTask");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScreen");
      final int _cursorIndexOfScheduleInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleInfoData");
      final int _cursorIndexOfItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemList");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice");
      final int _cursorIndexOfPartnerConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversationId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfPartnerConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversation");
      final int _cursorIndexOfMerchantAwaitingConfirmationPending = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationPending");
      final int _cursorIndexOfMerchantAwaitingConfirmationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationUrl");
      final int _cursorIndexOfRatingExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingExpiryTime");
      final int _cursorIndexOfRunnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "runnerId");
      final int _cursorIndexOfCanReorder = CursorUtil.getColumnIndexOrThrow(_cursor, "canReorder");
      final int _cursorIndexOfEventMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeta");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSearchString = CursorUtil.getColumnIndexOrThrow(_cursor, "searchString");
      final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
      final int _cursorIndexOfPillionDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "pillionDisplayState");
      final int _cursorIndexOfLoaderShown = CursorUtil.getColumnIndexOrThrow(_cursor, "loaderShown");
      // An empty state list gives `IN ()`, which SQLite treats as matching nothing, so this
      // returns an empty list.
      final List<OrderListing> _result = new ArrayList<OrderListing>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderListing _item_1;
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpOrderTitle;
        if (_cursor.isNull(_cursorIndexOfOrderTitle)) {
          _tmpOrderTitle = null;
        } else {
          _tmpOrderTitle = _cursor.getString(_cursorIndexOfOrderTitle);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmp;
        final String _tmpPickupLocations;
        if (_cursor.isNull(_cursorIndexOfPickupLocations)) {
          _tmpPickupLocations = null;
        } else {
          _tmpPickupLocations = _cursor.getString(_cursorIndexOfPickupLocations);
        }
        _tmp = _tmpPickupLocations;
        final List<ListingLocation> _tmpPickupLocations_1;
        _tmpPickupLocations_1 = ListingLocationListConverter.fromJsonString(_tmp);
        if (_tmpPickupLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
        }
        final String _tmp_1;
        final String _tmpDropLocations;
        if (_cursor.isNull(_cursorIndexOfDropLocations)) {
          _tmpDropLocations = null;
        } else {
          _tmpDropLocations = _cursor.getString(_cursorIndexOfDropLocations);
        }
        _tmp_1 = _tmpDropLocations;
        final List<ListingLocation> _tmpDropLocations_1;
        _tmpDropLocations_1 = ListingLocationListConverter.fromJsonString(_tmp_1);
        if (_tmpDropLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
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
        final boolean _tmpIsPillionTask;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPillionTask);
        // The flag decodes with the nonzero rule, so a list here can mix pillion and other orders
        // freely.
        _tmpIsPillionTask = _tmp_2 != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpActiveScreen;
        if (_cursor.isNull(_cursorIndexOfActiveScreen)) {
          _tmpActiveScreen = null;
        } else {
          _tmpActiveScreen = _cursor.getString(_cursorIndexOfActiveScreen);
        }
        final ScheduleInfoData _tmpScheduleInfoData;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfScheduleInfoData)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfScheduleInfoData);
        }
        _tmpScheduleInfoData = ScheduleInfoDataJson.fromJson(_tmp_3);
        final String _tmpItemList;
        if (_cursor.isNull(_cursorIndexOfItemList)) {
          _tmpItemList = null;
        } else {
          _tmpItemList = _cursor.getString(_cursorIndexOfItemList);
        }
        final Integer _tmpItemCount;
        if (_cursor.isNull(_cursorIndexOfItemCount)) {
          _tmpItemCount = null;
        } else {
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final PaymentInvoice _tmpInvoice;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfInvoice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfInvoice);
        }
        _tmpInvoice = PaymentInvoiceJson.fromJson(_tmp_4);
        if (_tmpInvoice == null) {
          throw new IllegalStateException("Expected non-null in.calteria.revampedorderlisting.data.remote.PaymentInvoice, but it was null.");
        }
        final String _tmpPartnerConversationId;
        if (_cursor.isNull(_cursorIndexOfPartnerConversationId)) {
          _tmpPartnerConversationId = null;
        } else {
          _tmpPartnerConversationId = _cursor.getString(_cursorIndexOfPartnerConversationId);
        }
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        final Long _tmpLastMessageTime;
        if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
          _tmpLastMessageTime = null;
        } else {
          _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        }
        final ConvData _tmpPartnerConversation;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPartnerConversation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPartnerConversation);
        }
        _tmpPartnerConversation = ConvDataJson.fromJson(_tmp_5);
        if (_tmpPartnerConversation == null) {
          throw new IllegalStateException("Expected non-null com.calteria.pojo.ConvData, but it was null.");
        }
        final boolean _tmpMerchantAwaitingConfirmationPending;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMerchantAwaitingConfirmationPending);
        _tmpMerchantAwaitingConfirmationPending = _tmp_6 != 0;
        final String _tmpMerchantAwaitingConfirmationUrl;
        if (_cursor.isNull(_cursorIndexOfMerchantAwaitingConfirmationUrl)) {
          _tmpMerchantAwaitingConfirmationUrl = null;
        } else {
          _tmpMerchantAwaitingConfirmationUrl = _cursor.getString(_cursorIndexOfMerchantAwaitingConfirmationUrl);
        }
        final Long _tmpRatingExpiryTime;
        if (_cursor.isNull(_cursorIndexOfRatingExpiryTime)) {
          _tmpRatingExpiryTime = null;
        } else {
          _tmpRatingExpiryTime = _cursor.getLong(_cursorIndexOfRatingExpiryTime);
        }
        final String _tmpRunnerId;
        if (_cursor.isNull(_cursorIndexOfRunnerId)) {
          _tmpRunnerId = null;
        } else {
          _tmpRunnerId = _cursor.getString(_cursorIndexOfRunnerId);
        }
        final boolean _tmpCanReorder;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanReorder);
        _tmpCanReorder = _tmp_7 != 0;
        final Map<String, String> _tmpEventMeta;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEventMeta)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEventMeta);
        }
        _tmpEventMeta = HashMapConverter.fromJsonString(_tmp_8);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpSearchString;
        if (_cursor.isNull(_cursorIndexOfSearchString)) {
          _tmpSearchString = null;
        } else {
          _tmpSearchString = _cursor.getString(_cursorIndexOfSearchString);
        }
        final String _tmpNextPage;
        if (_cursor.isNull(_cursorIndexOfNextPage)) {
          _tmpNextPage = null;
        } else {
          _tmpNextPage = _cursor.getString(_cursorIndexOfNextPage);
        }
        final PillionDisplayState _tmpPillionDisplayState;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPillionDisplayState)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPillionDisplayState);
        }
        _tmpPillionDisplayState = PillionDisplayStateJson.fromJson(_tmp_9);
        final boolean _tmpLoaderShown;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLoaderShown);
        _tmpLoaderShown = _tmp_10 != 0;
        _item_1 = new OrderListing(_tmpTaskId,_tmpIconUrl,_tmpOrderTitle,_tmpCreatedAt,_tmpPickupLocations_1,_tmpDropLocations_1,_tmpTag,_tmpSubTag,_tmpIsPillionTask,_tmpState,_tmpActiveScreen,_tmpScheduleInfoData,_tmpItemList,_tmpItemCount,_tmpPaymentStatus,_tmpInvoice,_tmpPartnerConversationId,_tmpUnreadCount,_tmpLastMessage,_tmpLastMessageTime,_tmpPartnerConversation,_tmpMerchantAwaitingConfirmationPending,_tmpMerchantAwaitingConfirmationUrl,_tmpRatingExpiryTime,_tmpRunnerId,_tmpCanReorder,_tmpEventMeta,_tmpVersion,_tmpSearchString,_tmpNextPage,_tmpPillionDisplayState,_tmpLoaderShown);
        _result.add(_item_1);
      }
      // The list is in descending createdAt order as sorted by SQLite, not re-sorted in Java.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns orders in any of the given states whose searchString matches a LIKE pattern, newest
   * first. The search term is bound unchanged, so any wildcards must already be in it.
   */
  @Override
  public List<OrderListing> searchOrders(final List<String> states, final String searchTerm) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM orders WHERE state IN (");
    final int _inputSize = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // LIKE in SQLite is case-insensitive for ASCII letters by default, so the pattern "%Pizza%"
    // also matches a stored "pizza pasta". Without % signs the term must match the whole
    // searchString.
    _stringBuilder.append(") AND searchString LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY createdAt DESC");
    final String _sql = _stringBuilder.toString();
    // One placeholder per state plus one for the pattern.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : states) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The pattern sits right after the IN list, at position n+1. Example: two states put the
    // pattern at position 3.
    _argIndex = 1 + _inputSize;
    // A null pattern binds NULL; `LIKE NULL` is never true, so the result is empty.
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfOrderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTitle");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfPickupLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocations");
      final int _cursorIndexOfDropLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLocations");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
      final int _cursorIndexOfIsPillionTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isPillionTask");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScreen");
      final int _cursorIndexOfScheduleInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleInfoData");
      final int _cursorIndexOfItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemList");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice");
      final int _cursorIndexOfPartnerConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversationId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfPartnerConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversation");
      final int _cursorIndexOfMerchantAwaitingConfirmationPending = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationPending");
      final int _cursorIndexOfMerchantAwaitingConfirmationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationUrl");
      final int _cursorIndexOfRatingExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingExpiryTime");
      final int _cursorIndexOfRunnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "runnerId");
      final int _cursorIndexOfCanReorder = CursorUtil.getColumnIndexOrThrow(_cursor, "canReorder");
      final int _cursorIndexOfEventMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeta");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSearchString = CursorUtil.getColumnIndexOrThrow(_cursor, "searchString");
      final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
      final int _cursorIndexOfPillionDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "pillionDisplayState");
      final int _cursorIndexOfLoaderShown = CursorUtil.getColumnIndexOrThrow(_cursor, "loaderShown");
      // An empty state list gives `IN ()`, so no row matches and the list is empty regardless of
      // the pattern.
      final List<OrderListing> _result = new ArrayList<OrderListing>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderListing _item_1;
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpOrderTitle;
        if (_cursor.isNull(_cursorIndexOfOrderTitle)) {
          _tmpOrderTitle = null;
        } else {
          _tmpOrderTitle = _cursor.getString(_cursorIndexOfOrderTitle);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmp;
        final String _tmpPickupLocations;
        if (_cursor.isNull(_cursorIndexOfPickupLocations)) {
          _tmpPickupLocations = null;
        } else {
          _tmpPickupLocations = _cursor.getString(_cursorIndexOfPickupLocations);
        }
        _tmp = _tmpPickupLocations;
        final List<ListingLocation> _tmpPickupLocations_1;
        _tmpPickupLocations_1 = ListingLocationListConverter.fromJsonString(_tmp);
        if (_tmpPickupLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
        }
        final String _tmp_1;
        final String _tmpDropLocations;
        if (_cursor.isNull(_cursorIndexOfDropLocations)) {
          _tmpDropLocations = null;
        } else {
          _tmpDropLocations = _cursor.getString(_cursorIndexOfDropLocations);
        }
        _tmp_1 = _tmpDropLocations;
        final List<ListingLocation> _tmpDropLocations_1;
        _tmpDropLocations_1 = ListingLocationListConverter.fromJsonString(_tmp_1);
        if (_tmpDropLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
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
        final boolean _tmpIsPillionTask;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPillionTask);
        _tmpIsPillionTask = _tmp_2 != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpActiveScreen;
        if (_cursor.isNull(_cursorIndexOfActiveScreen)) {
          _tmpActiveScreen = null;
        } else {
          _tmpActiveScreen = _cursor.getString(_cursorIndexOfActiveScreen);
        }
        final ScheduleInfoData _tmpScheduleInfoData;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfScheduleInfoData)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfScheduleInfoData);
        }
        _tmpScheduleInfoData = ScheduleInfoDataJson.fromJson(_tmp_3);
        final String _tmpItemList;
        if (_cursor.isNull(_cursorIndexOfItemList)) {
          _tmpItemList = null;
        } else {
          _tmpItemList = _cursor.getString(_cursorIndexOfItemList);
        }
        final Integer _tmpItemCount;
        if (_cursor.isNull(_cursorIndexOfItemCount)) {
          _tmpItemCount = null;
        } else {
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final PaymentInvoice _tmpInvoice;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfInvoice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfInvoice);
        }
        _tmpInvoice = PaymentInvoiceJson.fromJson(_tmp_4);
        if (_tmpInvoice == null) {
          throw new IllegalStateException("Expected non-null in.calteria.revampedorderlisting.data.remote.PaymentInvoice, but it was null.");
        }
        final String _tmpPartnerConversationId;
        if (_cursor.isNull(_cursorIndexOfPartnerConversationId)) {
          _tmpPartnerConversationId = null;
        } else {
          _tmpPartnerConversationId = _cursor.getString(_cursorIndexOfPartnerConversationId);
        }
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        final Long _tmpLastMessageTime;
        if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
          _tmpLastMessageTime = null;
        } else {
          _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        }
        final ConvData _tmpPartnerConversation;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPartnerConversation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPartnerConversation);
        }
        _tmpPartnerConversation = ConvDataJson.fromJson(_tmp_5);
        if (_tmpPartnerConversation == null) {
          throw new IllegalStateException("Expected non-null com.calteria.pojo.ConvData, but it was null.");
        }
        final boolean _tmpMerchantAwaitingConfirmationPending;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMerchantAwaitingConfirmationPending);
        _tmpMerchantAwaitingConfirmationPending = _tmp_6 != 0;
        final String _tmpMerchantAwaitingConfirmationUrl;
        if (_cursor.isNull(_cursorIndexOfMerchantAwaitingConfirmationUrl)) {
          _tmpMerchantAwaitingConfirmationUrl = null;
        } else {
          _tmpMerchantAwaitingConfirmationUrl = _cursor.getString(_cursorIndexOfMerchantAwaitingConfirmationUrl);
        }
        final Long _tmpRatingExpiryTime;
        if (_cursor.isNull(_cursorIndexOfRatingExpiryTime)) {
          _tmpRatingExpiryTime = null;
        } else {
          _tmpRatingExpiryTime = _cursor.getLong(_cursorIndexOfRatingExpiryTime);
        }
        final String _tmpRunnerId;
        if (_cursor.isNull(_cursorIndexOfRunnerId)) {
          _tmpRunnerId = null;
        } else {
          _tmpRunnerId = _cursor.getString(_cursorIndexOfRunnerId);
        }
        final boolean _tmpCanReorder;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanReorder);
        _tmpCanReorder = _tmp_7 != 0;
        final Map<String, String> _tmpEventMeta;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEventMeta)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEventMeta);
        }
        _tmpEventMeta = HashMapConverter.fromJsonString(_tmp_8);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpSearchString;
        if (_cursor.isNull(_cursorIndexOfSearchString)) {
          _tmpSearchString = null;
        } else {
          // A returned row always has non-null searchString here, because a NULL column cannot
          // satisfy LIKE.
          _tmpSearchString = _cursor.getString(_cursorIndexOfSearchString);
        }
        final String _tmpNextPage;
        if (_cursor.isNull(_cursorIndexOfNextPage)) {
          _tmpNextPage = null;
        } else {
          _tmpNextPage = _cursor.getString(_cursorIndexOfNextPage);
        }
        final PillionDisplayState _tmpPillionDisplayState;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPillionDisplayState)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPillionDisplayState);
        }
        _tmpPillionDisplayState = PillionDisplayStateJson.fromJson(_tmp_9);
        final boolean _tmpLoaderShown;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLoaderShown);
        _tmpLoaderShown = _tmp_10 != 0;
        _item_1 = new OrderListing(_tmpTaskId,_tmpIconUrl,_tmpOrderTitle,_tmpCreatedAt,_tmpPickupLocations_1,_tmpDropLocations_1,_tmpTag,_tmpSubTag,_tmpIsPillionTask,_tmpState,_tmpActiveScreen,_tmpScheduleInfoData,_tmpItemList,_tmpItemCount,_tmpPaymentStatus,_tmpInvoice,_tmpPartnerConversationId,_tmpUnreadCount,_tmpLastMessage,_tmpLastMessageTime,_tmpPartnerConversation,_tmpMerchantAwaitingConfirmationPending,_tmpMerchantAwaitingConfirmationUrl,_tmpRatingExpiryTime,_tmpRunnerId,_tmpCanReorder,_tmpEventMeta,_tmpVersion,_tmpSearchString,_tmpNextPage,_tmpPillionDisplayState,_tmpLoaderShown);
        _result.add(_item_1);
      }
      // Rows come back in descending createdAt order, as sorted in the SQL.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the orders whose keys appear in the given list. Keys with no row are skipped silently,
   * so the result can be shorter than the input.
   */
  @Override
  public List<OrderListing> getOrdersByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Duplicate keys in the input do not duplicate rows: IN only tests membership, so ["A","A"]
    // returns row A once.
    _stringBuilder.append("SELECT * FROM orders WHERE taskId IN (");
    // A null list throws NullPointerException before the query is built.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each key takes the next position from 1; a null key matches nothing.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfOrderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTitle");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfPickupLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocations");
      final int _cursorIndexOfDropLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLocations");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
      final int _cursorIndexOfIsPillionTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isPillionTask");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScreen");
      final int _cursorIndexOfScheduleInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleInfoData");
      final int _cursorIndexOfItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemList");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice");
      final int _cursorIndexOfPartnerConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversationId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfPartnerConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversation");
      final int _cursorIndexOfMerchantAwaitingConfirmationPending = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationPending");
      final int _cursorIndexOfMerchantAwaitingConfirmationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationUrl");
      final int _cursorIndexOfRatingExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingExpiryTime");
      final int _cursorIndexOfRunnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "runnerId");
      final int _cursorIndexOfCanReorder = CursorUtil.getColumnIndexOrThrow(_cursor, "canReorder");
      final int _cursorIndexOfEventMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeta");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSearchString = CursorUtil.getColumnIndexOrThrow(_cursor, "searchString");
      final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
      final int _cursorIndexOfPillionDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "pillionDisplayState");
      final int _cursorIndexOfLoaderShown = CursorUtil.getColumnIndexOrThrow(_cursor, "loaderShown");
      // An empty id list gives `IN ()` and an empty result. With no ORDER BY, the result order
      // need not follow the order of the ids passed in.
      final List<OrderListing> _result = new ArrayList<OrderListing>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderListing _item_1;
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          // Every returned taskId is one of the ids passed in and is not null, since NULL cannot
          // satisfy IN.
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpOrderTitle;
        if (_cursor.isNull(_cursorIndexOfOrderTitle)) {
          _tmpOrderTitle = null;
        } else {
          _tmpOrderTitle = _cursor.getString(_cursorIndexOfOrderTitle);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmp;
        final String _tmpPickupLocations;
        if (_cursor.isNull(_cursorIndexOfPickupLocations)) {
          _tmpPickupLocations = null;
        } else {
          _tmpPickupLocations = _cursor.getString(_cursorIndexOfPickupLocations);
        }
        _tmp = _tmpPickupLocations;
        final List<ListingLocation> _tmpPickupLocations_1;
        _tmpPickupLocations_1 = ListingLocationListConverter.fromJsonString(_tmp);
        if (_tmpPickupLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
        }
        final String _tmp_1;
        final String _tmpDropLocations;
        if (_cursor.isNull(_cursorIndexOfDropLocations)) {
          _tmpDropLocations = null;
        } else {
          _tmpDropLocations = _cursor.getString(_cursorIndexOfDropLocations);
        }
        _tmp_1 = _tmpDropLocations;
        final List<ListingLocation> _tmpDropLocations_1;
        _tmpDropLocations_1 = ListingLocationListConverter.fromJsonString(_tmp_1);
        if (_tmpDropLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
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
        final boolean _tmpIsPillionTask;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPillionTask);
        _tmpIsPillionTask = _tmp_2 != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpActiveScreen;
        if (_cursor.isNull(_cursorIndexOfActiveScreen)) {
          _tmpActiveScreen = null;
        } else {
          _tmpActiveScreen = _cursor.getString(_cursorIndexOfActiveScreen);
        }
        final ScheduleInfoData _tmpScheduleInfoData;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfScheduleInfoData)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfScheduleInfoData);
        }
        _tmpScheduleInfoData = ScheduleInfoDataJson.fromJson(_tmp_3);
        final String _tmpItemList;
        if (_cursor.isNull(_cursorIndexOfItemList)) {
          _tmpItemList = null;
        } else {
          _tmpItemList = _cursor.getString(_cursorIndexOfItemList);
        }
        final Integer _tmpItemCount;
        if (_cursor.isNull(_cursorIndexOfItemCount)) {
          _tmpItemCount = null;
        } else {
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final PaymentInvoice _tmpInvoice;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfInvoice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfInvoice);
        }
        _tmpInvoice = PaymentInvoiceJson.fromJson(_tmp_4);
        if (_tmpInvoice == null) {
          throw new IllegalStateException("Expected non-null in.calteria.revampedorderlisting.data.remote.PaymentInvoice, but it was null.");
        }
        final String _tmpPartnerConversationId;
        if (_cursor.isNull(_cursorIndexOfPartnerConversationId)) {
          _tmpPartnerConversationId = null;
        } else {
          _tmpPartnerConversationId = _cursor.getString(_cursorIndexOfPartnerConversationId);
        }
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        final Long _tmpLastMessageTime;
        if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
          _tmpLastMessageTime = null;
        } else {
          _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        }
        final ConvData _tmpPartnerConversation;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPartnerConversation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPartnerConversation);
        }
        _tmpPartnerConversation = ConvDataJson.fromJson(_tmp_5);
        if (_tmpPartnerConversation == null) {
          throw new IllegalStateException("Expected non-null com.calteria.pojo.ConvData, but it was null.");
        }
        final boolean _tmpMerchantAwaitingConfirmationPending;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMerchantAwaitingConfirmationPending);
        _tmpMerchantAwaitingConfirmationPending = _tmp_6 != 0;
        final String _tmpMerchantAwaitingConfirmationUrl;
        if (_cursor.isNull(_cursorIndexOfMerchantAwaitingConfirmationUrl)) {
          _tmpMerchantAwaitingConfirmationUrl = null;
        } else {
          _tmpMerchantAwaitingConfirmationUrl = _cursor.getString(_cursorIndexOfMerchantAwaitingConfirmationUrl);
        }
        final Long _tmpRatingExpiryTime;
        if (_cursor.isNull(_cursorIndexOfRatingExpiryTime)) {
          _tmpRatingExpiryTime = null;
        } else {
          _tmpRatingExpiryTime = _cursor.getLong(_cursorIndexOfRatingExpiryTime);
        }
        final String _tmpRunnerId;
        if (_cursor.isNull(_cursorIndexOfRunnerId)) {
          _tmpRunnerId = null;
        } else {
          _tmpRunnerId = _cursor.getString(_cursorIndexOfRunnerId);
        }
        final boolean _tmpCanReorder;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanReorder);
        _tmpCanReorder = _tmp_7 != 0;
        final Map<String, String> _tmpEventMeta;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEventMeta)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEventMeta);
        }
        _tmpEventMeta = HashMapConverter.fromJsonString(_tmp_8);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpSearchString;
        if (_cursor.isNull(_cursorIndexOfSearchString)) {
          _tmpSearchString = null;
        } else {
          _tmpSearchString = _cursor.getString(_cursorIndexOfSearchString);
        }
        final String _tmpNextPage;
        if (_cursor.isNull(_cursorIndexOfNextPage)) {
          _tmpNextPage = null;
        } else {
          _tmpNextPage = _cursor.getString(_cursorIndexOfNextPage);
        }
        final PillionDisplayState _tmpPillionDisplayState;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPillionDisplayState)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPillionDisplayState);
        }
        _tmpPillionDisplayState = PillionDisplayStateJson.fromJson(_tmp_9);
        final boolean _tmpLoaderShown;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLoaderShown);
        _tmpLoaderShown = _tmp_10 != 0;
        _item_1 = new OrderListing(_tmpTaskId,_tmpIconUrl,_tmpOrderTitle,_tmpCreatedAt,_tmpPickupLocations_1,_tmpDropLocations_1,_tmpTag,_tmpSubTag,_tmpIsPillionTask,_tmpState,_tmpActiveScreen,_tmpScheduleInfoData,_tmpItemList,_tmpItemCount,_tmpPaymentStatus,_tmpInvoice,_tmpPartnerConversationId,_tmpUnreadCount,_tmpLastMessage,_tmpLastMessageTime,_tmpPartnerConversation,_tmpMerchantAwaitingConfirmationPending,_tmpMerchantAwaitingConfirmationUrl,_tmpRatingExpiryTime,_tmpRunnerId,_tmpCanReorder,_tmpEventMeta,_tmpVersion,_tmpSearchString,_tmpNextPage,_tmpPillionDisplayState,_tmpLoaderShown);
        _result.add(_item_1);
      }
      // Callers needing the input order must re-sort; the list follows the cursor's order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts orders in the given state without decoding any rows.
   */
  @Override
  public int getActiveOrdersCount(final String state) {
    // COUNT(taskId) skips rows whose taskId is NULL. Example: three rows in the state, one of them
    // with a NULL key, give 2.
    final String _sql = "SELECT COUNT(taskId) FROM orders WHERE state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null state matches nothing, so the count is 0.
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY returns exactly one row, so this branch is the one taken and
      // the count is read by position 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for a cursor with no row, which a COUNT query does not produce.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the oldest order, by createdAt, that awaits merchant confirmation and is in one of the
   * given states, or null when none is.
   */
  @Override
  public OrderListing getMerchantConfirmationPendingOrder(final List<String> activeStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The flag is compared with the literal 1 that updateMerchantEditConfirmation and the adapters
    // write for true.
    _stringBuilder.append("SELECT * FROM orders WHERE merchantAwaitingConfirmationPending = 1 AND state IN (");
    final int _inputSize = activeStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // ASC LIMIT 1 picks the smallest createdAt. Example: pending orders created at 500 and 200
    // yield the one from 200.
    _stringBuilder.append(") ORDER BY createdAt ASC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // Only the states are bound; the flag test and the sort are part of the SQL text.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // States take positions 1 to n; null elements match nothing.
    for (String _item : activeStates) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfOrderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTitle");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfPickupLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocations");
      final int _cursorIndexOfDropLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLocations");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
      final int _cursorIndexOfIsPillionTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isPillionTask");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScreen");
      final int _cursorIndexOfScheduleInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleInfoData");
      final int _cursorIndexOfItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemList");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice");
      final int _cursorIndexOfPartnerConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversationId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfPartnerConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversation");
      final int _cursorIndexOfMerchantAwaitingConfirmationPending = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationPending");
      final int _cursorIndexOfMerchantAwaitingConfirmationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationUrl");
      final int _cursorIndexOfRatingExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingExpiryTime");
      final int _cursorIndexOfRunnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "runnerId");
      final int _cursorIndexOfCanReorder = CursorUtil.getColumnIndexOrThrow(_cursor, "canReorder");
      final int _cursorIndexOfEventMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeta");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSearchString = CursorUtil.getColumnIndexOrThrow(_cursor, "searchString");
      final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
      final int _cursorIndexOfPillionDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "pillionDisplayState");
      final int _cursorIndexOfLoaderShown = CursorUtil.getColumnIndexOrThrow(_cursor, "loaderShown");
      final OrderListing _result;
      // An empty state list gives `IN ()`, no row matches, and the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpOrderTitle;
        if (_cursor.isNull(_cursorIndexOfOrderTitle)) {
          _tmpOrderTitle = null;
        } else {
          _tmpOrderTitle = _cursor.getString(_cursorIndexOfOrderTitle);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmp;
        final String _tmpPickupLocations;
        if (_cursor.isNull(_cursorIndexOfPickupLocations)) {
          _tmpPickupLocations = null;
        } else {
          _tmpPickupLocations = _cursor.getString(_cursorIndexOfPickupLocations);
        }
        _tmp = _tmpPickupLocations;
        final List<ListingLocation> _tmpPickupLocations_1;
        _tmpPickupLocations_1 = ListingLocationListConverter.fromJsonString(_tmp);
        if (_tmpPickupLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
        }
        final String _tmp_1;
        final String _tmpDropLocations;
        if (_cursor.isNull(_cursorIndexOfDropLocations)) {
          _tmpDropLocations = null;
        } else {
          _tmpDropLocations = _cursor.getString(_cursorIndexOfDropLocations);
        }
        _tmp_1 = _tmpDropLocations;
        final List<ListingLocation> _tmpDropLocations_1;
        _tmpDropLocations_1 = ListingLocationListConverter.fromJsonString(_tmp_1);
        if (_tmpDropLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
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
        final boolean _tmpIsPillionTask;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPillionTask);
        _tmpIsPillionTask = _tmp_2 != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpActiveScreen;
        if (_cursor.isNull(_cursorIndexOfActiveScreen)) {
          _tmpActiveScreen = null;
        } else {
          _tmpActiveScreen = _cursor.getString(_cursorIndexOfActiveScreen);
        }
        final ScheduleInfoData _tmpScheduleInfoData;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfScheduleInfoData)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfScheduleInfoData);
        }
        _tmpScheduleInfoData = ScheduleInfoDataJson.fromJson(_tmp_3);
        final String _tmpItemList;
        if (_cursor.isNull(_cursorIndexOfItemList)) {
          _tmpItemList = null;
        } else {
          _tmpItemList = _cursor.getString(_cursorIndexOfItemList);
        }
        final Integer _tmpItemCount;
        if (_cursor.isNull(_cursorIndexOfItemCount)) {
          _tmpItemCount = null;
        } else {
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final PaymentInvoice _tmpInvoice;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfInvoice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfInvoice);
        }
        _tmpInvoice = PaymentInvoiceJson.fromJson(_tmp_4);
        if (_tmpInvoice == null) {
          throw new IllegalStateException("Expected non-null in.calteria.revampedorderlisting.data.remote.PaymentInvoice, but it was null.");
        }
        final String _tmpPartnerConversationId;
        if (_cursor.isNull(_cursorIndexOfPartnerConversationId)) {
          _tmpPartnerConversationId = null;
        } else {
          _tmpPartnerConversationId = _cursor.getString(_cursorIndexOfPartnerConversationId);
        }
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        final Long _tmpLastMessageTime;
        if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
          _tmpLastMessageTime = null;
        } else {
          _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        }
        final ConvData _tmpPartnerConversation;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPartnerConversation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPartnerConversation);
        }
        _tmpPartnerConversation = ConvDataJson.fromJson(_tmp_5);
        if (_tmpPartnerConversation == null) {
          throw new IllegalStateException("Expected non-null com.calteria.pojo.ConvData, but it was null.");
        }
        final boolean _tmpMerchantAwaitingConfirmationPending;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMerchantAwaitingConfirmationPending);
        // For the row returned here the flag is true, since the WHERE clause required the stored
        // value 1.
        _tmpMerchantAwaitingConfirmationPending = _tmp_6 != 0;
        final String _tmpMerchantAwaitingConfirmationUrl;
        if (_cursor.isNull(_cursorIndexOfMerchantAwaitingConfirmationUrl)) {
          _tmpMerchantAwaitingConfirmationUrl = null;
        } else {
          _tmpMerchantAwaitingConfirmationUrl = _cursor.getString(_cursorIndexOfMerchantAwaitingConfirmationUrl);
        }
        final Long _tmpRatingExpiryTime;
        if (_cursor.isNull(_cursorIndexOfRatingExpiryTime)) {
          _tmpRatingExpiryTime = null;
        } else {
          _tmpRatingExpiryTime = _cursor.getLong(_cursorIndexOfRatingExpiryTime);
        }
        final String _tmpRunnerId;
        if (_cursor.isNull(_cursorIndexOfRunnerId)) {
          _tmpRunnerId = null;
        } else {
          _tmpRunnerId = _cursor.getString(_cursorIndexOfRunnerId);
        }
        final boolean _tmpCanReorder;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanReorder);
        _tmpCanReorder = _tmp_7 != 0;
        final Map<String, String> _tmpEventMeta;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEventMeta)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEventMeta);
        }
        _tmpEventMeta = HashMapConverter.fromJsonString(_tmp_8);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpSearchString;
        if (_cursor.isNull(_cursorIndexOfSearchString)) {
          _tmpSearchString = null;
        } else {
          _tmpSearchString = _cursor.getString(_cursorIndexOfSearchString);
        }
        final String _tmpNextPage;
        if (_cursor.isNull(_cursorIndexOfNextPage)) {
          _tmpNextPage = null;
        } else {
          _tmpNextPage = _cursor.getString(_cursorIndexOfNextPage);
        }
        final PillionDisplayState _tmpPillionDisplayState;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPillionDisplayState)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPillionDisplayState);
        }
        _tmpPillionDisplayState = PillionDisplayStateJson.fromJson(_tmp_9);
        final boolean _tmpLoaderShown;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLoaderShown);
        _tmpLoaderShown = _tmp_10 != 0;
        _result = new OrderListing(_tmpTaskId,_tmpIconUrl,_tmpOrderTitle,_tmpCreatedAt,_tmpPickupLocations_1,_tmpDropLocations_1,_tmpTag,_tmpSubTag,_tmpIsPillionTask,_tmpState,_tmpActiveScreen,_tmpScheduleInfoData,_tmpItemList,_tmpItemCount,_tmpPaymentStatus,_tmpInvoice,_tmpPartnerConversationId,_tmpUnreadCount,_tmpLastMessage,_tmpLastMessageTime,_tmpPartnerConversation,_tmpMerchantAwaitingConfirmationPending,_tmpMerchantAwaitingConfirmationUrl,_tmpRatingExpiryTime,_tmpRunnerId,_tmpCanReorder,_tmpEventMeta,_tmpVersion,_tmpSearchString,_tmpNextPage,_tmpPillionDisplayState,_tmpLoaderShown);
      } else {
        // No pending order in the given states.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the order with the smallest createdAt among those in the given states whose
   * ratingExpiryTime is later than currentTime, or null when there is none.
   */
  @Override
  public OrderListing getLatestNotExpiredRatingOrder(final long currentTime,
      final List<String> ratingStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The comparison is strict. Example with currentTime 1000: an expiry of 1500 qualifies, 1000
    // does not, and NULL never does, which is how markRatingSubmitted removes an order from these
    // results.
    _stringBuilder.append("SELECT * FROM orders WHERE ratingExpiryTime > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND state IN (");
    final int _inputSize = ratingStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Among the qualifying rows, the one created earliest wins. Example: expiries 1500 and 2000
    // with createdAt 10 and 5 return the row created at 5.
    _stringBuilder.append(") ORDER BY createdAt ASC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // One placeholder for the time plus one per rating state.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Unlike the other list-taking reads, the fixed argument comes first here: currentTime fills
    // position 1.
    _statement.bindLong(_argIndex, currentTime);
    // The states therefore start at position 2. Example: two states bind at positions 2 and 3.
    _argIndex = 2;
    // A null state element matches nothing but leaves the others in effect.
    for (String _item : ratingStates) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfOrderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTitle");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfPickupLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocations");
      final int _cursorIndexOfDropLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLocations");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
      final int _cursorIndexOfIsPillionTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isPillionTask");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScreen");
      final int _cursorIndexOfScheduleInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleInfoData");
      final int _cursorIndexOfItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemList");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice");
      final int _cursorIndexOfPartnerConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversationId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfPartnerConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversation");
      final int _cursorIndexOfMerchantAwaitingConfirmationPending = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationPending");
      final int _cursorIndexOfMerchantAwaitingConfirmationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationUrl");
      final int _cursorIndexOfRatingExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingExpiryTime");
      final int _cursorIndexOfRunnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "runnerId");
      final int _cursorIndexOfCanReorder = CursorUtil.getColumnIndexOrThrow(_cursor, "canReorder");
      final int _cursorIndexOfEventMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeta");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSearchString = CursorUtil.getColumnIndexOrThrow(_cursor, "searchString");
      final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
      final int _cursorIndexOfPillionDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "pillionDisplayState");
      final int _cursorIndexOfLoaderShown = CursorUtil.getColumnIndexOrThrow(_cursor, "loaderShown");
      final OrderListing _result;
      // An empty state list gives `IN ()`, no row qualifies, and the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpOrderTitle;
        if (_cursor.isNull(_cursorIndexOfOrderTitle)) {
          _tmpOrderTitle = null;
        } else {
          _tmpOrderTitle = _cursor.getString(_cursorIndexOfOrderTitle);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmp;
        final String _tmpPickupLocations;
        if (_cursor.isNull(_cursorIndexOfPickupLocations)) {
          _tmpPickupLocations = null;
        } else {
          _tmpPickupLocations = _cursor.getString(_cursorIndexOfPickupLocations);
        }
        _tmp = _tmpPickupLocations;
        final List<ListingLocation> _tmpPickupLocations_1;
        _tmpPickupLocations_1 = ListingLocationListConverter.fromJsonString(_tmp);
        if (_tmpPickupLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
        }
        final String _tmp_1;
        final String _tmpDropLocations;
        if (_cursor.isNull(_cursorIndexOfDropLocations)) {
          _tmpDropLocations = null;
        } else {
          _tmpDropLocations = _cursor.getString(_cursorIndexOfDropLocations);
        }
        _tmp_1 = _tmpDropLocations;
        final List<ListingLocation> _tmpDropLocations_1;
        _tmpDropLocations_1 = ListingLocationListConverter.fromJsonString(_tmp_1);
        if (_tmpDropLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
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
        final boolean _tmpIsPillionTask;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPillionTask);
        _tmpIsPillionTask = _tmp_2 != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpActiveScreen;
        if (_cursor.isNull(_cursorIndexOfActiveScreen)) {
          _tmpActiveScreen = null;
        } else {
          _tmpActiveScreen = _cursor.getString(_cursorIndexOfActiveScreen);
        }
        final ScheduleInfoData _tmpScheduleInfoData;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfScheduleInfoData)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfScheduleInfoData);
        }
        _tmpScheduleInfoData = ScheduleInfoDataJson.fromJson(_tmp_3);
        final String _tmpItemList;
        if (_cursor.isNull(_cursorIndexOfItemList)) {
          _tmpItemList = null;
        } else {
          _tmpItemList = _cursor.getString(_cursorIndexOfItemList);
        }
        final Integer _tmpItemCount;
        if (_cursor.isNull(_cursorIndexOfItemCount)) {
          _tmpItemCount = null;
        } else {
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final PaymentInvoice _tmpInvoice;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfInvoice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfInvoice);
        }
        _tmpInvoice = PaymentInvoiceJson.fromJson(_tmp_4);
        if (_tmpInvoice == null) {
          throw new IllegalStateException("Expected non-null in.calteria.revampedorderlisting.data.remote.PaymentInvoice, but it was null.");
        }
        final String _tmpPartnerConversationId;
        if (_cursor.isNull(_cursorIndexOfPartnerConversationId)) {
          _tmpPartnerConversationId = null;
        } else {
          _tmpPartnerConversationId = _cursor.getString(_cursorIndexOfPartnerConversationId);
        }
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        final Long _tmpLastMessageTime;
        if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
          _tmpLastMessageTime = null;
        } else {
          _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        }
        final ConvData _tmpPartnerConversation;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPartnerConversation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPartnerConversation);
        }
        _tmpPartnerConversation = ConvDataJson.fromJson(_tmp_5);
        if (_tmpPartnerConversation == null) {
          throw new IllegalStateException("Expected non-null com.calteria.pojo.ConvData, but it was null.");
        }
        final boolean _tmpMerchantAwaitingConfirmationPending;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMerchantAwaitingConfirmationPending);
        _tmpMerchantAwaitingConfirmationPending = _tmp_6 != 0;
        final String _tmpMerchantAwaitingConfirmationUrl;
        if (_cursor.isNull(_cursorIndexOfMerchantAwaitingConfirmationUrl)) {
          _tmpMerchantAwaitingConfirmationUrl = null;
        } else {
          _tmpMerchantAwaitingConfirmationUrl = _cursor.getString(_cursorIndexOfMerchantAwaitingConfirmationUrl);
        }
        final Long _tmpRatingExpiryTime;
        if (_cursor.isNull(_cursorIndexOfRatingExpiryTime)) {
          _tmpRatingExpiryTime = null;
        } else {
          // For the row returned here this value is non-null and greater than the currentTime
          // passed in, since the WHERE clause required it.
          _tmpRatingExpiryTime = _cursor.getLong(_cursorIndexOfRatingExpiryTime);
        }
        final String _tmpRunnerId;
        if (_cursor.isNull(_cursorIndexOfRunnerId)) {
          _tmpRunnerId = null;
        } else {
          _tmpRunnerId = _cursor.getString(_cursorIndexOfRunnerId);
        }
        final boolean _tmpCanReorder;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanReorder);
        _tmpCanReorder = _tmp_7 != 0;
        final Map<String, String> _tmpEventMeta;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEventMeta)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEventMeta);
        }
        _tmpEventMeta = HashMapConverter.fromJsonString(_tmp_8);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpSearchString;
        if (_cursor.isNull(_cursorIndexOfSearchString)) {
          _tmpSearchString = null;
        } else {
          _tmpSearchString = _cursor.getString(_cursorIndexOfSearchString);
        }
        final String _tmpNextPage;
        if (_cursor.isNull(_cursorIndexOfNextPage)) {
          _tmpNextPage = null;
        } else {
          _tmpNextPage = _cursor.getString(_cursorIndexOfNextPage);
        }
        final PillionDisplayState _tmpPillionDisplayState;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPillionDisplayState)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPillionDisplayState);
        }
        _tmpPillionDisplayState = PillionDisplayStateJson.fromJson(_tmp_9);
        final boolean _tmpLoaderShown;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLoaderShown);
        _tmpLoaderShown = _tmp_10 != 0;
        _result = new OrderListing(_tmpTaskId,_tmpIconUrl,_tmpOrderTitle,_tmpCreatedAt,_tmpPickupLocations_1,_tmpDropLocations_1,_tmpTag,_tmpSubTag,_tmpIsPillionTask,_tmpState,_tmpActiveScreen,_tmpScheduleInfoData,_tmpItemList,_tmpItemCount,_tmpPaymentStatus,_tmpInvoice,_tmpPartnerConversationId,_tmpUnreadCount,_tmpLastMessage,_tmpLastMessageTime,_tmpPartnerConversation,_tmpMerchantAwaitingConfirmationPending,_tmpMerchantAwaitingConfirmationUrl,_tmpRatingExpiryTime,_tmpRunnerId,_tmpCanReorder,_tmpEventMeta,_tmpVersion,_tmpSearchString,_tmpNextPage,_tmpPillionDisplayState,_tmpLoaderShown);
      } else {
        // No order in the given states has an expiry later than currentTime.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Decodes every row in the table. One row whose required JSON field decodes to null makes the
   * whole call throw, not just that row.
   */
  @Override
  public List<OrderListing> getAllOrders() {
    // No WHERE and no ORDER BY, so the result order is whatever SQLite returns.
    final String _sql = "SELECT * FROM orders";
    // The pooled query is acquired with an argument count of 0, since there is nothing to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfOrderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTitle");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfPickupLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocations");
      final int _cursorIndexOfDropLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "dropLocations");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
      final int _cursorIndexOfIsPillionTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isPillionTask");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScreen");
      final int _cursorIndexOfScheduleInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleInfoData");
      final int _cursorIndexOfItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemList");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice");
      final int _cursorIndexOfPartnerConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversationId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
      final int _cursorIndexOfPartnerConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerConversation");
      final int _cursorIndexOfMerchantAwaitingConfirmationPending = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationPending");
      final int _cursorIndexOfMerchantAwaitingConfirmationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAwaitingConfirmationUrl");
      final int _cursorIndexOfRatingExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingExpiryTime");
      final int _cursorIndexOfRunnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "runnerId");
      final int _cursorIndexOfCanReorder = CursorUtil.getColumnIndexOrThrow(_cursor, "canReorder");
      final int _cursorIndexOfEventMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeta");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSearchString = CursorUtil.getColumnIndexOrThrow(_cursor, "searchString");
      final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
      final int _cursorIndexOfPillionDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "pillionDisplayState");
      final int _cursorIndexOfLoaderShown = CursorUtil.getColumnIndexOrThrow(_cursor, "loaderShown");
      // An empty table gives an empty list, never null.
      final List<OrderListing> _result = new ArrayList<OrderListing>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderListing _item;
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpOrderTitle;
        if (_cursor.isNull(_cursorIndexOfOrderTitle)) {
          _tmpOrderTitle = null;
        } else {
          _tmpOrderTitle = _cursor.getString(_cursorIndexOfOrderTitle);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmp;
        final String _tmpPickupLocations;
        if (_cursor.isNull(_cursorIndexOfPickupLocations)) {
          _tmpPickupLocations = null;
        } else {
          _tmpPickupLocations = _cursor.getString(_cursorIndexOfPickupLocations);
        }
        _tmp = _tmpPickupLocations;
        final List<ListingLocation> _tmpPickupLocations_1;
        _tmpPickupLocations_1 = ListingLocationListConverter.fromJsonString(_tmp);
        if (_tmpPickupLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
        }
        final String _tmp_1;
        final String _tmpDropLocations;
        if (_cursor.isNull(_cursorIndexOfDropLocations)) {
          _tmpDropLocations = null;
        } else {
          _tmpDropLocations = _cursor.getString(_cursorIndexOfDropLocations);
        }
        _tmp_1 = _tmpDropLocations;
        final List<ListingLocation> _tmpDropLocations_1;
        _tmpDropLocations_1 = ListingLocationListConverter.fromJsonString(_tmp_1);
        if (_tmpDropLocations_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.List<in.calteria.revampedorderlisting.data.remote.ListingLocation>, but it was null.");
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
        final boolean _tmpIsPillionTask;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPillionTask);
        _tmpIsPillionTask = _tmp_2 != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpActiveScreen;
        if (_cursor.isNull(_cursorIndexOfActiveScreen)) {
          _tmpActiveScreen = null;
        } else {
          _tmpActiveScreen = _cursor.getString(_cursorIndexOfActiveScreen);
        }
        final ScheduleInfoData _tmpScheduleInfoData;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfScheduleInfoData)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfScheduleInfoData);
        }
        _tmpScheduleInfoData = ScheduleInfoDataJson.fromJson(_tmp_3);
        final String _tmpItemList;
        if (_cursor.isNull(_cursorIndexOfItemList)) {
          _tmpItemList = null;
        } else {
          _tmpItemList = _cursor.getString(_cursorIndexOfItemList);
        }
        final Integer _tmpItemCount;
        if (_cursor.isNull(_cursorIndexOfItemCount)) {
          _tmpItemCount = null;
        } else {
          _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final PaymentInvoice _tmpInvoice;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfInvoice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfInvoice);
        }
        _tmpInvoice = PaymentInvoiceJson.fromJson(_tmp_4);
        if (_tmpInvoice == null) {
          throw new IllegalStateException("Expected non-null in.calteria.revampedorderlisting.data.remote.PaymentInvoice, but it was null.");
        }
        final String _tmpPartnerConversationId;
        if (_cursor.isNull(_cursorIndexOfPartnerConversationId)) {
          _tmpPartnerConversationId = null;
        } else {
          _tmpPartnerConversationId = _cursor.getString(_cursorIndexOfPartnerConversationId);
        }
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        final Long _tmpLastMessageTime;
        if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
          _tmpLastMessageTime = null;
        } else {
          _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
        }
        final ConvData _tmpPartnerConversation;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPartnerConversation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPartnerConversation);
        }
        _tmpPartnerConversation = ConvDataJson.fromJson(_tmp_5);
        if (_tmpPartnerConversation == null) {
          throw new IllegalStateException("Expected non-null com.calteria.pojo.ConvData, but it was null.");
        }
        final boolean _tmpMerchantAwaitingConfirmationPending;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMerchantAwaitingConfirmationPending);
        _tmpMerchantAwaitingConfirmationPending = _tmp_6 != 0;
        final String _tmpMerchantAwaitingConfirmationUrl;
        if (_cursor.isNull(_cursorIndexOfMerchantAwaitingConfirmationUrl)) {
          _tmpMerchantAwaitingConfirmationUrl = null;
        } else {
          _tmpMerchantAwaitingConfirmationUrl = _cursor.getString(_cursorIndexOfMerchantAwaitingConfirmationUrl);
        }
        final Long _tmpRatingExpiryTime;
        if (_cursor.isNull(_cursorIndexOfRatingExpiryTime)) {
          _tmpRatingExpiryTime = null;
        } else {
          _tmpRatingExpiryTime = _cursor.getLong(_cursorIndexOfRatingExpiryTime);
        }
        final String _tmpRunnerId;
        if (_cursor.isNull(_cursorIndexOfRunnerId)) {
          _tmpRunnerId = null;
        } else {
          _tmpRunnerId = _cursor.getString(_cursorIndexOfRunnerId);
        }
        final boolean _tmpCanReorder;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanReorder);
        _tmpCanReorder = _tmp_7 != 0;
        final Map<String, String> _tmpEventMeta;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEventMeta)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEventMeta);
        }
        _tmpEventMeta = HashMapConverter.fromJsonString(_tmp_8);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpSearchString;
        if (_cursor.isNull(_cursorIndexOfSearchString)) {
          _tmpSearchString = null;
        } else {
          _tmpSearchString = _cursor.getString(_cursorIndexOfSearchString);
        }
        final String _tmpNextPage;
        if (_cursor.isNull(_cursorIndexOfNextPage)) {
          _tmpNextPage = null;
        } else {
          _tmpNextPage = _cursor.getString(_cursorIndexOfNextPage);
        }
        final PillionDisplayState _tmpPillionDisplayState;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPillionDisplayState)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPillionDisplayState);
        }
        _tmpPillionDisplayState = PillionDisplayStateJson.fromJson(_tmp_9);
        final boolean _tmpLoaderShown;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLoaderShown);
        _tmpLoaderShown = _tmp_10 != 0;
        _item = new OrderListing(_tmpTaskId,_tmpIconUrl,_tmpOrderTitle,_tmpCreatedAt,_tmpPickupLocations_1,_tmpDropLocations_1,_tmpTag,_tmpSubTag,_tmpIsPillionTask,_tmpState,_tmpActiveScreen,_tmpScheduleInfoData,_tmpItemList,_tmpItemCount,_tmpPaymentStatus,_tmpInvoice,_tmpPartnerConversationId,_tmpUnreadCount,_tmpLastMessage,_tmpLastMessageTime,_tmpPartnerConversation,_tmpMerchantAwaitingConfirmationPending,_tmpMerchantAwaitingConfirmationUrl,_tmpRatingExpiryTime,_tmpRunnerId,_tmpCanReorder,_tmpEventMeta,_tmpVersion,_tmpSearchString,_tmpNextPage,_tmpPillionDisplayState,_tmpLoaderShown);
        _result.add(_item);
      }
      // The list holds one new OrderListing per row, in cursor order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Each conversion in this class is a direct static call to a converter class, so no converter
   * instances need to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    // The empty list is shared and unmodifiable, so callers must not add to it.
    return Collections.emptyList();
  }
}
