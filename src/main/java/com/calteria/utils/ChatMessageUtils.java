/*
 * Writes outgoing chat messages to the local message content provider and starts
 * ChatNotificationService to deliver them. insertAndNotify builds an ID with buildMessageId,
 * merges the optional metadata JSON into one string, inserts the row unless the message is an
 * image, and then calls startNotificationService. insertImageMessage only inserts. The static
 * session and userId are shared by all three methods, and buildMessageId refreshes userId before
 * the row is built, so each row carries the current user ID.
 */
package com.calteria.utils;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calteria.activities.ChatApplication;
import com.calteria.chat.ChatNotificationService;

import java.util.ArrayList;

import contracts.ChatContract;
import logging.CrashlyticsLogger;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChatMessageUtils {

    public static final String TAG = "com.calteria.utils.p";
    public static AppPreferences session;
    public static String userId;

    static {
        // The user ID is read when the class loads and read again from the session before each
        // message ID is built and before the service is notified.
        session = AppPreferences.getInstance();
        userId = session.getUserId();
    }

    /**
     * Stores the message as PENDING under conversationId, then notifies the service. The service
     * always receives the caller's msgType, while the stored row uses TASKCARD for CARD. The CARD
     * check is case-sensitive, but the IMAGE check ignores case.
     */
    public static void insertAndNotify(String taskId, String conversationId, String message, String msgType
            , String meta, String mm, String eventName) {
        String senderName = session.getFullName();
        String senderPhone = session.getPhoneNumber();
        Long currentTime = CalteriaUtils.getServerTimeMillis();
        String timestamp = currentTime + "";
        // The same timestamp string and ID go into both the row and the service intent, so the two
        // carry the same message ID and time.
        String email = ChatMessageUtils.buildMessageId(conversationId, timestamp);
        boolean isTaskCardMessage = false;
        String type = msgType;
        String metaData = null;
        // Image messages are not stored locally here; only the service is notified.
        if (!msgType.equalsIgnoreCase("IMAGE")) {
            if (msgType.equals("CARD")) {
                type = "TASKCARD";
                isTaskCardMessage = true;
            }
            // If present, mm is parsed as the base object and meta is nested under the key meta.
            // For mm {"a":1} and meta {"b":2} the result is {"a":1,"meta":{"b":2}}. If both are
            // empty, metaData stays null. Invalid JSON in either is caught and logged and also
            // leaves metaData null, so the message is still inserted.
            try {
                JSONObject data = null;
                if (!TextUtils.isEmpty(mm)) {
                    data = new JSONObject(mm);
                }
                if (!TextUtils.isEmpty(meta)) {
                    if (data == null) {
                        data = new JSONObject();
                    }
                    data.put("meta", new JSONObject(meta));
                }
                if (data != null) {
                    metaData = JsonUtils.toJsonString(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContentValues values = ChatContract.buildMessageValues(conversationId, userId, senderName, message, type, "ZZZZZZZZZ", currentTime, email, "true", "true", "false", "false", currentTime, "PENDING", taskId, senderPhone, metaData);
            Uri uri = ChatApplication.getInstance().getContentResolver().insert(Uri.withAppendedPath(ChatContract.CONTENT_URI, conversationId), values);
            if (uri != null) {
                CrashlyticsLogger.infoTagged(TAG, "-----Data Inserted and Uri got for new data is " + uri.getPath());
            }
        }
        // metaData is passed in the taskTitle parameter and so reaches the service as
        // EXTRA_MSG_EXTRA. For images it is null and isTaskCardMessage is false.
        ChatMessageUtils.startNotificationService(taskId, conversationId, message, msgType, email, timestamp, isTaskCardMessage, metaData, eventName);
    }

    /**
     * Hashes the conversation ID, the freshly read user ID, the timestamp and a random whole
     * number below 10,000,000 written as a double. For c1, u9, timestamp 42 and a random draw of
     * 0.5, the hashed input is c1u9425000000.0. The random part lets two calls with the same
     * inputs usually get different IDs.
     */
    public static String buildMessageId(String conversationId, String timestamp) {
        userId = session.getUserId();
        return ChatApplication.getHashId(conversationId + userId + timestamp + Math.floor(Math.random() * 10000000.0));
    }

    /**
     * Inserts an IMAGE row whose body is {"url": imageName}; the last field, where insertAndNotify
     * passes metaData, holds taskName. It starts no service. A null or empty imageName does
     * nothing, and only a JSONException is caught.
     */
    public static void insertImageMessage(String taskId, String chatId, String imageName, String taskName) {
        if (TextUtils.isEmpty(imageName)) {
            return;
        }
        try {
            String senderName = session.getFullName();
            String senderPhone = session.getPhoneNumber();
            Long currentTime = CalteriaUtils.getServerTimeMillis();
            String timestamp = currentTime + "";
            String email = ChatMessageUtils.buildMessageId(chatId, timestamp);
            JSONObject messageJson = new JSONObject();
            messageJson.put("url", imageName);
            ContentValues values = ChatContract.buildMessageValues(chatId, userId, senderName, JsonUtils.toJsonString(messageJson), "IMAGE", "ZZZZZZZZZ", currentTime, email, "true",
                    "true", "", "false", currentTime, "PENDING", taskId, senderPhone, taskName);
            ChatApplication.getInstance().getContentResolver()
                    .insert(Uri.withAppendedPath(ChatContract.CONTENT_URI, chatId), values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Hands the new message to ChatNotificationService.
     */
    public static void startNotificationService(String taskId, String conversationId,
                                                String message, String msgType, String msgId,
                                                String timestamp, boolean isCardMessage, String taskTitle, String eventName) {
        userId = session.getUserId();
        String senderName = session.getFullName();
        // The background and message-sent flags are false and the send and conversation-update
        // flags are true. The task ID is sent under both task_id and taskId.
        Intent intent = new Intent(ChatApplication.getInstance(), ChatNotificationService.class);
        intent.putExtra("KEY_ID_TO_REMOVE", conversationId);
        intent.putExtra("task_id", taskId);
        intent.putExtra("from", TAG);
        intent.putExtra(ChatNotificationService.ACTION_CHAT_IN_BACKGROUND, false);
        intent.putExtra(ChatNotificationService.ACTION_MESSAGE_SEND, false);
        intent.putExtra(ChatNotificationService.ACTION_SEND_NEW_MESSAGE, true);
        intent.putExtra(ChatNotificationService.EXTRA_MESSAGE, message);
        intent.putExtra(ChatNotificationService.EXTRA_MESSAGE_TYPE, msgType);
        intent.putExtra(ChatNotificationService.EXTRA_MESSAGE_ID, msgId);
        intent.putExtra(ChatNotificationService.EXTRA_MESSAGE_TIME, timestamp);
        intent.putExtra(ChatNotificationService.EXTRA_SENDER_ID, userId);
        intent.putExtra(ChatNotificationService.EXTRA_SENDER_NAME, senderName);
        intent.putExtra(ChatNotificationService.EXTRA_MSG_EXTRA, taskTitle);
        intent.putExtra(ChatNotificationService.EXTRA_ANALYTICS_SOURCE, eventName);
        intent.putExtra("taskId", taskId);
        intent.putExtra("IS_TASK_CARD_MESSAGE", isCardMessage);
        // The recipient list holds only the current user and is attached only for non-card
        // messages.
        ArrayList<String> userIds = new ArrayList<>();
        userIds.add(userId);
        if (!isCardMessage) {
            intent.putExtra("MESSAGE_RECEIPIENTS", userIds);
        }
        intent.putExtra(ChatNotificationService.ACTION_JUST_UPDATE_CONV_ID, true);
        ChatNotificationService.startServiceWith(intent);
    }
}
