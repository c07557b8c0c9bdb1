/*
 * Maps PndCartItem objects to rows of the pnd_cart SQLite table through Room, and back again. The
 * constructor builds three statement helpers over one RoomDatabase. The insert and update adapters
 * flatten an item into thirteen bound columns: the locations and the package list become JSON
 * text, and the action's five strings become separate columns. The third helper is a shared
 * DELETE. Every method that takes a continuation hands a Callable to CoroutinesRoom.execute, while
 * getCount and getPndCartItems run on the caller's thread. All reads rebuild items with the same
 * column-by-column decoding, and each single-item read returns only the first row of its cursor.
 */
package in.calteria.globalCart.pndCart;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.calteria.database.room.converters.ListOfStringConverter;

import in.calteria.home.action.PickUpDropAction;
import in.calteria.others.RedefinedLocation;

import app.serialization.RedefinedLocationJson;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds one database reference and three statement helpers, all final and built once in the
 * constructor; every DAO method reads them and none reassigns them.
 */
public final class PndCartDao_Impl implements PndCartDao {
    /**
     * The database that every query, transaction and invalidation-tracker call in this class goes
     * through.
     */
    private final RoomDatabase __db;
    /**
     * Binds an item into the INSERT OR REPLACE statement; only insert uses it.
     */
    private final EntityInsertionAdapter<PndCartItem> __insertionAdapterOfPndCartItem;
    /**
     * One parameterless DELETE shared across calls; deleteAll must acquire it and release it after
     * each use so that it can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Binds an item into the UPDATE keyed by uid; only update uses it, through handle.
     */
    private final EntityDeletionOrUpdateAdapter<PndCartItem> __updateAdapterOfPndCartItem;

