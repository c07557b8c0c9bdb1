/*
 * Stores, finds and removes cart rows in the SQLite table cart_item through Room, turning each row
 * into a CartItem and back. Writes go through two adapters built once in the constructor: one
 * upserts a full row with eighteen bound columns, and the other deletes by id plus productHash.
 * Every row-returning query reads columns by name and rebuilds a CartItem the same way, decoding
 * the JSON product and add-on fields and turning integer flags into booleans. The blocking methods
 * each check that they are not running inside a coroutine transaction, deleteItems suspends
 * instead, and the two LiveData queries rerun whenever cart_item changes.
 */
package app.cart3;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calteria.database.room.converters.AddOnListTypeConverter;
import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.serialization.ProductItemJson;
import kotlin.coroutines.Continuation;

/**
 * Implements CartItemDao by running each query directly against the RoomDatabase passed to the
 * constructor. The class holds no cart state of its own; every read goes to the table, so results
 * always reflect whatever was last committed.
 */
public final class CartItemDao_Impl implements CartItemDao {
  /**
   * One converter instance is shared by every write and read. Variants and add-ons pass through it
   * as JSON text on the way in and back to lists on the way out, so a format change here affects
   * stored rows and all queries alike.
   */
  public final AddOnListTypeConverter addOnListConverter = new AddOnListTypeConverter();

  /**
   * The database that every statement, cursor and transaction in this class runs against. All
   * adapters below are bound to this same instance.
   */
  public final RoomDatabase database;

  /**
   * Upserts a whole CartItem. The adapter keeps one compiled statement and rebinds it for each
   * insert, so the SQL from createQuery and the bind indexes must stay in step.
   */
  public final EntityInsertionAdapter<CartItem> insertionAdapter;

  /**
   * Deletes rows matched on both id and productHash. The same compiled statement is rebound once
   * per entity, whether one item or a list is passed in.
   */
  public final EntityDeletionOrUpdateAdapter<CartItem> deletionAdapter;

  /**
   * A reusable statement that empties the whole table. SharedSQLiteStatement hands out one
   * compiled statement to callers that acquire it and release it after use.
   */
  public final SharedSQLiteStatement clearStatement;

