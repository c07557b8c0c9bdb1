/*
 * Stores the app's chats and related local data in one SQLite file. Each conversation's messages
 * go in their own table named CONV_<n>, and the mapping table links conversation ids to those
 * names. The tableNames map caches that link: createChatTable adds to it, and loadTableMapping
 * rebuilds it from mapping. Other message methods look up the table through this cache and reopen
 * the shared database field when it has been closed. onCreate and onUpgrade share one set of
 * schema helpers, and saveMessages sets the saving flag so the cache is not rebuilt while a batch
 * is being inserted.
 */
package chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.text.TextUtils;

import com.calteria.activities.ChatApplication;
import com.calteria.pojo.Participant;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.StringUtils;
import com.calteria.utils.CalteriaUtils;

import logging.CrashlyticsLogger;

import in.calteria.revampedorderlisting.data.local.OrderListing;
import in.calteria.revampedorderlisting.data.local.OrderLocalDSImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

import contracts.ChatContract;
import contracts.ContactContract;

/**
 * Opening the helper opens the writable database at once, so onCreate or onUpgrade runs inside the
 * constructor.
 */
public class ChatDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "calteria.user";
    /**
     * onUpgrade runs each step whose gate N satisfies oldVersion <= N < newVersion, and the
     * highest gate is 41, so every step applies when moving to 42.
     */
    private static final int DATABASE_VERSION = 42;
    /**
     * Set once by getInstance; it is public, so other code can read it directly.
     */
    public static ChatDatabase instance;

    public Context context;
    public static final String TAG = "t7.b";

    public static String getTag() {
        return TAG;
    }

    /**
     * markAllAsRead fills this from AppPreferences when it is empty and compares it with
     * sender_id.
     */
    public static String currentUserId = "";

    /**
     * Set by addBankNameColumn before the ALTER runs, so it becomes true even when that statement
     * fails.
     */
    public boolean bankNameAdded;

    // While set, the conversation to table mapping is not reloaded
    public volatile boolean saving = false;

    /**
     * Table and column names are joined into the SQL text unquoted; callers pass fixed names or
     * names read from mapping.
     */
    public final String dropTableSql(String tableName) {
        return "DROP TABLE IF EXISTS " + tableName;
    }

    /**
     * Untyped callers get a text column, e.g. addColumnSql("saved_cards", "card_brand") gives
     * "ALTER TABLE saved_cards ADD COLUMN card_brand text ".
     */
    public final String addColumnSql(String tableName, String columnName) {
        return "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " text ";
    }

    public final String addTypedColumnSql(String tableName, String columnName, String type) {
        return "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + type;
    }

    /**
     * defaultValue is pasted in verbatim, so a string default must carry its own quotes, as the
     * "''" passed by addBankNameColumn does. A Java null turns into the text "null", which SQLite
     * reads as NULL.
     */
    public final String addColumnWithDefaultSql(
            String tableName,
            String columnName,
            String type,
            String defaultValue
    ) {
        return "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + type + " DEFAULT " + defaultValue;
    }

    /**
     * sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so an id of
     * a'b becomes 'a''b'.
     */
    public final String mappingQuerySql(String id) {
        return "Select * from mapping where conv_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(id));
    }

    /**
     * Does nothing. addBaseColumns calls it between the version 27 and version 31 steps.
     */
    public final void addEmptyMigration(SQLiteDatabase db) {
    }

    // Conversation id to chat table name
    public HashMap tableNames = new HashMap();

    /**
     * Shared handle opened in the constructor. Most methods replace it with getWritableDatabase
     * when it is found closed.
     */
    public SQLiteDatabase database;
    /**
     * Counts every getWritableDatabase call on this helper, including the constructor's and each
     * reopen, and the count is logged.
     */
    public int dbUsageCount = 0;

    /**
     * context is assigned before getWritableDatabase because that call can run onUpgrade, which
     * reads this.context.
     */
    public ChatDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, new CorruptionHandler());
        this.context = context;
        database = this.getWritableDatabase();
    }

    /**
     * The class lock lets only one thread build the helper, and only the first caller's context is
     * kept.
     */
    public static ChatDatabase getInstance(Context context) {
        synchronized (ChatDatabase.class) {
            if (instance == null) {
                instance = new ChatDatabase(context);
            }
        }
        return instance;
    }

    /**
     * Counts and logs each call, then defers to SQLiteOpenHelper, which returns the cached
     * connection while it is still open.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        dbUsageCount++;
        CrashlyticsLogger.infoTagged(TAG, "writable db use " + dbUsageCount);
        return super.getWritableDatabase();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        CrashlyticsLogger.infoTagged(TAG, "onCreate()");
        db.execSQL("CREATE TABLE CalteriaLocation ( _id INTEGER PRIMARY KEY AUTOINCREMENT, address_line TEXT, address_id TEXT UNIQUE, city TEXT, state TEXT, pincode TEXT, country TEXT, latitude TEXT, longitude TEXT, tag_name TEXT, landmark TEXT, origin TEXT, apartment_address TEXT, saved_location INTEGER, street_address TEXT, message_id TEXT, created_time_in_epoc LONG );");
        db.execSQL("CREATE TABLE mapping ( _id INTEGER PRIMARY KEY AUTOINCREMENT, tablename TEXT, conv_id TEXT, status TEXT DEFAULT CREATED, created_at LONG );");
        db.execSQL("CREATE TABLE IF NOT EXISTS saved_cards ( _id INTEGER PRIMARY KEY AUTOINCREMENT, saved_card_token TEXT , last_four_digit TEXT, card_debit_credit TEXT, card_type TEXT, card_brand TEXT, expiry_month TEXT, expiry_year TEXT, name_on_card TEXT, card_last_used LONG, card_holder_label TEXT );");
        db.execSQL("CREATE TABLE location_task_mapping ( _id INTEGER PRIMARY KEY AUTOINCREMENT, task_id TEXT, location_id LONG, location_tag TEXT );");
        db.execSQL("CREATE TABLE ReadDeliveryReciept ( _id INTEGER PRIMARY KEY AUTOINCREMENT, read_delivery_status TEXT, timestamp LONG, mid TEXT, message_key TEXT, conv_id TEXT );");
        db.execSQL("CREATE TABLE resend_messages( _id INTEGER PRIMARY KEY, content TEXT, extras TEXT, type TEXT, id TEXT, name TEXT, sender TEXT, timestamp LONG, server_timestamp TEXT, mid TEXT,retry_count INTEGER,conv_id TEXT);");
        db.execSQL("CREATE TABLE UserContacts ( _id INTEGER PRIMARY KEY AUTOINCREMENT, CONTACT_ID TEXT DEFAULT -1, CONTACT_NUMBER TEXT, APP_PROCESSED_NUMBER TEXT, CALTERIA_NUMBER TEXT, CALTERIA_USER_ID TEXT, PHOTO_ID TEXT, ACTIVE_STATUS TEXT DEFAULT INACTIVE, IS_VALID_NUMBER INTEGER DEFAULT 1, REQUESTED_TO_SERVER INTEGER DEFAULT 0, CONTACT_TYPE INTEGER, USER_NAME TEXT );");
        db.execSQL("CREATE TABLE Participants ( _id INTEGER PRIMARY KEY AUTOINCREMENT, task_id TEXT, contact_calteria_no TEXT, is_admin INTEGER DEFAULT 0, joined_on  LONG, uuid  TEXT, status  TEXT, left_on  LONG DEFAULT 0);");
        // Brings a fresh install to the same schema an upgrade reaches through versions 25 to 41,
        // by running the same helpers in the same order. The saved_cards table created above is
        // dropped and rebuilt by createSavedCardsTable here, so the version 36 layout is the one
        // that stays.
        addBaseColumns(db);
    }

    /**
     * SQLiteOpenHelper calls this inside the open transaction. Each gated block below runs at most
     * once per upgrade, in ascending version order.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ChatApplication.appContext = this.context;

        // The cache is loaded first so that markAllAsRead, migrateMessageTypes, migrateTaskIds and
        // addPhoneColumnToChats see every existing chat table. db is open here, so
        // loadTableMapping uses it directly.
        loadTableMapping(db);
        if (null == context) {
            CrashlyticsLogger.infoTagged(TAG, "------ mcontext is null");
        } else {
            CrashlyticsLogger.infoTagged(TAG, " --------mcontext is not null");
        }

        // Preference migration needs oldVersion and runs before any schema step.
        AppPreferences.migrateOldPreferences(context, oldVersion);

        // Only an upgrade from version 1 refills the cache here, putting each conv_id and
        // tablename pair read from mapping.
        if (oldVersion == 1 && newVersion >= 2) {
            String sql = "select conv_id,tablename from mapping";
            Cursor c = db.rawQuery(sql, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    if (tableNames == null) {
                        tableNames = new HashMap();
                    }
                    do {
                        tableNames.put(c.getString(0), c.getString(1));
                    } while (c.moveToNext());
                }
                c.close();
            }
        }

        // Gates are inclusive on the old side. An upgrade from 5 to 42 skips this block and the
        // ones for 3 and 4, then runs the blocks for 7, 8, 10 and every later gate.
        if (oldVersion <= 2 && newVersion > 2) {
            execSafely(db, "CREATE TABLE IF NOT EXISTS saved_cards ( _id INTEGER PRIMARY KEY AUTOINCREMENT, saved_card_token TEXT , last_four_digit TEXT, card_debit_credit TEXT, card_type TEXT, card_brand TEXT, expiry_month TEXT, expiry_year TEXT, name_on_card TEXT, card_last_used LONG, card_holder_label TEXT );");
        }

        if (oldVersion <= 3 && newVersion > 3) {
            execSafely(db, "CREATE TABLE location_task_mapping ( _id INTEGER PRIMARY KEY AUTOINCREMENT, task_id TEXT, location_id LONG, location_tag TEXT );");
            // SQLite accepts a column with no type. execSafely swallows the error for a column
            // that already exists, so the remaining steps still run.
            execSafely(db, ("ALTER TABLE CalteriaLocation ADD COLUMN " + "address_id"));
            execSafely(db, ("ALTER TABLE CalteriaLocation ADD COLUMN " + "saved_location"));
            execSafely(db, ("ALTER TABLE CalteriaLocation ADD COLUMN " + "apartment_address"));
            String addStreetAddressColumnSql = "ALTER TABLE CalteriaLocation ADD COLUMN " + "street_address";
            execSafely(db, addStreetAddressColumnSql);
            execSafely(db, addStreetAddressColumnSql);
        }

        if (oldVersion <= 4 && newVersion > 4) {
            execSafely(db, addColumnSql("saved_cards", "card_brand"));
        }

        if (oldVersion <= 7 && newVersion > 7) {
            // The tables are created before the data steps below, which then rewrite rows in every
            // chat table listed in tableNames.
            execSafely(db, "CREATE TABLE ReadDeliveryReciept ( _id INTEGER PRIMARY KEY AUTOINCREMENT, read_delivery_status TEXT, timestamp LONG, mid TEXT, message_key TEXT, conv_id TEXT );");
            execSafely(db, "CREATE TABLE resend_messages( _id INTEGER PRIMARY KEY, content TEXT, extras TEXT, type TEXT, id TEXT, name TEXT, sender TEXT, timestamp LONG, server_timestamp TEXT, mid TEXT,retry_count INTEGER,conv_id TEXT);");
            markAllAsRead(db);
            migrateMessageTypes(db);
            migrateTaskIds(db);
            clearApartmentAddress(db);
        }
        if (oldVersion <= 8 && newVersion > 8) {
            // addPhoneColumnToChats calls execSQL directly rather than execSafely, so a failure
            // there throws out of onUpgrade and the open fails.
            addPhoneColumnToChats(db);
            execSafely(db, "CREATE TABLE UserContacts ( _id INTEGER PRIMARY KEY AUTOINCREMENT, CONTACT_ID TEXT DEFAULT -1, CONTACT_NUMBER TEXT, APP_PROCESSED_NUMBER TEXT, CALTERIA_NUMBER TEXT, CALTERIA_USER_ID TEXT, PHOTO_ID TEXT, ACTIVE_STATUS TEXT DEFAULT INACTIVE, IS_VALID_NUMBER INTEGER DEFAULT 1, REQUESTED_TO_SERVER INTEGER DEFAULT 0, CONTACT_TYPE INTEGER, USER_NAME TEXT );");
            execSafely(db, "CREATE TABLE Participants ( _id INTEGER PRIMARY KEY AUTOINCREMENT, task_id TEXT, contact_calteria_no TEXT, is_admin INTEGER DEFAULT 0, joined_on  LONG, uuid  TEXT, status  TEXT, left_on  LONG DEFAULT 0);");
            // This runs after the Participants table is created, because it inserts one row per
            // stored order.
            migrateParticipants(db);
        }

        if (oldVersion <= 10 && newVersion > 10) {
            // This reads table names from mapping directly, not from the cache, and adds extraData
            // to each one.
            Cursor c = db.rawQuery("select tablename from mapping", null);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        execSafely(db, addColumnSql(c.getString(0), "extraData"));
                    } while (c.moveToNext());
                }
                c.close();
            }
            execSafely(db, addColumnSql("resend_messages", "extras"));
        }

        if (oldVersion <= 25 && newVersion > 25) {
            addFirebaseBasePathColumn(db);
        }

        if (oldVersion <= 27 && newVersion > 27) {
            addContactAttachedColumn(db);
        }

        if (oldVersion <= 31 && newVersion > 31) {
            addLocationDetailColumns(db);
        }

        if (oldVersion <= 32 && newVersion > 32) {
            addUserEditedAddressColumn(db);
        }

        if (oldVersion <= 35 && newVersion > 35) {
            addNewFlowColumns(db);
        }

        // createSavedCardsTable drops saved_cards first, so any upgrade that passes version 36
        // discards the stored cards.
        if (oldVersion <= 36 && newVersion > 36) {
            createSavedCardsTable(db);
        }

        if (oldVersion <= 37 && newVersion > 37) {
            addFloorNumberColumn(db);
        }

        if (oldVersion <= 38 && newVersion > 38) {
            addAreaAndCityColumns(db);
        }

        if (oldVersion <= 40 && newVersion > 40) {
            addBankNameColumn(db);
        }

        // Version 41 adds two tables, and both statements use IF NOT EXISTS.
        if (oldVersion <= 41 && newVersion > 41) {
            createTasksTable(db);
            createAgeIdTable(db);
        }

    }

    /**
     * Each add or create helper from here on is shared by onUpgrade and addBaseColumns. Each wraps
     * its statement in execSafely, so a duplicate column or a failure is only printed.
     */
    public final void addFirebaseBasePathColumn(SQLiteDatabase db) {
        execSafely(
                db,
                addColumnSql(
                        "resend_messages",
                        "firebase_base_path"
                )
        );
    }

    /**
     * The null default builds "DEFAULT null", which leaves the column NULL for existing rows.
     */
    public final void addContactAttachedColumn(SQLiteDatabase db) {
        execSafely(
                db,
                addColumnWithDefaultSql(
                        "CalteriaLocation",
                        "contact_attached",
                        "TEXT",
                        null
                )
        );
    }

    public final void addLocationDetailColumns(SQLiteDatabase db) {
        execSafely(
                db,
                addColumnSql("CalteriaLocation", "column_building_name")
        );
        execSafely(
                db,
                addColumnSql("CalteriaLocation", "column_location_instructions")
        );
    }

    public final void addUserEditedAddressColumn(SQLiteDatabase db) {
        execSafely(
                db,
                addColumnSql("CalteriaLocation", "column_user_edited_address")
        );
    }

    public final void addNewFlowColumns(SQLiteDatabase db) {
        execSafely(
                db,
                addColumnSql("CalteriaLocation", "column_complete_address_new_flow")
        );
        execSafely(
                db,
                addColumnSql(
                        "CalteriaLocation",
                        "column_complete_instructions_new_flow"
                )
        );
    }

    public final void addFloorNumberColumn(SQLiteDatabase db) {
        execSafely(
                db,
                addColumnSql("CalteriaLocation", "floor_number")
        );
    }

    /**
     * Both columns are typed INTEGER through addTypedColumnSql, unlike the text columns the other
     * helpers add.
     */
    public final void addAreaAndCityColumns(SQLiteDatabase db) {
        execSafely(
                db,
                addTypedColumnSql(
                        "CalteriaLocation",
                        "area_id",
                        "INTEGER"
                )
        );
        execSafely(
                db,
                addTypedColumnSql(
                        "CalteriaLocation",
                        "city_id",
                        "INTEGER"
                )
        );
    }

    /**
     * The empty-string default gives existing card rows '' instead of NULL.
     */
    public final void addBankNameColumn(SQLiteDatabase db) {
        bankNameAdded = true;
        execSafely(
                db,
                addColumnWithDefaultSql(
                        "saved_cards",
                        "bank_name",
                        "TEXT",
                        "''"
                )
        );
    }

    /**
     * Catches any Exception and only prints the stack trace, so the caller cannot tell whether the
     * statement ran.
     */
    public final void execSafely(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached name when one exists. Otherwise it inserts a mapping row with an empty
     * tablename and builds the name from the new row id: an insert returning 17 yields CONV_17. It
     * then writes that name back to the row, caches it and creates the table. A createdAt of -1
     * means server time now.
     */
    public String createChatTable(String convId, SQLiteDatabase mdb, long createdAt) {
        if (tableExists(convId)) {
            return (String) tableNames.get(convId);
        }

        SQLiteDatabase db;
        if (mdb == null) {
            db = getWritableDatabase();
        } else {
            db = mdb;
        }

        ContentValues cv = new ContentValues();
        cv.put("conv_id", convId);
        long time = createdAt == -1 ? CalteriaUtils.getServerTimeMillis() : createdAt;
        cv.put("created_at", time);
        cv.put("status", "CREATED");
        cv.put("tablename", "");
        // insert returns the new row id, and that id is the number that makes the table name
        // unique.
        long cnt = db.insert("mapping", null, cv);
        CrashlyticsLogger.verboseTagged("CHAT_DOWNLOAD: ", "mapping table updated: " + convId);
        String tableName = "CONV_" + cnt;
        ContentValues newCv = new ContentValues();
        newCv.put("tablename", tableName);
        // The mapping row is matched with LIKE on conv_id, so % or _ in the id act as pattern
        // characters.
        db.update("mapping", newCv, "conv_id like ?", new String[]{String.valueOf(convId)});
        tableNames.put(convId, tableName);
        // IF NOT EXISTS lets this run when a table of that name already exists in the file but was
        // missing from the cache.
        String createTableQuery = "CREATE TABLE IF NOT EXISTS " + tableName
                + "( _id INTEGER PRIMARY KEY, conv_id TEXT, sender_id TEXT, sender_name TEXT, content TEXT, type TEXT, message_id TEXT, timestamp LONG, server_timestamp TEXT, ui_timestamp LONG, isread TEXT, mid TEXT,is_image_uploaded TEXT,is_promo TEXT,message_status TEXT,taskId TEXT,phone TEXT,extraData TEXT,ispending TEXT);";
        db.execSQL(createTableQuery);
        return tableName;
    }

    /**
     * This checks only the in-memory cache, not the mapping table. It returns false when the cache
     * is null.
     */
    public boolean tableExists(String conversationId) {
        return tableNames != null && tableNames.containsKey(conversationId);
    }

    /**
     * Inserts one ACTIVE admin participant per stored order, using the current user's phone and id
     * from AppPreferences and the order's creation time as joined_on. left_on comes from whatever
     * a new Participant holds.
     */
    public void migrateParticipants(SQLiteDatabase db) {
        for (OrderListing orderListing : OrderLocalDSImpl.getAllOrders()) {
            Participant participant = new Participant();
            participant.setAdmin(true);
            participant.setPhone(AppPreferences.getInstance().getPhoneNumber());
            CrashlyticsLogger.verboseTagged(TAG, "ptcpt no is " + AppPreferences.getInstance().getPhoneNumber());
            participant.setUuid(AppPreferences.getInstance().getUserId());
            participant.setJoined_on(orderListing.getCreatedAt());
            ContentValues cv = ContactContract.participantValues(orderListing.getTaskId(), participant.getPhone(), participant.isAdmin() ? 1 : 0, participant.getJoined_on(),
                    participant.getLeft_on(), participant.getUuid(), "ACTIVE");
            CrashlyticsLogger.verboseTagged(TAG, "participant getting added for taskID " + orderListing.getTaskId() + " values " + participant);
            db.insert("Participants", null, cv);
        }
    }

    /**
     * Adds a phone text column to every cached chat table with a non-empty name. Rows in mapping
     * that have no table name yet are skipped.
     */
    public void addPhoneColumnToChats(SQLiteDatabase db) {
        if (tableNames != null && tableNames.size() > 0) {
            Collection<String> chatTables = tableNames.values();
            for (String table : chatTables) {
                if (!TextUtils.isEmpty(table)) {
                    String query = addColumnSql(table, "phone");
                    db.execSQL(query);
                }
            }
        }
    }

    /**
     * Uses the shared handle as it stands, without the reopen check that other methods make.
     */
    public void clearLocations() {
        database.delete("CalteriaLocation", null, null);
    }

    public void clearSavedCards() {
        database.delete("saved_cards", null, null);
    }

    /**
     * Reopens the handle when it is null or closed. It returns the new row id, or -1 when
     * SQLiteDatabase.insert fails.
     */
    public long insertRow(String tableName, ContentValues cv) {
        if (null == database || !database.isOpen()) {
            database = getWritableDatabase();
        }
        return database.insert(tableName, null, cv);
    }

    /**
     * Drops the conversation's table, deletes its mapping rows and rebuilds the cache so the id no
     * longer resolves. It returns early when the cache has no name for the id, but
     * getWritableDatabase has already been called by then.
     */
    public void dropChatTable(String convId) {
        SQLiteDatabase db = getWritableDatabase();
        if (tableNames == null || tableNames.size() <= 0 || TextUtils.isEmpty((String) tableNames.get(convId))) {
            return;
        }
        String s = "drop table if exists " + tableNames.get(convId);
        CrashlyticsLogger.infoTagged(TAG, "Table drop Query " + s);
        db.execSQL(s);
        deleteRows("mapping", "conv_id like ?", new String[]{String.valueOf(convId)});
        loadTableMapping(database);
    }

    /**
     * Returns the number of rows deleted, or 0 when the cache has no table for convId. A null
     * cache is loaded first.
     */
    public int deleteChatRows(String convId, String whereClause, String[] whereArgs) {
        if (!database.isOpen()) {
            database = getWritableDatabase();
        }
        if (tableNames == null) {
            loadTableMapping(database);
        }
        if (TextUtils.isEmpty((CharSequence) tableNames.get(convId))) {
            CrashlyticsLogger.infoTagged(TAG, "Trying to insert chat Row but table name is null for convId" + convId);
        }

        String tableName = (String) tableNames.get(convId);
        if (TextUtils.isEmpty(tableName)) {
            CrashlyticsLogger.debugTagged(TAG, "Table name is problem ");
            return 0;
        }
        return database.delete(tableName, whereClause, whereArgs);
    }

    /**
     * Rebuilds the cache from mapping, clearing the existing map rather than replacing it. It is a
     * no-op while saving is true. An empty mapping table leaves the map empty, and duplicate
     * conv_id rows keep the last tablename read.
     */
    public final void loadTableMapping(SQLiteDatabase db) {
        if (saving) {
            return;
        }
        if (db == null || !db.isOpen()) {
            db = getWritableDatabase();
        }
        if (tableNames != null) {
            tableNames.clear();
        } else {
            tableNames = new HashMap();
        }
        Cursor c = db.rawQuery("select conv_id,tablename from mapping", null);
        if (c.moveToFirst()) {
            do {
                tableNames.put(c.getString(0), c.getString(1));
            } while (c.moveToNext());
        }
        c.close();
    }

    /**
     * Whether the mapping table has a row for this conversation; see chatExists.
     */
    public boolean hasChatMapping(String convId) {
        return chatExists(convId);
    }

    /**
     * Asks the mapping table, not the cache, so it sees conversations created by other helpers of
     * the same file. It logs and returns false on any error.
     */
    public boolean chatExists(String convId) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("Select * from mapping where conv_id = ?", new String[]{String.valueOf(convId)});
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            } else {
                cursor.close();
                return false;
            }
        } catch (Exception e) {
            CrashlyticsLogger.recordError(new Throwable("error in getting chat mapping for " + convId + e.getMessage()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Replaces saved_cards with a layout that uses card_reference and card_fingerprint in place of
     * saved_card_token and card_debit_credit. Rows are lost because the table is dropped first.
     */
    public final void createSavedCardsTable(SQLiteDatabase db) {
        execSafely(db, dropTableSql("saved_cards"));
        execSafely(db, "CREATE TABLE IF NOT EXISTS saved_cards ( _id INTEGER PRIMARY KEY AUTOINCREMENT, card_reference TEXT , card_fingerprint TEXT , last_four_digit TEXT, card_type TEXT, card_brand TEXT, expiry_month TEXT, expiry_year TEXT, name_on_card TEXT, card_last_used LONG, card_holder_label TEXT );");
    }


    /**
     * For each cached chat table, reads the IGNORE and CARD rows and parses content as JSON. An
     * inner type becomes the row's type, matched by mid, except that LOGISTICS_PRICING becomes
     * LOGISTICS_PRICING_WITH_CONFIRMATION. A CARD row with {"type":"LOGISTICS_PRICING"} ends up as
     * LOGISTICS_PRICING_WITH_CONFIRMATION. Rows whose content has no type, or fails to parse, are
     * left as they were.
     */
    public final void migrateMessageTypes(SQLiteDatabase db) {
        String[] columns = new String[]{"type", "content", "mid"};
        String selection = "type IN ('IGNORE','CARD')";
        for (String tableName : (Collection<String>) tableNames.values()) {
            Cursor cursor = db.query(tableName, columns, selection, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String type = null;
                        try {
                            JSONObject content = new JSONObject(cursor.getString(1));
                            if (content.has("type")) {
                                if ("LOGISTICS_PRICING".equals(content.getString("type"))) {
                                    type = "LOGISTICS_PRICING_WITH_CONFIRMATION";
                                } else {
                                    CrashlyticsLogger.infoTagged(TAG, "For Table " + tableName + ", For messageId " + cursor.getString(2) + "Updating type from " + type + ", To " + content.getString("type"));
                                    type = content.getString("type");
                                }
                            }
                            if (type != null) {
                                ContentValues cv = new ContentValues();
                                cv.put("type", type);
                                db.update(tableName, cv, "mid like ?", new String[]{String.valueOf(cursor.getString(2))});
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
    }

    /**
     * Sets READ status on every message in each cached chat table whose sender_id does not match
     * the current user. LIKE makes that comparison case-insensitive for ASCII.
     */
    public final void markAllAsRead(SQLiteDatabase db) {
        if (TextUtils.isEmpty(currentUserId)) {
            AppPreferences mAppPreferences = AppPreferences.getInstance();
            currentUserId = mAppPreferences.getUserId();
        }
        ContentValues cv = ChatContract.getStatusValues("READ");
        String where = "sender_id not like ?";
        String[] whereArgs = new String[]{String.valueOf(currentUserId)};
        if (tableNames != null && tableNames.size() > 0) {
            Set<String> keys = tableNames.keySet();
            for (String key : keys) {
                String tableName = (String) tableNames.get(key);
                if (!TextUtils.isEmpty(tableName)) {
                    db.update(tableName, cv, where, whereArgs);
                }
            }
        }
    }

    // Adds the taskId column to every chat table and fills it from the order of the conversation
    public final void migrateTaskIds(SQLiteDatabase db) {
        if (tableNames != null && tableNames.size() > 0) {
            for (String convId : (Set<String>) tableNames.keySet()) {
                // execSQL throws when a table already has taskId, and that ends the upgrade. The
                // update has no where clause, so every row of the table gets the one task id.
                db.execSQL(addColumnSql((String) tableNames.get(convId), "taskId"));
                ContentValues cv = ChatContract.taskIdValues(OrderLocalDSImpl.getTaskForConversationId(convId).getTaskId());
                db.update((String) tableNames.get(convId), cv, null, null);
            }
        }
    }

    /**
     * Empties the conversation's table but keeps the table and its mapping row, so later inserts
     * reuse the same name.
     */
    public void clearChatTable(String convId) {
        SQLiteDatabase db = getWritableDatabase();
        if (tableNames == null || tableNames.size() <= 0) {
            return;
        }
        String tableName = (String) tableNames.get(convId);
        if (StringUtils.isBlankString(tableName)) {
            return;
        }
        db.delete(tableName, null, null);

    }

    /**
     * Reloads from mapping before counting, so the result counts distinct conversation ids. While
     * saving is true the reload is skipped and the cached size is returned.
     */
    public int getChatCount() {
        loadTableMapping(null);
        return tableNames.size();
    }

    /**
     * Despite their names, tableName1 is passed to insertMessages as the task id and realTableName
     * as the conversation id. saving stays true for the whole batch, so a concurrent
     * loadTableMapping cannot clear the cache mid-insert. Any exception is printed and, because
     * the transaction was not marked successful, rolls the batch back.
     */
    public void saveMessages(String tableName1, String realTableName, ArrayList<ContentValues> cvs) {
        saving = true;
        if (null != database && !database.isOpen()) {
            database = getWritableDatabase();
        }
        loadTableMapping(database);
        try {
            database.beginTransaction();
            insertMessages(tableName1, realTableName, cvs);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database.inTransaction()) {
                database.endTransaction();
            }
            saving = false;
        }
    }

    /**
     * Calls the same helpers, in the same order, as the gated onUpgrade steps from version 25 to
     * 41. A fresh install and an upgraded file therefore end with the same columns.
     */
    public final void addBaseColumns(SQLiteDatabase db) {
        addFirebaseBasePathColumn(db);
        addContactAttachedColumn(db);
        addEmptyMigration(db);
        addLocationDetailColumns(db);
        addUserEditedAddressColumn(db);
        addNewFlowColumns(db);
        createSavedCardsTable(db);
        addFloorNumberColumn(db);
        addAreaAndCityColumns(db);
        addBankNameColumn(db);
        createTasksTable(db);
        createAgeIdTable(db);
    }

    /**
     * The tasks table of TaskContract: a task's conversation, title, tag, properties JSON and
     * feedback status.
     */
    public final void createTasksTable(SQLiteDatabase db) {
        execSafely(db, "CREATE TABLE IF NOT EXISTS tasks ( _id INTEGER PRIMARY KEY AUTOINCREMENT, task_id TEXT UNIQUE, conversation_id TEXT, title TEXT, tag TEXT, properties_data TEXT, feedback_status TEXT );");
    }

    /**
     * The age_id table of AgeIdContract: a saved age-proof document's key, file name and image.
     */
    public final void createAgeIdTable(SQLiteDatabase db) {
        execSafely(db, "CREATE TABLE IF NOT EXISTS age_id ( _id INTEGER PRIMARY KEY AUTOINCREMENT, docid TEXT, name TEXT, image BLOB );");
    }

    /**
     * Creates the table if needed, then replaces rows through one compiled statement bound once
     * per message. Every key listed below must be present: bindString rejects null, and getAsLong
     * is unboxed. The newest message by ui_timestamp becomes the task's preview and last time. A
     * null or empty list returns after the table is created, without touching the preview.
     */
    public void insertMessages(String taskId, String convId, ArrayList<ContentValues> cvs) {
        SQLiteDatabase mdb = database;
        String tableName = createChatTable(convId, mdb, -1);
        if (cvs == null) {
            return;
        }
        if (cvs.size() == 0) {
            return;
        }
        AppPreferences mAppPreference = AppPreferences.getInstance();
        String mUserId = mAppPreference.getUserId();

        // INSERT OR REPLACE overwrites a row that conflicts on a unique or primary key instead of
        // failing.
        String sql = "Insert or Replace into " + tableName
                + " (conv_id, sender_id, sender_name, content, type, message_id, timestamp, server_timestamp, ui_timestamp, message_status, isread, mid, ispending, is_image_uploaded, taskId, is_promo, phone) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement statement = mdb.compileStatement(sql);
        String t_sender_name = "";
        long ui_timestamp = 0;
        String t_type = "";
        String t_content = "";
        try {
        for (int i = 0; i < cvs.size(); i++) {
            ContentValues contentValues = cvs.get(i);
            String sender_id = contentValues.getAsString("sender_id");
            String conv_id = contentValues.getAsString("conv_id");
            String sender_name = cvs.get(i).getAsString("sender_name");
            String content = cvs.get(i).getAsString("content");
            String type = cvs.get(i).getAsString("type");
            String message_id = contentValues.getAsString("message_id");
            long timestamp = contentValues.getAsLong("timestamp");
            String server_timestamp = contentValues.getAsString("server_timestamp");
            long uiTs = contentValues.getAsLong("ui_timestamp");
            String msg_status = contentValues.getAsString("message_status");
            String isRead = contentValues.getAsString("isread");
            String mid = contentValues.getAsString("mid");
            String isPending = contentValues.getAsString("ispending");
            String isImageUploaded = contentValues.getAsString("is_image_uploaded");
            String tid = contentValues.getAsString("taskId");
            String isPromo = contentValues.getAsString("is_promo");
            String phone = contentValues.getAsString("phone");
            statement.bindString(1, conv_id);
            statement.bindString(2, sender_id);
            statement.bindString(3, sender_name);
            statement.bindString(4, content);
            statement.bindString(5, type);
            statement.bindString(6, message_id);
            statement.bindLong(7, timestamp);
            statement.bindString(8, server_timestamp);
            statement.bindLong(9, uiTs);
            statement.bindString(10, msg_status);
            statement.bindString(11, isRead);
            statement.bindString(12, mid);
            statement.bindString(13, isPending);
            statement.bindString(14, isImageUploaded);
            statement.bindString(15, tid);
            statement.bindString(16, isPromo);
            statement.bindString(17, phone);
            statement.execute();
            // Strictly greater, so ties keep the earlier message. If every ui_timestamp is 0 or
            // less, the preview is built from empty strings with time 0.
            if (uiTs > ui_timestamp) {
                ui_timestamp = uiTs;
                t_content = content;
                t_sender_name = sender_name;
                t_type = type;
            }
        }
        } finally {
            // The statement is closed even when a bind or execute throws. The exception still
            // reaches the caller, and saveMessages then rolls back.
            statement.close();
        }
        // This runs after the loop, so the preview reflects the whole batch rather than each row.
        String lastMessage = CalteriaUtils.getMessagePreview(t_sender_name, t_type, t_content);
        OrderLocalDSImpl.updateLastMessageAndTime(taskId, lastMessage, ui_timestamp);
    }

    /**
     * Synchronized on the helper. When a row with the same mid exists it is updated and the number
     * of rows changed is returned (e.g. 1). Otherwise the message is inserted and the new row id,
     * or -1, is returned. A missing table returns -1 without inserting.
     */
    public synchronized long upsertMessage(String convId, ContentValues cv) {
        if (!database.isOpen()) {
            database = getWritableDatabase();
        }
        if (tableNames == null) {
            loadTableMapping(database);
        }
        String tableName = (String) tableNames.get(convId);
        if (TextUtils.isEmpty(tableName)) {
            CrashlyticsLogger.infoTagged(TAG, "Trying to insert chat Row but table name is null for convId" + convId);
            CrashlyticsLogger.debugTagged(TAG, "Table name is problem ");
            return -1;
        }
        String msgId = cv.getAsString("mid");
        Cursor c = database.query(tableName, new String[]{"_id"}, "mid = ?", new String[]{msgId}, null, null, null);
        long result;
        if (c != null) {
            if (c.moveToFirst()) {
                result = database.update(tableName, cv, "mid = ?", new String[]{msgId});
            } else {
                result = -1;
            }
            c.close();
        } else {
            result = -1;
        }
        // Insert when no existing row was found
        return result == -1 ? database.insert(tableName, null, cv) : result;
    }

    /**
     * Inserts only when no row's mid matches through LIKE. It returns the new row id, or -1 when
     * the message was already there.
     */
    public long insertMessageIfAbsent(String convId, ContentValues cv) {
        if (null != database && !database.isOpen()) {
            database = getWritableDatabase();
        }
        boolean exists = false;
        String tableName = (String) tableNames.get(convId);
        String msgId = cv.getAsString("mid");
        Cursor c = database.query(tableName, new String[]{"mid"}, "mid like ?",
                new String[]{String.valueOf(msgId)},
                null, null, null);
        if (c.moveToFirst()) {
            exists = true;
        }
        long cnt = -1;
        if (!exists) {
            cnt = database.insert(tableName, null, cv);
        }
        c.close();
        return cnt;
    }

    /**
     * Counts only the inserts that returned a positive row id, so failed rows, which return -1,
     * are not counted.
     */
    public int bulkInsert(String tableName, ContentValues[] cvs) {
        int insertedRows = 0;
        for (ContentValues cv : cvs) {
            long entries = insertRow(tableName, cv);
            insertedRows += (entries > 0) ? 1 : 0;
        }
        return insertedRows;
    }

    /**
     * Returns 0 both when the cache has no table for convId and when the update throws. The error
     * is logged rather than rethrown.
     */
    public int updateChatRows(String convId, ContentValues cv, String whereClause, String[] whereArgs) {
        if (database != null && !database.isOpen()) {
            database = getWritableDatabase();
        }
        int updateCount;

        String tableName = (String) tableNames.get(convId);
        if (!TextUtils.isEmpty(tableName)) {
            try {
                updateCount = database.update(tableName, cv, whereClause, whereArgs);
            } catch (Exception e) {
                String message = "error in update chat table, convId : " + convId + ", table name : " + tableName + ", message : " + e.getMessage();
                CrashlyticsLogger.debugTagged(TAG, message);
                CrashlyticsLogger.recordLog(message);
                updateCount = 0;
            }
        } else {
            updateCount = 0;
            CrashlyticsLogger.debugTagged(TAG, "Table Name is empty");
        }
        CrashlyticsLogger.infoTagged(TAG, "Affected Row's count : " + updateCount);
        return updateCount;
    }

    /**
     * The where clause and arguments go straight to SQLiteDatabase.update, and the number of
     * changed rows is returned.
     */
    public int updateRows(String tableName, ContentValues cv, String whereClause, String[] whereArgs) {
        if (null != database && !database.isOpen()) {
            database = getWritableDatabase();
        }
        return database.update(tableName, cv, whereClause, whereArgs);
    }

    /**
     * With deleteLocations false, only locations whose saved_location is NULL or not '1' are
     * removed, so saved addresses stay. Every chat table named in mapping is dropped before
     * mapping itself is emptied, because the names come from that table.
     */
    public void clearAllData(boolean deleteLocations) {
        CrashlyticsLogger.infoTagged(TAG, "Deleting Previous Data if present");
        if (null != database && !database.isOpen()) {
            database = getWritableDatabase();
        }
        deleteRows("CalteriaLocation", deleteLocations ? null : "saved_location is null or saved_location not like '1'", null);
        deleteRows("location_task_mapping", null, null);
        Cursor c = database.query("mapping", new String[]{"tablename"},
                null, null, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    String s = "drop table if exists " + c.getString(0);
                    CrashlyticsLogger.infoTagged(TAG, "Table drop Query " + s);
                    database.execSQL(s);

                } while (c.moveToNext());
            }
            c.close();
        }
        deleteRows("mapping", null, null);
        deleteRows("UserContacts", null, null);
        deleteRows("Participants", null, null);
        CrashlyticsLogger.infoTagged(TAG, "All Data Deleted Successfully");
    }

    /**
     * Blanks apartment_address where it holds the literal text 'apartment_address'. LIKE with no
     * wildcards matches that text exactly, ignoring ASCII case.
     */
    public final void clearApartmentAddress(SQLiteDatabase db) {
        Cursor locCursor = db.query("CalteriaLocation", new String[]{"_id"}, "apartment_address like 'apartment_address'", null, null, null, null);
        if (locCursor != null) {
            if (locCursor.moveToFirst()) {
                ContentValues cv = new ContentValues();
                cv.put("apartment_address", "");
                do {
                    int locationId = locCursor.getInt(0);
                    db.update("CalteriaLocation", cv, "_id like '" + locationId + "'", null);
                } while (locCursor.moveToNext());
            }
            locCursor.close();
        }
    }


    /**
     * Returns the number of rows removed, or -1 when the delete throws.
     */
    public int deleteRows(String tableName, String whereClause, String[] whereArgs) {
        int rowsDeleted = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            rowsDeleted = db.delete(tableName, whereClause, whereArgs);
            CrashlyticsLogger.verboseTagged(TAG, " deleted entry  tableName " + tableName + " selection is " + whereClause);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rowsDeleted;
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor queryReadable(String tableName, String columns[], String whereClause, String whereArgs[], String sortOrder) {
        SQLiteDatabase db = getReadableDatabase();
        return db.query(tableName, columns, whereClause, whereArgs, null, null, sortOrder);
    }

    public Cursor rawQuery(String query) {
        boolean open = true;
        if (database == null) {
            database = getWritableDatabase();
        } else {
            open = false;
        }
        Cursor cursor = database.rawQuery(query, null);
        if (open) {
            database.close();
        }
        return cursor;
    }


    /**
     * The pattern has a leading %, so "1234" matches any stored last_four_digit ending in 1234.
     * The first match's name is returned, or "" when there is none.
     */
    public String getCardNameByLastFour(String last4Digits) {
        String name = "";
        if (null == database || !database.isOpen()) {
            database = getWritableDatabase();
        }
        Cursor cursor = database.query("saved_cards", new String[]{"name_on_card"}, "last_four_digit like ?", new String[]{"%" + last4Digits}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }

    /**
     * Matches card_reference, a column that exists only after createSavedCardsTable. The caller
     * closes the cursor.
     */
    public Cursor getSavedCards(String savedCardToken) {
        if (null == database || !database.isOpen()) {
            database = getWritableDatabase();
        }
        return database.query("saved_cards", new String[]{"last_four_digit", "name_on_card", "card_brand"},
                "card_reference like ?",
                new String[]{String.valueOf(savedCardToken)}, null, null, null);
    }

    /**
     * Reloads the cache when the conversation is unknown. It returns null when no conversations
     * exist, when the id has no table, or when the query throws SQLiteException. An empty
     * sortOrder falls back to newest first by ui_timestamp.
     */
    public Cursor queryChatMessages(String convId, String columns[], String whereClause, String whereArgs[], String sortOrder) {
        if (tableNames == null || TextUtils.isEmpty((CharSequence) tableNames.get(convId))) {
            loadTableMapping(database);
        }
        if (tableNames.size() == 0) {
            return null;
        }
        if (null == database || !database.isOpen()) {
            database = getWritableDatabase();
        }

        Cursor cursor = null;
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = "ui_timestamp desc ";
        }
        String tableName = (String) tableNames.get(convId);
        if (TextUtils.isEmpty(tableName)) {
            CrashlyticsLogger.debugTagged(TAG, "some problem");
            return null;
        }
        try {
            cursor = database.query(tableName, columns, whereClause, whereArgs, null, null, sortOrder);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Only logs corruption. It is passed to the helper in place of the platform's default handler,
     * so the file is left in place.
     */
    public static class CorruptionHandler implements DatabaseErrorHandler {
        public CorruptionHandler() {
        }

        @Override
        public void onCorruption(SQLiteDatabase dbObj) {
            CrashlyticsLogger.debugTagged(getTag(), "some error in db-------------------------------------");
        }
    }

    /**
     * The argument is a conversation id and is resolved to its table through the cache. The cursor
     * has one count column holding the rows whose isread is 'false', and the caller closes it.
     */
    public Cursor getUnreadCount(String tableName) {
        if (null == database || !database.isOpen()) {
            database = getWritableDatabase();
        }
        String table = (String) tableNames.get(tableName);
        String query = "select count(*) as count from " + table + " where isread like 'false'";
        return database.rawQuery(query, null);
    }

    /**
     * When pending rows exist, it uses ui_timestamp and mid from the last row that query returns.
     * Otherwise it uses the newest row by ui_timestamp. The Bundle holds them as mid and last_key,
     * and both are null when the table is empty. It returns null when the conversation has no
     * table.
     */
    public Bundle getPendingSyncInfo(String convId) {
        Bundle syncInfo = new Bundle();
        String tableName = "";
        Cursor cursor = null;
        Cursor CountRecord = null;
        String mid = null;
        String TimeStamp = null;
        if (tableNames == null || !tableNames.containsKey(convId)) {
            loadTableMapping(database);
        }
        tableName = (String) tableNames.get(convId);

        if (TextUtils.isEmpty(tableName)) {
            return null;
        }

        try {
            String countRecordQuery = "SELECT ui_timestamp, mid FROM " + tableName + " where  ispending=\"true\"";
            if (!database.isOpen()) {
                database = getWritableDatabase();
            }
            CountRecord = database.rawQuery(countRecordQuery, null);
            if (CountRecord.getCount() != 0) {
                CountRecord.moveToLast();
                TimeStamp = CountRecord.getString(0);
                mid = CountRecord.getString(1);
            } else {
                String defaultQuery = "select ui_timestamp, mid from " + tableName + " order by ui_timestamp DESC LIMIT 1 ";
                cursor = database.rawQuery(defaultQuery, null);
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    TimeStamp = cursor.getString(0);
                    mid = cursor.getString(1);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (CountRecord != null && !CountRecord.isClosed()) CountRecord.close();
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        syncInfo.putString("mid", mid);
        syncInfo.putString("last_key", TimeStamp);
        return syncInfo;
    }

    /**
     * taskId is used as the cache key, the same way conversation ids are used elsewhere. It
     * returns "true" when there is no table or when exactly one row does not match the mid.
     * Otherwise it returns that row's is_image_uploaded text.
     */
    public String isImageUploaded(String taskId, String mid) {
        String tableName = "";
        if (tableNames.containsKey(taskId)) {
            tableName = (String) tableNames.get(taskId);
        }
        if (TextUtils.isEmpty(tableName)) {
            return "true";
        }
        SQLiteDatabase db = getReadableDatabase();
        String[] fields = new String[]{"is_image_uploaded"};
        Cursor cursor = db.query(tableName, fields, "mid = ?", new String[]{String.valueOf(mid)}, null, null, null);
        String res = "true";
        cursor.moveToPosition(0);
        if (cursor.getCount() == 1) {
            res = cursor.getString(cursor.getColumnIndex("is_image_uploaded"));
        }
        cursor.close();
        return res;
    }

}