    /**
     * Returns an empty list because the JSON conversions in this class are static calls, so no
     * converter objects need to be supplied.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Only builds the three statement helpers over the given database; no SQL runs until a DAO
     * method uses them.
     */
    public PndCartDao_Impl(RoomDatabase appDatabase) {
        this.__db = appDatabase;
        this.__insertionAdapterOfPndCartItem = new EntityInsertionAdapter<PndCartItem>(appDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE means that when the new row collides with an existing one on a unique
                // or primary key, the old row is deleted and this one is written instead of the
                // insert failing. The thirteen placeholders follow the same order as bind indexes
                // 1 to 13.
                return "INSERT OR REPLACE INTO `pnd_cart` (`uid`,`task_id`,`pickup_location`,`drop_location`,`selected_package_contents`,`instructions`,`timestamp`,`otp_required`,`tag`,`subTag`,`funnelId`,`displayTitle`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement db, PndCartItem pndCartItem) {
                // Each nullable string column binds SQL NULL rather than a string when its getter
                // returns null; the indexes follow the column list in createQuery.
                if (pndCartItem.getUid() == null) {
                    db.bindNull(1);
                } else {
                    db.bindString(1, pndCartItem.getUid());
                }
                if (pndCartItem.getTaskId() == null) {
                    db.bindNull(2);
                } else {
                    db.bindString(2, pndCartItem.getTaskId());
                }
                // Pickup and delivery locations are stored as JSON text in pickup_location and
                // drop_location; if toJson returns null the column gets NULL, otherwise the
                // string.
                String json31 = RedefinedLocationJson.toJson(pndCartItem.getPickupAddress());
                if (json31 == null) {
                    db.bindNull(3);
                } else {
                    db.bindString(3, json31);
                }
                String json312 = RedefinedLocationJson.toJson(pndCartItem.getDeliveryAddress());
                if (json312 == null) {
                    db.bindNull(4);
                } else {
                    db.bindString(4, json312);
                }
                // The whole package-contents list is flattened into one JSON string in column 5.
                String jsonString = ListOfStringConverter.toJsonString(pndCartItem.getSelectedPackageContents());
                if (jsonString == null) {
                    db.bindNull(5);
                } else {
                    db.bindString(5, jsonString);
                }
                if (pndCartItem.getSpecialInstructions() == null) {
                    db.bindNull(6);
                } else {
                    db.bindString(6, pndCartItem.getSpecialInstructions());
                }
                if (pndCartItem.getTimestamp() == null) {
                    db.bindNull(7);
                } else {
                    db.bindString(7, pndCartItem.getTimestamp());
                }
                // The boolean is stored as the integer 1 or 0 in otp_required; readers turn any
                // nonzero value back into true.
                db.bindLong(8, pndCartItem.isSecureOtpEnabled() ? 1 : 0);
                // The action is embedded: its five fields fill columns 9 to 13 of this same row
                // rather than a separate table.
                PickUpDropAction pndAction = pndCartItem.getPndAction();
                if (pndAction != null) {
                    if (pndAction.getTag() == null) {
                        db.bindNull(9);
                    } else {
                        db.bindString(9, pndAction.getTag());
                    }
                    if (pndAction.getSubTag() == null) {
                        db.bindNull(10);
                    } else {
                        db.bindString(10, pndAction.getSubTag());
                    }
                    if (pndAction.getFunnelId() == null) {
                        db.bindNull(11);
                    } else {
                        db.bindString(11, pndAction.getFunnelId());
                    }
                    if (pndAction.getDisplayTitle() == null) {
                        db.bindNull(12);
                    } else {
                        db.bindString(12, pndAction.getDisplayTitle());
                    }
                    if (pndAction.getType() == null) {
                        db.bindNull(13);
                    } else {
                        db.bindString(13, pndAction.getType());
                    }
                } else {
                    // With no action, all five embedded columns are NULL, so a later read yields a
                    // PickUpDropAction whose fields are all null rather than a null action.
                    db.bindNull(9);
                    db.bindNull(10);
                    db.bindNull(11);
                    db.bindNull(12);
                    db.bindNull(13);
                }
            }
        };
        // Binds indexes 1 to 13 exactly as the insert adapter does, then binds the uid again at
        // index 14 for the WHERE clause.
        this.__updateAdapterOfPndCartItem = new EntityDeletionOrUpdateAdapter<PndCartItem>(appDatabase) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement, and a uid that matches
                // no row changes nothing. Because WHERE compares with =, an item whose uid is null
                // never matches, since NULL = NULL is not true in SQL.
                return "UPDATE OR ABORT `pnd_cart` SET `uid` = ?,`task_id` = ?,`pickup_location` = ?,`drop_location` = ?,`selected_package_contents` = ?,`instructions` = ?,`timestamp` = ?,`otp_required` = ?,`tag` = ?,`subTag` = ?,`funnelId` = ?,`displayTitle` = ?,`type` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement db, PndCartItem pndCartItem) {
                if (pndCartItem.getUid() == null) {
                    db.bindNull(1);
                } else {
                    db.bindString(1, pndCartItem.getUid());
                }
                if (pndCartItem.getTaskId() == null) {
                    db.bindNull(2);
                } else {
                    db.bindString(2, pndCartItem.getTaskId());
                }
                String json31 = RedefinedLocationJson.toJson(pndCartItem.getPickupAddress());
                if (json31 == null) {
                    db.bindNull(3);
                } else {
                    db.bindString(3, json31);
                }
                String json312 = RedefinedLocationJson.toJson(pndCartItem.getDeliveryAddress());
                if (json312 == null) {
                    db.bindNull(4);
                } else {
                    db.bindString(4, json312);
                }
                String jsonString = ListOfStringConverter.toJsonString(pndCartItem.getSelectedPackageContents());
                if (jsonString == null) {
                    db.bindNull(5);
                } else {
                    db.bindString(5, jsonString);
                }
                if (pndCartItem.getSpecialInstructions() == null) {
                    db.bindNull(6);
                } else {
                    db.bindString(6, pndCartItem.getSpecialInstructions());
                }
                if (pndCartItem.getTimestamp() == null) {
                    db.bindNull(7);
                } else {
                    db.bindString(7, pndCartItem.getTimestamp());
                }
                // Same 1 or 0 encoding as the insert adapter, so both write paths store the flag
                // identically.
                db.bindLong(8, pndCartItem.isSecureOtpEnabled() ? 1 : 0);
                PickUpDropAction pndAction = pndCartItem.getPndAction();
                if (pndAction != null) {
                    if (pndAction.getTag() == null) {
                        db.bindNull(9);
                    } else {
                        db.bindString(9, pndAction.getTag());
                    }
                    if (pndAction.getSubTag() == null) {
                        db.bindNull(10);
                    } else {
                        db.bindString(10, pndAction.getSubTag());
                    }
                    if (pndAction.getFunnelId() == null) {
                        db.bindNull(11);
                    } else {
                        db.bindString(11, pndAction.getFunnelId());
                    }
                    if (pndAction.getDisplayTitle() == null) {
                        db.bindNull(12);
                    } else {
                        db.bindString(12, pndAction.getDisplayTitle());
                    }
                    if (pndAction.getType() == null) {
                        db.bindNull(13);
                    } else {
                        db.bindString(13, pndAction.getType());
                    }
                } else {
                    db.bindNull(9);
                    db.bindNull(10);
                    db.bindNull(11);
                    db.bindNull(12);
                    db.bindNull(13);
                }
                // The row is located by the same uid that is written at index 1. For an item with
                // uid "a1", both index 1 and index 14 receive "a1", so update can change every
                // column except the uid itself.
                if (pndCartItem.getUid() == null) {
                    db.bindNull(14);
                } else {
                    db.bindString(14, pndCartItem.getUid());
                }
            }
        };
        // A reusable DELETE with no WHERE clause, so each execution clears every row of pnd_cart.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(appDatabase) {
            @Override
            @NotNull
            public String createQuery() {
                return "DELETE FROM pnd_cart";
            }
        };
    }

    /**
     * Runs on Room's coroutine path with the transaction flag set, and completes the continuation
     * with Unit once the row is written.
     */
    @Override
    public Object insert(@NotNull final PndCartItem pndCartItem, @NotNull Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NotNull
            public Unit call() throws Exception {
                // The explicit transaction makes the insert commit or roll back as a whole.
                // setTransactionSuccessful must run before endTransaction; without it,
                // endTransaction rolls the work back.
                PndCartDao_Impl.this.__db.beginTransaction();
                try {
                    PndCartDao_Impl.this.__insertionAdapterOfPndCartItem.insert(pndCartItem);
                    PndCartDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs even when the insert throws, so the transaction is always closed, and
                    // when the success mark is missing it is rolled back.
                    PndCartDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(@NotNull final PndCartItem pndCartItem, @NotNull Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NotNull
            public Unit call() throws Exception {
                PndCartDao_Impl.this.__db.beginTransaction();
                try {
                    // handle binds the item to the UPDATE and executes it. This method does not
                    // pass on the affected-row count, so a caller cannot tell a missing uid from a
                    // successful update.
                    PndCartDao_Impl.this.__updateAdapterOfPndCartItem.handle(pndCartItem);
                    PndCartDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PndCartDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object fetch(String uid, @NotNull Continuation<? super PndCartItem> continuation) {
        // IS instead of = lets a null uid match rows whose uid is NULL. The query is bound here,
        // before the coroutine runs, and is released in the finally of the Callable.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM pnd_cart WHERE uid IS ?", 1);
        if (uid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uid);
        }
        // false marks the read as running outside a transaction; the cancellation signal is given
        // to CoroutinesRoom.execute, not to the cursor query below.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<PndCartItem>() {
            @Override
            public PndCartItem call() throws Exception {
                // The cursor is closed and the query released in the finally, whether decoding
                // succeeds or throws.
                Cursor query = DBUtil.query(PndCartDao_Impl.this.__db, acquire, false, (CancellationSignal) null);
                try {
                    // Columns are looked up by name, so decoding does not depend on the table's
                    // column order; a missing column throws IllegalArgumentException before any
                    // row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "uid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "task_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "pickup_location");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "drop_location");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "selected_package_contents");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "instructions");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "otp_required");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "subTag");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "funnelId");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "displayTitle");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    // Stays null when the cursor is empty, so fetch resolves to null for a uid
                    // with no row.
                    PndCartItem pndCartItem = null;
                    // Only the first row is decoded; any further matching rows are ignored.
                    if (query.moveToFirst()) {
                        // Each text column is checked with isNull first, so SQL NULL becomes Java
                        // null rather than relying on what getString returns for NULL.
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        // Both location columns go back through RedefinedLocationJson.fromJson,
                        // including null text, mirroring the toJson calls in the two adapters.
                        RedefinedLocation fromJson31 = RedefinedLocationJson.fromJson(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                        RedefinedLocation fromJson312 = RedefinedLocationJson.fromJson(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                        List<String> fromJsonString = ListOfStringConverter.fromJsonString(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                        String string3 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string4 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        // otp_required is decoded as getInt != 0: a stored 1 gives true and a
                        // stored 0 gives false.
                        boolean z = query.getInt(columnIndexOrThrow8) != 0;
                        String string5 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        String string6 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                        String string7 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                        String string8 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                        String string9 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                        // A PickUpDropAction is always built from columns 9 to 13, even when all
                        // five are NULL, so decoded items never carry a null action.
                        PickUpDropAction pickUpDropAction = new PickUpDropAction(string5, string6, string7, string8, string9);
                        // The constructor takes its arguments in the order uid, task, pickup,
                        // drop, contents, instructions, timestamp, action, flag, whereas
                        // otp_required comes before the action columns in the table.
                        pndCartItem = new PndCartItem(string, string2, fromJson31, fromJson312, fromJsonString, string3, string4, pickUpDropAction, z);
                    }
                    return pndCartItem;
                } finally {
                    query.close();
                    // Returns the query object to Room's pool; it must not be touched after this.
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    @NotNull
    public LiveData<PndCartItem> getLivePndCartItems() {
        // This single query object lives as long as the LiveData and is reused on every rerun, so
        // it is released in finalize rather than after each run. ORDER BY timestamp is ascending,
        // so the item delivered is the row that sorts first by that column.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM pnd_cart ORDER BY timestamp", 0);
        // The invalidation tracker reruns call whenever pnd_cart changes and posts each new result
        // to observers; false means the query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"pnd_cart"}, false, new Callable<PndCartItem>() {
            @Override
            public void finalize() {
                // Frees the shared query only when this Callable is garbage collected, because
                // every rerun of call still needs it.
                acquire.release();
            }

            @Override
            public PndCartItem call() throws Exception {
                // Decoding matches fetch column for column; only the cursor is closed here, and
                // the query stays held for the next rerun.
                Cursor query = DBUtil.query(PndCartDao_Impl.this.__db, acquire, false, (CancellationSignal) null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "uid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "task_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "pickup_location");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "drop_location");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "selected_package_contents");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "instructions");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "otp_required");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "subTag");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "funnelId");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "displayTitle");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    // Emits null while the table is empty.
                    PndCartItem pndCartItem = null;
                    if (query.moveToFirst()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        RedefinedLocation fromJson31 = RedefinedLocationJson.fromJson(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                        RedefinedLocation fromJson312 = RedefinedLocationJson.fromJson(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                        List<String> fromJsonString = ListOfStringConverter.fromJsonString(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                        String string3 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string4 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        boolean z = query.getInt(columnIndexOrThrow8) != 0;
                        String string5 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        String string6 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                        String string7 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                        String string8 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                        String string9 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                        PickUpDropAction pickUpDropAction = new PickUpDropAction(string5, string6, string7, string8, string9);
                        pndCartItem = new PndCartItem(string, string2, fromJson31, fromJson312, fromJsonString, string3, string4, pickUpDropAction, z);
                    }
                    return pndCartItem;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public PndCartItem getPndCartItems() throws IOException {
        PndCartItem pndCartItem;
        // This is the blocking counterpart of the live query: it uses the same SQL and decoding
        // but runs on the caller's thread and returns the first row in timestamp order.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM pnd_cart ORDER BY timestamp", 0);
        // Room's check that this blocking read is not issued from inside a suspending transaction;
        // if it is, the check fails.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, (CancellationSignal) null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "task_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "pickup_location");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "drop_location");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "selected_package_contents");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "instructions");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "otp_required");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "tag");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "subTag");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "funnelId");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "displayTitle");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "type");
            if (query.moveToFirst()) {
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                RedefinedLocation fromJson31 = RedefinedLocationJson.fromJson(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                RedefinedLocation fromJson312 = RedefinedLocationJson.fromJson(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                List<String> fromJsonString = ListOfStringConverter.fromJsonString(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                String string3 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String string4 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                boolean z = query.getInt(columnIndexOrThrow8) != 0;
                String string5 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                String string6 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                String string7 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                String string8 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                String string9 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                PickUpDropAction pickUpDropAction = new PickUpDropAction(string5, string6, string7, string8, string9);
                pndCartItem = new PndCartItem(string, string2, fromJson31, fromJson312, fromJsonString, string3, string4, pickUpDropAction, z);
            } else {
                // An empty table yields null here.
                pndCartItem = null;
            }
            return pndCartItem;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public Object getLatestUid(@NotNull Continuation<? super String> continuation) {
        // Descending timestamp order with LIMIT 1 selects the uid of the row that sorts last by
        // timestamp.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT uid FROM pnd_cart ORDER BY timestamp DESC LIMIT 1", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<String>() {
            @Override
            public String call() throws Exception {
                Cursor query = DBUtil.query(PndCartDao_Impl.this.__db, acquire, false, (CancellationSignal) null);
                try {
                    // Resolves to null both when the table is empty and when that row's uid is
                    // NULL, so the two cases look the same to callers.
                    return query.moveToFirst() ? !query.isNull(0) ? query.getString(0) : null : null;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public int getCount() {
        // Blocking count of all rows, run on the caller's thread rather than through a
        // continuation.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM pnd_cart", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, (CancellationSignal) null);
        try {
            // COUNT(*) always produces one row, so the 0 fallback applies only to a cursor with no
            // rows.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public Object isExisting(String uid, @NotNull Continuation<? super Boolean> continuation) {
        // EXISTS yields a single 0 or 1, so no row data is decoded. IS lets a null uid test
        // whether any row has a NULL uid.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM pnd_cart WHERE uid IS ?)", 1);
        if (uid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uid);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Starts false and becomes true only for a nonzero result, so 1 maps to true and 0
                // to false.
                boolean z = false;
                Cursor query = DBUtil.query(PndCartDao_Impl.this.__db, acquire, false, (CancellationSignal) null);
                try {
                    if (query.moveToFirst()) {
                        if (query.getInt(0) != 0) {
                            z = true;
                        }
                        return Boolean.valueOf(z);
                    }
                    // EXISTS always produces one row, so this branch only guards against an empty
                    // cursor, and in that case it still answers false.
                    return false;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object isExistingTaskId(String taskId, Continuation<? super Boolean> continuation) {
        // Same existence check as isExisting but against task_id, so it reports whether any cart
        // row carries the given task id, with a null id matching NULL.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM pnd_cart WHERE task_id IS ?)", 1);
        if (taskId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, taskId);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                boolean z = false;
                Cursor query = DBUtil.query(PndCartDao_Impl.this.__db, acquire, false, (CancellationSignal) null);
                try {
                    if (query.moveToFirst()) {
                        if (query.getInt(0) != 0) {
                            z = true;
                        }
                        return Boolean.valueOf(z);
                    }
                    return false;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(@NotNull Continuation<? super Unit> continuation) {
        // Empties pnd_cart inside a transaction on Room's coroutine path; the shared statement is
        // acquired before the transaction opens.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NotNull
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = PndCartDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                PndCartDao_Impl.this.__db.beginTransaction();
                try {
                    // Removes every row; the number of deleted rows is not used.
                    acquire.executeUpdateDelete();
                    PndCartDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PndCartDao_Impl.this.__db.endTransaction();
                    // Released after endTransaction, inside the finally, so the shared statement
                    // goes back for reuse even when the delete throws.
                    PndCartDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }
}
