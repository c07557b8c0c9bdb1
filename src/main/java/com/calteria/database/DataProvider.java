/*
 * Content provider that fronts the chat database: each URI under one authority is matched by
 * uriMatcher to an integer code, and query, insert, update, delete and bulkInsert switch on that
 * code to pick the table name passed to ChatDatabase. A URI that matches no pattern reaches the
 * default branch of every operation except bulkInsert, and there the URI's last path segment is
 * used as the table name. call offers named operations chosen by case-insensitive string
 * comparison, reading their inputs from arg or the extras bundle. The database is opened lazily
 * through getDatabase, and writes notify observers through the content resolver.
 */
package com.calteria.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calteria.utils.CalteriaUtils;

import logging.CrashlyticsLogger;

import chat.ChatDatabase;

import contracts.ChatContract;

public class DataProvider extends ContentProvider {

    /**
     * Also used as the tag for logMessage output.
     */
    public static final String TAG = DataProvider.class.getName();

    // UriMatcher codes
    private static final int INSTRUCTIONS = 2;
    private static final int CONVERSATION_ID_DETAILS = 5;
    private static final int CONVERSATION = 6;
    private static final int CHAT = 7;
    private static final int UNREAD_COUNT = 8;
    private static final int SAVED_CARDS = 9;
    private static final int LOCATION_TASK_MAPPING_SINGLE = 12;
    private static final int DELIVERY_RECEIPT = 19;
    private static final int RESEND_MESSAGES = 20;
    private static final int USER_CONTACTS = 21;
    private static final int PARTICIPANTS = 22;
    private static final String CONTACT_PROVIDER = "com.calteria.user.provider.auth";
    /**
     * "CONV" gives CONVERSATION; "CONV/abc" gives CHAT, with "abc" as the conversation id;
     * "CONV/abc/def" gives UNREAD_COUNT, and only the last segment, "def", reaches getUnreadCount.
     */
    private static final String CHAT_BASE = "CONV";
    private static final String CHAT_MULTI = "CONV/*";
    private static final String CHAT_SINGLE = "CONV/*/*";
    private static final String CONVERSATION_ID_FOR_MAPPING = "mapping";
    private static final String CARD_DETAIL = "saved_cards";
    private static final String CALTERIA_LOCATION = "CalteriaLocation";
    private static final String LOCATION_TASK_MAPPING_VALUE = "location_task_mapping";
    private static final String DELIVERY_RECEIPT_VALUE = "ReadDeliveryReciept";
    private static final String RESEND_MESSAGES_VALUE = "resend_messages";
    private static final String USERS_CONTACT = "UserContacts";
    private static final String PARTICIPANTS_VALUE = "Participants";
    /**
     * Built with NO_MATCH, so an unregistered URI matches as -1 and falls to each switch's default
     * branch.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * volatile lets the double-checked locking in getDatabase publish the instance to other
     * threads fully built.
     */
    public volatile ChatDatabase database;

    static {
        uriMatcher.addURI(CONTACT_PROVIDER, CALTERIA_LOCATION, INSTRUCTIONS);
        uriMatcher.addURI(CONTACT_PROVIDER, CARD_DETAIL, SAVED_CARDS);
        uriMatcher.addURI(CONTACT_PROVIDER, CONVERSATION_ID_FOR_MAPPING + "/*",
                CONVERSATION_ID_DETAILS);

        // Chat
        uriMatcher.addURI(CONTACT_PROVIDER, CHAT_BASE, CONVERSATION);
        uriMatcher.addURI(CONTACT_PROVIDER, CHAT_MULTI, CHAT);
        uriMatcher.addURI(CONTACT_PROVIDER, CHAT_SINGLE, UNREAD_COUNT);
        uriMatcher.addURI(CONTACT_PROVIDER, LOCATION_TASK_MAPPING_VALUE, LOCATION_TASK_MAPPING_SINGLE);
        uriMatcher.addURI(CONTACT_PROVIDER, DELIVERY_RECEIPT_VALUE, DELIVERY_RECEIPT);
        uriMatcher.addURI(CONTACT_PROVIDER, RESEND_MESSAGES_VALUE, RESEND_MESSAGES);
        uriMatcher.addURI(CONTACT_PROVIDER, USERS_CONTACT, USER_CONTACTS);
        uriMatcher.addURI(CONTACT_PROVIDER, PARTICIPANTS_VALUE, PARTICIPANTS);
    }

