/*
 * Stores one shared cart header in `global_cart` and the detail rows that hang off it in
 * `sku_cart`, `cart_item`, `pnd_cart` and `others_cart`, all in a Room-managed SQLite database.
 * Writes go through adapters that bind entity fields to numbered placeholders, or through shared
 * prepared DELETE statements. Reads open a cursor, turn JSON text columns back into objects with
 * the converter classes, and attach related rows in a separate batched query keyed on one column.
 * Every synchronous method runs inside a transaction it begins and ends on `__db`. Most of them
 * first refuse to run on the main thread. The LiveData reader instead re-runs its query whenever
 * the tables it watches change.
 */
package in.calteria.globalCart;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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
import com.calteria.database.room.converters.DiscountOptionsListConverter;
import com.calteria.database.room.converters.HashMapConverter;
import com.calteria.database.room.converters.ListOfStringConverter;
import com.calteria.database.room.converters.MapTypeConverter;
import com.calteria.database.room.converters.TodoListItemConverter;
import com.calteria.pojo.Addresses;
import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItem;

import in.calteria.globalCart.othersCart.OthersCartItem;
import in.calteria.globalCart.pndCart.PndCartItem;
import in.calteria.globalCart.relations.OthersCart;
import in.calteria.globalCart.relations.PndCart;
import in.calteria.globalCart.relations.SkuCart;
import in.calteria.globalCart.relations.SkuCartItemWithCartItems;
import in.calteria.globalCart.skuCart.SkuCartItem;
import in.calteria.home.action.OthersAction;
import in.calteria.home.action.PickUpDropAction;
import in.calteria.others.RedefinedLocation;
import in.calteria.store.data.StoreScreenContext;
import in.calteria.store.data.UserLocation;
import in.calteria.task.TaskSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.serialization.AddressesJson;
import app.serialization.ProductItemJson;
import app.serialization.RedefinedLocationJson;
import app.serialization.UserLocationConverter;

/**
 * Each instance is bound to the one database passed to the constructor. Every adapter, shared
 * statement and converter field is created once here and reused by all calls, so one instance can
 * serve the whole app for that database.
 */
public final class GlobalCartDao_Impl implements GlobalCartDao {
  /**
   * Every transaction, query and adapter in this class goes through this database. Nested
   * `beginTransaction` calls on it join the outer transaction, so a method called from inside
   * another method's transaction commits or rolls back with it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole `GlobalCart` rows using INSERT OR REPLACE. A row that clashes with an existing
   * key or unique constraint replaces that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGlobalCart;

  /**
   * Writes whole `SkuCartItem` rows using INSERT OR REPLACE. The item's two embedded objects are
   * flattened into extra columns, so one object becomes one 26-column row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSkuCartItem;

  /**
   * Rewrites a `sku_cart` row chosen by its `store_dzid` column. It sets all 26 columns from the
   * given item, including `store_dzid` itself.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSkuCartItem;

  /**
   * Compiled once and shared. `acquire` hands out the cached statement, and `release` must follow
   * in a finally block so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCartItemTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGlobalCart;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSkuCart;

  private final SharedSQLiteStatement __preparedStmtOfDeletePndCart;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOthersCart;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSamplingCart;

  /**
   * Used in both directions for the `location` column: `toJson` when binding `SkuCartItem` rows
   * and `fromJson` when reading them back. Both sides must therefore stay in the same format.
   */
  private final UserLocationConverter __userLocationConverter = new UserLocationConverter();

  /**
   * Used only when reading `cart_item` rows. The same list decoder serves both the `variants` and
   * the `addons` columns.
   */
  private final AddOnListTypeConverter __addOnListTypeConverter = new AddOnListTypeConverter();

  /**
   * Used only to decode `meta_string_hash` when reading. Writing that column goes through
   * `HashMapConverter.toJsonString`, so the two classes must agree on the text format.
   */
  private final MapTypeConverter __mapTypeConverter = new MapTypeConverter();

