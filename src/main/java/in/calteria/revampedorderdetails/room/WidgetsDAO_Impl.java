/*
 * Stores two kinds of records in SQLite through Room: widget rows in widgets_table and per-page
 * state rows in live_page_states. Every public method takes a Continuation and hands a Callable to
 * CoroutinesRoom.execute. Writes pass the transaction flag and wrap the statement in begin,
 * mark-successful and end calls. Reads bind their arguments on the calling thread, then read the
 * cursor inside the Callable and release the pooled query. The constructor builds the insert,
 * delete and update statement holders that later calls reuse, so it must run before any operation.
 * The widget id list of a page state is stored as JSON text through ListOfStringConverter, encoded
 * on write and decoded on every read.
 */
package in.calteria.revampedorderdetails.room;

import android.database.Cursor;

import com.calteria.database.room.converters.ListOfStringConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.util.StringUtil;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each field below is created once in the constructor and reused by every call, so an instance is
 * meant to live as long as its RoomDatabase.
 */
public final class WidgetsDAO_Impl implements WidgetsDAO {
    /**
     * The one database that all adapters, shared statements and Callables run against; every
     * transaction below begins and ends on it.
     */
    private final RoomDatabase __db;
    /**
     * Matches rows on identifier and page_type only, so the other fields of the LivePageState
     * passed to it have no effect on which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<LivePageState> __deletionAdapterOfLivePageState;
    /**
     * Both insertion adapters use INSERT OR REPLACE, so a row that conflicts on a unique key is
     * replaced rather than raising a constraint error.
     */
    private final EntityInsertionAdapter<LivePageState> __insertionAdapterOfLivePageState;
    private final EntityInsertionAdapter<WidgetEntity> __insertionAdapterOfWidgetEntity;
    /**
     * Each shared statement is handed out by acquire() and must be given back with release(). The
     * methods below always release in a finally block, so an exception cannot strand the
     * statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteWidgetByPage;
    private final SharedSQLiteStatement __preparedStmtOfDeleteWidgetByPageType;
    private final SharedSQLiteStatement __preparedStmtOfUpdateScreeModel;
    private final SharedSQLiteStatement __preparedStmtOfUpdateScreenState;

    /**
     * Only stores the database and builds the statement holders. The SQL text of each holder is
     * compiled when it is first acquired, not here.
     */
    public WidgetsDAO_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfWidgetEntity = new EntityInsertionAdapter<WidgetEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes used in bind(): 1 is widget_id, 2
                // is version and 3 is widget.
                return "INSERT OR REPLACE INTO `widgets_table` (`widget_id`,`version`,`widget`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WidgetEntity widgetEntity) {
                // A null widget id is bound as SQL NULL rather than rejected, so whether it is
                // stored depends on the table's own constraints.
                if (widgetEntity.getWidgetId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, widgetEntity.getWidgetId());
                }
                // The version is bound without a null check, as an integer in column 2.
                statement.bindLong(2, widgetEntity.getVersion());
                if (widgetEntity.getWidget() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, widgetEntity.getWidget());
                }
            }
        };
        this.__insertionAdapterOfLivePageState = new EntityInsertionAdapter<LivePageState>(roomDatabase) {
            @Override
            public String createQuery() {
                // Six columns in this order. Every bind() index below and every cursor read in the
                // query methods must agree with these names.
                return "INSERT OR REPLACE INTO `live_page_states` (`identifier`,`page_type`,`screen_layout_data`,`screen_state`,`widget_ids`,`layout_version`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LivePageState livePageState) {
                if (livePageState.getIdentifier() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, livePageState.getIdentifier());
                }
                if (livePageState.getPageType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, livePageState.getPageType());
                }
                if (livePageState.getScreenLayoutData() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, livePageState.getScreenLayoutData());
                }
                if (livePageState.getScreenState() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, livePageState.getScreenState());
                }
                // The id list is turned into JSON text before binding. If the converter returns
                // null, NULL is stored, and the read methods later throw IllegalStateException
                // when they meet that row.
                String widgetIdsJson = ListOfStringConverter.toJsonString(livePageState.getWidgetIds());
                if (widgetIdsJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, widgetIdsJson);
                }
                // The layout version is bound unconditionally as an integer in the last slot.
                statement.bindLong(6, livePageState.getLayoutVersion());
            }
        };
        this.__deletionAdapterOfLivePageState = new EntityDeletionOrUpdateAdapter<LivePageState>(roomDatabase) {
            @Override
            public String createQuery() {
                // SQL "= ?" bound to NULL is never true, so a LivePageState with a null identifier
                // or page type deletes nothing.
                return "DELETE FROM `live_page_states` WHERE `identifier` = ? AND `page_type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LivePageState livePageState) {
                // Only the two key columns are bound here, in the same order as the WHERE clause
                // above.
                if (livePageState.getIdentifier() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, livePageState.getIdentifier());
                }
                if (livePageState.getPageType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, livePageState.getPageType());
                }
            }
        };
        this.__preparedStmtOfDeleteWidgetByPage = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Same filter as the deletion adapter, but it takes raw strings, so a caller does
                // not need a full LivePageState.
                return "DELETE FROM live_page_states WHERE identifier = ? AND page_type = ?";
            }
        };
        this.__preparedStmtOfUpdateScreeModel = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Changes only screen_layout_data. The three bind slots are, in order, the new
                // value, then identifier, then page_type.
                return "UPDATE live_page_states SET screen_layout_data = ? WHERE identifier = ? AND page_type = ?";
            }
        };
        this.__preparedStmtOfUpdateScreenState = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The filter uses identifier alone, so every row with that identifier is changed
                // whatever its page type. For example, identifier "A" stored under two page types
                // has both rows' screen_state overwritten.
                return "UPDATE live_page_states SET screen_state = ? WHERE identifier = ?";
            }
        };
        this.__preparedStmtOfDeleteWidgetByPageType = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Removes every page-state row of the given page type, across all identifiers.
                return "DELETE FROM live_page_states WHERE page_type = ?";
            }
        };
    }

    @Override
    public Object insertWidget(final WidgetEntity widgetEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // The transaction makes the insert all-or-nothing. setTransactionSuccessful must
                // come before endTransaction for a commit. If insert throws, the finally ends the
                // transaction without that mark and the change is rolled back.
                WidgetsDAO_Impl.this.__db.beginTransaction();
                try {
                    WidgetsDAO_Impl.this.__insertionAdapterOfWidgetEntity.insert(widgetEntity);
                    WidgetsDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WidgetsDAO_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertWidget(final List<WidgetEntity> widgetList, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                WidgetsDAO_Impl.this.__db.beginTransaction();
                try {
                    List<Long> ids = WidgetsDAO_Impl.this.__insertionAdapterOfWidgetEntity.insertAndReturnIdsList(widgetList);
                    WidgetsDAO_Impl.this.__db.setTransactionSuccessful();
                    return ids;
                } finally {
                    WidgetsDAO_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Uses the same INSERT OR REPLACE adapter as insertWidget. A widget whose key is not yet
     * stored is therefore inserted rather than skipped.
     */
    @Override
    public Object updateWidget(final WidgetEntity widgetEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                WidgetsDAO_Impl.this.__db.beginTransaction();
                try {
                    WidgetsDAO_Impl.this.__insertionAdapterOfWidgetEntity.insert(widgetEntity);
                    WidgetsDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WidgetsDAO_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateWidgets(final List<WidgetEntity> widgetEntities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                WidgetsDAO_Impl.this.__db.beginTransaction();
                try {
                    WidgetsDAO_Impl.this.__insertionAdapterOfWidgetEntity.insert(widgetEntities);
                    WidgetsDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WidgetsDAO_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getWidget(String widgetId, Continuation<? super WidgetEntity> continuation) {
        // The pooled query is acquired and bound on the calling thread. It is released only inside
        // the Callable, after the cursor is done with it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM widgets_table WHERE widget_id IN (?)", 1);
        if (widgetId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, widgetId);
        }
        // The false flag runs this read outside a transaction. The cancellation signal lets
        // cancelling the caller abort the running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<WidgetEntity>() {
            public WidgetEntity call() throws Exception {
                WidgetEntity widgetEntity = null;
                Cursor cursor = DBUtil.query(WidgetsDAO_Impl.this.__db, statement, false, null);
                try {
                    int widgetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widget_id");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int widgetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widget");
                    // Only the first row is read. An empty result leaves widgetEntity null, and
                    // null is what the caller gets.
                    if (cursor.moveToFirst()) {
                        String widget = null;
                        String id = cursor.isNull(widgetIdIndex) ? null : cursor.getString(widgetIdIndex);
                        // The version is read as an int, matching the integer bound on insert.
                        int version = cursor.getInt(versionIndex);
                        if (!cursor.isNull(widgetIndex)) {
                            widget = cursor.getString(widgetIndex);
                        }
                        widgetEntity = new WidgetEntity(id, version, widget);
                    }
                    return widgetEntity;
                } finally {
                    // The cursor is closed before the query goes back to Room's pool. After
                    // release the statement object must not be touched again.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getWidgets(List<String> widgetIds, Continuation<? super List<WidgetEntity>> continuation) {
        // The placeholder list is sized at runtime to match the ids. For example, 3 ids produce
        // "widget_id IN (?,?,?)". A null list throws NullPointerException at size().
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT * FROM widgets_table WHERE widget_id IN (");
        int size = widgetIds.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        // The argument count passed to acquire must equal the number of placeholders written
        // above, since there are no other parameters.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        // SQLite parameter indexes start at 1, so the counter starts at 1 and moves one slot per
        // id.
        int i = 1;
        for (String widgetId : widgetIds) {
            if (widgetId == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, widgetId);
            }
            i++;
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<WidgetEntity>>() {
            @Override
            public List<WidgetEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(WidgetsDAO_Impl.this.__db, statement, false, null);
                try {
                    int widgetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widget_id");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int widgetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widget");
                    // Rows come back in SQLite's order, not in the order of widgetIds. Ids with no
                    // stored row are missing from the result, and an id listed twice still yields
                    // its row once.
                    ArrayList entities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        entities.add(new WidgetEntity(cursor.isNull(widgetIdIndex) ? null : cursor.getString(widgetIdIndex), cursor.getInt(versionIndex), cursor.isNull(widgetIndex) ? null : cursor.getString(widgetIndex)));
                    }
                    return entities;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertLivePageState(final LivePageState livePageState, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                WidgetsDAO_Impl.this.__db.beginTransaction();
                try {
                    long rowId = WidgetsDAO_Impl.this.__insertionAdapterOfLivePageState.insertAndReturnId(livePageState);
                    WidgetsDAO_Impl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    WidgetsDAO_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteWidgetByPage(final LivePageState livePageState, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                WidgetsDAO_Impl.this.__db.beginTransaction();
                try {
                    WidgetsDAO_Impl.this.__deletionAdapterOfLivePageState.handle(livePageState);
                    WidgetsDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WidgetsDAO_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteWidgetByPage(final String identifier, final String pageType, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // The statement is taken from the shared holder and bound before the transaction
                // begins. The finally gives it back only after endTransaction has run.
                SupportSQLiteStatement statement = WidgetsDAO_Impl.this.__preparedStmtOfDeleteWidgetByPage.acquire();
                String identifierArg = identifier;
                if (identifierArg == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, identifierArg);
                }
                String pageTypeArg = pageType;
                if (pageTypeArg == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, pageTypeArg);
                }
                WidgetsDAO_Impl.this.__db.beginTransaction();
                try {
                    // The count of affected rows is not used. Deleting a key that is not stored
                    // completes normally with Unit.
                    statement.executeUpdateDelete();
                    WidgetsDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WidgetsDAO_Impl.this.__db.endTransaction();
                    WidgetsDAO_Impl.this.__preparedStmtOfDeleteWidgetByPage.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateScreeModel(final String identifier, final String pageType, final String screenModel, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = WidgetsDAO_Impl.this.__preparedStmtOfUpdateScreeModel.acquire();
                // The new value goes in slot 1 because the SET clause comes before the WHERE
                // clause in the SQL.
                String screenModelArg = screenModel;
                if (screenModelArg == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, screenModelArg);
                }
                String identifierArg = identifier;
                if (identifierArg == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, identifierArg);
                }
                String pageTypeArg = pageType;
                if (pageTypeArg == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, pageTypeArg);
                }
                WidgetsDAO_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    WidgetsDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WidgetsDAO_Impl.this.__db.endTransaction();
                    WidgetsDAO_Impl.this.__preparedStmtOfUpdateScreeModel.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateScreenState(final String identifier, final String screenState, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = WidgetsDAO_Impl.this.__preparedStmtOfUpdateScreenState.acquire();
                // The bind order follows the SQL: the new state in slot 1, the identifier in slot
                // 2.
                String screenStateArg = screenState;
                if (screenStateArg == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, screenStateArg);
                }
                String identifierArg = identifier;
                if (identifierArg == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, identifierArg);
                }
                WidgetsDAO_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    WidgetsDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WidgetsDAO_Impl.this.__db.endTransaction();
                    WidgetsDAO_Impl.this.__preparedStmtOfUpdateScreenState.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteWidgetByPageType(final String pageType, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = WidgetsDAO_Impl.this.__preparedStmtOfDeleteWidgetByPageType.acquire();
                String pageTypeArg = pageType;
                if (pageTypeArg == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, pageTypeArg);
                }
                WidgetsDAO_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    WidgetsDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WidgetsDAO_Impl.this.__db.endTransaction();
                    WidgetsDAO_Impl.this.__preparedStmtOfDeleteWidgetByPageType.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteWidgets(final List<String> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("DELETE FROM widgets_table WHERE widget_id IN (");
                StringUtil.appendPlaceholders(builder, ids.size());
                builder.append(")");
                SupportSQLiteStatement statement = WidgetsDAO_Impl.this.__db.compileStatement(builder.toString());
                int i = 1;
                // Ids are bound in list order from slot 1, one slot per id, matching the
                // placeholders built above.
                for (String id : ids) {
                    if (id == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindString(i, id);
                    }
                    i++;
                }
                WidgetsDAO_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    WidgetsDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WidgetsDAO_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getWidgetByPageEntities(Continuation<? super List<LivePageState>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM live_page_states", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<LivePageState>>() {
            @Override
            public List<LivePageState> call() throws Exception {
                Cursor cursor = DBUtil.query(WidgetsDAO_Impl.this.__db, statement, false, null);
                try {
                    int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    int pageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page_type");
                    int screenLayoutDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "screen_layout_data");
                    int screenStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "screen_state");
                    int widgetIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widget_ids");
                    int layoutVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layout_version");
                    // The list is presized to the cursor's row count. Its order is SQLite's row
                    // order, since the query has no ORDER BY.
                    ArrayList states = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                        String pageType = cursor.isNull(pageTypeIndex) ? null : cursor.getString(pageTypeIndex);
                        String screenLayoutData = cursor.isNull(screenLayoutDataIndex) ? null : cursor.getString(screenLayoutDataIndex);
                        String screenState = cursor.isNull(screenStateIndex) ? null : cursor.getString(screenStateIndex);
                        // A NULL widget_ids column is passed to the converter as null. If decoding
                        // yields null, the exception below aborts the whole read, while the
                        // finally still closes the cursor and releases the query.
                        List<String> widgetIds = ListOfStringConverter.fromJsonString(cursor.isNull(widgetIdsIndex) ? null : cursor.getString(widgetIdsIndex));
                        if (widgetIds == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        }
                        // The layout version is read as an int, matching the integer bound on
                        // insert.
                        states.add(new LivePageState(identifier, pageType, screenLayoutData, screenState, widgetIds, cursor.getInt(layoutVersionIndex)));
                    }
                    return states;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getWidgetByPageEntity(final String identifier, final String pageType, Continuation<? super LivePageState> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM live_page_states WHERE identifier = ? AND page_type = ?", 2);
        if (identifier == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, identifier);
        }
        if (pageType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, pageType);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<LivePageState>() {
            public LivePageState call() throws Exception {
                LivePageState livePageState = null;
                Cursor cursor = DBUtil.query(WidgetsDAO_Impl.this.__db, statement, false, null);
                try {
                    int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    int pageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page_type");
                    int screenLayoutDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "screen_layout_data");
                    int screenStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "screen_state");
                    int widgetIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widget_ids");
                    int layoutVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layout_version");
                    // Only the first row is decoded. The row's own identifier and page type are
                    // read back from the cursor rather than copied from the arguments.
                    if (cursor.moveToFirst()) {
                        String rowIdentifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                        String rowPageType = cursor.isNull(pageTypeIndex) ? null : cursor.getString(pageTypeIndex);
                        String screenLayoutData = cursor.isNull(screenLayoutDataIndex) ? null : cursor.getString(screenLayoutDataIndex);
                        String screenState = cursor.isNull(screenStateIndex) ? null : cursor.getString(screenStateIndex);
                        List<String> widgetIds = ListOfStringConverter.fromJsonString(cursor.isNull(widgetIdsIndex) ? null : cursor.getString(widgetIdsIndex));
                        if (widgetIds == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        }
                        livePageState = new LivePageState(rowIdentifier, rowPageType, screenLayoutData, screenState, widgetIds, cursor.getInt(layoutVersionIndex));
                    }
                    return livePageState;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getPillionWidgetByPageEntity(final String pageType, Continuation<? super LivePageState> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM live_page_states WHERE page_type = ?", 1);
        if (pageType == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, pageType);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<LivePageState>() {
            public LivePageState call() throws Exception {
                LivePageState livePageState = null;
                Cursor cursor = DBUtil.query(WidgetsDAO_Impl.this.__db, statement, false, null);
                try {
                    int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    int pageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page_type");
                    int screenLayoutDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "screen_layout_data");
                    int screenStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "screen_state");
                    int widgetIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widget_ids");
                    int layoutVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layout_version");
                    if (cursor.moveToFirst()) {
                        String identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                        String rowPageType = cursor.isNull(pageTypeIndex) ? null : cursor.getString(pageTypeIndex);
                        String screenLayoutData = cursor.isNull(screenLayoutDataIndex) ? null : cursor.getString(screenLayoutDataIndex);
                        String screenState = cursor.isNull(screenStateIndex) ? null : cursor.getString(screenStateIndex);
                        // The widget_ids decoding and its null check are the same as in the other
                        // page-state reads.
                        List<String> widgetIds = ListOfStringConverter.fromJsonString(cursor.isNull(widgetIdsIndex) ? null : cursor.getString(widgetIdsIndex));
                        if (widgetIds == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        }
                        livePageState = new LivePageState(identifier, rowPageType, screenLayoutData, screenState, widgetIds, cursor.getInt(layoutVersionIndex));
                    }
                    return livePageState;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getWidgetByPageEntityList(final String identifier, Continuation<? super List<LivePageState>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM live_page_states WHERE identifier = ?", 1);
        if (identifier == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, identifier);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<LivePageState>>() {
            @Override
            public List<LivePageState> call() throws Exception {
                Cursor cursor = DBUtil.query(WidgetsDAO_Impl.this.__db, statement, false, null);
                try {
                    int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    int pageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page_type");
                    int screenLayoutDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "screen_layout_data");
                    int screenStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "screen_state");
                    int widgetIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widget_ids");
                    int layoutVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layout_version");
                    ArrayList states = new ArrayList(cursor.getCount());
                    // Each row is decoded in full. A single row with undecodable widget_ids makes
                    // the whole call throw instead of returning a partial list.
                    while (cursor.moveToNext()) {
                        String rowIdentifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                        String pageType = cursor.isNull(pageTypeIndex) ? null : cursor.getString(pageTypeIndex);
                        String screenLayoutData = cursor.isNull(screenLayoutDataIndex) ? null : cursor.getString(screenLayoutDataIndex);
                        String screenState = cursor.isNull(screenStateIndex) ? null : cursor.getString(screenStateIndex);
                        List<String> widgetIds = ListOfStringConverter.fromJsonString(cursor.isNull(widgetIdsIndex) ? null : cursor.getString(widgetIdsIndex));
                        if (widgetIds == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        }
                        states.add(new LivePageState(rowIdentifier, pageType, screenLayoutData, screenState, widgetIds, cursor.getInt(layoutVersionIndex)));
                    }
                    return states;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getScreenState(final String identifier, Continuation<? super String> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT screen_state FROM live_page_states WHERE identifier = ?", 1);
        if (identifier == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, identifier);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<String>() {
            public String call() throws Exception {
                String screenState = null;
                Cursor cursor = DBUtil.query(WidgetsDAO_Impl.this.__db, statement, false, null);
                try {
                    // Column index 0 is safe because the query selects exactly one column. No row
                    // and a NULL value both give null, so a caller cannot tell them apart.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            screenState = cursor.getString(0);
                        }
                    }
                    return screenState;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty, unmodifiable list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
