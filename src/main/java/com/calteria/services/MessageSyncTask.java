/*
 * Parses one Firebase snapshot of a conversation's messages into ContentValues rows on the
 * service's executor, then saves them and hands control back to the service. run walks each child
 * and skips any not addressed to the current user or missing required fields. It keeps displayable
 * or marker messages in messagesById, then calls checkComplete. That sets the shared completed
 * flag and moves the rows into the listener's list, and through updateResult2 and onSyncSuccess it
 * writes them to ChatDatabase and asks the service for its next pending task.
 */
package com.calteria.services;

import android.content.ContentValues;
import android.text.TextUtils;

import chat.ChatDatabase;
import contracts.ChatContract;

import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.GsonProvider;
import com.google.firebase.database.DataSnapshot;

import logging.CrashlyticsLogger;

import java.util.HashMap;

public class MessageSyncTask implements Runnable{

  public final DataSnapshot snapshot;
  public final ConversationListener conversationListener;
  /**
   * Keyed by mid, so a repeated mid keeps only the last parsed row. The map is replaced with a
   * fresh one once its rows move to the listener's list.
   */
  public HashMap messagesById = new HashMap<String, ContentValues>();



  public MessageSyncTask(ConversationListener conversationListener, DataSnapshot dataSnapshot) {
    this.conversationListener = conversationListener;
    snapshot=dataSnapshot;
  }
  /**
   * Runs the completion steps only when the parsed count equals the snapshot's child count. The
   * flag is written while holding the query's monitor, the list is then refilled from the map, and
   * the save path runs.
   */
  public void checkComplete(int totalCount, long allMessagesCount) {

    if (totalCount == allMessagesCount) {
      synchronized(conversationListener.query) {
        conversationListener.completed[0] = true;
      }
      //all data pull completed
      conversationListener.messages.clear();
      conversationListener.messages.addAll(messagesById.values());
      messagesById = new HashMap();
      updateResult2(conversationListener.conversationId);
    }
  }

  /**
   * Saves the collected rows under this task and conversation, then lets the service continue. It
   * runs on the executor thread, so the service's next-task step starts there too.
   */
  public final void onSyncSuccess(){
    CrashlyticsLogger.infoTagged("ValueEventListener",
        "SYNC SUCCESS..............................");
    ChatDatabase.getInstance(conversationListener.syncDataService)
        .saveMessages(conversationListener.taskId,conversationListener.conversationId,
            conversationListener.messages);
    SyncDataService.checkPendingTasks(conversationListener.syncDataService);
  }

  /**
   * Saves only once completed is set; a call before that only logs.
   */
  public final void updateResult2(String conversationId) {
    CrashlyticsLogger.infoTagged("ValueEventListener",
        " updateResult() conversation downloaded:" + conversationId);
    if (conversationListener.completed[0]) {
      onSyncSuccess();
    }
  }

