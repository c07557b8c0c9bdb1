/*
 * Processes one message snapshot from a conversation listener on the service's executor thread. It
 * drops messages addressed to other users, reads the message fields, filters them with the
 * service's shouldNotify rule and works out the display type. If the mid is already stored, only
 * an IGNORE/Marker message is rewritten. Otherwise it updates the task's unread count and last
 * message, tells any registered callback, may show a notification, inserts the row, and for types
 * other than MARKER and IGNORE records and sends receipts. It reads taskId, sendBroadcast and
 * keyIdToRemove as the latest processIntent left them.
 */
package com.calteria.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.GsonProvider;
import com.calteria.utils.AppPreferences;
import com.google.firebase.database.DataSnapshot;

import logging.CrashlyticsLogger;

import in.calteria.revampedorderlisting.data.local.OrderLocalDSImpl;

import org.json.JSONObject;

import contracts.ChatContract;
import contracts.ReceiptContract;

public class MessageSnapshotTask implements Runnable {
    public final DataSnapshot dataSnapshot;
    public final ConversationChildListener listener;

    public MessageSnapshotTask(ConversationChildListener listener, DataSnapshot dataSnapshot) {
        this.listener = listener;
        this.dataSnapshot = dataSnapshot;
    }

    @Override
    public void run() {
        if (dataSnapshot != null && dataSnapshot.exists()) {
            // A message that has validRecipients is processed only when the current user id is a
            // key in it. A message without that child goes to everyone.
            if (dataSnapshot.hasChild("validRecipients")) {
                if (!dataSnapshot.child("validRecipients")
                        .hasChild(ChatNotificationService.getPreferences(listener.service).getUserId())) {
                    return;
                }
            }
            // Each field stays an empty string when the snapshot lacks the matching child.
            String content = "";
            String senderId = "";
            String senderName = "";
            String type = "";
            String phone = "";
            String timeStamp = "";
            String serverTimeStamp = "";
            String mid = "";
            String disableNotif = "";
            String subType = "";
            String taskId = "";
            String extraData = "";
            for (DataSnapshot messageDataSnapShot : dataSnapshot.getChildren()) {
                if (messageDataSnapShot.getKey().equals("content")) {
                    content = messageDataSnapShot.getValue().toString();
                }
                if (messageDataSnapShot.getKey().equals("sender")) {
                    DataSnapshot id = messageDataSnapShot.child("id");
                    senderId = id.getValue().toString();
                    DataSnapshot name = messageDataSnapShot.child("name");
                    senderName = name.getValue().toString();
                    // The sender's phone is optional; it is later used to look up a saved contact
                    // name for the notification.
                    if (messageDataSnapShot.hasChild("phone")) {
                        phone = messageDataSnapShot.child("phone").getValue().toString();
                    }
                }
                if (messageDataSnapShot.getKey().equals("type")) {
                    type = messageDataSnapShot.getValue().toString();
                }
                if (messageDataSnapShot.getKey().equals("timestamp")) {
                    timeStamp = messageDataSnapShot.getValue().toString();
                }
                if (messageDataSnapShot.getKey().equals("server_timestamp")) {
                    serverTimeStamp = messageDataSnapShot.getValue().toString();
                }
                if (messageDataSnapShot.getKey().equals("mid")) {
                    mid = messageDataSnapShot.getValue().toString();
                }
                if (messageDataSnapShot.getKey().equals("disableNotification")) {
                    disableNotif = messageDataSnapShot.getValue().toString();
                }
                if (messageDataSnapShot.getKey().equals("subType")) {
                    subType = messageDataSnapShot.getValue().toString();
                }
                if (messageDataSnapShot.getKey().equals("taskId")) {
                    taskId = messageDataSnapShot.getValue().toString();
                }

                if (messageDataSnapShot.getKey().equals("extraData")) {
                    try {
                        // extraData is turned back into a JSON string with Gson so it can be
                        // stored as text. If that fails, it stays empty.
                        extraData = GsonProvider.getGson().toJson(messageDataSnapShot.getValue());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }

            // The message type is passed as shouldNotify's tag. Messages it rejects, and messages
            // with empty content, are dropped without being stored.
            if (!ChatNotificationService
                    .checkShouldNotify(listener.service, type, subType) || TextUtils
                    .isEmpty(content)) {
                return;
            }
            // A subtype that CalteriaUtils accepts replaces the type in upper case. For CARD, the
            // content's own type field replaces it instead. Example: type CARD with content
            // {"type":"BANNER"} is stored as BANNER.
            if (CalteriaUtils.isValidSubType(subType)) {
                type = subType.toUpperCase();
            }
            if (type.equalsIgnoreCase("CARD")) {
                try {
                    JSONObject contentObject = new JSONObject(content);
                    if (contentObject.has("type")) {
                        type = contentObject.getString("type");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            Cursor cursor = listener.service.getContentResolver()
                    .query(Uri.withAppendedPath(ChatContract.CONTENT_URI, listener.convId),
                            new String[]{"mid"},
                            "mid = ?", new String[]{mid}, null);
            boolean isFailed = false, isSendBroadcast = false;
            boolean midExists = cursor != null && cursor.moveToFirst();
            if (cursor != null) {
                cursor.close();
            }
            // A mid already in this conversation's table is never inserted or notified again. This
            // covers history reported again on attach and the inclusive startAt boundary.
            if (midExists) {
                // An existing marker message only gets its stored values refreshed
                if (type.equalsIgnoreCase("IGNORE") && subType.equalsIgnoreCase("Marker")) {
                    long messageTime = Long.parseLong(timeStamp);
                    // Other users' messages take the server timestamp and the user's own take
                    // their client time. Example: a message from someone else with timestamp 100
                    // and server_timestamp 250 is stored with 250.
                    long updatedTime = !ChatNotificationService.getPreferences(listener.service).getUserId()
                            .equalsIgnoreCase(senderId) ? Long.parseLong(serverTimeStamp) : messageTime;
                    ContentValues values = ChatContract
                            .buildMessageValues(listener.convId, senderId, senderName,
                                    content, type, dataSnapshot.getKey(),
                                    Long.parseLong(timeStamp),
                                    mid, "false", "false", "false",
                                    "false", updatedTime, "SENT", taskId, phone, extraData);
                    listener.service.getContentResolver().update(Uri
                                    .withAppendedPath(ChatContract.CONTENT_URI, listener.convId),
                            values, "mid = ?", new String[]{mid});
                }
            } else {
                String messageDetailToShow = CalteriaUtils.getMessagePreview("", type, content);
                // When the service's sendBroadcast is false and its taskId equals this listener's
                // task, the message counts as seen. Its notification is marked shown, and a READ
                // receipt follows the DELIVERED one. Otherwise, a disableNotification value of
                // true blocks the notification.
                if (!ChatNotificationService.isSendBroadcast(listener.service)
                        && !TextUtils.isEmpty(ChatNotificationService.getTaskId(listener.service)) &&
                        listener.taskId
                                .equalsIgnoreCase(ChatNotificationService.getTaskId(listener.service))) {
                    isSendBroadcast = true;
                    CalteriaUtils.markNotificationShown(listener.service.getApplicationContext(),
                            ChatNotificationService.getTag(), mid);
                } else {
                    if (!CalteriaUtils.isNullOrEmpty(disableNotif).booleanValue() && disableNotif
                            .equalsIgnoreCase("true")) {
                        isFailed = true;
                    }
                }
                // timeStamp2 follows the same rule as updatedTime above: server time for others'
                // messages, client time for the user's own.
                String place2 = serverTimeStamp;
                long timeStamp2 = Long.parseLong(timeStamp);
                if (!senderId.equalsIgnoreCase(
                        ChatNotificationService.getPreferences(listener.service).getUserId())) {
                    timeStamp2 = Long.parseLong(place2);
                }
                boolean shouldIncUnread = true;
                // When keyIdToRemove names this conversation, the unread count is not raised, no
                // notification is shown, and the first of the four flag strings in the stored row
                // becomes true.
                if (!TextUtils.isEmpty(ChatNotificationService.getKeyIdToRemove(listener.service)) &&
                        listener
                                .convId
                                .equalsIgnoreCase(ChatNotificationService.getKeyIdToRemove(listener.service))) {
                    shouldIncUnread = false;
                }
                if (shouldIncUnread) {
                    OrderLocalDSImpl.increaseUnreadCount(listener.convId);
                }

                // The last message, time and callback update happen for every new message, whether
                // or not it raises the unread count.
                OrderLocalDSImpl.updateLastMessageAndTime(listener.taskId, messageDetailToShow, timeStamp2);
                ChatNotificationService
                        .dispatchNewMessage(listener.service, listener.taskId, messageDetailToShow,
                                timeStamp2);
                if (shouldIncUnread) {
                    // A notification appears only when removeRecentSearch reports false for this
                    // mid and disableNotification was not true. markNotificationShown then records
                    // the mid.
                    if (!CalteriaUtils.removeRecentSearch(listener.service.getApplicationContext(),
                            ChatNotificationService.getTag(), mid) && !isFailed) {

                        // The title argument is a fixed string. The sender's phone goes in as the
                        // phone used for the contact name lookup.
                        ChatNotificationService
                                .showMessageNotification(listener.service, listener.taskId, content,
                                        type, senderName,
                                        "Calteria Partner", phone, listener.convId);
                        CalteriaUtils.markNotificationShown(listener.service.getApplicationContext(),
                                ChatNotificationService.getTag(), mid);

                    } else {
                        CrashlyticsLogger.debugTagged(ChatNotificationService.getTag(),
                                "Multiple notification fix:- Notification not showing for mid " + "+" +
                                        mid);
                    }
                }
                // An exception from the insert or the receipts is printed and ends this task, and
                // the executor carries on with the next message.
                try {
                    ContentValues values = ChatContract
                            .buildMessageValues(listener.convId, senderId,
                                    senderName,
                                    content, type, dataSnapshot.getKey(),
                                    Long.parseLong(timeStamp),
                                    mid, (!shouldIncUnread) + "", "false", "false",
                                    "false", timeStamp2, "SENT", taskId,
                                    phone, extraData);
                    Uri insertedUri = listener.service.getContentResolver().insert(Uri
                                    .withAppendedPath(ChatContract.CONTENT_URI, listener.convId),
                            values);
                    CrashlyticsLogger.verboseTagged(ChatNotificationService.getTag(),
                            "-----Data Inserted and Uri got for new data is " + insertedUri
                                    .getPath()
                                    + " data is "
                                    + values.toString());
                    CrashlyticsLogger.verboseTagged(ChatNotificationService.getTag(),
                            "-----Data Inserted and type was  "
                                    + type + " subtype was " + subType + " and emssage was " +
                                    content);
                    // The receipt row is inserted before sending, so it survives a failed send or
                    // a disabled write queue for sendPendingReceipts. sendReadReceipt deletes it
                    // on success. The row uses timeStamp2, while the pushed receipt carries the
                    // client timestamp.
                    if (ChatNotificationService
                            .checkNotificationWorthy(listener.service, type)) {
                        listener.service.getContentResolver()
                                .insert(ReceiptContract.CONTENT_URI,
                                        ReceiptContract.buildReceiptValues(mid,
                                                listener.convId,
                                                dataSnapshot.getKey(),
                                                timeStamp2, "DELIVERED"));
                        ChatNotificationService
                                .sendReadReceiptStatic(listener.service, listener.convId,
                                        dataSnapshot.getKey(), mid,
                                        "8db26ad6-99f2-4524-a962-6ad460e703f2",
                                        AppPreferences.getInstance().getUserId(),
                                        AppPreferences.getInstance().getFullName(),
                                        Long.parseLong(timeStamp), "DELIVERED");
                        // A message that counts as seen also gets a READ receipt, stored and sent
                        // the same way.
                        if (isSendBroadcast) {
                            listener.service.getContentResolver()
                                    .insert(ReceiptContract.CONTENT_URI,
                                            ReceiptContract.buildReceiptValues(mid,
                                                    listener.convId,
                                                    dataSnapshot.getKey(),
                                                    timeStamp2, "READ"));
                            ChatNotificationService
                                    .sendReadReceiptStatic(listener.service, listener.convId,
                                            dataSnapshot.getKey(), mid,
                                            "8db26ad6-99f2-4524-a962-6ad460e703f2",
                                            AppPreferences.getInstance().getUserId(),
                                            AppPreferences.getInstance().getFullName(),
                                            Long.parseLong(timeStamp), "READ");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
