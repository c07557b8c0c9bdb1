/*
 * Receives the one-shot Firebase read of a conversation's messages and hands parsing to a
 * MessageSyncTask on the service's single-thread executor. Its public fields carry the
 * per-download state that the task reads and writes: the shared completed flag, the query used as
 * a lock, and the output messages list.
 */
package com.calteria.services;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;

import app.firebase.ErrorLoggingListener;

import logging.CrashlyticsLogger;

import java.util.ArrayList;

public class ConversationListener extends ErrorLoggingListener {

  public final SyncDataService syncDataService;
  /**
   * One-element flag shared with downloadConversation and the parse task.
   */
  public final Boolean[] completed;
  public final String conversationId;
  public final Query query;
  public final ArrayList messages;
  public final String taskId;

  public ConversationListener(SyncDataService syncDataService , Boolean[] completed,
      String conversationId,
      Query query,
      ArrayList messages, String taskId) {
    this.syncDataService=syncDataService;
    this.completed = completed;
    this.conversationId = conversationId;
    this.query = query;
    this.messages = messages;
    this.taskId = taskId;
  }

  /**
   * Parses the received snapshot on the service's executor.
   *
   * @param dataSnapshot The current data at the location
   */
  @Override
  public void onDataChange(DataSnapshot dataSnapshot)  {
    MessageSyncTask task = new MessageSyncTask(this, dataSnapshot);
    SyncDataService.getExecutor(syncDataService).submit(task);
  }

  /**
   * Only logs the error, using a fixed text when the error is null.
   */
  @Override
  public void onCancelled(DatabaseError firebaseError) {
    if (firebaseError == null)
      CrashlyticsLogger.debugTagged("ValueEventListener", "Firebase error");
    else {
      CrashlyticsLogger.debugTagged("ValueEventListener", firebaseError.toString());
    }
  }
}