  @Override
  public void run() {
    // For an empty conversation, the first pass completes with zero rows, clearing the list and
    // saving it empty. If the download has already completed, the list is saved as it stands.
    if (!snapshot.hasChildren()) {
      if (!conversationListener.completed[0]) {
        checkComplete(0, 0);
      } else {
        updateResult2(conversationListener.conversationId);
      }
      return;
    }
    int totalCount = 0;
    String content;
    String type;
    // Declared outside the loop, so these values carry over between messages. A message without a
    // timestamp or taskId keeps the previous message's value for those fields.
    String subType = "";
    long messageTS = 0;
    String ds, senderId = "", sender_name = "", dTimeStamp = "";
    String messageId;
    String server_timestamp = "";
    String fromNumber = "";
    String taskId = "";
    String otherData = "";
    for (DataSnapshot msgSnapShot : snapshot.getChildren()) {
      // Counted before any skip, so totalCount ends equal to the child count.
      totalCount++;
      // A message with a validRecipients child is skipped unless the current user's id is a key
      // under it. A message without that child is kept.
      if(msgSnapShot.hasChild("validRecipients")){
        if(!msgSnapShot.child("validRecipients").hasChild(
                SyncDataService.getCurrentUserId(conversationListener.syncDataService))){
          continue;
        }
      }
      // content and type are required: a missing child gives a null value, toString throws, and
      // the message is skipped.
      try {
        content = msgSnapShot.child("content").getValue().toString();
        type = msgSnapShot.child("type").getValue().toString();
      } catch (Exception e) {
        e.printStackTrace();
        continue;
      }
      // A failed subType read is only logged, so subType keeps its previous value.
      try {
        subType = msgSnapShot.hasChild("subType") ? msgSnapShot.child("subType").getValue().toString() : "";
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        if (msgSnapShot.hasChild("timestamp")) {
          dTimeStamp = msgSnapShot.child("timestamp").getValue().toString();
        }
      } catch (Exception e) {
        e.printStackTrace();
        continue;
      }

      // Messages without a mid are skipped, since the mid is the map key.
      try {
        messageId = msgSnapShot.child("mid").getValue().toString();
      } catch (Exception e) {
        e.printStackTrace();
        CrashlyticsLogger.verboseTagged("ValueEventListener",
            "mid was not available so continuing");
        continue;
      }
      // server_timestamp is required for every message, even when it is not the stored timestamp.
      try {
        server_timestamp = msgSnapShot.child("server_timestamp").getValue()
            .toString();
      } catch (Exception e) {
        e.printStackTrace();
        continue;
      }
      if (msgSnapShot.hasChild("taskId")) {
        taskId = msgSnapShot.child("taskId").getValue().toString();
      }
      //sender id
      try {
        // Sender id, name and phone are cleared when there is no sender child. A sender without a
        // phone child gets an empty phone.
        if (msgSnapShot.hasChild("sender")) {
          senderId = msgSnapShot.child("sender").child("id").getValue().toString();
          sender_name = msgSnapShot.child("sender").child("name").getValue().toString();
          if (msgSnapShot.child("sender").hasChild("phone")) {
            fromNumber = msgSnapShot.child("sender").child("phone").getValue().toString();
          } else {
            fromNumber = "";
          }
        } else {
          senderId = "";
          sender_name = "";
          fromNumber = "";
        }
      } catch (Exception e) {
        e.printStackTrace();
        fromNumber = "";
      }
      // When the helper accepts the subType, its upper-case form becomes the stored type;
      // otherwise the raw type is used.
      if (CalteriaUtils.isSystemMessageType(subType)) {
        ds = subType.toUpperCase();
      } else {
        ds = type;
      }
      // otherData is the JSON of a child under this key, and is otherwise empty.
      if (msgSnapShot.hasChild("extraData")) {
        otherData = GsonProvider.getGson().toJson(msgSnapShot.child("extraData").getValue());
      } else {
        otherData = "";
      }
      // keep displayable messages, plus IGNORE messages that carry a marker or payment mode
      if (!ds.equalsIgnoreCase("IGNORE")
          && !ds.equalsIgnoreCase("DELIVERY_RECIEPT")
          && !ds.equalsIgnoreCase("READ_RECIEPT")
          && !TextUtils.isEmpty(content) || "IGNORE".equalsIgnoreCase(ds)
          && ("Marker".equalsIgnoreCase(subType)
          || "PREFERRED_PAYMENT_MODE".equalsIgnoreCase(subType))) {
        // Own messages use the client timestamp and others use server_timestamp. For example,
        // timestamp 1000 with server_timestamp 1005 gives messageTS 1000 for the current user's
        // message and 1005 for anyone else's. With no timestamp, messageTS keeps the previous
        // message's value, starting at 0.
        if (!TextUtils.isEmpty(dTimeStamp)) {
          messageTS = Long.parseLong(dTimeStamp);
          if (!senderId.equalsIgnoreCase(SyncDataService.getCurrentUserId(conversationListener.syncDataService))) {
            messageTS = Long.parseLong(server_timestamp);
          }
        } else {
          CrashlyticsLogger.debugTagged("ValueEventListener",
              " dTimeStamp is null or empty");
        }
        ContentValues values;
        // The two rows differ only in status: READ for others' messages and SENT for the current
        // user's. The first time argument is the client timestamp when present; in the example
        // above, another sender's row gets 1000 and 1005.
        if (!senderId.equalsIgnoreCase(
                SyncDataService.getCurrentUserId(conversationListener.syncDataService))) {
          values = ChatContract.buildMessageValues(
              conversationListener.conversationId, senderId, sender_name, content, ds, msgSnapShot.getKey(),
              TextUtils.isEmpty(dTimeStamp) ? messageTS : Long.parseLong(dTimeStamp),
              messageId, "true",
              "false", "false", "true", messageTS, "READ", taskId,fromNumber,otherData);
        } else {
          values = ChatContract.buildMessageValues(
              conversationListener.conversationId, senderId, sender_name, content, ds, msgSnapShot.getKey(),
              TextUtils.isEmpty(dTimeStamp) ? messageTS : Long.parseLong(dTimeStamp),
              messageId, "true",
              "false", "false", "true", messageTS, "SENT", taskId,fromNumber,otherData);
        }
        // Payment mode rows are logged in full.
        if (subType.equalsIgnoreCase("PREFERRED_PAYMENT_MODE")) {
          CrashlyticsLogger.verboseTagged("ValueEventListener",
              "values are " + values.toString());
        }
        // A later message with the same mid replaces this row.
        messagesById.put(messageId, values);
      }
    }
    // Runs after every child has been visited, including skipped ones.
    checkComplete(totalCount, snapshot.getChildrenCount());
  }
}
