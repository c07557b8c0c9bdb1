/*
 * Persists cart items in the cart_item table through Room: one insertion adapter, two adapters
 * keyed by id and productHash for delete and update, a shared statement that empties the table,
 * and a COUNT query exposed through CartItemCounter. The insert and update adapters convert each
 * item the same way. Strings and numbers bind directly, the product goes through ProductItemJson,
 * variants and addons go through the shared AddOnListTypeConverter, and booleans become 0 or 1.
 * All adapters and the count query run against the one RoomDatabase passed to the constructor.
 */
package app.cart2;

import android.database.Cursor;

import app.serialization.ProductItemJson;

import com.calteria.database.room.converters.AddOnListTypeConverter;
import com.calteria.pojo.cart.CartItem;

import java.util.Collections;
import java.util.List;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CartDao implements CartItemCounter {

    /**
     * Shared by the insert and update binders to turn the variants and addons lists into the text
     * stored in columns 9 and 10.
     */
    public final AddOnListTypeConverter addOnListTypeConverter = new AddOnListTypeConverter();

    /**
     * The same database backs every adapter built in the constructor and the count query in
     * getCount.
     */
    public final RoomDatabase database;

    /**
     * Its bind writes all 18 columns in the order its INSERT lists them, so a new column has to be
     * added to the query and bound at the matching position together.
     */
    public final EntityInsertionAdapter<CartItem> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<CartItem> deleteAdapter;

    public final EntityDeletionOrUpdateAdapter<CartItem> updateAdapter;

    /**
     * Reuses one compiled statement for repeated clears of the whole table instead of compiling
     * the DELETE each time.
     */
    public final SharedSQLiteStatement deleteAllAdapter;

    public CartDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CartItem>(database) {

            @Override
            public String createQuery() {
                // OR ABORT makes a clash with a unique or primary key constraint fail this
                // statement with an exception instead of replacing the existing row.
                return "INSERT OR ABORT INTO `cart_item` (`id`,`dzid`,`skuId`,`product`,`count`,`amount`,`offerAmount`,`order`,`variants`,`addons`,`productHash`,`isInRepeatMode`,`updatedTimeStamp`,`isNonCatalogue`,`comboTitle`,`comboSubtitle`,`externalItemId`,`rank`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CartItem value) {
                // Every nullable field takes the bindNull branch when its getter returns null, and
                // a value bind otherwise.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getDzid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDzid());
                }
                if (value.getSkuId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSkuId());
                }
                // The product is serialized to JSON only when it is present; a null product takes
                // the bindNull branch.
                final String tmp = value.getProduct() == null ? null : ProductItemJson.toJson(value.getProduct());
                if (tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tmp);
                }
                if (value.getCount() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getCount());
                }
                if (value.getAmount() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getAmount());
                }
                if (value.getOfferAmount() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getOfferAmount());
                }
                if (value.getOrder() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getOrder());
                }
                // No null check on getVariants happens before this call, so the converter receives
                // a null list as it is; its result alone decides whether column 9 gets NULL or
                // text.
                final String _tmp = addOnListTypeConverter.toJsonFromAddOnList(value.getVariants());
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp);
                }
                final String _tmp_1 = addOnListTypeConverter.toJsonFromAddOnList(value.getAddons());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_1);
                }
                // productHash and isInRepeatMode are primitives, so columns 11 and 12 are never
                // NULL; true binds 1 and false binds 0.
                statement.bindLong(11, value.getProductHash());
                final int _tmp_2 = value.isInRepeatMode() ? 1 : 0;
                statement.bindLong(12, _tmp_2);
                if (value.getUpdatedTimeStamp() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getUpdatedTimeStamp());
                }
                // isNonCatalogue is a nullable Boolean stored three ways: null binds NULL, false
                // binds 0, true binds 1.
                final Integer _tmp_3;
                if (value.isNonCatalogue() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.isNonCatalogue() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_3);
                }
                if (value.getComboTitle() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getComboTitle());
                }
                if (value.getComboSubtitle() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getComboSubtitle());
                }
                if (value.getExternalItemId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getExternalItemId());
                }
                if (value.getRank() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, value.getRank());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CartItem>(database) {

            @Override
            public String createQuery() {
                // Rows match on both id and productHash, so two entries sharing an id but with
                // different hashes are deleted separately. A null id binds NULL, and id = NULL is
                // never true in SQL, so such an item deletes nothing.
                return "DELETE FROM `cart_item` WHERE `id` = ? AND `productHash` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CartItem value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                statement.bindLong(2, value.getProductHash());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CartItem>(database) {

            @Override
            public String createQuery() {
                // The WHERE pair is bound from the same item as the SET values, so an update only
                // finds a row whose stored id and productHash already equal the item's. An item
                // whose id or hash was changed in memory matches no row and updates nothing.
                return "UPDATE OR ABORT `cart_item` SET `id` = ?,`dzid` = ?,`skuId` = ?,`product` = ?,`count` = ?,`amount` = ?,`offerAmount` = ?,`order` = ?,`variants` = ?,`addons` = ?,`productHash` = ?,`isInRepeatMode` = ?,`updatedTimeStamp` = ?,`isNonCatalogue` = ?,`comboTitle` = ?,`comboSubtitle` = ?,`externalItemId` = ?,`rank` = ? WHERE `id` = ? AND `productHash` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CartItem value) {
                // Positions 1 to 18 mirror the insert binder one for one; a column change has to
                // be made in both binders.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getDzid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDzid());
                }
                if (value.getSkuId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSkuId());
                }
                final String tmp = value.getProduct() == null ? null : ProductItemJson.toJson(value.getProduct());
                if (tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tmp);
                }
                if (value.getCount() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getCount());
                }
                if (value.getAmount() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getAmount());
                }
                if (value.getOfferAmount() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getOfferAmount());
                }
                if (value.getOrder() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getOrder());
                }
                final String _tmp = addOnListTypeConverter.toJsonFromAddOnList(value.getVariants());
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp);
                }
                final String _tmp_1 = addOnListTypeConverter.toJsonFromAddOnList(value.getAddons());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_1);
                }
                statement.bindLong(11, value.getProductHash());
                final int _tmp_2 = value.isInRepeatMode() ? 1 : 0;
                statement.bindLong(12, _tmp_2);
                if (value.getUpdatedTimeStamp() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getUpdatedTimeStamp());
                }
                final Integer _tmp_3;
                if (value.isNonCatalogue() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.isNonCatalogue() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_3);
                }
                if (value.getComboTitle() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getComboTitle());
                }
                if (value.getComboSubtitle() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getComboSubtitle());
                }
                if (value.getExternalItemId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getExternalItemId());
                }
                if (value.getRank() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, value.getRank());
                }
                // Positions 19 and 20 fill the WHERE clause, repeating the values bound at 1 and
                // 11.
                if (value.getId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getId());
                }
                statement.bindLong(20, value.getProductHash());
            }
        };
        // Deletes every row, with no WHERE clause and no parameters to bind.
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM cart_item";
            }
        };
    }

    @Override
    public int getCount() {
        final String sql = "SELECT COUNT(*) FROM cart_item";
        // Taken from Room's shared query pool with zero arguments; it has to be released after
        // use, which the finally block does.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // Throws if the calling thread is inside a suspending transaction, where this blocking
        // query must not run.
        this.database.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int result;
            // COUNT(*) always yields one row, so the else branch only covers an empty cursor; an
            // empty table gives 0 either way.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            } else {
                result = 0;
            }
            return result;
        } finally {
            // Runs even when reading throws, so the cursor is closed and the pooled query returned
            // on every path.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the shared immutable empty list from Collections as a raw List; adding to it throws.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }
}
