/*
 * Room-backed storage for track info in the track_info table, read and deleted by task id. Saves
 * and updates share one INSERT OR REPLACE adapter and run inside explicit transactions on Room's
 * transaction context. Reads bind the task id, run a cancellable non-transactional query, and
 * build a TrackInfoEntity from the first row or return null. The adapter and the delete statement
 * are created once in the constructor and reused across calls.
 */
package in.calteria.revampedtasktracking.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.calteria.revampedtasktracking.data.remotemodels.TrackInfoEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TrackInfoDAO_Impl implements TrackInfoDAO {

    /**
     * Every query, statement and transaction in this class runs on this database.
     */
    private final RoomDatabase __db;

    /**
     * Single prepared insert shared by saveTrackInfo and updateTrackInfo.
     */
    private final EntityInsertionAdapter<TrackInfoEntity> __insertionAdapterOfTrackInfoEntity;

    /**
     * Reusable delete statement that is acquired per call and released afterwards so it can be
     * handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTrackInfo;

    public TrackInfoDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTrackInfoEntity = new EntityInsertionAdapter<TrackInfoEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, TrackInfoEntity value) {
                if (value.getTaskId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTaskId());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                // The int version is bound as a long and is never NULL.
                stmt.bindLong(3, value.getVersion());
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                if (value.getData() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getData());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE overwrites a row that conflicts on a unique or primary key constraint
                // instead of raising an error.
                return "INSERT OR REPLACE INTO `track_info` (`task_id`,`id`,`version`,`type`,`data`) VALUES (?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteTrackInfo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM track_info WHERE task_id = ?";
            }
        };
    }

    @Override
    public Object getTrackInfo(String taskId, Continuation<? super TrackInfoEntity> continuation) {
        // Acquired before execution with one argument slot, and released in the finally block
        // after the cursor is closed.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM track_info WHERE task_id = ?", 1);
        if (taskId == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, taskId);
        }
        // Ties the query to coroutine cancellation so an abandoned read can stop early.
        CancellationSignal cancellationSignalCreateCancellationSignal = DBUtil.createCancellationSignal();
        // The false argument runs the read without a surrounding transaction.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignalCreateCancellationSignal, new Callable<TrackInfoEntity>() {
            @Override
            public TrackInfoEntity call() throws Exception {
                TrackInfoEntity entity = null;
                Cursor cursor = DBUtil.query(__db, roomSQLiteQueryAcquire, false, null);
                try {
                    // Looking up each column by name throws if the table lacks it.
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                    // Only the first matching row becomes an entity; no match leaves entity null,
                    // which is what the caller receives.
                    if (cursor.moveToFirst()) {
                        String rowTaskId = cursor.isNull(taskIdIndex) ? null : cursor.getString(taskIdIndex);
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        int version = cursor.getInt(versionIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        String data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                        entity = new TrackInfoEntity(rowTaskId, id, version, type, data);
                    }
                } finally {
                    // Runs even when reading a column throws, so the cursor and pooled query are
                    // always given back.
                    cursor.close();
                    roomSQLiteQueryAcquire.release();
                }
                return entity;
            }
        }, continuation);
    }

    /**
     * Empty because every column maps directly to a string or int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object saveTrackInfo(TrackInfoEntity trackInfoEntity, Continuation<? super Unit> continuation) {
        // Executes on Room's transaction context; the insert commits only if
        // setTransactionSuccessful is reached before endTransaction.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTrackInfoEntity.insert(trackInfoEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If insert threw, ending the transaction here rolls it back.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateTrackInfo(TrackInfoEntity trackInfoEntity, Continuation<? super Unit> continuation) {
        // Identical to saveTrackInfo. Because the adapter uses INSERT OR REPLACE, updating a task
        // with no stored row simply inserts one.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTrackInfoEntity.insert(trackInfoEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteTrackInfo(String taskId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binding happens outside the transaction. The statement is released only after
                // endTransaction in the finally block.
                SupportSQLiteStatement stmt = __preparedStmtOfDeleteTrackInfo.acquire();
                if (taskId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, taskId);
                }
                __db.beginTransaction();
                try {
                    // The number of deleted rows is ignored, so a task id with no row finishes
                    // normally.
                    stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteTrackInfo.release(stmt);
                }
            }
        }, continuation);
    }
}