    @Override
    public boolean onCreate() {
        return true;
    }


    /**
     * The second null check, made inside the lock, stops two threads that both saw null from each
     * fetching an instance.
     */
    public final ChatDatabase getDatabase() {
        if (database == null) {
            synchronized (this) {
                if (database == null) {
                    database = ChatDatabase.getInstance(getContext());
                }
            }
        }
        return database;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        switch (uriMatcher.match(uri)) {
            case USER_CONTACTS:
                getDatabase().bulkInsert(USERS_CONTACT, values);
                break;

            case PARTICIPANTS:
                getDatabase().bulkInsert(PARTICIPANTS_VALUE, values);
                break;
        }
        return 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (method.equalsIgnoreCase("last_pending_message")) {
            return getDatabase().getPendingSyncInfo(arg);
        }

        if (method.equalsIgnoreCase("insert_if_not_present")) {
            String convId = extras.getString("convId");
            ContentValues values = (ContentValues) CalteriaUtils.getParcelableCompat(extras, "values", ContentValues.class);
            long inserted = getDatabase().insertMessageIfAbsent(convId, values);
            // The row id from insertMessageIfAbsent becomes a flag: 0 or more gives true, and -1
            // gives false.
            extras.putBoolean("inserted", inserted >= 0);
            return extras;
        }

        if (method.equalsIgnoreCase("get_conv_table_count")) {
            Bundle bundle = new Bundle();
            bundle.putString("count", "" + getDatabase().getChatCount());
            return bundle;
        }

        if (method.equalsIgnoreCase("create_conv_table")) {
            Bundle bundle = new Bundle();
            bundle.getLong("created_at", -1);
            // creation_time falls back to -1 when extras or the key is absent; the returned bundle
            // carries the table name that createChatTable gives back.
            String convId = getDatabase().createChatTable(arg, null, extras != null ? extras.getLong("creation_time", -1) : -1);
            bundle.putString("table_name", convId);
            return bundle;
        }

        if (method.equalsIgnoreCase("image_server_status")) {
            String convId = extras.getString("conv_id");
            String msgId = extras.getString("mid");
            String url = getDatabase().isImageUploaded(convId, msgId);
            extras.putString("status", url);
            return extras;
        }

        if (method.equalsIgnoreCase("update_chat_row")) {
            String convId = extras.getString("conv_id");
            ContentValues values = (ContentValues) CalteriaUtils.getParcelableCompat(extras, "values", ContentValues.class);
            String selection = extras.getString("selection");
            String[] selectionArgs = null;
            // selectionArgs is always null here, so the selection string must carry literal
            // values, with no "?" placeholders.
            getDatabase().updateChatRows(convId, values, selection, selectionArgs);
            return extras;
        }

        if (method.equalsIgnoreCase("delete_all")) {
            // Passes false, while the auth-failure operation below passes true and also clears
            // locations and cards.
            getDatabase().clearAllData(false);
            return extras;
        }

        if (method.equalsIgnoreCase("clear_saved_card_table")) {
            getDatabase().clearSavedCards();
            return extras;
        }

        if (method.equalsIgnoreCase("clear_saved_location_table")) {
            // Deletes only saved locations that have a tag and a non-empty address; the
            // comparisons are against the literal text 'null'.
            getDatabase().deleteRows(CALTERIA_LOCATION, "saved_location = '1' AND " +
                    "tag_name != 'null' AND apartment_address != 'null' AND apartment_address != ''", null);
            return extras;
        }

        if (method.equalsIgnoreCase("clear_chat_table")) {
            String convId = arg;
            getDatabase().clearChatTable(convId);
            return extras;
        }

        if (method.equalsIgnoreCase("get_card_detail_from_db_suing_cardnum")) {
            String cardNum = getDatabase().getCardNameByLastFour(arg);
            Bundle bundle = new Bundle();
            bundle.putString("card_name", cardNum);
            return bundle;
        }

        // Returns null when no cursor comes back or it has no rows; the column order (number,
        // name, brand) is set by getSavedCards.
        if (method.equalsIgnoreCase("get_card_detail_from_db_using_reference")) {
            Bundle bundle = null;
            Cursor savedCards = getDatabase().getSavedCards(arg);
            if (savedCards != null) {
                if (savedCards.moveToFirst()) {
                    bundle = new Bundle();
                    String cardNum = savedCards.getString(0);
                    String cardName = savedCards.getString(1);
                    String cardBrand = savedCards.getString(2);
                    bundle.putString("card_num", cardNum);
                    bundle.putString("card_name", cardName);
                    bundle.putString("card_brand", cardBrand);
                }

                savedCards.close();
            }
            return bundle;
        }
        // Rewrites the single row whose mid equals update_msg_id in the given conversation, and
        // returns null whether or not extras was present.
        if (method.equalsIgnoreCase("update_pricing_and_logistics_info")) {
            if (extras != null) {
                ContentValues contentValues =
                        ChatContract.contentValues(extras.getString("update_msg_new_msg"));
                String convId = extras.getString("update_msg_conv_id");
                String id = extras.getString("update_msg_id");
                getDatabase().updateChatRows(convId, contentValues, "mid = ?",
                        new String[]{String.valueOf(id)});
            }
            return null;
        }

        // After clearing, control runs through the remaining name checks, which do not match, and
        // ends with a null result.
        if (method.equalsIgnoreCase("clear_everything_on_auth_fail")) {
            getDatabase().clearAllData(true);
            getDatabase().clearLocations();
            getDatabase().clearSavedCards();
        }

        if (method.equalsIgnoreCase("get_max_length_of_columns")) {
            String query = extras.getString("query");
            Cursor cursor = getDatabase().rawQuery(query);
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reports whether a chat mapping exists for the conversation id in arg.
        if (method.equalsIgnoreCase("CHECK_CONVERSATION_EXIST_OR_NOT")) {
            boolean state = getDatabase().hasChatMapping(arg);
            Bundle bundle = new Bundle();
            bundle.putBoolean("TABLE_EXISTS", state);
            return bundle;
        }

        // Drops the conversation table named by arg and returns null.
        if (method.equalsIgnoreCase("DELETE_CONVERATION_TABLE")) {
            getDatabase().dropChatTable(arg);
        }

        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Every non-null cursor is tied to the request URI, so the notifyChange calls that delete and
     * update make on that same URI let observers re-query.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor queryable = null;
        switch (uriMatcher.match(uri)) {
            case INSTRUCTIONS:
                queryable = getDatabase().queryReadable(CALTERIA_LOCATION, projection, selection, selectionArgs, sortOrder);
                break;
            case CONVERSATION_ID_DETAILS:
                queryable = getDatabase().queryReadable(
                        CONVERSATION_ID_FOR_MAPPING, projection, selection, selectionArgs,
                        sortOrder);
                break;

            // The bare conversation URI returns a null cursor.
            case CONVERSATION:
                break;

            case CHAT:
                // For "CONV/abc" the id is "abc"; an empty id leaves the cursor null.
                final String id = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(id)) {
                    queryable = getDatabase().queryChatMessages(id, projection, selection,
                            selectionArgs, sortOrder);
                }
                break;
            case UNREAD_COUNT:
                queryable = getDatabase().getUnreadCount(uri.getLastPathSegment());
                break;

            case SAVED_CARDS:
                queryable = getDatabase().queryReadable(CARD_DETAIL,
                        projection, selection, selectionArgs, sortOrder);
                break;
            case LOCATION_TASK_MAPPING_SINGLE:
                queryable = getDatabase().queryReadable(LOCATION_TASK_MAPPING_VALUE, projection, selection, selectionArgs, sortOrder);
                break;

            case DELIVERY_RECEIPT:
                queryable = getDatabase().queryReadable(DELIVERY_RECEIPT_VALUE, projection, selection, selectionArgs, sortOrder);
                break;
            case RESEND_MESSAGES:
                queryable = getDatabase().queryReadable(RESEND_MESSAGES_VALUE, projection, selection, selectionArgs, sortOrder);
                break;
            case USER_CONTACTS:
                queryable = getDatabase().queryReadable(USERS_CONTACT, projection, selection, selectionArgs, sortOrder);
                break;
            case PARTICIPANTS:
                queryable = getDatabase().queryReadable(PARTICIPANTS_VALUE, projection, selection, selectionArgs, sortOrder);
                break;
            default:
                // For a URI ending in "/SomeTable" this queries the table "SomeTable".
                queryable = getDatabase().queryReadable(uri.getLastPathSegment(), projection, selection, selectionArgs, sortOrder);
                break;
        }

        if (queryable != null && getContext() != null)
            queryable.setNotificationUri(getContext().getContentResolver(), uri);
        return queryable;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri insertable = null;
        switch (uriMatcher.match(uri)) {
            case INSTRUCTIONS:
                insertable = Uri.withAppendedPath(uri,
                        "" + getDatabase().insertRow(CALTERIA_LOCATION, values));
                break;
            case CONVERSATION_ID_DETAILS:
                // mapping URIs are not inserted through the provider
                break;
            case SAVED_CARDS:
                insertable = Uri.withAppendedPath(uri,
                        "" + getDatabase().insertRow(CARD_DETAIL,
                                values));
                if (getContext() != null) {
                    getContext().getContentResolver().notifyChange(insertable, null);
                }
                break;
            case CHAT:
                // Upserts into the conversation table named by the last segment and appends
                // whatever id the upsert returns.
                insertable = Uri.withAppendedPath(uri, "" + getDatabase()
                        .upsertMessage(uri.getLastPathSegment(), values));
                if (getContext() != null) {
                    getContext().getContentResolver().notifyChange(insertable, null);
                }
                break;
            case LOCATION_TASK_MAPPING_SINGLE:
                insertable = Uri.withAppendedPath(uri, "" + getDatabase().insertRow(LOCATION_TASK_MAPPING_VALUE, values));
                break;

            case DELIVERY_RECEIPT:
                insertable = Uri.withAppendedPath(uri, "" + getDatabase().insertRow(DELIVERY_RECEIPT_VALUE, values));
                break;
            case RESEND_MESSAGES:
                insertable = Uri.withAppendedPath(uri, "" + getDatabase().insertRow(RESEND_MESSAGES_VALUE, values));
                break;
            case USER_CONTACTS:
                insertable = Uri.withAppendedPath(uri, "" + getDatabase().insertRow(USERS_CONTACT, values));
                break;
            case PARTICIPANTS:
                insertable = Uri.withAppendedPath(uri, "" + getDatabase().insertRow(PARTICIPANTS_VALUE, values));
                break;

            default:
                insertable = Uri.withAppendedPath(uri,
                        "" + getDatabase().insertRow(uri.getLastPathSegment(), values));
        }
        logMessage("INSERT :-- uri : " + uri + " == selection : " + values);
        return insertable;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deletedrows = 0;
        switch (uriMatcher.match(uri)) {
            case INSTRUCTIONS:
                deletedrows = getDatabase().deleteRows(CALTERIA_LOCATION, selection, selectionArgs);
                break;
            case CONVERSATION_ID_DETAILS:
                deletedrows = getDatabase().deleteRows(CONVERSATION_ID_FOR_MAPPING, selection
                        , selectionArgs);
                break;
            case SAVED_CARDS:
                deletedrows = getDatabase().deleteRows(CARD_DETAIL, selection, selectionArgs);
                break;
            case CHAT:
                deletedrows = getDatabase()
                        .deleteChatRows(uri.getLastPathSegment(), selection, selectionArgs);
                break;
            case LOCATION_TASK_MAPPING_SINGLE:
                deletedrows = getDatabase().deleteRows(LOCATION_TASK_MAPPING_VALUE, selection, selectionArgs);
                break;

            case DELIVERY_RECEIPT:
                deletedrows = getDatabase().deleteRows(DELIVERY_RECEIPT_VALUE, selection, selectionArgs);
                break;
            case RESEND_MESSAGES:
                deletedrows = getDatabase().deleteRows(RESEND_MESSAGES_VALUE, selection, selectionArgs);
                break;
            case USER_CONTACTS:
                deletedrows = getDatabase().deleteRows(USERS_CONTACT, selection, selectionArgs);
                break;
            case PARTICIPANTS:
                deletedrows = getDatabase().deleteRows(PARTICIPANTS_VALUE, selection, selectionArgs);
                break;

            default:
                deletedrows = getDatabase()
                        .deleteRows(uri.getLastPathSegment(), selection, selectionArgs);
                break;
        }
        logMessage("DELETE :-- uri : " + uri + " == selection : " + selection);
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return deletedrows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Starts true, so every code except CHAT notifies even when no row changed.
        boolean notify = true;
        int effectedrows = 0;
        switch (uriMatcher.match(uri)) {
            case INSTRUCTIONS:
                effectedrows = getDatabase().updateRows(CALTERIA_LOCATION,
                        values, selection, selectionArgs);
                break;
            case CONVERSATION_ID_DETAILS:
                effectedrows = getDatabase().updateRows(CONVERSATION_ID_FOR_MAPPING, values,
                        selection, selectionArgs);
                break;
            case SAVED_CARDS:
                effectedrows = getDatabase().updateRows(CARD_DETAIL, values, selection, selectionArgs);
                break;
            case CHAT:
                // Null values skip the chat update, so the count stays 0 and no notification is
                // sent.
                if (values != null) {
                    effectedrows = getDatabase().updateChatRows(uri.getLastPathSegment(),
                            values, selection, selectionArgs);
                }
                // chat observers are only notified when rows actually changed
                notify = effectedrows != 0;
                break;
            case LOCATION_TASK_MAPPING_SINGLE:
                effectedrows = getDatabase().updateRows(LOCATION_TASK_MAPPING_VALUE, values, selection, selectionArgs);
                break;

            case DELIVERY_RECEIPT:
                effectedrows = getDatabase().updateRows(DELIVERY_RECEIPT_VALUE, values, selection, selectionArgs);
                break;
            case RESEND_MESSAGES:
                effectedrows = getDatabase().updateRows(RESEND_MESSAGES_VALUE, values, selection, selectionArgs);
                break;
            case USER_CONTACTS:
                effectedrows = getDatabase().updateRows(USERS_CONTACT, values, selection, selectionArgs);
                break;

            case PARTICIPANTS:
                effectedrows = getDatabase().updateRows(PARTICIPANTS_VALUE, values, selection, selectionArgs);
                break;

            default:
                effectedrows = getDatabase().updateRows(uri.getLastPathSegment(), values, selection,
                        selectionArgs);
                break;
        }
        // selectionArgs is logged through the array's default toString, so its contents do not
        // appear.
        logMessage(
                "UPDATE:-- uri " + uri + " == values " + values + " == selection " + selection +
                        " == selectionArgs " + selectionArgs + " == AffectedRows " + effectedrows);

        if (notify && getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);

        }
        return effectedrows;
    }


    /**
     * Every insert, delete and update routes its trace through here under TAG.
     */
    public final void logMessage(String message) {
        CrashlyticsLogger.verboseTagged(TAG, message);
    }
}