  /**
   * Builds every adapter and shared statement up front. None of them touches the database until
   * first use, so constructing this object performs no I/O.
   */
  public GlobalCartDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGlobalCart = new EntityInsertionAdapter<GlobalCart>(__db) {
      @Override
      public String createQuery() {
        // The six column names are listed in the same order as bind positions 1 to 6 below. Adding
        // a column means adding it to this list, to the placeholder list and to `bind`, all in
        // step.
        return "INSERT OR REPLACE INTO `global_cart` (`cart_id`,`cart_type`,`task_id`,`coupon_id`,`coupon_code`,`is_cart_origin_marketplace`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final GlobalCart value) {
        if (value.getCartId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCartId());
        }
        if (value.getCartType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCartType());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskId());
        }
        if (value.getCouponId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCouponId());
        }
        if (value.getCouponCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCouponCode());
        }
        // Stores the three-state Boolean as an integer: true becomes 1, false becomes 0 and null
        // stays SQL NULL. The readers below map any nonzero value back to true, so 1 reads as true
        // and 0 as false.
        final Integer _tmp;
        if (value.isCartOriginMarketPlace() == null) {
          _tmp = null;
        } else {
          _tmp = value.isCartOriginMarketPlace() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    // The `SkuCartItem` insert binds 26 values. Positions 1 to 11 come from the item itself, 12 to
    // 17 from its `TaskSession`, and 18 to 26 from its `StoreScreenContext`.
    this.__insertionAdapterOfSkuCartItem = new EntityInsertionAdapter<SkuCartItem>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind positions used below. It is also the column order the
        // relation fetch near the end of this class reads by fixed index 0 to 25.
        return "INSERT OR REPLACE INTO `sku_cart` (`global_cart_id`,`store_dzid`,`screen_title`,`sku_meta_string`,`source`,`discount_options`,`meta_string_hash`,`secondary_subtag`,`store_name`,`first_cart_item_added_address`,`last_cart_item_added_address`,`task_tag`,`task_sub_tag`,`task_funnel_id`,`parent_task_id`,`task_global_tag`,`task_address`,`discountOptions`,`landingFrom`,`subTag`,`searchText`,`prevPageStockOutLevel`,`iconReferenceId`,`dzid`,`exclusiveOfferIds`,`location`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SkuCartItem value) {
        // `getCartId` fills `global_cart_id`. The relation fetch for `SkuCart` later matches on
        // that column against `global_cart.cart_id`.
        if (value.getCartId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCartId());
        }
        // `getDzid` is written to `store_dzid`. The same value is the WHERE key of the update
        // adapter and the key used to find this row's `cart_item` children.
        if (value.getDzid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDzid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSkuMetaString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSkuMetaString());
        }
        if (value.getSource() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSource());
        }
        // Discount options are stored as JSON text. If the converter returns null, NULL is bound
        // instead of a string.
        final String _tmp = DiscountOptionsListConverter.toJsonString(value.getDiscountOptions());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // The meta map is written with `HashMapConverter` but read back with `MapTypeConverter`. A
        // change to either class's format must be matched in the other.
        final String _tmp_1 = HashMapConverter.toJsonString(value.getMetaStringHash());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getSecondarySubtag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSecondarySubtag());
        }
        if (value.getStoreName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStoreName());
        }
        // Both address columns hold JSON from `AddressesJson`. A null result from the converter
        // becomes SQL NULL.
        final String _tmp_2 = AddressesJson.toJson(value.getFirstCartItemAddedAddress());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3 = AddressesJson.toJson(value.getLastCartItemAddedAddress());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // The embedded session is flattened into columns 12 to 17. The readers always rebuild a
        // `TaskSession` and throw if `task_address` decodes to null. So a row written with no
        // session or no selected address reads back only if every one of its 26 columns is NULL.
        final TaskSession _tmpTaskSession = value.getTaskSession();
        if (_tmpTaskSession != null) {
          if (_tmpTaskSession.getTag() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpTaskSession.getTag());
          }
          if (_tmpTaskSession.getSubTag() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpTaskSession.getSubTag());
          }
          if (_tmpTaskSession.getFunnelId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpTaskSession.getFunnelId());
          }
          if (_tmpTaskSession.getParentTaskId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpTaskSession.getParentTaskId());
          }
          if (_tmpTaskSession.getGlobalTag() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpTaskSession.getGlobalTag());
          }
          // The session's selected address goes into `task_address` as JSON. On read this is the
          // one field whose null decode makes the whole row fail.
          final String _tmp_4 = AddressesJson.toJson(_tmpTaskSession.getSelectedAddress());
          if (_tmp_4 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_4);
          }
        } else {
          // No session means all six session columns are NULL. Binding them explicitly matters
          // because the compiled statement is reused and could otherwise keep earlier values.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // The store context is flattened into columns 18 to 26. When all nine are NULL, the
        // readers give back a null context instead of an empty one.
        final StoreScreenContext _tmpStoreContext = value.getStoreScreenContext();
        if (_tmpStoreContext != null) {
          final String _tmp_5 = DiscountOptionsListConverter.toJsonString(_tmpStoreContext.getDiscountOptions());
          if (_tmp_5 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_5);
          }
          if (_tmpStoreContext.getLandingFrom() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpStoreContext.getLandingFrom());
          }
          if (_tmpStoreContext.getSubTag() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpStoreContext.getSubTag());
          }
          if (_tmpStoreContext.getSearchText() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpStoreContext.getSearchText());
          }
          if (_tmpStoreContext.getPrevPageStockOutLevel() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpStoreContext.getPrevPageStockOutLevel());
          }
          if (_tmpStoreContext.getIconReferenceId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpStoreContext.getIconReferenceId());
          }
          if (_tmpStoreContext.getDzid() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpStoreContext.getDzid());
          }
          // The offer id list is stored as JSON through `ListOfStringConverter`, the same
          // converter used to read it back.
          final String _tmp_6 = ListOfStringConverter.toJsonString(_tmpStoreContext.getExclusiveOfferIds());
          if (_tmp_6 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_6);
          }
          // Location uses the instance converter field rather than a static call. NULL is bound
          // when it returns null.
          final String _tmp_7 = __userLocationConverter.toJson(_tmpStoreContext.getLocation());
          if (_tmp_7 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_7);
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    // The update binds the same 26 values as the insert, plus the WHERE key at position 27.
    this.__updateAdapterOfSkuCartItem = new EntityDeletionOrUpdateAdapter<SkuCartItem>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE with WHERE `store_dzid` = ?. If the new values clash with another
        // row's unique key, that other row is deleted and the update goes ahead.
        return "UPDATE OR REPLACE `sku_cart` SET `global_cart_id` = ?,`store_dzid` = ?,`screen_title` = ?,`sku_meta_string` = ?,`source` = ?,`discount_options` = ?,`meta_string_hash` = ?,`secondary_subtag` = ?,`store_name` = ?,`first_cart_item_added_address` = ?,`last_cart_item_added_address` = ?,`task_tag` = ?,`task_sub_tag` = ?,`task_funnel_id` = ?,`parent_task_id` = ?,`task_global_tag` = ?,`task_address` = ?,`discountOptions` = ?,`landingFrom` = ?,`subTag` = ?,`searchText` = ?,`prevPageStockOutLevel` = ?,`iconReferenceId` = ?,`dzid` = ?,`exclusiveOfferIds` = ?,`location` = ? WHERE `store_dzid` = ?";
      }

      // Positions 1 to 26 mirror the insert exactly. Any column added to the insert must be added
      // here too, and the WHERE placeholder moves to the last position.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final SkuCartItem value) {
        if (value.getCartId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCartId());
        }
        if (value.getDzid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDzid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSkuMetaString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSkuMetaString());
        }
        if (value.getSource() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSource());
        }
        final String _tmp = DiscountOptionsListConverter.toJsonString(value.getDiscountOptions());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = HashMapConverter.toJsonString(value.getMetaStringHash());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getSecondarySubtag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSecondarySubtag());
        }
        if (value.getStoreName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStoreName());
        }
        final String _tmp_2 = AddressesJson.toJson(value.getFirstCartItemAddedAddress());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3 = AddressesJson.toJson(value.getLastCartItemAddedAddress());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final TaskSession _tmpTaskSession = value.getTaskSession();
        if (_tmpTaskSession != null) {
          if (_tmpTaskSession.getTag() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpTaskSession.getTag());
          }
          if (_tmpTaskSession.getSubTag() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpTaskSession.getSubTag());
          }
          if (_tmpTaskSession.getFunnelId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpTaskSession.getFunnelId());
          }
          if (_tmpTaskSession.getParentTaskId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpTaskSession.getParentTaskId());
          }
          if (_tmpTaskSession.getGlobalTag() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpTaskSession.getGlobalTag());
          }
          final String _tmp_4 = AddressesJson.toJson(_tmpTaskSession.getSelectedAddress());
          if (_tmp_4 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_4);
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        final StoreScreenContext _tmpStoreContext = value.getStoreScreenContext();
        if (_tmpStoreContext != null) {
          final String _tmp_5 = DiscountOptionsListConverter.toJsonString(_tmpStoreContext.getDiscountOptions());
          if (_tmp_5 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_5);
          }
          if (_tmpStoreContext.getLandingFrom() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpStoreContext.getLandingFrom());
          }
          if (_tmpStoreContext.getSubTag() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpStoreContext.getSubTag());
          }
          if (_tmpStoreContext.getSearchText() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpStoreContext.getSearchText());
          }
          if (_tmpStoreContext.getPrevPageStockOutLevel() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpStoreContext.getPrevPageStockOutLevel());
          }
          if (_tmpStoreContext.getIconReferenceId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpStoreContext.getIconReferenceId());
          }
          if (_tmpStoreContext.getDzid() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpStoreContext.getDzid());
          }
          final String _tmp_6 = ListOfStringConverter.toJsonString(_tmpStoreContext.getExclusiveOfferIds());
          if (_tmp_6 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_6);
          }
          final String _tmp_7 = __userLocationConverter.toJson(_tmpStoreContext.getLocation());
          if (_tmp_7 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_7);
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // The WHERE value is the item's current dzid, which was also just bound as the new
        // `store_dzid`. An item whose dzid is null binds NULL here, and `store_dzid = NULL`
        // matches no row in SQL, so nothing is updated.
        if (value.getDzid() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDzid());
        }
      }
    };
    // Each shared DELETE has no WHERE clause, so running it empties its whole table.
    this.__preparedStmtOfDeleteCartItemTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from cart_item";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGlobalCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from global_cart";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSkuCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from sku_cart";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePndCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from pnd_cart";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOthersCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from others_cart";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSamplingCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from sampling_cart_item";
        return _query;
      }
    };
  }

  @Override
  public void deleteAllTables() {
    // Runs the interface's default body inside one transaction. Any DAO calls it makes join this
    // transaction, so either every change it makes commits or none does.
    __db.beginTransaction();
    try {
      // Kotlin interface default bodies are reached through the static `DefaultImpls` class, which
      // takes this instance as the receiver.
      GlobalCartDao.DefaultImpls.deleteAllTables(GlobalCartDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspend form of the header insert. The Kotlin continuation arrives as the last parameter, and
   * the return value is whatever `CoroutinesRoom` gives back for suspension.
   */
  @Override
  public Object populateGlobalCart(final GlobalCart globalCart,
      final Continuation<? super Unit> continuation) {
    // Passing true asks `CoroutinesRoom` to run the callable in a transaction context off the
    // calling thread. The explicit begin and end inside it still mark where the insert commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGlobalCart.insert(globalCart);
          __db.setTransactionSuccessful();
          // Returns `Unit.INSTANCE` because the Kotlin suspend function returns Unit.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void populateGlobalCartRx(final GlobalCart globalCart) {
    // Throws if called on the main thread, unless the database was built to allow main-thread
    // queries. This blocking form is meant for background or Rx callers.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGlobalCart.insert(globalCart);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void populateSkuCartAndGlobalCartRX(final SkuCartItem skuCartItem, final GlobalCart globalCart) {
    // This one wraps the interface default body in a single transaction, so the SKU row and the
    // header row are written together or not at all. It does not assert the calling thread itself.
    __db.beginTransaction();
    try {
      GlobalCartDao.DefaultImpls.populateSkuCartAndGlobalCartRX(GlobalCartDao_Impl.this, skuCartItem, globalCart);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void populateSkuCartRX(final SkuCartItem skuCartItem) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Because of INSERT OR REPLACE, inserting an item whose key matches an existing row replaces
      // that row completely. Fields left null on the new item become NULL in the table.
      __insertionAdapterOfSkuCartItem.insert(skuCartItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSkuCartItem(final SkuCartItem updatedSkuCartItem) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // `handle` returns the number of rows changed, which is discarded here. A caller cannot tell
      // from this method whether any `store_dzid` matched.
      __updateAdapterOfSkuCartItem.handle(updatedSkuCartItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCartItemTable() {
    __db.assertNotMainThread();
    // The statement is acquired before the transaction starts and released after it ends.
    // Releasing in the finally block returns it to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCartItemTable.acquire();
    __db.beginTransaction();
    try {
      // Runs the unconditional DELETE. The count of removed rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCartItemTable.release(_stmt);
    }
  }

  @Override
  public void deleteGlobalCart() {
    __db.assertNotMainThread();
    // Shares one compiled statement with `deleteGlobalCartRx`. If both run at once, `acquire`
    // gives the second caller a fresh statement instead of the one in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGlobalCart.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGlobalCart.release(_stmt);
    }
  }

  @Override
  public void deleteGlobalCartRx() {
    __db.assertNotMainThread();
    // Same body and same shared statement as `deleteGlobalCart`. Keep the two in step if either
    // changes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGlobalCart.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGlobalCart.release(_stmt);
    }
  }

  @Override
  public void deleteSkuCart() {
    __db.assertNotMainThread();
    // Removes every `sku_cart` row but leaves `cart_item` rows alone. Use `deleteCartItemTable` as
    // well to clear their children.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSkuCart.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSkuCart.release(_stmt);
    }
  }

  @Override
  public void deleteSkuCartRx() {
    __db.assertNotMainThread();
    // Same statement and effect as `deleteSkuCart`.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSkuCart.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSkuCart.release(_stmt);
    }
  }

  @Override
  public void deletePndCart() {
    __db.assertNotMainThread();
    // Clears the whole `pnd_cart` table. Headers in `global_cart` are left in place, so
    // `getPndCartItems` afterwards returns a cart whose item is null.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePndCart.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePndCart.release(_stmt);
    }
  }

  @Override
  public void deleteOthersCart() {
    __db.assertNotMainThread();
    // Clears `others_cart`. As with the pick-up table, `global_cart` headers survive, and
    // `getOthersCartItem` then pairs the header with a null item.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOthersCart.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOthersCart.release(_stmt);
    }
  }

  @Override
  public void deleteSamplingCart() {
    __db.assertNotMainThread();
    // Clears the `sampling_cart_item` table, which no reader in this class queries.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSamplingCart.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSamplingCart.release(_stmt);
    }
  }

  @Override
  public String getTaskReferenceId() {
    // LIMIT 1 without ORDER BY. If more than one header row exists, SQLite does not define which
    // `task_id` comes back.
    final String _sql = "select `task_id` from global_cart limit 1";
    // Takes a pooled query object with zero bind arguments. It must be released in the finally
    // block below so the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Runs the select inside the open transaction. The two false and null arguments ask for no
      // cursor copy and no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        // An empty table and a row whose `task_id` is NULL both give null. Callers cannot tell a
        // missing cart from one with no task.
        if (_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
          }
        } else {
          _result = null;
        }
        // The read transaction is marked successful before returning. The outer finally then ends
        // it with a commit instead of a rollback.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closing the cursor and releasing the query happen before the transaction ends, because
        // the inner finally runs first.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getCouponId() {
    // Same single-column pattern as `getTaskReferenceId`. Null means either no header row or no
    // coupon stored.
    final String _sql = "select `coupon_id` from global_cart limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        if (_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
          }
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getCouponCode() {
    // Like `getCouponId`, this reads the first header row SQLite returns. With several headers,
    // the coupon id and the code could come from different rows.
    final String _sql = "select `coupon_code` from global_cart limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        if (_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
          }
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GlobalCart getGlobalCart() {
    // Loads the whole header row, or null when `global_cart` is empty.
    final String _sql = "select * from global_cart limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name. `getColumnIndexOrThrow` throws
        // `IllegalArgumentException` if the table has lost one of these columns.
        final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
        final int _cursorIndexOfCartType = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_type");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfCouponId = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_id");
        final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_code");
        final int _cursorIndexOfIsCartOriginMarketPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cart_origin_marketplace");
        final GlobalCart _result;
        if (_cursor.moveToFirst()) {
          final String _tmpCartId;
          if (_cursor.isNull(_cursorIndexOfCartId)) {
            _tmpCartId = null;
          } else {
            _tmpCartId = _cursor.getString(_cursorIndexOfCartId);
          }
          final String _tmpCartType;
          if (_cursor.isNull(_cursorIndexOfCartType)) {
            _tmpCartType = null;
          } else {
            _tmpCartType = _cursor.getString(_cursorIndexOfCartType);
          }
          final String _tmpTaskId;
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
          }
          final String _tmpCouponId;
          if (_cursor.isNull(_cursorIndexOfCouponId)) {
            _tmpCouponId = null;
          } else {
            _tmpCouponId = _cursor.getString(_cursorIndexOfCouponId);
          }
          final String _tmpCouponCode;
          if (_cursor.isNull(_cursorIndexOfCouponCode)) {
            _tmpCouponCode = null;
          } else {
            _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
          }
          final Boolean _tmpIsCartOriginMarketPlace;
          final Integer _tmp;
          // The integer is decoded back to the three-state Boolean. For example, stored 1 gives
          // true, 0 gives false, NULL gives null, and any other nonzero value such as 2 also gives
          // true.
          if (_cursor.isNull(_cursorIndexOfIsCartOriginMarketPlace)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsCartOriginMarketPlace);
          }
          if (_tmp == null) {
            _tmpIsCartOriginMarketPlace = null;
          } else {
            _tmpIsCartOriginMarketPlace = _tmp != 0;
          }
          // The constructor takes the six values in column order. Only the first row is used,
          // because `moveToFirst` is called once.
          _result = new GlobalCart(_tmpCartId,_tmpCartType,_tmpTaskId,_tmpCouponId,_tmpCouponCode,_tmpIsCartOriginMarketPlace);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the header paired with its `sku_cart` row, or null when there is no header. The paired
   * item is null when no `sku_cart` row carries the header's `cart_id` in `global_cart_id`.
   */
  @Override
  public SkuCart getSkuCartItems() throws IOException {
    final String _sql = "select * from global_cart limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Passing true lets `DBUtil` copy the cursor if needed. The cursor is walked twice, once to
      // collect keys and once to build the result.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
        final int _cursorIndexOfCartType = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_type");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfCouponId = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_id");
        final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_code");
        final int _cursorIndexOfIsCartOriginMarketPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cart_origin_marketplace");
        // The map collects the relation keys in a first pass. The fetch helper then fills each
        // value in place with the matching `sku_cart` row.
        final ArrayMap<String, SkuCartItem> _collectionSkuCart = new ArrayMap<String, SkuCartItem>();
        while (_cursor.moveToNext()) {
          // Reads `cart_id` with no null check. A NULL id becomes a null key, and binding that key
          // as NULL in the IN list then matches no `sku_cart` row.
          final String _tmpKey = _cursor.getString(_cursorIndexOfCartId);
          _collectionSkuCart.put(_tmpKey, null);
        }
        // Puts the cursor back before the first row after the key pass. The result is then built
        // from row one.
        _cursor.moveToPosition(-1);
        // Must run before the result is built, because the lookup below reads the values this call
        // fills in.
        __fetchRelationshipskuCartAsinCalteriaGlobalCartSkuCartSkuCartItem(_collectionSkuCart);
        final SkuCart _result;
        if (_cursor.moveToFirst()) {
          final GlobalCart _tmpGlobalCart;
          final String _tmpCartId;
          if (_cursor.isNull(_cursorIndexOfCartId)) {
            _tmpCartId = null;
          } else {
            _tmpCartId = _cursor.getString(_cursorIndexOfCartId);
          }
          final String _tmpCartType;
          if (_cursor.isNull(_cursorIndexOfCartType)) {
            _tmpCartType = null;
          } else {
            _tmpCartType = _cursor.getString(_cursorIndexOfCartType);
          }
          final String _tmpTaskId;
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
          }
          final String _tmpCouponId;
          if (_cursor.isNull(_cursorIndexOfCouponId)) {
            _tmpCouponId = null;
          } else {
            _tmpCouponId = _cursor.getString(_cursorIndexOfCouponId);
          }
          final String _tmpCouponCode;
          if (_cursor.isNull(_cursorIndexOfCouponCode)) {
            _tmpCouponCode = null;
          } else {
            _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
          }
          final Boolean _tmpIsCartOriginMarketPlace;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsCartOriginMarketPlace)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsCartOriginMarketPlace);
          }
          if (_tmp == null) {
            _tmpIsCartOriginMarketPlace = null;
          } else {
            _tmpIsCartOriginMarketPlace = _tmp != 0;
          }
          _tmpGlobalCart = new GlobalCart(_tmpCartId,_tmpCartType,_tmpTaskId,_tmpCouponId,_tmpCouponCode,_tmpIsCartOriginMarketPlace);
          final SkuCartItem _tmpSkuCartItem;
          final String _tmpKey_1;
          // Looks up the same `cart_id` again. A header with no matching `sku_cart` row gets a
          // null item, because the fetch only writes keys it finds.
          _tmpKey_1 = _cursor.getString(_cursorIndexOfCartId);
          _tmpSkuCartItem = _collectionSkuCart.get(_tmpKey_1);
          // `SkuCart` holds the header and at most one SKU item. Any extra `sku_cart` rows with
          // the same cart id overwrite one another in the map, and the last one read wins.
          _result = new SkuCart(_tmpGlobalCart,_tmpSkuCartItem);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SkuCart getSkuCartItemRx() throws IOException {
    // Same query and assembly as `getSkuCartItems`. Keep the two bodies in step if the header
    // schema changes.
    final String _sql = "select * from global_cart limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
        final int _cursorIndexOfCartType = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_type");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfCouponId = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_id");
        final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_code");
        final int _cursorIndexOfIsCartOriginMarketPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cart_origin_marketplace");
        final ArrayMap<String, SkuCartItem> _collectionSkuCart = new ArrayMap<String, SkuCartItem>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfCartId);
          _collectionSkuCart.put(_tmpKey, null);
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipskuCartAsinCalteriaGlobalCartSkuCartSkuCartItem(_collectionSkuCart);
        final SkuCart _result;
        if (_cursor.moveToFirst()) {
          final GlobalCart _tmpGlobalCart;
          final String _tmpCartId;
          if (_cursor.isNull(_cursorIndexOfCartId)) {
            _tmpCartId = null;
          } else {
            _tmpCartId = _cursor.getString(_cursorIndexOfCartId);
          }
          final String _tmpCartType;
          if (_cursor.isNull(_cursorIndexOfCartType)) {
            _tmpCartType = null;
          } else {
            _tmpCartType = _cursor.getString(_cursorIndexOfCartType);
          }
          final String _tmpTaskId;
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
          }
          final String _tmpCouponId;
          if (_cursor.isNull(_cursorIndexOfCouponId)) {
            _tmpCouponId = null;
          } else {
            _tmpCouponId = _cursor.getString(_cursorIndexOfCouponId);
          }
          final String _tmpCouponCode;
          if (_cursor.isNull(_cursorIndexOfCouponCode)) {
            _tmpCouponCode = null;
          } else {
            _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
          }
          final Boolean _tmpIsCartOriginMarketPlace;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsCartOriginMarketPlace)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsCartOriginMarketPlace);
          }
          if (_tmp == null) {
            _tmpIsCartOriginMarketPlace = null;
          } else {
            _tmpIsCartOriginMarketPlace = _tmp != 0;
          }
          _tmpGlobalCart = new GlobalCart(_tmpCartId,_tmpCartType,_tmpTaskId,_tmpCouponId,_tmpCouponCode,_tmpIsCartOriginMarketPlace);
          final SkuCartItem _tmpSkuCartItem;
          final String _tmpKey_1;
          // Same lookup as in `getSkuCartItems`. A missing relation yields a null item inside a
          // non-null `SkuCart`.
          _tmpKey_1 = _cursor.getString(_cursorIndexOfCartId);
          _tmpSkuCartItem = _collectionSkuCart.get(_tmpKey_1);
          _result = new SkuCart(_tmpGlobalCart,_tmpSkuCartItem);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SkuCartItemWithCartItems getSkuCartItemsWithCartItems() throws IOException {
    // Reads one `sku_cart` row and the `cart_item` rows whose `dzid` equals that row's
    // `store_dzid`. With no `sku_cart` row the result is null.
    final String _sql = "select * from sku_cart limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // All 26 columns are looked up by name. The embedded session and context columns are
        // included, because both objects are rebuilt from this same row.
        final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "global_cart_id");
        final int _cursorIndexOfStoreDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "store_dzid");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_title");
        final int _cursorIndexOfSkuMetaString = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_meta_string");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfDiscountOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_options");
        final int _cursorIndexOfMetaStringHash = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_string_hash");
        final int _cursorIndexOfSecondarySubtag = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_subtag");
        final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "store_name");
        final int _cursorIndexOfFirstCartItemAddedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "first_cart_item_added_address");
        final int _cursorIndexOfLastCartItemAddedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cart_item_added_address");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "task_tag");
        final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sub_tag");
        final int _cursorIndexOfFunnelId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_funnel_id");
        final int _cursorIndexOfParentTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_task_id");
        final int _cursorIndexOfGlobalTag = CursorUtil.getColumnIndexOrThrow(_cursor, "task_global_tag");
        final int _cursorIndexOfSelectedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "task_address");
        final int _cursorIndexOfDiscountOptions_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOptions");
        final int _cursorIndexOfLandingFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "landingFrom");
        final int _cursorIndexOfSubTag_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
        final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
        final int _cursorIndexOfPrevPageStockOutLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPageStockOutLevel");
        final int _cursorIndexOfIconReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconReferenceId");
        final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
        final int _cursorIndexOfExclusiveOfferIds = CursorUtil.getColumnIndexOrThrow(_cursor, "exclusiveOfferIds");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        // Maps each `store_dzid` to a list that the fetch helper appends `cart_item` rows to. A
        // key starts with an empty list, so the lookup later finds a list even when no items
        // match.
        final ArrayMap<String, ArrayList<CartItem>> _collectionCartItems = new ArrayMap<String, ArrayList<CartItem>>();
        while (_cursor.moveToNext()) {
          // A NULL `store_dzid` is left out of the key set, so such a row gets no child query at
          // all.
          if (!_cursor.isNull(_cursorIndexOfStoreDzid)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfStoreDzid);
            // Guards against a repeated key. Without it a second `put` would replace a list the
            // first row already points to.
            if (_collectionCartItems.get(_tmpKey) == null) {
              _collectionCartItems.put(_tmpKey, new ArrayList<CartItem>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        // Fills the lists in place by matching `cart_item.dzid`. It has to run before the result
        // is assembled.
        __fetchRelationshipcartItemAscomCalteriaPojoCartCartItem(_collectionCartItems);
        final SkuCartItemWithCartItems _result;
        if (_cursor.moveToFirst()) {
          final SkuCartItem _tmpSkuCartItem;
          // The SKU item is null only when all 26 columns are NULL. Any single non-null column
          // makes the code rebuild the item and its session.
          if (! (_cursor.isNull(_cursorIndexOfCartId) && _cursor.isNull(_cursorIndexOfStoreDzid) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSkuMetaString) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDiscountOptions) && _cursor.isNull(_cursorIndexOfMetaStringHash) && _cursor.isNull(_cursorIndexOfSecondarySubtag) && _cursor.isNull(_cursorIndexOfStoreName) && _cursor.isNull(_cursorIndexOfFirstCartItemAddedAddress) && _cursor.isNull(_cursorIndexOfLastCartItemAddedAddress) && _cursor.isNull(_cursorIndexOfTag) && _cursor.isNull(_cursorIndexOfSubTag) && _cursor.isNull(_cursorIndexOfFunnelId) && _cursor.isNull(_cursorIndexOfParentTaskId) && _cursor.isNull(_cursorIndexOfGlobalTag) && _cursor.isNull(_cursorIndexOfSelectedAddress) && _cursor.isNull(_cursorIndexOfDiscountOptions_1) && _cursor.isNull(_cursorIndexOfLandingFrom) && _cursor.isNull(_cursorIndexOfSubTag_1) && _cursor.isNull(_cursorIndexOfSearchText) && _cursor.isNull(_cursorIndexOfPrevPageStockOutLevel) && _cursor.isNull(_cursorIndexOfIconReferenceId) && _cursor.isNull(_cursorIndexOfDzid) && _cursor.isNull(_cursorIndexOfExclusiveOfferIds) && _cursor.isNull(_cursorIndexOfLocation))) {
            final String _tmpCartId;
            if (_cursor.isNull(_cursorIndexOfCartId)) {
              _tmpCartId = null;
            } else {
              _tmpCartId = _cursor.getString(_cursorIndexOfCartId);
            }
            final String _tmpStoreDzid;
            if (_cursor.isNull(_cursorIndexOfStoreDzid)) {
              _tmpStoreDzid = null;
            } else {
              _tmpStoreDzid = _cursor.getString(_cursorIndexOfStoreDzid);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSkuMetaString;
            if (_cursor.isNull(_cursorIndexOfSkuMetaString)) {
              _tmpSkuMetaString = null;
            } else {
              _tmpSkuMetaString = _cursor.getString(_cursorIndexOfSkuMetaString);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final List _tmpDiscountOptions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDiscountOptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDiscountOptions);
            }
            // The converter is called even when the column was NULL, so what a NULL column becomes
            // depends on `DiscountOptionsListConverter`.
            _tmpDiscountOptions = DiscountOptionsListConverter.fromJsonString(_tmp);
            final Map _tmpMetaStringHash;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMetaStringHash)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMetaStringHash);
            }
            // Unlike the other JSON columns, a NULL meta hash short-circuits to a null map without
            // calling the converter.
            if (_tmp_1 == null) {
              _tmpMetaStringHash = null;
            } else {
              _tmpMetaStringHash = __mapTypeConverter.fromString(_tmp_1);
            }
            final String _tmpSecondarySubtag;
            if (_cursor.isNull(_cursorIndexOfSecondarySubtag)) {
              _tmpSecondarySubtag = null;
            } else {
              _tmpSecondarySubtag = _cursor.getString(_cursorIndexOfSecondarySubtag);
            }
            final String _tmpStoreName;
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null;
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            }
            final Addresses _tmpFirstCartItemAddedAddress;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFirstCartItemAddedAddress)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFirstCartItemAddedAddress);
            }
            // Both address columns are decoded through `AddressesJson.fromJson`. A null decode is
            // allowed here, unlike `task_address`.
            _tmpFirstCartItemAddedAddress = AddressesJson.fromJson(_tmp_2);
            final Addresses _tmpLastCartItemAddedAddress;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastCartItemAddedAddress)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLastCartItemAddedAddress);
            }
            _tmpLastCartItemAddedAddress = AddressesJson.fromJson(_tmp_3);
            final TaskSession _tmpTaskSession;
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
            final String _tmpParentTaskId;
            if (_cursor.isNull(_cursorIndexOfParentTaskId)) {
              _tmpParentTaskId = null;
            } else {
              _tmpParentTaskId = _cursor.getString(_cursorIndexOfParentTaskId);
            }
            final String _tmpGlobalTag;
            if (_cursor.isNull(_cursorIndexOfGlobalTag)) {
              _tmpGlobalTag = null;
            } else {
              _tmpGlobalTag = _cursor.getString(_cursorIndexOfGlobalTag);
            }
            final Addresses _tmpSelectedAddress;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSelectedAddress)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSelectedAddress);
            }
            // The session address is the one decoded field that must not be null.
            _tmpSelectedAddress = AddressesJson.fromJson(_tmp_4);
            // Throws `IllegalStateException` when `task_address` is NULL or decodes to null. The
            // transaction then ends without being marked successful, and no partial result is
            // returned.
            if (_tmpSelectedAddress == null) {
              throw new IllegalStateException("Expected non-null com.calteria.pojo.Addresses, but it was null.");
            }
            // The session is always rebuilt once the row is not entirely NULL, even when its five
            // tag columns are all NULL.
            _tmpTaskSession = new TaskSession(_tmpTag,_tmpSubTag,_tmpFunnelId,_tmpParentTaskId,_tmpGlobalTag,_tmpSelectedAddress);
            final StoreScreenContext _tmpStoreContext;
            // The store context is null only when all nine of its columns are NULL. Otherwise it
            // is built with whatever subset is present.
            if (! (_cursor.isNull(_cursorIndexOfDiscountOptions_1) && _cursor.isNull(_cursorIndexOfLandingFrom) && _cursor.isNull(_cursorIndexOfSubTag_1) && _cursor.isNull(_cursorIndexOfSearchText) && _cursor.isNull(_cursorIndexOfPrevPageStockOutLevel) && _cursor.isNull(_cursorIndexOfIconReferenceId) && _cursor.isNull(_cursorIndexOfDzid) && _cursor.isNull(_cursorIndexOfExclusiveOfferIds) && _cursor.isNull(_cursorIndexOfLocation))) {
              final List _tmpDiscountOptions_1;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDiscountOptions_1)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfDiscountOptions_1);
              }
              _tmpDiscountOptions_1 = DiscountOptionsListConverter.fromJsonString(_tmp_5);
              final String _tmpLandingFrom;
              if (_cursor.isNull(_cursorIndexOfLandingFrom)) {
                _tmpLandingFrom = null;
              } else {
                _tmpLandingFrom = _cursor.getString(_cursorIndexOfLandingFrom);
              }
              final String _tmpSubTag_1;
              if (_cursor.isNull(_cursorIndexOfSubTag_1)) {
                _tmpSubTag_1 = null;
              } else {
                _tmpSubTag_1 = _cursor.getString(_cursorIndexOfSubTag_1);
              }
              final String _tmpSearchText;
              if (_cursor.isNull(_cursorIndexOfSearchText)) {
                _tmpSearchText = null;
              } else {
                _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
              }
              final String _tmpPrevPageStockOutLevel;
              if (_cursor.isNull(_cursorIndexOfPrevPageStockOutLevel)) {
                _tmpPrevPageStockOutLevel = null;
              } else {
                _tmpPrevPageStockOutLevel = _cursor.getString(_cursorIndexOfPrevPageStockOutLevel);
              }
              final String _tmpIconReferenceId;
              if (_cursor.isNull(_cursorIndexOfIconReferenceId)) {
                _tmpIconReferenceId = null;
              } else {
                _tmpIconReferenceId = _cursor.getString(_cursorIndexOfIconReferenceId);
              }
              final String _tmpDzid;
              if (_cursor.isNull(_cursorIndexOfDzid)) {
                _tmpDzid = null;
              } else {
                _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
              }
              final List _tmpExclusiveOfferIds;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfExclusiveOfferIds)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfExclusiveOfferIds);
              }
              // The offer ids use the same list-of-strings converter as the package contents in
              // the pick-up and others readers.
              _tmpExclusiveOfferIds = ListOfStringConverter.fromJsonString(_tmp_6);
              final UserLocation _tmpLocation;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfLocation)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfLocation);
              }
              // Location decoding uses the instance converter, matching how it was written.
              _tmpLocation = __userLocationConverter.fromJson(_tmp_7);
              _tmpStoreContext = new StoreScreenContext(_tmpDiscountOptions_1,_tmpLandingFrom,_tmpSubTag_1,_tmpSearchText,_tmpPrevPageStockOutLevel,_tmpIconReferenceId,_tmpDzid,_tmpExclusiveOfferIds,_tmpLocation);
            } else {
              _tmpStoreContext = null;
            }
            // The constructor order differs from the column order: the session comes fourth and
            // the store context eleventh. Check this order when adding fields.
            _tmpSkuCartItem = new SkuCartItem(_tmpCartId,_tmpStoreDzid,_tmpTitle,_tmpTaskSession,_tmpSkuMetaString,_tmpSource,_tmpDiscountOptions,_tmpMetaStringHash,_tmpSecondarySubtag,_tmpStoreName,_tmpStoreContext,_tmpFirstCartItemAddedAddress,_tmpLastCartItemAddedAddress);
          } else {
            _tmpSkuCartItem = null;
          }
          final ArrayList<CartItem> _tmpCartItems_1;
          final ArrayList<CartItem> _tmpCartItemsCollection;
          final String _tmpKey_1;
          // Children are found by `store_dzid`. A row whose key is NULL gets no lookup.
          if (!_cursor.isNull(_cursorIndexOfStoreDzid)) {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfStoreDzid);
            _tmpCartItemsCollection = _collectionCartItems.get(_tmpKey_1);
          } else {
            _tmpCartItemsCollection = null;
          }
          // Swaps a missing list for a new empty one, so the result always carries a non-null
          // list.
          if (_tmpCartItemsCollection == null) {
            _tmpCartItems_1 = new ArrayList<CartItem>();
          } else {
            _tmpCartItems_1 = _tmpCartItemsCollection;
          }
          _result = new SkuCartItemWithCartItems(_tmpSkuCartItem,_tmpCartItems_1);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a LiveData that re-runs the `sku_cart` plus `cart_item` read whenever either table
   * changes. The query runs on Room's background executor, which is why this method has no
   * main-thread check.
   */
  @Override
  public LiveData getSkuLiveCartItem() {
    // The query object is acquired once here and captured by the callable, so every re-run reuses
    // it.
    final String _sql = "select * from sku_cart limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only `cart_item` and `sku_cart` are watched. Changes to `global_cart` alone do not trigger a
    // new value. The true argument makes each computation run in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cart_item","sku_cart"}, true, new Callable<SkuCartItemWithCartItems>() {
      @Override
      public SkuCartItemWithCartItems call() throws Exception {
        // Each recomputation runs the same two-pass read as `getSkuCartItemsWithCartItems`, inside
        // its own transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "global_cart_id");
            final int _cursorIndexOfStoreDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "store_dzid");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_title");
            final int _cursorIndexOfSkuMetaString = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_meta_string");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDiscountOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_options");
            final int _cursorIndexOfMetaStringHash = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_string_hash");
            final int _cursorIndexOfSecondarySubtag = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_subtag");
            final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "store_name");
            final int _cursorIndexOfFirstCartItemAddedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "first_cart_item_added_address");
            final int _cursorIndexOfLastCartItemAddedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cart_item_added_address");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "task_tag");
            final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sub_tag");
            final int _cursorIndexOfFunnelId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_funnel_id");
            final int _cursorIndexOfParentTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_task_id");
            final int _cursorIndexOfGlobalTag = CursorUtil.getColumnIndexOrThrow(_cursor, "task_global_tag");
            final int _cursorIndexOfSelectedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "task_address");
            final int _cursorIndexOfDiscountOptions_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOptions");
            final int _cursorIndexOfLandingFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "landingFrom");
            final int _cursorIndexOfSubTag_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
            final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
            final int _cursorIndexOfPrevPageStockOutLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "prevPageStockOutLevel");
            final int _cursorIndexOfIconReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconReferenceId");
            final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
            final int _cursorIndexOfExclusiveOfferIds = CursorUtil.getColumnIndexOrThrow(_cursor, "exclusiveOfferIds");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final ArrayMap<String, ArrayList<CartItem>> _collectionCartItems = new ArrayMap<String, ArrayList<CartItem>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfStoreDzid)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfStoreDzid);
                if (_collectionCartItems.get(_tmpKey) == null) {
                  _collectionCartItems.put(_tmpKey, new ArrayList<CartItem>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipcartItemAscomCalteriaPojoCartCartItem(_collectionCartItems);
            final SkuCartItemWithCartItems _result;
            if (_cursor.moveToFirst()) {
              final SkuCartItem _tmpSkuCartItem;
              // Same all-columns-NULL rule as the blocking reader. A row with any non-null column
              // is rebuilt in full.
              if (! (_cursor.isNull(_cursorIndexOfCartId) && _cursor.isNull(_cursorIndexOfStoreDzid) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSkuMetaString) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDiscountOptions) && _cursor.isNull(_cursorIndexOfMetaStringHash) && _cursor.isNull(_cursorIndexOfSecondarySubtag) && _cursor.isNull(_cursorIndexOfStoreName) && _cursor.isNull(_cursorIndexOfFirstCartItemAddedAddress) && _cursor.isNull(_cursorIndexOfLastCartItemAddedAddress) && _cursor.isNull(_cursorIndexOfTag) && _cursor.isNull(_cursorIndexOfSubTag) && _cursor.isNull(_cursorIndexOfFunnelId) && _cursor.isNull(_cursorIndexOfParentTaskId) && _cursor.isNull(_cursorIndexOfGlobalTag) && _cursor.isNull(_cursorIndexOfSelectedAddress) && _cursor.isNull(_cursorIndexOfDiscountOptions_1) && _cursor.isNull(_cursorIndexOfLandingFrom) && _cursor.isNull(_cursorIndexOfSubTag_1) && _cursor.isNull(_cursorIndexOfSearchText) && _cursor.isNull(_cursorIndexOfPrevPageStockOutLevel) && _cursor.isNull(_cursorIndexOfIconReferenceId) && _cursor.isNull(_cursorIndexOfDzid) && _cursor.isNull(_cursorIndexOfExclusiveOfferIds) && _cursor.isNull(_cursorIndexOfLocation))) {
                final String _tmpCartId;
                if (_cursor.isNull(_cursorIndexOfCartId)) {
                  _tmpCartId = null;
                } else {
                  _tmpCartId = _cursor.getString(_cursorIndexOfCartId);
                }
                final String _tmpStoreDzid;
                if (_cursor.isNull(_cursorIndexOfStoreDzid)) {
                  _tmpStoreDzid = null;
                } else {
                  _tmpStoreDzid = _cursor.getString(_cursorIndexOfStoreDzid);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpSkuMetaString;
                if (_cursor.isNull(_cursorIndexOfSkuMetaString)) {
                  _tmpSkuMetaString = null;
                } else {
                  _tmpSkuMetaString = _cursor.getString(_cursorIndexOfSkuMetaString);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                  _tmpSource = null;
                } else {
                  _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final List _tmpDiscountOptions;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDiscountOptions)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfDiscountOptions);
                }
                _tmpDiscountOptions = DiscountOptionsListConverter.fromJsonString(_tmp);
                final Map _tmpMetaStringHash;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfMetaStringHash)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfMetaStringHash);
                }
                if (_tmp_1 == null) {
                  _tmpMetaStringHash = null;
                } else {
                  _tmpMetaStringHash = __mapTypeConverter.fromString(_tmp_1);
                }
                final String _tmpSecondarySubtag;
                if (_cursor.isNull(_cursorIndexOfSecondarySubtag)) {
                  _tmpSecondarySubtag = null;
                } else {
                  _tmpSecondarySubtag = _cursor.getString(_cursorIndexOfSecondarySubtag);
                }
                final String _tmpStoreName;
                if (_cursor.isNull(_cursorIndexOfStoreName)) {
                  _tmpStoreName = null;
                } else {
                  _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                }
                final Addresses _tmpFirstCartItemAddedAddress;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfFirstCartItemAddedAddress)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfFirstCartItemAddedAddress);
                }
                _tmpFirstCartItemAddedAddress = AddressesJson.fromJson(_tmp_2);
                final Addresses _tmpLastCartItemAddedAddress;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfLastCartItemAddedAddress)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfLastCartItemAddedAddress);
                }
                _tmpLastCartItemAddedAddress = AddressesJson.fromJson(_tmp_3);
                final TaskSession _tmpTaskSession;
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
                final String _tmpParentTaskId;
                if (_cursor.isNull(_cursorIndexOfParentTaskId)) {
                  _tmpParentTaskId = null;
                } else {
                  _tmpParentTaskId = _cursor.getString(_cursorIndexOfParentTaskId);
                }
                final String _tmpGlobalTag;
                if (_cursor.isNull(_cursorIndexOfGlobalTag)) {
                  _tmpGlobalTag = null;
                } else {
                  _tmpGlobalTag = _cursor.getString(_cursorIndexOfGlobalTag);
                }
                final Addresses _tmpSelectedAddress;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfSelectedAddress)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfSelectedAddress);
                }
                _tmpSelectedAddress = AddressesJson.fromJson(_tmp_4);
                // A NULL or undecodable `task_address` throws inside the callable, so that
                // recomputation fails instead of delivering a value.
                if (_tmpSelectedAddress == null) {
                  throw new IllegalStateException("Expected non-null com.calteria.pojo.Addresses, but it was null.");
                }
                _tmpTaskSession = new TaskSession(_tmpTag,_tmpSubTag,_tmpFunnelId,_tmpParentTaskId,_tmpGlobalTag,_tmpSelectedAddress);
                final StoreScreenContext _tmpStoreContext;
                if (! (_cursor.isNull(_cursorIndexOfDiscountOptions_1) && _cursor.isNull(_cursorIndexOfLandingFrom) && _cursor.isNull(_cursorIndexOfSubTag_1) && _cursor.isNull(_cursorIndexOfSearchText) && _cursor.isNull(_cursorIndexOfPrevPageStockOutLevel) && _cursor.isNull(_cursorIndexOfIconReferenceId) && _cursor.isNull(_cursorIndexOfDzid) && _cursor.isNull(_cursorIndexOfExclusiveOfferIds) && _cursor.isNull(_cursorIndexOfLocation))) {
                  final List _tmpDiscountOptions_1;
                  final String _tmp_5;
                  if (_cursor.isNull(_cursorIndexOfDiscountOptions_1)) {
                    _tmp_5 = null;
                  } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfDiscountOptions_1);
                  }
                  _tmpDiscountOptions_1 = DiscountOptionsListConverter.fromJsonString(_tmp_5);
                  final String _tmpLandingFrom;
                  if (_cursor.isNull(_cursorIndexOfLandingFrom)) {
                    _tmpLandingFrom = null;
                  } else {
                    _tmpLandingFrom = _cursor.getString(_cursorIndexOfLandingFrom);
                  }
                  final String _tmpSubTag_1;
                  if (_cursor.isNull(_cursorIndexOfSubTag_1)) {
                    _tmpSubTag_1 = null;
                  } else {
                    _tmpSubTag_1 = _cursor.getString(_cursorIndexOfSubTag_1);
                  }
                  final String _tmpSearchText;
                  if (_cursor.isNull(_cursorIndexOfSearchText)) {
                    _tmpSearchText = null;
                  } else {
                    _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
                  }
                  final String _tmpPrevPageStockOutLevel;
                  if (_cursor.isNull(_cursorIndexOfPrevPageStockOutLevel)) {
                    _tmpPrevPageStockOutLevel = null;
                  } else {
                    _tmpPrevPageStockOutLevel = _cursor.getString(_cursorIndexOfPrevPageStockOutLevel);
                  }
                  final String _tmpIconReferenceId;
                  if (_cursor.isNull(_cursorIndexOfIconReferenceId)) {
                    _tmpIconReferenceId = null;
                  } else {
                    _tmpIconReferenceId = _cursor.getString(_cursorIndexOfIconReferenceId);
                  }
                  final String _tmpDzid;
                  if (_cursor.isNull(_cursorIndexOfDzid)) {
                    _tmpDzid = null;
                  } else {
                    _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
                  }
                  final List _tmpExclusiveOfferIds;
                  final String _tmp_6;
                  if (_cursor.isNull(_cursorIndexOfExclusiveOfferIds)) {
                    _tmp_6 = null;
                  } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfExclusiveOfferIds);
                  }
                  _tmpExclusiveOfferIds = ListOfStringConverter.fromJsonString(_tmp_6);
                  final UserLocation _tmpLocation;
                  final String _tmp_7;
                  if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmp_7 = null;
                  } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfLocation);
                  }
                  _tmpLocation = __userLocationConverter.fromJson(_tmp_7);
                  _tmpStoreContext = new StoreScreenContext(_tmpDiscountOptions_1,_tmpLandingFrom,_tmpSubTag_1,_tmpSearchText,_tmpPrevPageStockOutLevel,_tmpIconReferenceId,_tmpDzid,_tmpExclusiveOfferIds,_tmpLocation);
                } else {
                  _tmpStoreContext = null;
                }
                _tmpSkuCartItem = new SkuCartItem(_tmpCartId,_tmpStoreDzid,_tmpTitle,_tmpTaskSession,_tmpSkuMetaString,_tmpSource,_tmpDiscountOptions,_tmpMetaStringHash,_tmpSecondarySubtag,_tmpStoreName,_tmpStoreContext,_tmpFirstCartItemAddedAddress,_tmpLastCartItemAddedAddress);
              } else {
                _tmpSkuCartItem = null;
              }
              final ArrayList<CartItem> _tmpCartItems_1;
              final ArrayList<CartItem> _tmpCartItemsCollection;
              final String _tmpKey_1;
              // As in the blocking reader, a NULL `store_dzid` yields an empty list, never null.
              if (!_cursor.isNull(_cursorIndexOfStoreDzid)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfStoreDzid);
                _tmpCartItemsCollection = _collectionCartItems.get(_tmpKey_1);
              } else {
                _tmpCartItemsCollection = null;
              }
              if (_tmpCartItemsCollection == null) {
                _tmpCartItems_1 = new ArrayList<CartItem>();
              } else {
                _tmpCartItems_1 = _tmpCartItemsCollection;
              }
              _result = new SkuCartItemWithCartItems(_tmpSkuCartItem,_tmpCartItems_1);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The query object outlives each run because the
            // LiveData reuses it.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the shared query object when the callable itself is finalized, which is the point
      // where no re-run can use it any more.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads every `global_cart` row, with no LIMIT, for the key pass. Only the first row becomes the
   * returned `PndCart`, although the fetch queries `pnd_cart` for the ids of all header rows.
   */
  @Override
  public PndCart getPndCartItems() throws IOException {
    final String _sql = "select * from global_cart";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The cursor may be copied, and it is walked twice: once for keys and once for the first
      // row.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
        final int _cursorIndexOfCartType = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_type");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfCouponId = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_id");
        final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_code");
        final int _cursorIndexOfIsCartOriginMarketPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cart_origin_marketplace");
        // The map is keyed by `cart_id`. The fetch fills each value with the `pnd_cart` row whose
        // `uid` equals that key.
        final ArrayMap<String, PndCartItem> _collectionPnds = new ArrayMap<String, PndCartItem>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfCartId);
          _collectionPnds.put(_tmpKey, null);
        }
        _cursor.moveToPosition(-1);
        // Must run before the lookup below, because until then every value in the map is null.
        __fetchRelationshippndCartAsinCalteriaGlobalCartPndCartPndCartItem(_collectionPnds);
        final PndCart _result;
        if (_cursor.moveToFirst()) {
          final GlobalCart _tmpGlobalCart;
          final String _tmpCartId;
          if (_cursor.isNull(_cursorIndexOfCartId)) {
            _tmpCartId = null;
          } else {
            _tmpCartId = _cursor.getString(_cursorIndexOfCartId);
          }
          final String _tmpCartType;
          if (_cursor.isNull(_cursorIndexOfCartType)) {
            _tmpCartType = null;
          } else {
            _tmpCartType = _cursor.getString(_cursorIndexOfCartType);
          }
          final String _tmpTaskId;
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
          }
          final String _tmpCouponId;
          if (_cursor.isNull(_cursorIndexOfCouponId)) {
            _tmpCouponId = null;
          } else {
            _tmpCouponId = _cursor.getString(_cursorIndexOfCouponId);
          }
          final String _tmpCouponCode;
          if (_cursor.isNull(_cursorIndexOfCouponCode)) {
            _tmpCouponCode = null;
          } else {
            _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
          }
          final Boolean _tmpIsCartOriginMarketPlace;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsCartOriginMarketPlace)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsCartOriginMarketPlace);
          }
          if (_tmp == null) {
            _tmpIsCartOriginMarketPlace = null;
          } else {
            _tmpIsCartOriginMarketPlace = _tmp != 0;
          }
          _tmpGlobalCart = new GlobalCart(_tmpCartId,_tmpCartType,_tmpTaskId,_tmpCouponId,_tmpCouponCode,_tmpIsCartOriginMarketPlace);
          final PndCartItem _tmpPndCartItem;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfCartId);
          // No `pnd_cart` row with this uid means a null item inside a non-null `PndCart`.
          _tmpPndCartItem = _collectionPnds.get(_tmpKey_1);
          // Null overall only when `global_cart` has no rows at all.
          _result = new PndCart(_tmpGlobalCart,_tmpPndCartItem);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public OthersCart getOthersCartItem() throws IOException {
    // Like the pick-up reader, this has no LIMIT. Every header id is fetched, but only the first
    // header is returned.
    final String _sql = "select * from global_cart";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
        final int _cursorIndexOfCartType = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_type");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfCouponId = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_id");
        final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_code");
        final int _cursorIndexOfIsCartOriginMarketPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cart_origin_marketplace");
        // The map is keyed by `cart_id` and filled with the `others_cart` row whose `uid` matches.
        final ArrayMap<String, OthersCartItem> _collectionOthers = new ArrayMap<String, OthersCartItem>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfCartId);
          _collectionOthers.put(_tmpKey, null);
        }
        _cursor.moveToPosition(-1);
        // Runs the batched others-cart query for all collected ids before the result is built.
        __fetchRelationshipothersCartAsinCalteriaGlobalCartOthersCartOthersCartItem(_collectionOthers);
        final OthersCart _result;
        if (_cursor.moveToFirst()) {
          final GlobalCart _tmpGlobalCart;
          final String _tmpCartId;
          if (_cursor.isNull(_cursorIndexOfCartId)) {
            _tmpCartId = null;
          } else {
            _tmpCartId = _cursor.getString(_cursorIndexOfCartId);
          }
          final String _tmpCartType;
          if (_cursor.isNull(_cursorIndexOfCartType)) {
            _tmpCartType = null;
          } else {
            _tmpCartType = _cursor.getString(_cursorIndexOfCartType);
          }
          final String _tmpTaskId;
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
          }
          final String _tmpCouponId;
          if (_cursor.isNull(_cursorIndexOfCouponId)) {
            _tmpCouponId = null;
          } else {
            _tmpCouponId = _cursor.getString(_cursorIndexOfCouponId);
          }
          final String _tmpCouponCode;
          if (_cursor.isNull(_cursorIndexOfCouponCode)) {
            _tmpCouponCode = null;
          } else {
            _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
          }
          final Boolean _tmpIsCartOriginMarketPlace;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsCartOriginMarketPlace)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsCartOriginMarketPlace);
          }
          if (_tmp == null) {
            _tmpIsCartOriginMarketPlace = null;
          } else {
            _tmpIsCartOriginMarketPlace = _tmp != 0;
          }
          _tmpGlobalCart = new GlobalCart(_tmpCartId,_tmpCartType,_tmpTaskId,_tmpCouponId,_tmpCouponCode,_tmpIsCartOriginMarketPlace);
          final OthersCartItem _tmpOthersCartItem;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfCartId);
          // A header with no matching `others_cart` row yields a null item.
          _tmpOthersCartItem = _collectionOthers.get(_tmpKey_1);
          _result = new OthersCart(_tmpGlobalCart,_tmpOthersCartItem);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean getIsCartOriginFromMarketPlaceValue() {
    // Reads the flag of the first header row only.
    final String _sql = "select `is_cart_origin_marketplace` from `global_cart` limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final boolean _result;
        if (_cursor.moveToFirst()) {
          // Any nonzero value gives true. For example, 1 gives true and 0 gives false.
          _result = _cursor.getInt(0) != 0;
        } else {
          // An empty `global_cart` gives false, so callers cannot tell "no cart" from "not from
          // the marketplace".
          _result = false;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Appends `cart_item` rows to lists already placed in the map under their `dzid` keys. It
   * neither adds nor removes keys.
   */
  private void __fetchRelationshipcartItemAscomCalteriaPojoCartCartItem(
      final ArrayMap<String, ArrayList<CartItem>> _map) {
    // An empty key set would produce `IN ()`, so it returns without querying.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits bound variables per statement, so large key sets are fetched in chunks of 999
    if (_map.size() > 999) {
      // Each chunk map holds the same list objects as the outer map, so recursive fills land
      // directly in the caller's lists. That is why, unlike the other fetch helpers, nothing is
      // copied back afterwards.
      ArrayMap<String, ArrayList<CartItem>> _tmpInnerMap = new ArrayMap<String, ArrayList<CartItem>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Sends a full chunk of 999 keys. For example, 2500 keys run as chunks of 999, 999 and
        // then 502 from the remainder check below.
        if (_tmpIndex == 999) {
          __fetchRelationshipcartItemAscomCalteriaPojoCartCartItem(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<CartItem>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk. When the size is an exact multiple of 999, this count is 0
      // and nothing extra is sent.
      if (_tmpIndex > 0) {
        __fetchRelationshipcartItemAscomCalteriaPojoCartCartItem(_tmpInnerMap);
      }
      // Returns after chunking, so the single-query path below only ever sees 999 keys or fewer.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 18 `cart_item` columns in a fixed order. The index constants below depend on
    // this order.
    _stringBuilder.append("SELECT `id`,`dzid`,`skuId`,`product`,`count`,`amount`,`offerAmount`,`order`,`variants`,`addons`,`productHash`,`isInRepeatMode`,`updatedTimeStamp`,`isNonCatalogue`,`comboTitle`,`comboSubtitle`,`externalItemId`,`rank` FROM `cart_item` WHERE `dzid` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, giving for example `?,?,?` for three keys, and then the
    // list is closed.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the ArrayMap's own order. A null key is bound as NULL, which IN never
    // matches.
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Finds the relation column by name. If it is missing, the method returns early and leaves
      // every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "dzid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The fixed indices 0 to 17 mirror the SELECT order above. Reordering the column list
      // without updating them would read the wrong fields.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDzid = 1;
      final int _cursorIndexOfSkuId = 2;
      final int _cursorIndexOfProduct = 3;
      final int _cursorIndexOfCount = 4;
      final int _cursorIndexOfAmount = 5;
      final int _cursorIndexOfOfferAmount = 6;
      final int _cursorIndexOfOrder = 7;
      final int _cursorIndexOfVariants = 8;
      final int _cursorIndexOfAddons = 9;
      final int _cursorIndexOfProductHash = 10;
      final int _cursorIndexOfIsInRepeatMode = 11;
      final int _cursorIndexOfUpdatedTimeStamp = 12;
      final int _cursorIndexOfIsNonCatalogue = 13;
      final int _cursorIndexOfComboTitle = 14;
      final int _cursorIndexOfComboSubtitle = 15;
      final int _cursorIndexOfExternalItemId = 16;
      final int _cursorIndexOfRank = 17;
      while (_cursor.moveToNext()) {
        // A `cart_item` row with NULL `dzid` cannot belong to any key and is skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<CartItem> _tmpRelation = _map.get(_tmpKey);
          // A row whose `dzid` is not a requested key is ignored. That cannot happen with this IN
          // query, but the check keeps the code safe from null lookups.
          if (_tmpRelation != null) {
            final CartItem _item_1;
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
            // Product JSON is decoded only when present, so a NULL column becomes a null product
            // without calling `ProductItemJson`.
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
            // The converter is called even for NULL text, so what a missing variants or addons
            // column becomes depends on that converter.
            _tmpVariants = __addOnListTypeConverter.fromJsonToAddOnList(_tmp_1);
            final List _tmpAddons;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAddons)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAddons);
            }
            _tmpAddons = __addOnListTypeConverter.fromJsonToAddOnList(_tmp_2);
            final int _tmpProductHash;
            // `productHash` and `isInRepeatMode` are read as plain ints with no null branch, so
            // the item always carries concrete values for them.
            _tmpProductHash = _cursor.getInt(_cursorIndexOfProductHash);
            final boolean _tmpIsInRepeatMode;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInRepeatMode);
            // The repeat flag is a plain boolean, where nonzero means true.
            _tmpIsInRepeatMode = _tmp_3 != 0;
            final Long _tmpUpdatedTimeStamp;
            if (_cursor.isNull(_cursorIndexOfUpdatedTimeStamp)) {
              _tmpUpdatedTimeStamp = null;
            } else {
              _tmpUpdatedTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedTimeStamp);
            }
            // `isNonCatalogue` keeps three states: NULL stays null, 0 becomes false and any
            // nonzero value becomes true.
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
            _item_1 = new CartItem(_tmpId,_tmpDzid,_tmpSkuId,_tmpProduct,_tmpCount,_tmpAmount,_tmpOfferAmount,_tmpOrder,_tmpVariants,_tmpAddons,_tmpProductHash,_tmpIsInRepeatMode,_tmpUpdatedTimeStamp,_tmpIsNonCatalogue,_tmpComboTitle,_tmpComboSubtitle,_tmpExternalItemId,_tmpRank);
            // Appends the item in cursor order. Without an ORDER BY in the query, the list order
            // is whatever SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces each null value in the map with the `pnd_cart` row whose `uid` equals the key. Keys
   * with no matching row keep a null value.
   */
  private void __fetchRelationshippndCartAsinCalteriaGlobalCartPndCartPndCartItem(
      final ArrayMap<String, PndCartItem> _map) throws IOException {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, PndCartItem> _tmpInnerMap = new ArrayMap<String, PndCartItem>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunk maps start with null values. Their filled values are copied back into the outer
        // map with `putAll` after each recursive call.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshippndCartAsinCalteriaGlobalCartPndCartPndCartItem(_tmpInnerMap);
          // Copies one chunk's results back. Without this step the outer map would keep null for
          // every key in the chunk.
          _map.putAll((Map<String, PndCartItem>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, PndCartItem>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshippndCartAsinCalteriaGlobalCartPndCartPndCartItem(_tmpInnerMap);
        _map.putAll((Map<String, PndCartItem>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 13 `pnd_cart` columns whose order fixes the index constants below. The last five
    // are flattened into a `PickUpDropAction`.
    _stringBuilder.append("SELECT `uid`,`task_id`,`pickup_location`,`drop_location`,`selected_package_contents`,`instructions`,`timestamp`,`otp_required`,`tag`,`subTag`,`funnelId`,`displayTitle`,`type` FROM `pnd_cart` WHERE `uid` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each uid key in map order. A null key binds NULL and matches nothing.
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the `uid` column cannot be found, the method returns and the map keeps its nulls.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUid = 0;
      final int _cursorIndexOfTaskId = 1;
      final int _cursorIndexOfPickupLocation = 2;
      final int _cursorIndexOfDropLocation = 3;
      final int _cursorIndexOfPackageContents = 4;
      final int _cursorIndexOfInstructions = 5;
      final int _cursorIndexOfTimestamp = 6;
      final int _cursorIndexOfOtpRequired = 7;
      final int _cursorIndexOfTag = 8;
      final int _cursorIndexOfSubTag = 9;
      final int _cursorIndexOfFunnelId = 10;
      final int _cursorIndexOfDisplayTitle = 11;
      final int _cursorIndexOfType = 12;
      while (_cursor.moveToNext()) {
        // The key is read without a null check. A NULL `uid` passes only if the map has a null
        // key, which the header reader can add when `cart_id` is NULL.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final PndCartItem _item_1;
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
          final RedefinedLocation _tmpPickupLocation;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPickupLocation)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPickupLocation);
          }
          // Both locations are decoded through `RedefinedLocationJson`, including when the column
          // is NULL.
          _tmpPickupLocation = RedefinedLocationJson.fromJson(_tmp);
          final RedefinedLocation _tmpDropLocation;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDropLocation)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDropLocation);
          }
          _tmpDropLocation = RedefinedLocationJson.fromJson(_tmp_1);
          final List _tmpSelectedPackageContents;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfPackageContents)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfPackageContents);
          }
          // Package contents are a JSON string list, decoded with the same converter as the SKU
          // offer ids.
          _tmpSelectedPackageContents = ListOfStringConverter.fromJsonString(_tmp_2);
          final String _tmpInstructions;
          if (_cursor.isNull(_cursorIndexOfInstructions)) {
            _tmpInstructions = null;
          } else {
            _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
          }
          final String _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
          }
          final boolean _tmpOtpRequired;
          final int _tmp_3;
          // OTP required is a plain boolean: nonzero gives true, and no null check is made.
          _tmp_3 = _cursor.getInt(_cursorIndexOfOtpRequired);
          _tmpOtpRequired = _tmp_3 != 0;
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
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          // The action object is rebuilt from five flat columns, `tag` through `type`, rather than
          // from a JSON column.
          final PickUpDropAction _tmpAction;
          _tmpAction = new PickUpDropAction(_tmpTag,_tmpSubTag,_tmpFunnelId,_tmpDisplayTitle,_tmpType);
          _item_1 = new PndCartItem(_tmpUid,_tmpTaskId,_tmpPickupLocation,_tmpDropLocation,_tmpSelectedPackageContents,_tmpInstructions,_tmpTimestamp,_tmpAction,_tmpOtpRequired);
          // Puts the item under its key. If two rows share a uid, the later one read replaces the
          // earlier.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same chunked fill-in-place pattern as the pick-up fetch, but for `others_cart`. It returns a
   * null value for any uid that has no row.
   */
  private void __fetchRelationshipothersCartAsinCalteriaGlobalCartOthersCartOthersCartItem(
      final ArrayMap<String, OthersCartItem> _map) throws IOException {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, OthersCartItem> _tmpInnerMap = new ArrayMap<String, OthersCartItem>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipothersCartAsinCalteriaGlobalCartOthersCartOthersCartItem(_tmpInnerMap);
          // Copies the chunk's filled items back to the outer map. Without this they would be lost
          // when the chunk map is replaced.
          _map.putAll((Map<String, OthersCartItem>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, OthersCartItem>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipothersCartAsinCalteriaGlobalCartOthersCartOthersCartItem(_tmpInnerMap);
        _map.putAll((Map<String, OthersCartItem>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects 15 `others_cart` columns in a fixed order. Columns from `tag` onward are folded into
    // an `OthersAction`.
    _stringBuilder.append("SELECT `uid`,`task_id`,`pickup_location`,`drop_location`,`selected_package_contents`,`todo_list`,`timeStamp`,`tag`,`subTag`,`funnelId`,`displayTitle`,`pageType`,`pageData`,`shouldNotCreateCart`,`type` FROM `others_cart` WHERE `uid` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Returns early, leaving every value null, if the result has no `uid` column.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUid = 0;
      final int _cursorIndexOfTaskId = 1;
      final int _cursorIndexOfPickupLocation = 2;
      final int _cursorIndexOfDropLocation = 3;
      final int _cursorIndexOfPackageContents = 4;
      final int _cursorIndexOfTodoList = 5;
      final int _cursorIndexOfTimeStamp = 6;
      final int _cursorIndexOfTag = 7;
      final int _cursorIndexOfSubTag = 8;
      final int _cursorIndexOfFunnelId = 9;
      final int _cursorIndexOfDisplayTitle = 10;
      final int _cursorIndexOfPageType = 11;
      final int _cursorIndexOfPageData = 12;
      final int _cursorIndexOfShouldNotCreateCart = 13;
      final int _cursorIndexOfType = 14;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final OthersCartItem _item_1;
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
          final RedefinedLocation _tmpPickupLocation;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPickupLocation)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPickupLocation);
          }
          _tmpPickupLocation = RedefinedLocationJson.fromJson(_tmp);
          final RedefinedLocation _tmpDropLocation;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDropLocation)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDropLocation);
          }
          _tmpDropLocation = RedefinedLocationJson.fromJson(_tmp_1);
          final List _tmpSelectedPackageContents;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfPackageContents)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfPackageContents);
          }
          _tmpSelectedPackageContents = ListOfStringConverter.fromJsonString(_tmp_2);
          final List _tmpTodoList;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfTodoList)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfTodoList);
          }
          _tmpTodoList = TodoListItemConverter.fromJsonString(_tmp_3);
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
          // `shouldNotCreateCart` is three-state: NULL gives null, 0 gives false and nonzero gives
          // true.
          final Boolean _tmpShouldNotCreateCart;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfShouldNotCreateCart)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfShouldNotCreateCart);
          }
          if (_tmp_4 == null) {
            _tmpShouldNotCreateCart = null;
          } else {
            _tmpShouldNotCreateCart = _tmp_4 != 0;
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final OthersAction _tmpAction;
          // Builds the action from eight flat columns, including the three-state flag just
          // decoded.
          _tmpAction = new OthersAction(_tmpTag,_tmpSubTag,_tmpFunnelId,_tmpDisplayTitle,_tmpPageType,_tmpPageData,_tmpShouldNotCreateCart,_tmpType);
          _item_1 = new OthersCartItem(_tmpUid,_tmpTaskId,_tmpPickupLocation,_tmpDropLocation,_tmpSelectedPackageContents,_tmpTodoList,_tmpTimeStamp,_tmpAction);
          // Stores the item under its uid. A duplicate uid would overwrite the earlier item.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each `global_cart.cart_id` key with the `sku_cart` row whose `global_cart_id` matches.
   * Keys with no matching row stay null.
   */
  private void __fetchRelationshipskuCartAsinCalteriaGlobalCartSkuCartSkuCartItem(
      final ArrayMap<String, SkuCartItem> _map) throws IOException {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, SkuCartItem> _tmpInnerMap = new ArrayMap<String, SkuCartItem>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipskuCartAsinCalteriaGlobalCartSkuCartSkuCartItem(_tmpInnerMap);
          // Copies the recursive chunk's results into the outer map. With keys counted above 999,
          // for example 1200, this runs once for the first 999 keys and once for the remaining
          // 201.
          _map.putAll((Map<String, SkuCartItem>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, SkuCartItem>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipskuCartAsinCalteriaGlobalCartSkuCartSkuCartItem(_tmpInnerMap);
        _map.putAll((Map<String, SkuCartItem>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the same 26 columns, in the same order, as the `SkuCartItem` insert, so the fixed
    // indices 0 to 25 line up with its bind positions 1 to 26.
    _stringBuilder.append("SELECT `global_cart_id`,`store_dzid`,`screen_title`,`sku_meta_string`,`source`,`discount_options`,`meta_string_hash`,`secondary_subtag`,`store_name`,`first_cart_item_added_address`,`last_cart_item_added_address`,`task_tag`,`task_sub_tag`,`task_funnel_id`,`parent_task_id`,`task_global_tag`,`task_address`,`discountOptions`,`landingFrom`,`subTag`,`searchText`,`prevPageStockOutLevel`,`iconReferenceId`,`dzid`,`exclusiveOfferIds`,`location` FROM `sku_cart` WHERE `global_cart_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no `global_cart_id` column, the method returns with all values still
      // null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "global_cart_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCartId = 0;
      final int _cursorIndexOfStoreDzid = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfSkuMetaString = 3;
      final int _cursorIndexOfSource = 4;
      final int _cursorIndexOfDiscountOptions = 5;
      final int _cursorIndexOfMetaStringHash = 6;
      final int _cursorIndexOfSecondarySubtag = 7;
      final int _cursorIndexOfStoreName = 8;
      final int _cursorIndexOfFirstCartItemAddedAddress = 9;
      final int _cursorIndexOfLastCartItemAddedAddress = 10;
      final int _cursorIndexOfTag = 11;
      final int _cursorIndexOfSubTag = 12;
      final int _cursorIndexOfFunnelId = 13;
      final int _cursorIndexOfParentTaskId = 14;
      final int _cursorIndexOfGlobalTag = 15;
      final int _cursorIndexOfSelectedAddress = 16;
      final int _cursorIndexOfDiscountOptions_1 = 17;
      final int _cursorIndexOfLandingFrom = 18;
      final int _cursorIndexOfSubTag_1 = 19;
      final int _cursorIndexOfSearchText = 20;
      final int _cursorIndexOfPrevPageStockOutLevel = 21;
      final int _cursorIndexOfIconReferenceId = 22;
      final int _cursorIndexOfDzid = 23;
      final int _cursorIndexOfExclusiveOfferIds = 24;
      final int _cursorIndexOfLocation = 25;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows for requested keys are decoded. The IN clause already limits rows to those
        // keys.
        if (_map.containsKey(_tmpKey)) {
          final SkuCartItem _item_1;
          final String _tmpCartId;
          if (_cursor.isNull(_cursorIndexOfCartId)) {
            _tmpCartId = null;
          } else {
            _tmpCartId = _cursor.getString(_cursorIndexOfCartId);
          }
          final String _tmpStoreDzid;
          if (_cursor.isNull(_cursorIndexOfStoreDzid)) {
            _tmpStoreDzid = null;
          } else {
            _tmpStoreDzid = _cursor.getString(_cursorIndexOfStoreDzid);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpSkuMetaString;
          if (_cursor.isNull(_cursorIndexOfSkuMetaString)) {
            _tmpSkuMetaString = null;
          } else {
            _tmpSkuMetaString = _cursor.getString(_cursorIndexOfSkuMetaString);
          }
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          final List _tmpDiscountOptions;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDiscountOptions)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDiscountOptions);
          }
          _tmpDiscountOptions = DiscountOptionsListConverter.fromJsonString(_tmp);
          final Map _tmpMetaStringHash;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMetaStringHash)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMetaStringHash);
          }
          if (_tmp_1 == null) {
            _tmpMetaStringHash = null;
          } else {
            _tmpMetaStringHash = __mapTypeConverter.fromString(_tmp_1);
          }
          final String _tmpSecondarySubtag;
          if (_cursor.isNull(_cursorIndexOfSecondarySubtag)) {
            _tmpSecondarySubtag = null;
          } else {
            _tmpSecondarySubtag = _cursor.getString(_cursorIndexOfSecondarySubtag);
          }
          final String _tmpStoreName;
          if (_cursor.isNull(_cursorIndexOfStoreName)) {
            _tmpStoreName = null;
          } else {
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
          }
          final Addresses _tmpFirstCartItemAddedAddress;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfFirstCartItemAddedAddress)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfFirstCartItemAddedAddress);
          }
          _tmpFirstCartItemAddedAddress = AddressesJson.fromJson(_tmp_2);
          final Addresses _tmpLastCartItemAddedAddress;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfLastCartItemAddedAddress)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfLastCartItemAddedAddress);
          }
          _tmpLastCartItemAddedAddress = AddressesJson.fromJson(_tmp_3);
          final TaskSession _tmpTaskSession;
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
          final String _tmpParentTaskId;
          if (_cursor.isNull(_cursorIndexOfParentTaskId)) {
            _tmpParentTaskId = null;
          } else {
            _tmpParentTaskId = _cursor.getString(_cursorIndexOfParentTaskId);
          }
          final String _tmpGlobalTag;
          if (_cursor.isNull(_cursorIndexOfGlobalTag)) {
            _tmpGlobalTag = null;
          } else {
            _tmpGlobalTag = _cursor.getString(_cursorIndexOfGlobalTag);
          }
          final Addresses _tmpSelectedAddress;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfSelectedAddress)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfSelectedAddress);
          }
          _tmpSelectedAddress = AddressesJson.fromJson(_tmp_4);
          // Unlike the single-row readers, there is no all-NULL check first. Any `sku_cart` row
          // whose `task_address` is NULL or undecodable makes this whole fetch throw
          // `IllegalStateException`.
          if (_tmpSelectedAddress == null) {
            throw new IllegalStateException("Expected non-null com.calteria.pojo.Addresses, but it was null.");
          }
          _tmpTaskSession = new TaskSession(_tmpTag,_tmpSubTag,_tmpFunnelId,_tmpParentTaskId,_tmpGlobalTag,_tmpSelectedAddress);
          final StoreScreenContext _tmpStoreContext;
          // A store context is built only when at least one of its nine columns is non-null.
          if (! (_cursor.isNull(_cursorIndexOfDiscountOptions_1) && _cursor.isNull(_cursorIndexOfLandingFrom) && _cursor.isNull(_cursorIndexOfSubTag_1) && _cursor.isNull(_cursorIndexOfSearchText) && _cursor.isNull(_cursorIndexOfPrevPageStockOutLevel) && _cursor.isNull(_cursorIndexOfIconReferenceId) && _cursor.isNull(_cursorIndexOfDzid) && _cursor.isNull(_cursorIndexOfExclusiveOfferIds) && _cursor.isNull(_cursorIndexOfLocation))) {
            final List _tmpDiscountOptions_1;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDiscountOptions_1)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDiscountOptions_1);
            }
            _tmpDiscountOptions_1 = DiscountOptionsListConverter.fromJsonString(_tmp_5);
            final String _tmpLandingFrom;
            if (_cursor.isNull(_cursorIndexOfLandingFrom)) {
              _tmpLandingFrom = null;
            } else {
              _tmpLandingFrom = _cursor.getString(_cursorIndexOfLandingFrom);
            }
            final String _tmpSubTag_1;
            if (_cursor.isNull(_cursorIndexOfSubTag_1)) {
              _tmpSubTag_1 = null;
            } else {
              _tmpSubTag_1 = _cursor.getString(_cursorIndexOfSubTag_1);
            }
            final String _tmpSearchText;
            if (_cursor.isNull(_cursorIndexOfSearchText)) {
              _tmpSearchText = null;
            } else {
              _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
            }
            final String _tmpPrevPageStockOutLevel;
            if (_cursor.isNull(_cursorIndexOfPrevPageStockOutLevel)) {
              _tmpPrevPageStockOutLevel = null;
            } else {
              _tmpPrevPageStockOutLevel = _cursor.getString(_cursorIndexOfPrevPageStockOutLevel);
            }
            final String _tmpIconReferenceId;
            if (_cursor.isNull(_cursorIndexOfIconReferenceId)) {
              _tmpIconReferenceId = null;
            } else {
              _tmpIconReferenceId = _cursor.getString(_cursorIndexOfIconReferenceId);
            }
            final String _tmpDzid;
            if (_cursor.isNull(_cursorIndexOfDzid)) {
              _tmpDzid = null;
            } else {
              _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
            }
            final List _tmpExclusiveOfferIds;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfExclusiveOfferIds)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfExclusiveOfferIds);
            }
            _tmpExclusiveOfferIds = ListOfStringConverter.fromJsonString(_tmp_6);
            final UserLocation _tmpLocation;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpLocation = __userLocationConverter.fromJson(_tmp_7);
            _tmpStoreContext = new StoreScreenContext(_tmpDiscountOptions_1,_tmpLandingFrom,_tmpSubTag_1,_tmpSearchText,_tmpPrevPageStockOutLevel,_tmpIconReferenceId,_tmpDzid,_tmpExclusiveOfferIds,_tmpLocation);
          } else {
            _tmpStoreContext = null;
          }
          _item_1 = new SkuCartItem(_tmpCartId,_tmpStoreDzid,_tmpTitle,_tmpTaskSession,_tmpSkuMetaString,_tmpSource,_tmpDiscountOptions,_tmpMetaStringHash,_tmpSecondarySubtag,_tmpStoreName,_tmpStoreContext,_tmpFirstCartItemAddedAddress,_tmpLastCartItemAddedAddress);
          // Stores the rebuilt item under its `global_cart_id`. If several rows share that id, the
          // last one read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Room calls this to learn which type converters must be supplied from outside. The empty list
   * means none are needed, because every converter used here is created or called directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