  /**
   * All three statements are tied to the given database here. Each supplies its SQL through
   * createQuery, so nothing is run against the table until a DAO method uses them.
   */
  public CartItemDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CartItem>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that collides with an existing one on any uniqueness
        // constraint of the table removes the old row first, so inserting the same item twice
        // leaves one row. The eighteen placeholders map to the column list in order: index 1 is id
        // and index 18 is rank.
        return "INSERT OR REPLACE INTO `cart_item` (`id`,`dzid`,`skuId`,`product`,`count`,`amount`,`offerAmount`,`order`,`variants`,`addons`,`productHash`,`isInRepeatMode`,`updatedTimeStamp`,`isNonCatalogue`,`comboTitle`,`comboSubtitle`,`externalItemId`,`rank`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CartItem entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDzid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDzid());
        }
        if (entity.getSkuId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSkuId());
        }
        // The product is stored as JSON text. A null product skips serialisation entirely and
        // leaves the column NULL, which the read path turns back into a null ProductItem.
        final String _tmp;
        if (entity.getProduct() == null) {
          _tmp = null;
        } else {
          _tmp = ProductItemJson.toJson(entity.getProduct());
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // Integer fields are unboxed and widened to long for bindLong. For example, a count of 3
        // is stored as 3, and reads call getInt to get back an Integer of 3.
        if (entity.getCount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCount());
        }
        if (entity.getAmount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getAmount());
        }
        if (entity.getOfferAmount() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getOfferAmount());
        }
        if (entity.getOrder() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getOrder());
        }
        // Variants go to the converter even when the list is null, and the converter's return
        // value decides the outcome. A null return stores NULL, and any string is stored as text
        // in column 9.
        final String _tmp_1;
        _tmp_1 = addOnListConverter.toJsonFromAddOnList(entity.getVariants());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        // Add-ons use the same converter and rules as variants but go to column 10. On read the
        // two columns are decoded separately, so they must not be swapped.
        final String _tmp_2;
        _tmp_2 = addOnListConverter.toJsonFromAddOnList(entity.getAddons());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        // productHash is a primitive int, so it is always bound and never NULL. Together with id
        // it is what the deletion adapter matches on, so the value written here decides which
        // later delete removes this row.
        statement.bindLong(11, entity.getProductHash());
        final int _tmp_3;
        // A primitive boolean is stored as 1 for true and 0 for false. Reads treat any nonzero
        // value as true.
        _tmp_3 = entity.isInRepeatMode() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        if (entity.getUpdatedTimeStamp() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getUpdatedTimeStamp());
        }
        // isNonCatalogue is a nullable Boolean kept as three states: null is stored as NULL, true
        // as 1 and false as 0. The read path keeps NULL distinct from 0, so an unknown value does
        // not turn into false.
        final Integer _tmp_4;
        final Boolean _tmp_5 = entity.isNonCatalogue();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_5 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_4);
        }
        if (entity.getComboTitle() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getComboTitle());
        }
        if (entity.getComboSubtitle() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getComboSubtitle());
        }
        if (entity.getExternalItemId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getExternalItemId());
        }
        // rank is the last placeholder, 18. getAllItems, getAllItemsSync and findBySkuIdAndHash
        // all order by this column.
        if (entity.getRank() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getRank());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CartItem>(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when both id and productHash match. For example, two rows with id
        // "a" and hashes 10 and 20 stay separate: deleting the item with hash 10 leaves the other.
        // A null id is bound as NULL, and `=` against NULL is never true in SQL, so such an item
        // deletes nothing.
        return "DELETE FROM `cart_item` WHERE `id` = ? AND `productHash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CartItem entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getProductHash());
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in cart_item is removed. Table-level invalidation then
        // reaches observers of both LiveData queries.
        final String _query = "DELETE FROM cart_item";
        return _query;
      }
    };
  }

  @Override
  public void insertItem(final CartItem itemToInsert) {
    // Fails fast if this blocking call is made inside a coroutine transaction on the same
    // database, where it could block that transaction's thread.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(itemToInsert);
      // Marks the transaction for commit. If insert throws, this line is skipped and
      // endTransaction rolls the write back.
      database.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing only if it was marked successful above. Without
      // this, the database would stay locked in an open transaction.
      database.endTransaction();
    }
  }

  @Override
  public Object deleteItems(final List<CartItem> itemsToDelete,
      Continuation<? super Integer> $completion) {
    // The true argument asks CoroutinesRoom to run the Callable inside a transaction off the
    // caller's thread. The explicit transaction opened inside nests within it, so all deletes
    // commit or roll back together.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // handleMultiple binds and runs the delete for each item and adds up the rows affected.
          // For example, passing three items where two match stored rows returns 2; an empty list
          // returns 0.
          final int _total = deletionAdapter.handleMultiple(itemsToDelete);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteItem(final CartItem item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public CartItem findByExternalItemId(final String externalItemId) {
    // IS is used instead of =, so a null argument matches rows whose externalItemId is NULL; with
    // =, a null argument would match nothing. The query has no ORDER BY, so if several rows share
    // the value, which one comes first is not fixed by the query.
    final String _sql = "SELECT * FROM cart_item WHERE externalItemId IS ?";
    // Takes a pooled query object sized for one argument. It goes back to the pool in the finally
    // block, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (externalItemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, externalItemId);
    }
    database.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. The cursor it returns must be closed on every path,
    // which the finally block below does.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. If a column is
      // missing from the result, the lookup throws instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
      final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "offerAmount");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "variants");
      final int _cursorIndexOfAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "addons");
      final int _cursorIndexOfProductHash = CursorUtil.getColumnIndexOrThrow(_cursor, "productHash");
      final int _cursorIndexOfIsInRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isInRepeatMode");
      final int _cursorIndexOfUpdatedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimeStamp");
      final int _cursorIndexOfIsNonCatalogue = CursorUtil.getColumnIndexOrThrow(_cursor, "isNonCatalogue");
      final int _cursorIndexOfComboTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comboTitle");
      final int _cursorIndexOfComboSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comboSubtitle");
      final int _cursorIndexOfExternalItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalItemId");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final CartItem _result;
      // Only the first row is read. moveToFirst returns false on an empty result, which leads to
      // the null return below.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDzid;
        if (_cursor.isNull(_cursorIndexOfDzid)) {
          _tmpDzid = null;
        } else {
          _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
        }
        final String _tmpSkuId;
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _tmpSkuId = null;
        } else {
          _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
        }
        // The product comes back from JSON only when the column holds text; a NULL column gives a
        // null product without calling the parser.
        final ProductItem _tmpProduct;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProduct)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProduct);
        }
        if (_tmp == null) {
          _tmpProduct = null;
        } else {
          _tmpProduct = ProductItemJson.fromJson(_tmp);
        }
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        final Integer _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        }
        final Integer _tmpOfferAmount;
        if (_cursor.isNull(_cursorIndexOfOfferAmount)) {
          _tmpOfferAmount = null;
        } else {
          _tmpOfferAmount = _cursor.getInt(_cursorIndexOfOfferAmount);
        }
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        final List _tmpVariants;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVariants)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVariants);
        }
        // The converter receives null when the variants column is NULL, so how a stored NULL reads
        // back is decided by the converter, not here.
        _tmpVariants = addOnListConverter.fromJsonToAddOnList(_tmp_1);
        final List _tmpAddons;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddons)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddons);
        }
        _tmpAddons = addOnListConverter.fromJsonToAddOnList(_tmp_2);
        final int _tmpProductHash;
        // productHash is read without a null check, matching the write path, which always binds
        // it.
        _tmpProductHash = _cursor.getInt(_cursorIndexOfProductHash);
        final boolean _tmpIsInRepeatMode;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsInRepeatMode);
        // Any nonzero stored value reads as true. For example, 1 and 2 both give true and only 0
        // gives false.
        _tmpIsInRepeatMode = _tmp_3 != 0;
        final Long _tmpUpdatedTimeStamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimeStamp)) {
          _tmpUpdatedTimeStamp = null;
        } else {
          _tmpUpdatedTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedTimeStamp);
        }
        final Boolean _tmpIsNonCatalogue;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsNonCatalogue)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsNonCatalogue);
        }
        // The nullable flag is rebuilt in two steps so that a NULL column stays null instead of
        // becoming false, mirroring how it was written.
        if (_tmp_4 == null) {
          _tmpIsNonCatalogue = null;
        } else {
          _tmpIsNonCatalogue = _tmp_4 != 0;
        }
        final String _tmpComboTitle;
        if (_cursor.isNull(_cursorIndexOfComboTitle)) {
          _tmpComboTitle = null;
        } else {
          _tmpComboTitle = _cursor.getString(_cursorIndexOfComboTitle);
        }
        final String _tmpComboSubtitle;
        if (_cursor.isNull(_cursorIndexOfComboSubtitle)) {
          _tmpComboSubtitle = null;
        } else {
          _tmpComboSubtitle = _cursor.getString(_cursorIndexOfComboSubtitle);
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
        // Arguments follow CartItem's constructor order, which matches the column order used by
        // the insertion adapter. Swapping two same-typed values, such as amount and offerAmount,
        // would compile but corrupt the item.
        _result = new CartItem(_tmpId,_tmpDzid,_tmpSkuId,_tmpProduct,_tmpCount,_tmpAmount,_tmpOfferAmount,_tmpOrder,_tmpVariants,_tmpAddons,_tmpProductHash,_tmpIsInRepeatMode,_tmpUpdatedTimeStamp,_tmpIsNonCatalogue,_tmpComboTitle,_tmpComboSubtitle,_tmpExternalItemId,_tmpRank);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both run even if mapping a row
      // throws, for example on unparsable JSON.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CartItem findBySkuIdAndHash(final String skuId, final int productHash) {
    // Both conditions use IS, so a null skuId matches rows with a NULL skuId. Results are sorted
    // by rank ascending, and SQLite sorts NULL before any number, so a row with a NULL rank would
    // come first.
    final String _sql = "SELECT * FROM cart_item WHERE skuId IS ? AND productHash IS ? ORDER BY `rank`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (skuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, skuId);
    }
    _argIndex = 2;
    // The int hash is widened to long for binding. For a non-null value, IS behaves like = in this
    // comparison.
    _statement.bindLong(_argIndex, productHash);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
      final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "offerAmount");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "variants");
      final int _cursorIndexOfAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "addons");
      final int _cursorIndexOfProductHash = CursorUtil.getColumnIndexOrThrow(_cursor, "productHash");
      final int _cursorIndexOfIsInRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isInRepeatMode");
      final int _cursorIndexOfUpdatedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimeStamp");
      final int _cursorIndexOfIsNonCatalogue = CursorUtil.getColumnIndexOrThrow(_cursor, "isNonCatalogue");
      final int _cursorIndexOfComboTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comboTitle");
      final int _cursorIndexOfComboSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comboSubtitle");
      final int _cursorIndexOfExternalItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalItemId");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final CartItem _result;
      // Only the first sorted row is used. For example, matches with ranks 5 and 2 return the rank
      // 2 item.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDzid;
        if (_cursor.isNull(_cursorIndexOfDzid)) {
          _tmpDzid = null;
        } else {
          _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
        }
        final String _tmpSkuId;
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _tmpSkuId = null;
        } else {
          _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
        }
        final ProductItem _tmpProduct;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProduct)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProduct);
        }
        if (_tmp == null) {
          _tmpProduct = null;
        } else {
          _tmpProduct = ProductItemJson.fromJson(_tmp);
        }
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        final Integer _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        }
        final Integer _tmpOfferAmount;
        if (_cursor.isNull(_cursorIndexOfOfferAmount)) {
          _tmpOfferAmount = null;
        } else {
          _tmpOfferAmount = _cursor.getInt(_cursorIndexOfOfferAmount);
        }
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        final List _tmpVariants;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVariants)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVariants);
        }
        _tmpVariants = addOnListConverter.fromJsonToAddOnList(_tmp_1);
        final List _tmpAddons;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddons)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddons);
        }
        _tmpAddons = addOnListConverter.fromJsonToAddOnList(_tmp_2);
        final int _tmpProductHash;
        _tmpProductHash = _cursor.getInt(_cursorIndexOfProductHash);
        final boolean _tmpIsInRepeatMode;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsInRepeatMode);
        _tmpIsInRepeatMode = _tmp_3 != 0;
        final Long _tmpUpdatedTimeStamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimeStamp)) {
          _tmpUpdatedTimeStamp = null;
        } else {
          _tmpUpdatedTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedTimeStamp);
        }
        final Boolean _tmpIsNonCatalogue;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsNonCatalogue)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsNonCatalogue);
        }
        if (_tmp_4 == null) {
          _tmpIsNonCatalogue = null;
        } else {
          _tmpIsNonCatalogue = _tmp_4 != 0;
        }
        final String _tmpComboTitle;
        if (_cursor.isNull(_cursorIndexOfComboTitle)) {
          _tmpComboTitle = null;
        } else {
          _tmpComboTitle = _cursor.getString(_cursorIndexOfComboTitle);
        }
        final String _tmpComboSubtitle;
        if (_cursor.isNull(_cursorIndexOfComboSubtitle)) {
          _tmpComboSubtitle = null;
        } else {
          _tmpComboSubtitle = _cursor.getString(_cursorIndexOfComboSubtitle);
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
        _result = new CartItem(_tmpId,_tmpDzid,_tmpSkuId,_tmpProduct,_tmpCount,_tmpAmount,_tmpOfferAmount,_tmpOrder,_tmpVariants,_tmpAddons,_tmpProductHash,_tmpIsInRepeatMode,_tmpUpdatedTimeStamp,_tmpIsNonCatalogue,_tmpComboTitle,_tmpComboSubtitle,_tmpExternalItemId,_tmpRank);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CartItem findLatestBySkuId(final String skuId) {
    // Sorting by updatedTimeStamp descending puts the largest timestamp first, and SQLite places
    // NULL timestamps last in descending order. For example, stored values 100, 250 and NULL
    // return the row with 250.
    final String _sql = "SELECT * FROM cart_item WHERE skuId IS ? ORDER BY `updatedTimeStamp` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (skuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, skuId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
      final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "offerAmount");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "variants");
      final int _cursorIndexOfAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "addons");
      final int _cursorIndexOfProductHash = CursorUtil.getColumnIndexOrThrow(_cursor, "productHash");
      final int _cursorIndexOfIsInRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isInRepeatMode");
      final int _cursorIndexOfUpdatedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimeStamp");
      final int _cursorIndexOfIsNonCatalogue = CursorUtil.getColumnIndexOrThrow(_cursor, "isNonCatalogue");
      final int _cursorIndexOfComboTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comboTitle");
      final int _cursorIndexOfComboSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comboSubtitle");
      final int _cursorIndexOfExternalItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalItemId");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final CartItem _result;
      // Only the newest row is mapped; the cursor stops after moveToFirst, so the remaining rows
      // are never read.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDzid;
        if (_cursor.isNull(_cursorIndexOfDzid)) {
          _tmpDzid = null;
        } else {
          _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
        }
        final String _tmpSkuId;
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _tmpSkuId = null;
        } else {
          _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
        }
        final ProductItem _tmpProduct;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProduct)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProduct);
        }
        if (_tmp == null) {
          _tmpProduct = null;
        } else {
          // As in the other lookups, a JSON parse failure here propagates out of the method after
          // the finally block closes the cursor and releases the query.
          _tmpProduct = ProductItemJson.fromJson(_tmp);
        }
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        final Integer _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        }
        final Integer _tmpOfferAmount;
        if (_cursor.isNull(_cursorIndexOfOfferAmount)) {
          _tmpOfferAmount = null;
        } else {
          _tmpOfferAmount = _cursor.getInt(_cursorIndexOfOfferAmount);
        }
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        final List _tmpVariants;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVariants)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVariants);
        }
        _tmpVariants = addOnListConverter.fromJsonToAddOnList(_tmp_1);
        final List _tmpAddons;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddons)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddons);
        }
        _tmpAddons = addOnListConverter.fromJsonToAddOnList(_tmp_2);
        final int _tmpProductHash;
        _tmpProductHash = _cursor.getInt(_cursorIndexOfProductHash);
        final boolean _tmpIsInRepeatMode;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsInRepeatMode);
        _tmpIsInRepeatMode = _tmp_3 != 0;
        final Long _tmpUpdatedTimeStamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimeStamp)) {
          _tmpUpdatedTimeStamp = null;
        } else {
          _tmpUpdatedTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedTimeStamp);
        }
        final Boolean _tmpIsNonCatalogue;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsNonCatalogue)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsNonCatalogue);
        }
        if (_tmp_4 == null) {
          _tmpIsNonCatalogue = null;
        } else {
          _tmpIsNonCatalogue = _tmp_4 != 0;
        }
        final String _tmpComboTitle;
        if (_cursor.isNull(_cursorIndexOfComboTitle)) {
          _tmpComboTitle = null;
        } else {
          _tmpComboTitle = _cursor.getString(_cursorIndexOfComboTitle);
        }
        final String _tmpComboSubtitle;
        if (_cursor.isNull(_cursorIndexOfComboSubtitle)) {
          _tmpComboSubtitle = null;
        } else {
          _tmpComboSubtitle = _cursor.getString(_cursorIndexOfComboSubtitle);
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
        _result = new CartItem(_tmpId,_tmpDzid,_tmpSkuId,_tmpProduct,_tmpCount,_tmpAmount,_tmpOfferAmount,_tmpOrder,_tmpVariants,_tmpAddons,_tmpProductHash,_tmpIsInRepeatMode,_tmpUpdatedTimeStamp,_tmpIsNonCatalogue,_tmpComboTitle,_tmpComboSubtitle,_tmpExternalItemId,_tmpRank);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CartItem> getAllBySkuId(final String skuId) {
    // Rows with equal order values have no further sort key, so their relative order is not fixed
    // by the query. NULL order values sort before all numbers.
    final String _sql = "SELECT * FROM cart_item WHERE skuId IS ? ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (skuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, skuId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
      final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "offerAmount");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "variants");
      final int _cursorIndexOfAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "addons");
      final int _cursorIndexOfProductHash = CursorUtil.getColumnIndexOrThrow(_cursor, "productHash");
      final int _cursorIndexOfIsInRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isInRepeatMode");
      final int _cursorIndexOfUpdatedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimeStamp");
      final int _cursorIndexOfIsNonCatalogue = CursorUtil.getColumnIndexOrThrow(_cursor, "isNonCatalogue");
      final int _cursorIndexOfComboTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comboTitle");
      final int _cursorIndexOfComboSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comboSubtitle");
      final int _cursorIndexOfExternalItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalItemId");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      // The list is pre-sized to the cursor's row count so it does not grow while filling. An
      // empty result returns an empty list, never null.
      final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once and
      // stops when rows run out.
      while (_cursor.moveToNext()) {
        final CartItem _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDzid;
        if (_cursor.isNull(_cursorIndexOfDzid)) {
          _tmpDzid = null;
        } else {
          _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
        }
        final String _tmpSkuId;
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _tmpSkuId = null;
        } else {
          _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
        }
        final ProductItem _tmpProduct;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProduct)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProduct);
        }
        if (_tmp == null) {
          _tmpProduct = null;
        } else {
          _tmpProduct = ProductItemJson.fromJson(_tmp);
        }
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        final Integer _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        }
        final Integer _tmpOfferAmount;
        if (_cursor.isNull(_cursorIndexOfOfferAmount)) {
          _tmpOfferAmount = null;
        } else {
          _tmpOfferAmount = _cursor.getInt(_cursorIndexOfOfferAmount);
        }
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        final List _tmpVariants;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVariants)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVariants);
        }
        _tmpVariants = addOnListConverter.fromJsonToAddOnList(_tmp_1);
        final List _tmpAddons;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddons)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddons);
        }
        _tmpAddons = addOnListConverter.fromJsonToAddOnList(_tmp_2);
        final int _tmpProductHash;
        _tmpProductHash = _cursor.getInt(_cursorIndexOfProductHash);
        final boolean _tmpIsInRepeatMode;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsInRepeatMode);
        _tmpIsInRepeatMode = _tmp_3 != 0;
        final Long _tmpUpdatedTimeStamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimeStamp)) {
          _tmpUpdatedTimeStamp = null;
        } else {
          _tmpUpdatedTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedTimeStamp);
        }
        final Boolean _tmpIsNonCatalogue;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsNonCatalogue)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsNonCatalogue);
        }
        if (_tmp_4 == null) {
          _tmpIsNonCatalogue = null;
        } else {
          _tmpIsNonCatalogue = _tmp_4 != 0;
        }
        final String _tmpComboTitle;
        if (_cursor.isNull(_cursorIndexOfComboTitle)) {
          _tmpComboTitle = null;
        } else {
          _tmpComboTitle = _cursor.getString(_cursorIndexOfComboTitle);
        }
        final String _tmpComboSubtitle;
        if (_cursor.isNull(_cursorIndexOfComboSubtitle)) {
          _tmpComboSubtitle = null;
        } else {
          _tmpComboSubtitle = _cursor.getString(_cursorIndexOfComboSubtitle);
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
        _item = new CartItem(_tmpId,_tmpDzid,_tmpSkuId,_tmpProduct,_tmpCount,_tmpAmount,_tmpOfferAmount,_tmpOrder,_tmpVariants,_tmpAddons,_tmpProductHash,_tmpIsInRepeatMode,_tmpUpdatedTimeStamp,_tmpIsNonCatalogue,_tmpComboTitle,_tmpComboSubtitle,_tmpExternalItemId,_tmpRank);
        // Items are added in cursor order, so the list keeps the ORDER BY sorting.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData getAllItems() {
    final String _sql = "SELECT * FROM cart_item ORDER BY `rank`";
    // The query object is acquired once and reused for every re-run. It outlives this method, so
    // it is released from finalize instead of a finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the cart_item table and reruns the Callable each time that table is
    // invalidated while observers are active. The false argument means each run is not wrapped in
    // a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"cart_item"}, false, new Callable<List<CartItem>>() {
      @Override
      public List<CartItem> call() throws Exception {
        // Runs on Room's query executor rather than the caller's thread, which is why this body
        // has no assertNotSuspendingTransaction check.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
          final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "offerAmount");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "variants");
          final int _cursorIndexOfAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "addons");
          final int _cursorIndexOfProductHash = CursorUtil.getColumnIndexOrThrow(_cursor, "productHash");
          final int _cursorIndexOfIsInRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isInRepeatMode");
          final int _cursorIndexOfUpdatedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimeStamp");
          final int _cursorIndexOfIsNonCatalogue = CursorUtil.getColumnIndexOrThrow(_cursor, "isNonCatalogue");
          final int _cursorIndexOfComboTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comboTitle");
          final int _cursorIndexOfComboSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comboSubtitle");
          final int _cursorIndexOfExternalItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalItemId");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CartItem _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDzid;
            if (_cursor.isNull(_cursorIndexOfDzid)) {
              _tmpDzid = null;
            } else {
              _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
            }
            final String _tmpSkuId;
            if (_cursor.isNull(_cursorIndexOfSkuId)) {
              _tmpSkuId = null;
            } else {
              _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
            }
            final ProductItem _tmpProduct;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProduct);
            }
            if (_tmp == null) {
              _tmpProduct = null;
            } else {
              _tmpProduct = ProductItemJson.fromJson(_tmp);
            }
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            final Integer _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            }
            final Integer _tmpOfferAmount;
            if (_cursor.isNull(_cursorIndexOfOfferAmount)) {
              _tmpOfferAmount = null;
            } else {
              _tmpOfferAmount = _cursor.getInt(_cursorIndexOfOfferAmount);
            }
            final Integer _tmpOrder;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _tmpOrder = null;
            } else {
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            }
            final List _tmpVariants;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVariants)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVariants);
            }
            _tmpVariants = addOnListConverter.fromJsonToAddOnList(_tmp_1);
            final List _tmpAddons;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAddons)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAddons);
            }
            _tmpAddons = addOnListConverter.fromJsonToAddOnList(_tmp_2);
            final int _tmpProductHash;
            _tmpProductHash = _cursor.getInt(_cursorIndexOfProductHash);
            final boolean _tmpIsInRepeatMode;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInRepeatMode);
            _tmpIsInRepeatMode = _tmp_3 != 0;
            final Long _tmpUpdatedTimeStamp;
            if (_cursor.isNull(_cursorIndexOfUpdatedTimeStamp)) {
              _tmpUpdatedTimeStamp = null;
            } else {
              _tmpUpdatedTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedTimeStamp);
            }
            final Boolean _tmpIsNonCatalogue;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsNonCatalogue)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsNonCatalogue);
            }
            if (_tmp_4 == null) {
              _tmpIsNonCatalogue = null;
            } else {
              _tmpIsNonCatalogue = _tmp_4 != 0;
            }
            final String _tmpComboTitle;
            if (_cursor.isNull(_cursorIndexOfComboTitle)) {
              _tmpComboTitle = null;
            } else {
              _tmpComboTitle = _cursor.getString(_cursorIndexOfComboTitle);
            }
            final String _tmpComboSubtitle;
            if (_cursor.isNull(_cursorIndexOfComboSubtitle)) {
              _tmpComboSubtitle = null;
            } else {
              _tmpComboSubtitle = _cursor.getString(_cursorIndexOfComboSubtitle);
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
            _item = new CartItem(_tmpId,_tmpDzid,_tmpSkuId,_tmpProduct,_tmpCount,_tmpAmount,_tmpOfferAmount,_tmpOrder,_tmpVariants,_tmpAddons,_tmpProductHash,_tmpIsInRepeatMode,_tmpUpdatedTimeStamp,_tmpIsNonCatalogue,_tmpComboTitle,_tmpComboSubtitle,_tmpExternalItemId,_tmpRank);
            _result.add(_item);
          }
          // Each run returns a fresh list, so observers receive new list objects even when the
          // rows are unchanged.
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object stays bound for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Releases the shared query object once the Callable itself is finalized, which is the only
      // point where this code gives it back to the pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CartItem> getAllItemsSync() {
    final String _sql = "SELECT * FROM cart_item ORDER BY `rank`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like the other blocking reads, this refuses to run inside a coroutine transaction on this
    // database.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
      final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "offerAmount");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "variants");
      final int _cursorIndexOfAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "addons");
      final int _cursorIndexOfProductHash = CursorUtil.getColumnIndexOrThrow(_cursor, "productHash");
      final int _cursorIndexOfIsInRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isInRepeatMode");
      final int _cursorIndexOfUpdatedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimeStamp");
      final int _cursorIndexOfIsNonCatalogue = CursorUtil.getColumnIndexOrThrow(_cursor, "isNonCatalogue");
      final int _cursorIndexOfComboTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comboTitle");
      final int _cursorIndexOfComboSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comboSubtitle");
      final int _cursorIndexOfExternalItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalItemId");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      // The capacity comes from the cursor's row count. An empty cart gives an empty list.
      final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CartItem _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDzid;
        if (_cursor.isNull(_cursorIndexOfDzid)) {
          _tmpDzid = null;
        } else {
          _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
        }
        final String _tmpSkuId;
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _tmpSkuId = null;
        } else {
          _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
        }
        final ProductItem _tmpProduct;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProduct)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProduct);
        }
        if (_tmp == null) {
          _tmpProduct = null;
        } else {
          _tmpProduct = ProductItemJson.fromJson(_tmp);
        }
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        final Integer _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        }
        final Integer _tmpOfferAmount;
        if (_cursor.isNull(_cursorIndexOfOfferAmount)) {
          _tmpOfferAmount = null;
        } else {
          _tmpOfferAmount = _cursor.getInt(_cursorIndexOfOfferAmount);
        }
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        final List _tmpVariants;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVariants)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVariants);
        }
        _tmpVariants = addOnListConverter.fromJsonToAddOnList(_tmp_1);
        final List _tmpAddons;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddons)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddons);
        }
        _tmpAddons = addOnListConverter.fromJsonToAddOnList(_tmp_2);
        final int _tmpProductHash;
        _tmpProductHash = _cursor.getInt(_cursorIndexOfProductHash);
        final boolean _tmpIsInRepeatMode;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsInRepeatMode);
        _tmpIsInRepeatMode = _tmp_3 != 0;
        final Long _tmpUpdatedTimeStamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimeStamp)) {
          _tmpUpdatedTimeStamp = null;
        } else {
          _tmpUpdatedTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedTimeStamp);
        }
        final Boolean _tmpIsNonCatalogue;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsNonCatalogue)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsNonCatalogue);
        }
        if (_tmp_4 == null) {
          _tmpIsNonCatalogue = null;
        } else {
          _tmpIsNonCatalogue = _tmp_4 != 0;
        }
        final String _tmpComboTitle;
        if (_cursor.isNull(_cursorIndexOfComboTitle)) {
          _tmpComboTitle = null;
        } else {
          _tmpComboTitle = _cursor.getString(_cursorIndexOfComboTitle);
        }
        final String _tmpComboSubtitle;
        if (_cursor.isNull(_cursorIndexOfComboSubtitle)) {
          _tmpComboSubtitle = null;
        } else {
          _tmpComboSubtitle = _cursor.getString(_cursorIndexOfComboSubtitle);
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
        // The constructor receives the same eighteen values in the same order as in every other
        // query here; a change to CartItem's fields must be made in all of them.
        _item = new CartItem(_tmpId,_tmpDzid,_tmpSkuId,_tmpProduct,_tmpCount,_tmpAmount,_tmpOfferAmount,_tmpOrder,_tmpVariants,_tmpAddons,_tmpProductHash,_tmpIsInRepeatMode,_tmpUpdatedTimeStamp,_tmpIsNonCatalogue,_tmpComboTitle,_tmpComboSubtitle,_tmpExternalItemId,_tmpRank);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData version, the query object is released right away because nothing
      // reruns it.
      _statement.release();
    }
  }

  @Override
  public LiveData observeBySkuId(final String skuId) {
    final String _sql = "SELECT * FROM cart_item WHERE skuId IS ? ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The SKU is bound once, when the LiveData is created, and reused on every rerun. Observing a
    // different SKU needs a new call; a null SKU matches rows with a NULL skuId because of IS.
    if (skuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, skuId);
    }
    // Any change to cart_item triggers a rerun, including changes to rows of other SKUs, because
    // invalidation is tracked per table and not per row.
    return database.getInvalidationTracker().createLiveData(new String[]{"cart_item"}, false, new Callable<List<CartItem>>() {
      @Override
      public List<CartItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
          final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "offerAmount");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "variants");
          final int _cursorIndexOfAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "addons");
          final int _cursorIndexOfProductHash = CursorUtil.getColumnIndexOrThrow(_cursor, "productHash");
          final int _cursorIndexOfIsInRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isInRepeatMode");
          final int _cursorIndexOfUpdatedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimeStamp");
          final int _cursorIndexOfIsNonCatalogue = CursorUtil.getColumnIndexOrThrow(_cursor, "isNonCatalogue");
          final int _cursorIndexOfComboTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comboTitle");
          final int _cursorIndexOfComboSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comboSubtitle");
          final int _cursorIndexOfExternalItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalItemId");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          // Sized to the current match count; when the SKU has no rows, observers get an empty
          // list rather than null.
          final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CartItem _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDzid;
            if (_cursor.isNull(_cursorIndexOfDzid)) {
              _tmpDzid = null;
            } else {
              _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
            }
            final String _tmpSkuId;
            if (_cursor.isNull(_cursorIndexOfSkuId)) {
              _tmpSkuId = null;
            } else {
              _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
            }
            final ProductItem _tmpProduct;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProduct);
            }
            if (_tmp == null) {
              _tmpProduct = null;
            } else {
              _tmpProduct = ProductItemJson.fromJson(_tmp);
            }
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            final Integer _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            }
            final Integer _tmpOfferAmount;
            if (_cursor.isNull(_cursorIndexOfOfferAmount)) {
              _tmpOfferAmount = null;
            } else {
              _tmpOfferAmount = _cursor.getInt(_cursorIndexOfOfferAmount);
            }
            final Integer _tmpOrder;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _tmpOrder = null;
            } else {
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            }
            final List _tmpVariants;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVariants)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVariants);
            }
            _tmpVariants = addOnListConverter.fromJsonToAddOnList(_tmp_1);
            final List _tmpAddons;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAddons)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAddons);
            }
            _tmpAddons = addOnListConverter.fromJsonToAddOnList(_tmp_2);
            final int _tmpProductHash;
            _tmpProductHash = _cursor.getInt(_cursorIndexOfProductHash);
            final boolean _tmpIsInRepeatMode;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInRepeatMode);
            _tmpIsInRepeatMode = _tmp_3 != 0;
            final Long _tmpUpdatedTimeStamp;
            if (_cursor.isNull(_cursorIndexOfUpdatedTimeStamp)) {
              _tmpUpdatedTimeStamp = null;
            } else {
              _tmpUpdatedTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedTimeStamp);
            }
            final Boolean _tmpIsNonCatalogue;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsNonCatalogue)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsNonCatalogue);
            }
            if (_tmp_4 == null) {
              _tmpIsNonCatalogue = null;
            } else {
              _tmpIsNonCatalogue = _tmp_4 != 0;
            }
            final String _tmpComboTitle;
            if (_cursor.isNull(_cursorIndexOfComboTitle)) {
              _tmpComboTitle = null;
            } else {
              _tmpComboTitle = _cursor.getString(_cursorIndexOfComboTitle);
            }
            final String _tmpComboSubtitle;
            if (_cursor.isNull(_cursorIndexOfComboSubtitle)) {
              _tmpComboSubtitle = null;
            } else {
              _tmpComboSubtitle = _cursor.getString(_cursorIndexOfComboSubtitle);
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
            _item = new CartItem(_tmpId,_tmpDzid,_tmpSkuId,_tmpProduct,_tmpCount,_tmpAmount,_tmpOfferAmount,_tmpOrder,_tmpVariants,_tmpAddons,_tmpProductHash,_tmpIsInRepeatMode,_tmpUpdatedTimeStamp,_tmpIsNonCatalogue,_tmpComboTitle,_tmpComboSubtitle,_tmpExternalItemId,_tmpRank);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each rerun while the bound query object is kept for the
          // next one.
          _cursor.close();
        }
      }

      // Gives the bound query object back to the pool only when this Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM cart_item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT without GROUP BY always yields exactly one row, even for an empty table, where the
      // value is 0. The fallback to 0 covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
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

  @Override
  public int getMaxRank() {
    final String _sql = "SELECT MAX(`rank`) FROM cart_item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // MAX without GROUP BY yields one row even when the table is empty; the value in that row is
      // NULL, and what getInt returns for it decides the result here.
      if (_cursor.moveToFirst()) {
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

  @Override
  public int getMaxOrder() {
    final String _sql = "SELECT MAX(`order`) FROM cart_item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // Like getMaxRank, the aggregate always produces one row, so the 0 fallback only runs for a
      // cursor without rows.
      if (_cursor.moveToFirst()) {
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

  @Override
  public int deleteByExternalIds(final List<String> externalIds) {
    database.assertNotSuspendingTransaction();
    // The SQL is built per call because the number of placeholders depends on the list size. For
    // example, three ids produce DELETE FROM cart_item WHERE externalItemId IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM cart_item WHERE externalItemId IN (");
    final int _inputSize = externalIds.size();
    // An empty list appends no placeholders, giving IN (), which SQLite accepts and which matches
    // no rows, so the result is 0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled for each call instead of a pooled one, since its text changes
    // with the list size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound from position 1 in list order. A null id is bound as NULL, and IN never
    // matches NULL, so rows with a NULL externalItemId are not deleted. A duplicate id only adds a
    // redundant placeholder.
    for (String _item : externalIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs in its own transaction; if execution throws, the transaction is never marked
    // successful and the delete is rolled back.
    database.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows the DELETE removed. For example, two ids that
      // each match one row give 2.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the shared immutable empty list from Collections. Callers that try to add to it get
   * UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }
}
