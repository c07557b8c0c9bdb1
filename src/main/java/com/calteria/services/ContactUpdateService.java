/*
 * Keeps a local contacts table in step with the phone's address book and with the server, working
 * on the IntentService worker thread. Each handled intent reads the visible phone contacts and
 * every stored row, diffs them by contact id and number, and writes inserts, updates and deletion
 * marks through the content resolver. The stored sync state then picks the upload. State 0 sends
 * every unsynced number to the init endpoint. State 3 sends only added and deleted numbers to the
 * sync endpoint and writes back the matches the server returns. Sent rows are reset with
 * markContactsProcessed, and intents carrying STATUS_UPDATE are ignored.
 */
package com.calteria.services;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.calteria.activities.ChatApplication;
import com.calteria.database.contract.ContactsDbContract;
import com.calteria.mixpanel.MixpanelTracker;
import com.calteria.pojo.ContactData;
import com.calteria.pojo.ContactDetail;
import com.calteria.pojo.ContactFinderResponse;
import com.calteria.utils.CollectionUtils;
import com.calteria.utils.BaseUrlProvider;
import com.calteria.utils.CalteriaPreferences;
import com.calteria.utils.CalteriaUtils;
import logging.AppLogger;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactUpdateService extends IntentService {

    private final static String TAG = ContactUpdateService.class.getName();
    /**
     * Gates logInfo and logError; while it is false, as it starts, neither helper writes anything.
     */
    private boolean loggingEnabled = false;
    /**
     * True while the current intent asked for a manual update; it is handed to
     * onInitialSyncStarted and reset to false once the initial sync ends, either with nothing to
     * send or after the init call.
     */
    private boolean manualUpdate = false;


    /**
     * The name passed to IntentService labels its worker thread.
     */
    public ContactUpdateService() {
        super("ContactUpdateService");
    }

    public static void buildSyncIntent(Context context) {
        // The intent is only built; the service is not started from here.
        Intent intent = new Intent(context, ContactUpdateService.class);
    }

    public static void buildStatusUpdateIntent(Context context) {
        // The intent is only built; the service is not started from here.
        Intent intent = new Intent(context, ContactUpdateService.class);
        // onHandleIntent tests this key with hasExtra, not its boolean, so any intent holding it
        // returns at once.
        intent.putExtra("STATUS_UPDATE", true);
    }

    public static void buildManualUpdateIntent(Context context) {
        // The intent is only built; the service is not started from here.
        Intent intent = new Intent(context, ContactUpdateService.class);
        // Read with getBooleanExtra and a default of false, so it counts only when true.
        intent.putExtra("MANUAL_UPDATE", true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Status-update intents end here before any contact is read.
        if (intent != null && intent.hasExtra("STATUS_UPDATE")) {
            return;
        }

        // A null intent counts as an automatic update.
        manualUpdate = intent != null && intent.getBooleanExtra("MANUAL_UPDATE", false);

        logInfo("TIME================= Starting Getting data " + System.currentTimeMillis() + ", Thread : " + Thread.currentThread());
        // Both maps are keyed by contact id; the phone side is read first, then the stored rows,
        // and diffContacts consumes entries from the second map.
        Map<String, List<ContentValues>> phoneContactsMap = loadPhoneContacts(BaseColumns._ID);
        logInfo("allPhoneContacts size " + phoneContactsMap.size());
        Map<String, List<ContentValues>> calteriaContactsMap = loadCalteriaContacts();
        logInfo("allCalteriaContacts size " + calteriaContactsMap.size());

        // The diff runs whatever the sync state, so local rows are current before any upload reads
        // them.
        diffContacts(phoneContactsMap, calteriaContactsMap);

        // Only states 0 and 3 lead to a server call here; any other value, such as the 1 written
        // after a successful init call, stops after the local diff.
        int syncState = CalteriaPreferences.getInstance().getSyncState();
        boolean isFirstSyncPending = syncState == 0;
        if (syncState == 3)
            syncContactDiff();
        else if (isFirstSyncPending) {
            // The listener is told before any number is read, even when there turns out to be
            // nothing to send.
            ChatApplication.getInstance().contactSyncListener.onInitialSyncStarted(manualUpdate);
            MixpanelTracker.track("numInitialSync", this);
            JSONObject sendContactRequestBody = new JSONObject();
            // Collects APP_PROCESSED_NUMBER from the rows that the contract's UNSYNCED_SELECTION
            // picks.
            JSONArray numberArray = getProcessedNumbers(ContactsDbContract.UNSYNCED_SELECTION);
            // With nothing to send, the worker thread waits ten seconds and then moves straight to
            // state 3, so later intents take the diff path without ever calling the init endpoint.
            if (numberArray.length() == 0) {
                logInfo("No Contact Found to send to server ");
                try {
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                manualUpdate = false;
                CalteriaPreferences.getInstance().setSyncState(3);
                return;
            }
            try {
                // The body becomes {"phone_numbers": [...]}; numberArray is passed on as well so
                // the same numbers can be reset after success.
                sendContactRequestBody.put("phone_numbers", numberArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            logInfo("Contact List : " + sendContactRequestBody.toString());
            postSyncContactsInit(numberArray, sendContactRequestBody.toString());
        }

    }

    /**
     * Sends the rows that have no CALTERIA_NUMBER and are not marked invalid. Rows with
     * IS_VALID_NUMBER 2 go to deleted_numbers and all others go to added_numbers. The same number
     * can appear only once per list, because each row is read once.
     */
    private void syncContactDiff() {
        boolean isDiffFound = false;
        Set<String> processedNumbers = new HashSet<>();
        JSONObject apiBody = new JSONObject();
        JSONArray addedNumber = new JSONArray();
        JSONArray deletedNumber = new JSONArray();
        // Column positions 0, 1 and 2 used below follow the order of this projection.
        String[] projection = {"APP_PROCESSED_NUMBER", "CALTERIA_NUMBER", "IS_VALID_NUMBER"};
        // Rows already matched to a server number are skipped, as are rows whose IS_VALID_NUMBER
        // is 0.
        String selection = "CALTERIA_NUMBER IS NULL  AND IS_VALID_NUMBER NOT LIKE 0";
        Cursor cursor = getContentResolver().query(ContactsDbContract.CONTENT_URI, projection, selection, null, null);
        if (cursor != null) {
            // A single row is enough to count as a diff, so only an empty result ends the method
            // without a network call.
            if (cursor.moveToFirst()) {
                isDiffFound = true;
                do {
                    if (2 == cursor.getInt(2)) {
                        deletedNumber.put(cursor.getString(0));
                        // processedNumbers gathers both lists, so every number sent is reset by
                        // postSyncContacts on success.
                        processedNumbers.add(cursor.getString(0));
                    } else {
                        addedNumber.put(cursor.getString(0));
                        processedNumbers.add(cursor.getString(0));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        if (!isDiffFound) {
            logInfo("Nothing to sync in contact list");
            return;
        }

        try {
            // Tracking sits in its own try, so a tracking failure does not stop the upload.
            try {
                JSONObject properties = new JSONObject();
                properties.put("contactDiffCount", addedNumber.length() + deletedNumber.length());
                MixpanelTracker.track("contactSyncUsingApi", this, properties);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Example body: {"added_numbers":["15550001"],"deleted_numbers":["15550002"]}.
            apiBody.put("added_numbers", addedNumber);
            apiBody.put("deleted_numbers", deletedNumber);
            postSyncContacts(processedNumbers, apiBody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to call Second API
     */
    private void postSyncContacts(Set<String> processedNumbers, String apiBody) {

        // The request goes to the base URL plus /api/v1/user/sync-contacts/ and carries the same
        // headers as postSyncContactsInit.
        StringBuilder stringBuilder = new StringBuilder(BaseUrlProvider.getBaseUrl()).append("/api/v1/user/sync-contacts/");
        String authToken = CalteriaPreferences.getAuthToken();
        HttpURLConnection conn = null;
        try {
            logInfo(" Calling API " + stringBuilder.toString());
            URL url = new URL(stringBuilder.toString());
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");

            conn.addRequestProperty("Authorization", authToken);
            conn.addRequestProperty("PHONE_MAKE", CalteriaUtils.getDeviceInfo());
            conn.addRequestProperty("sessionId", ChatApplication.userSessionId);
            conn.addRequestProperty("appSessionId", ChatApplication.userSessionId);
            conn.addRequestProperty("userId", CalteriaPreferences.getInstance().getUserId());
            conn.addRequestProperty("launchSessionId", ChatApplication.getSessionId());

            conn.setRequestProperty("Content-Type", "application/json");
            // Only a read timeout is set; connecting uses the HttpURLConnection default.
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setDoInput(true);

            // writeBytes keeps only the low byte of each char, so the body must be ASCII text,
            // such as JSON with digit strings.
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.writeBytes(apiBody);
            wr.flush();
            wr.close();

            logInfo("for SYNC_CONTACTS API " + stringBuilder.toString() + " response code is " + conn.getResponseCode());

            StringBuilder sb = new StringBuilder();
            String line;

            // Any non-200 status logs the error stream and returns without touching the table, so
            // the same rows are selected and sent again on the next intent.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                logError("API call unsuccessful code is " + conn.getResponseCode());
                InputStream inputStream = conn.getErrorStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                inputStream.close();
                logError("Error : " + sb);
                // A 401 response is passed to CalteriaUtils.onUnauthorized after the error body
                // is logged.
                if (HttpURLConnection.HTTP_UNAUTHORIZED == conn.getResponseCode()) {
                    CalteriaUtils.onUnauthorized(this);
                }
                return;
            }

            InputStream inputStream = conn.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            inputStream.close();

            // HTTP 200 is not enough: the parsed body's code must also be the string 200,
            // otherwise its error text, or Server Error, is logged and nothing is written.
            ContactFinderResponse responsePhoneDetails = new Gson().fromJson(sb.toString(), ContactFinderResponse.class);
            logInfo(" Success index response : " + sb);
            if (!"200".equalsIgnoreCase(responsePhoneDetails.getCode())) {
                String error = "Server Error";
                if (!TextUtils.isEmpty(responsePhoneDetails.getError())) {
                    error = responsePhoneDetails.getError();
                }
                logError(error);
                return;
            }
            // Every sent row is reset and rows marked 2 are dropped before the matches are
            // applied, so for numbers the server returns, the values from the loop below are
            // written last.
            markContactsProcessed(processedNumbers);
            deleteInvalidContacts();
            logInfo("API call success, code is " + HttpURLConnection.HTTP_OK);
            // An empty or missing phone_numbers list still counts as success, and the resets above
            // stay.
            if (responsePhoneDetails.getData().getPhone_numbers() == null || responsePhoneDetails.getData().getPhone_numbers().length == 0) {
                return;
            }
            logInfo("Total user found " + responsePhoneDetails.getData().getPhone_numbers().length);
            if (responsePhoneDetails.getData().getPhone_numbers().length != 0) {
                for (int index = 0; index < responsePhoneDetails.getData().getPhone_numbers().length; index++) {
                    ContactData contactData = responsePhoneDetails.getData().getPhone_numbers()[index];
                    processedNumbers.remove(contactData.getPhone());
                    // Each match is written to the row chosen by
                    // ContactsDbContract.numberSelection for the returned phone, with is_valid
                    // stored as 1 or 0; an update count of 0 is only logged.
                    String selection = ContactsDbContract.numberSelection(contactData.getPhone());
                    ContentValues contentValues = ContactsDbContract.calteriaContactValues(contactData.getUuid(), contactData.getFormatted_number(), contactData.is_valid() ? 1 : 0, contactData.getStatus());
                    int updatedCount = getContentResolver().update(ContactsDbContract.CONTENT_URI, contentValues, selection, null);
                    if (updatedCount == 0) {
                        logError("unable to update data for Contact No.: " + contactData.getPhone());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure after the request starts ends here; writes made before the failure stay
            // in the table.
            e.printStackTrace();
            if (e instanceof UnknownHostException) {
                logError(" INTERNET ISSUE FOUND");
            }
        } finally {
            // The connection is released on every path.
            if (null != conn)
                conn.disconnect();
        }
    }

    /**
     * Method to call First API
     */
    private void postSyncContactsInit(JSONArray processedNumbers, String sendContactRequestBody) {
        // This is the same request as in postSyncContacts, but it goes to the init endpoint and
        // carries the full unsynced list.
        StringBuilder stringBuilder = new StringBuilder(BaseUrlProvider.getBaseUrl()).append("/api/v1/user/sync-contacts-init/");
        String authToken = CalteriaPreferences.getAuthToken();
        HttpURLConnection conn = null;
        try {
            logInfo(" Calling API " + stringBuilder.toString());
            URL url = new URL(stringBuilder.toString());
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");

            conn.addRequestProperty("Authorization", authToken);
            conn.addRequestProperty("PHONE_MAKE", CalteriaUtils.getDeviceInfo());
            conn.addRequestProperty("sessionId", ChatApplication.userSessionId);
            conn.addRequestProperty("appSessionId", ChatApplication.userSessionId);
            conn.addRequestProperty("userId", CalteriaPreferences.getInstance().getUserId());
            conn.addRequestProperty("launchSessionId", ChatApplication.getSessionId());

            conn.setRequestProperty("Content-Type", "application/json");
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setDoInput(true);

            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.writeBytes(sendContactRequestBody);
            wr.flush();
            wr.close();

            logInfo("for SYNC_CONTACTS_INIT API " + stringBuilder.toString() + " response code is " + conn.getResponseCode());

            StringBuilder sb = new StringBuilder();
            String line;

            // A non-200 status leaves the sync state at 0, so the next intent retries the init
            // call.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                logError("API call unsuccessful code is " + conn.getResponseCode());
                InputStream inputStream = conn.getErrorStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                inputStream.close();
                logError("Error : " + sb);
                return;
            }
            // The response body is not read on success; HTTP 200 alone moves the state to 1, and
            // in state 1 onHandleIntent itself makes no server call.
            CalteriaPreferences.getInstance().setSyncState(1);
            deleteInvalidContacts();
            // Resets the rows whose numbers were sent, matched by APP_PROCESSED_NUMBER.
            markContactsProcessed(processedNumbers);
        } catch (Exception e) {
            // Any exception, including one from the state write or the table changes above, puts
            // the state back to 0.
            CalteriaPreferences.getInstance().setSyncState(0);
            e.printStackTrace();
            if (e instanceof UnknownHostException) {
                logError(" INTERNET ISSUE FOUND");
            }
        } finally {
            // Cleared on every outcome of the init call.
            manualUpdate = false;
            if (null != conn)
                conn.disconnect();
        }
    }

    /**
     * Takes either a Collection of strings or a JSONArray and applies
     * ContactsDbContract.resetValues to every row whose APP_PROCESSED_NUMBER is listed; any other
     * type adds no numbers.
     */
    private void markContactsProcessed(Object numbers) {
        StringBuilder builder = new StringBuilder();
        // Example: ["123","456"] builds APP_PROCESSED_NUMBER IN ( '123', '456').
        builder.append("APP_PROCESSED_NUMBER").append(" IN ( ");
        if (numbers instanceof Collection) {
            Collection<String> numbersList = (Collection<String>) numbers;
            for (String number : numbersList) {
                builder.append("'").append(number).append("', ");
            }
        }
        if (numbers instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) numbers;
            for (int count = 0; count < jsonArray.length(); count++) {
                builder.append("'");
                try {
                    builder.append(jsonArray.get(count).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                builder.append("', ");
            }
        }
        // Drops the trailing comma and space; both callers pass at least one number, so that
        // separator is always present.
        builder.replace(builder.length() - 2, builder.length(), "");
        builder.append(")");
        getContentResolver().update(ContactsDbContract.CONTENT_URI, ContactsDbContract.resetValues(), builder.toString(), null);
    }

    /**
     * Compares phone contacts with stored rows by contact id, then by CONTACT_NUMBER within a
     * contact. It writes inserts, then updates, then deletion marks. Entries are removed from
     * calteriaContactsMap as they are matched, so whatever is left afterwards belongs to contacts
     * that are no longer on the phone.
     */
    private void diffContacts(Map<String, List<ContentValues>> phoneContactsMap, Map<String, List<ContentValues>> calteriaContactsMap) {
        // Holds phone-side values whose stored row matched by number but differs in photo id, type
        // or name.
        List<ContentValues> toBeUpdated = new ArrayList<>();

        logInfo("TIME================= Starting diff data " + System.currentTimeMillis() + ", Thread : " + Thread.currentThread());
        /*
         * Diff strategy will be as follow
         * 1. Iterate over phone contacts and look for matching contactId in SQLite list
         * 2. For every element found try to match other details like contact number
         * If these parameters matches with existing data then no need to update
         * 3. If no SQLite entry has the same contact number then insert it to SQLite
         * 4. At last iterate over all remaining in SQLite and their status to DELETED.
         */
        List<ContentValues> toBeAddedToDB = new ArrayList<>();
        List<ContentValues> toBeRemovedFromDB = new ArrayList<>();

        // Example: phone contact 7 has numbers A and B, and stored contact 7 has A and C. A is
        // compared and maybe updated, B is inserted and C is marked deleted.
        for (String contactId : phoneContactsMap.keySet()) {
            List<ContentValues> phoneContacts = phoneContactsMap.get(contactId);
            // remove both fetches and consumes the stored list, so ids left in calteriaContactsMap
            // afterwards have no phone contact.
            List<ContentValues> sqliteContacts = calteriaContactsMap.remove(contactId);

            // A contact id with no stored rows inserts all its phone rows unchanged.
            if (sqliteContacts == null || sqliteContacts.size() == 0) {
                toBeAddedToDB.addAll(phoneContacts);
                continue;
            }

            for (ContentValues phoneContactContentValues : phoneContacts) {
                String phoneAppProcessedContactNumber = phoneContactContentValues.getAsString("CONTACT_NUMBER");
                // Phone rows with an empty number are neither inserted nor matched.
                if (TextUtils.isEmpty(phoneAppProcessedContactNumber))
                    continue;
                ContentValues matchedSqLiteContact = null;
                for (ContentValues sqliteContactContentValues : sqliteContacts) {
                    String sqLiteContactNumber = sqliteContactContentValues.getAsString("CONTACT_NUMBER");
                    if (phoneAppProcessedContactNumber.equals(sqLiteContactNumber)) {
                        String phonePhotoId = phoneContactContentValues.getAsString("PHOTO_ID");
                        String phoneType = phoneContactContentValues.getAsString("CONTACT_TYPE");
                        String phoneName = phoneContactContentValues.getAsString("USER_NAME");
                        String sqlitePhotoId = sqliteContactContentValues.getAsString("PHOTO_ID");
                        String sqliteType = sqliteContactContentValues.getAsString("CONTACT_TYPE");
                        String sqliteName = sqliteContactContentValues.getAsString("USER_NAME");
                        // Only these three fields decide an update, and CollectionUtils.isEqual
                        // compares each pair.
                        if (!CollectionUtils.isEqual(phonePhotoId, sqlitePhotoId) ||
                                !CollectionUtils.isEqual(phoneType, sqliteType) || !CollectionUtils.isEqual(phoneName, sqliteName)) {
                            //contact is updated lets handle this
                            toBeUpdated.add(phoneContactContentValues);
                        }
                        matchedSqLiteContact = sqliteContactContentValues;
                        break;
                    }
                }
                if (matchedSqLiteContact != null) {
                    // Removing the matched row stops it from matching a second phone row with the
                    // same number, which is then inserted instead; it also leaves only unmatched
                    // rows for deletion.
                    sqliteContacts.remove(matchedSqLiteContact);
                } else {
                    toBeAddedToDB.add(phoneContactContentValues);
                }
            }
            // These are the stored numbers that this contact no longer has on the phone.
            toBeRemovedFromDB.addAll(sqliteContacts);
        }

        for (List<ContentValues> remainingSqliteContacts : calteriaContactsMap.values()) {
            // That means no phone contacts present against this lets delete these
            toBeRemovedFromDB.addAll(remainingSqliteContacts);
        }

        logInfo("TIME================= Starting diff Completed " + System.currentTimeMillis() + ", Thread : " + Thread.currentThread());
        logInfo("New Contact Added " + toBeAddedToDB.size());
        logInfo("Deleted Contact   " + toBeRemovedFromDB.size());
        logInfo("Updated Contact   " + toBeUpdated.size());


        /**
         * Lets make all update in SQLite
         */
        for (ContentValues newContact : toBeAddedToDB) {
            logInfo("NEW CONTACT ADDED : " + newContact.toString());
            // Inserts run first, then updates, then deletion marks.
            getContentResolver().insert(ContactsDbContract.CONTENT_URI, newContact);
        }

        for (ContentValues updatedDetails : toBeUpdated) {
            // Updates pick rows by APP_PROCESSED_NUMBER through
            // ContactsDbContract.numberSelection, not by contact id, and write every value from
            // the phone side.
            String selection = ContactsDbContract.numberSelection(updatedDetails.getAsString("APP_PROCESSED_NUMBER"));
            int updatedCount = getContentResolver().update(ContactsDbContract.CONTENT_URI, updatedDetails, selection, null);
            logInfo("update Count " + updatedCount);
        }

        for (ContentValues deletedDetails : toBeRemovedFromDB) {
            ContentValues contentValues = new ContentValues();
            // Value 2 marks the row as removed from the phone. The null CALTERIA_NUMBER makes
            // syncContactDiff pick the row up and send it in deleted_numbers.
            // deleteInvalidContacts drops it only after a successful upload.
            contentValues.put("IS_VALID_NUMBER", 2);
            contentValues.put("REQUESTED_TO_SERVER", 0);
            contentValues.putNull("CALTERIA_NUMBER");
            contentValues.putNull("CALTERIA_USER_ID");
            // The mark goes to the rows that numberSelection picks for that processed number, not
            // to a row id.
            String selection = ContactsDbContract.numberSelection(deletedDetails.getAsString("APP_PROCESSED_NUMBER"));
            getContentResolver().update(ContactsDbContract.CONTENT_URI, contentValues, selection, null);
        }
        logInfo("TIME=================  diff updated in db " + System.currentTimeMillis() + ", Thread : " + Thread.currentThread());
    }

    /**
     * Returns the visible phone contacts that have a phone number, grouped by contact id.
     */
    private static Map<String, List<ContentValues>> loadPhoneContacts(String sortKey) {
        // A failure while querying is printed and whatever was gathered so far is returned. A
        // failed read therefore looks like fewer phone contacts, and diffContacts then marks the
        // missing ones deleted.
        Map<String, List<ContentValues>> contactsValuesList = new HashMap<String, List<ContentValues>>();
        try {
            String[] projection = new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_ID};
            // Only contacts in a visible group with at least one phone number are read.
            String selection = "(" + ContactsContract.Contacts.IN_VISIBLE_GROUP + " = 1)" + " AND (" + ContactsContract.Contacts.HAS_PHONE_NUMBER + " != 0 )";
            Cursor cursor = ChatApplication.getInstance().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection, selection, null, sortKey);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String contactId = cursor.getString(0);
                        String contactName = cursor.getString(1);
                        // The photo id is kept as a decimal string, so 42 becomes "42", which
                        // compares as text with the stored PHOTO_ID.
                        String photoUrl = "" + cursor.getInt(2);
                        // One extra query per contact fetches its numbers.
                        addPhoneNumbers(contactsValuesList, contactId, contactName, photoUrl);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contactsValuesList;
    }

    /**
     * Puts one list of phone rows for a contact, built from its numbers in type order. The list is
     * put even when empty, but nothing is put when the query returns no cursor.
     */
    private static void addPhoneNumbers(Map<String, List<ContentValues>> mapOfPhoneContacts, String contactId, String name, String photoId) {
        Set<ContactDetail> phoneN = new HashSet<>();
        List<ContentValues> listOfContacts = new ArrayList<ContentValues>();
        String[] phoneProjection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE};
        // contactId comes straight from the Contacts _ID column and is placed into the selection
        // text.
        String phoneSelection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId;
        Cursor phoneCursor = ChatApplication.getInstance().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection, phoneSelection, null, ContactsContract.CommonDataKinds.Phone.TYPE);
        if (phoneCursor != null) {
            if (phoneCursor.moveToFirst()) {
                do {
                    int phoneNumberIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String phoneNumber = phoneCursor.getString(phoneNumberIndex);

                    int typeIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phoneType = phoneCursor.getInt(typeIndex);
                    // Every non-digit is stripped, so +1 (555) 010-9999 becomes 15550109999; a
                    // null number gives an empty string.
                    String processedNumber = CollectionUtils.valueOrDefault(phoneNumber, "").replaceAll("\\D", "");

                    ContactDetail contactDetail = new ContactDetail();
                    contactDetail.setContactNo(processedNumber);
                    contactDetail.setType(phoneType);

                    // A number and type pair already seen for this contact is skipped, as far as
                    // ContactDetail's equality treats the two as the same.
                    if (phoneN.add(contactDetail)) {
                        if (TextUtils.isEmpty(name)) {
                            // A contact with no name takes its raw phone number as the name, and
                            // that name is then reused for the contact's later numbers.
                            name = CollectionUtils.valueOrDefault(phoneNumber, "");
                        }
                        // Runs of whitespace collapse to one space and the ends are trimmed, so
                        // "Ann   Lee " becomes "Ann Lee".
                        name = name.replaceAll("\\s{2,}", " ").trim();
                        // The user id is null for phone rows; both the raw and the processed
                        // number are stored.
                        ContentValues newContact = ContactsDbContract.contactValues(contactId, null, phoneNumber, name, phoneType, photoId, processedNumber);
                        listOfContacts.add(newContact);

                    }
                } while (phoneCursor.moveToNext());
            }
            phoneCursor.close();
            mapOfPhoneContacts.put(contactId, listOfContacts);
        }
    }

    /**
     * Reads every stored row, including rows already marked 2, and groups them by CONTACT_ID into
     * the same shape loadPhoneContacts returns, so diffContacts can compare the two maps.
     */
    private Map<String, List<ContentValues>> loadCalteriaContacts() {
        Map<String, List<ContentValues>> calteriaContacts = new HashMap<>();

        String[] projection = new String[]{"CONTACT_ID", "CONTACT_NUMBER", "CONTACT_TYPE",
                "USER_NAME", "PHOTO_ID", "APP_PROCESSED_NUMBER", BaseColumns._ID, "CALTERIA_USER_ID"};

        // There is no selection, so every row is read; ordering by CONTACT_ID and CONTACT_TYPE
        // keeps each list in type order.
        Cursor cursor = getContentResolver().query(ContactsDbContract.CONTENT_URI, projection, null, null, "CONTACT_ID, CONTACT_TYPE");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int indexOfContactId = cursor.getColumnIndex("CONTACT_ID");
                    String savedContactId = cursor.getString(indexOfContactId);
                    int indexOfContactNumber = cursor.getColumnIndex("CONTACT_NUMBER");
                    String savedContactNumber = cursor.getString(indexOfContactNumber);

                    // A row with no CONTACT_NUMBER is logged by _ID and left out, so the diff
                    // never updates or marks it.
                    if (TextUtils.isEmpty(savedContactNumber)) {
                        int indexOfId = cursor.getColumnIndex(BaseColumns._ID);
                        int sqliteId = cursor.getInt(indexOfId);
                        logError("Some problem with contact at id : " + sqliteId);
                        // In a do-while loop, continue still evaluates moveToNext, so reading goes
                        // on with the next row.
                        continue;
                    }

                    int indexOfUserId = cursor.getColumnIndex("CALTERIA_USER_ID");
                    String savedUserId = cursor.getString(indexOfUserId);

                    int indexOfContactType = cursor.getColumnIndex("CONTACT_TYPE");
                    int savedContactType = cursor.getInt(indexOfContactType);

                    int indexOfUserName = cursor.getColumnIndex("USER_NAME");
                    String savedUserName = cursor.getString(indexOfUserName);

                    int indexOfPhotoId = cursor.getColumnIndex("PHOTO_ID");
                    String savedPhotoid = cursor.getString(indexOfPhotoId);

                    int indexOfProcessed = cursor.getColumnIndex("APP_PROCESSED_NUMBER");
                    String savedNumber = cursor.getString(indexOfProcessed);

                    // This uses the same helper as the phone side, so both maps hold the same keys
                    // for diffContacts to compare.
                    ContentValues contactData = ContactsDbContract.contactValues(savedContactId, savedUserId, savedContactNumber, savedUserName, savedContactType, savedPhotoid, savedNumber);

                    List<ContentValues> contacts = calteriaContacts.get(savedContactId);
                    if (contacts == null) {
                        contacts = new ArrayList<ContentValues>();
                        calteriaContacts.put(savedContactId, contacts);
                    }
                    contacts.add(contactData);

                } while (cursor.moveToNext());

            }
            cursor.close();
        }
        return calteriaContacts;
    }

    /**
     * Returns APP_PROCESSED_NUMBER for each row matching the selection, as a JSONArray in cursor
     * order. The array is empty when nothing matches or no cursor comes back.
     */
    private JSONArray getProcessedNumbers(String selection) {
        String[] projection = new String[]{"APP_PROCESSED_NUMBER"};
        Cursor cursor = getContentResolver().query(ContactsDbContract.CONTENT_URI, projection, selection, null, null);
        JSONArray temp = new JSONArray();
        if (cursor != null) {
            logInfo("Total contact to send : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    String number = cursor.getString(0);
                    temp.put(number);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return temp;
    }

    /**
     * Removes the rows that diffContacts marked with IS_VALID_NUMBER 2. Rows that stay because an
     * upload failed are picked up again by syncContactDiff on a later intent.
     */
    private void deleteInvalidContacts() {
        String selection = "IS_VALID_NUMBER like '2'";
        getContentResolver().delete(ContactsDbContract.CONTENT_URI, selection, null);
    }

    private void logInfo(String message) {
        if (loggingEnabled) AppLogger.info(TAG, message);
    }

    private void logError(String message) {
        if (loggingEnabled) AppLogger.error(TAG, message);
    }
}
