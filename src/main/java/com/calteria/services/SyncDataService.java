/*
 * Runs as a JobIntentService that downloads chat messages from Firebase for a queue of task ids
 * and stores them locally, one conversation at a time. onHandleWork adds ids to pendingTasks and
 * starts a sync if none is running. startDownload authenticates once, and processNextTask takes
 * the next id and clears and re-downloads its order's partner conversation. The download finishes
 * asynchronously through ConversationListener and MessageSyncTask, which call finishOrContinue to
 * take the next id or stop the service.
 */
package com.calteria.services;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import chat.ChatDatabase;
import contracts.ChatContract;

import com.calteria.activities.ChatApplication;
import com.calteria.chat.ChatNotificationService;
import com.calteria.pojo.SyncTaskData;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.FirebaseDatabaseUtils;
import com.google.firebase.database.Query;

import app.firebase.AuthManager;

import in.calteria.revampedorderlisting.data.local.OrderListing;
import in.calteria.revampedorderlisting.data.local.OrderLocalDSImpl;

import logging.CrashlyticsLogger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SyncDataService extends JobIntentService {

  public static final String TAG = "SyncDataService";

  /**
   * Set when a sync chain starts, and cleared when the queue empties or the service is destroyed.
   * It is volatile because it is also written from the executor thread.
   */
  public volatile boolean syncing = false;
  /**
   * Cached auth result; once true, later startDownload calls on this instance skip authentication.
   */
  public boolean authenticated = false;
  /**
   * Read once when the service object is built, and used to match sender ids and validRecipients
   * keys while parsing.
   */
  public final String currentUserId =
      AppPreferences.getInstance().getUserId();
  /**
   * A single thread makes snapshot parsing tasks run one after another, in submission order. The
   * thread ends after 30 idle seconds rather than at onDestroy, so it is not kept for good, and a
   * snapshot that arrives after onDestroy is still parsed.
   */
  public final ThreadPoolExecutor executor =
      new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

  {
    // Without this the single core thread would never end when idle.
    executor.allowCoreThreadTimeOut(true);
  }
  /**
   * Task ids in arrival order: onHandleWork keeps out duplicates, and processNextTask takes from
   * the head.
   */
  public final ConcurrentLinkedQueue pendingTasks = new ConcurrentLinkedQueue<String>();
  /**
   * Receivers given to startSync; each is told once this service is done.
   */
  private final ConcurrentLinkedQueue<ResultReceiver> resultReceivers = new ConcurrentLinkedQueue<>();

  /**
   * On failure the head id is dropped and onSyncFailed tries the next one, which authenticates
   * again. So if auth keeps failing, each attempt drops one id until the queue empties and the
   * service stops.
   */
  private void onAuthResult(boolean isAuthenticated) {
    CrashlyticsLogger.infoTagged(TAG, "isAuthenticated " + isAuthenticated);
    authenticated = isAuthenticated;
    if (isAuthenticated) {
      CrashlyticsLogger.verboseTagged(TAG, "auth done now staring download: ");
      processNextTask();
    } else {
      CrashlyticsLogger.verboseTagged(TAG, "auth fail: ");
      CrashlyticsLogger.debugTagged(TAG, "--------------Auth failed-------------------");
      pendingTasks.poll();
      onSyncFailed();
    }
  }

  /**
   * Sends the ids in the TASK_DATA extra. Job id 1000 is shared with startSync, since
   * JobIntentService uses one id per service class.
   */
  public static void enqueueSync(Context context, ArrayList<String> tasks) {
    Intent intent = new Intent(context, SyncDataService.class);
    intent.putStringArrayListExtra("TASK_DATA", tasks);
    enqueueWork(context, SyncDataService.class, 1000, intent);
  }

  /**
   * Syncs the given tasks like enqueueSync and tells the receiver once the service is done.
   */
  public static void startSync(Context context, ArrayList<SyncTaskData> tasks, String tag,
      ResultReceiver resultReceiver) {
    // Only the task ids travel in the intent; nothing else from SyncTaskData is passed.
    ArrayList<String> taskIds = new ArrayList<>();
    for (SyncTaskData task : tasks) {
      taskIds.add(task.getTaskId());
    }
    Intent intent = new Intent(context, SyncDataService.class);
    intent.putStringArrayListExtra("TASK_DATA", taskIds);
    intent.putExtra("TAG", tag);
    intent.putExtra("RESULT_RECEIVER", resultReceiver);
    enqueueWork(context, SyncDataService.class, 1000, intent);
  }

  @Override
  public void onHandleWork(Intent intent) {
    ArrayList<String> tasks = intent.getStringArrayListExtra("TASK_DATA");
    ResultReceiver resultReceiver = intent.getParcelableExtra("RESULT_RECEIVER");
    // Receivers build up across requests and are all told in onDestroy.
    if (resultReceiver != null) {
      CrashlyticsLogger.infoTagged(TAG, "sync requested for " + intent.getStringExtra("TAG"));
      resultReceivers.add(resultReceiver);
    }
    // contains keeps an id from being queued twice while it waits.
    for (String s : tasks) {
      if (!pendingTasks.contains(s))
        pendingTasks.add(s);
    }
    // If a chain is already running, new ids are only queued, and the running chain reaches them
    // through finishOrContinue.
    if (!syncing) {
      syncing = true;
      CrashlyticsLogger.infoTagged(TAG, "SyncDataService syncing data");
      // An empty request goes straight to finishOrContinue, which stops the service when nothing
      // is queued.
      if (tasks.size() == 0) {
        finishOrContinue();
        CrashlyticsLogger.verboseTagged(TAG, "stop service ");
      } else {
        CrashlyticsLogger.verboseTagged(TAG, "firebaseAuthAndStartDownload: ");
        startDownload();
      }
    }
  }

  /**
   * Clears the conversation's local table, then reads everything under conv/<id>/messages on the
   * database at uri in a single read, ordered by server_timestamp; conversation c1, for example,
   * reads conv/c1/messages. The completed flag and messages list are created here for each
   * download and shared with its listener and parse task.
   */
  public final void downloadConversation(String task, String conversationId, String uri) {
    CrashlyticsLogger.verboseTagged(TAG, "downloadAllMessagesForConversationId: " + conversationId);
    ChatDatabase.getInstance(ChatApplication.getInstance())
        .clearChatTable(conversationId);
    final Query query =
        FirebaseDatabaseUtils.getDatabase(uri).getReference("conv/" + conversationId + "/messages")
            .orderByChild("server_timestamp");
    // A one-element array, so the listener and task can change the flag through a final reference.
    final Boolean[] completed = {false};
    final ArrayList<ContentValues> messages = new ArrayList<>();
    CrashlyticsLogger.infoTagged(TAG,
        "Adding firebase listener : " + conversationId);
    query.addListenerForSingleValueEvent(new ConversationListener(this, completed, conversationId, query, messages, task));
  }

  /**
   * Authenticates only while no successful result is cached; either branch ends in
   * processNextTask.
   */
  public final void startDownload() {
    if (!authenticated) {
      AuthManager.getInstance().authenticate(TAG, this::onAuthResult);
    } else {
      CrashlyticsLogger.verboseTagged(TAG, "already authenticated, starting download: ");
      processNextTask();
    }
  }

  /**
   * Marks chat sync finished and starts the notification service. It then sends result code 0 with
   * no data to every stored receiver and clears them, so none is told twice.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    AppPreferences.getInstance().setChatSyncFinished(true);
    ChatNotificationService.startServiceFrom(TAG);
    syncing = false;
    for (ResultReceiver resultReceiver : resultReceivers) {
      resultReceiver.send(0, null);
    }
    resultReceivers.clear();
    CrashlyticsLogger.infoTagged(TAG, "Service Destroying");
  }

  /**
   * Clears through the content provider's clear_chat_table call first. Any exception there or
   * while starting the download counts as a failure and moves on to the next id.
   */
  public final void resetAndDownload(String taskId, String conversationId, String uri) {
    try {
      getContentResolver().call(
          ChatContract.CONTENT_URI, "clear_chat_table", conversationId, null);
      downloadConversation(taskId, conversationId, uri);
    } catch (Exception e) {
      onSyncFailed();
      e.printStackTrace();
    }
  }

  /**
   * Ids with no local order are skipped. For a known order, its partner conversation id and base
   * path decide what to download and from where. An empty queue returns without stopping the
   * service.
   */
  public final void processNextTask() {
    if (pendingTasks.isEmpty())
      return;
    String taskId = (String) pendingTasks.remove();
    CrashlyticsLogger.verboseTagged(TAG, "check if task exists: " + taskId);
    if (OrderLocalDSImpl.doesTaskExist(ChatApplication.getInstance(), taskId)) {
      CrashlyticsLogger.verboseTagged(TAG, "task exists: " + taskId);
      OrderListing order = OrderLocalDSImpl.getTask(taskId);
      resetAndDownload(taskId,order.getPartnerConversationId(), order.getPartnerConversation().getBase_path());
    } else {
      finishOrContinue();
    }
  }

  /**
   * An empty queue clears syncing and stops the service; otherwise the chain goes back through
   * startDownload.
   */
  public final void finishOrContinue() {
    if (pendingTasks.isEmpty()) {
      syncing = false;
      stopSelf();
    } else {
      startDownload();
    }
  }

  /**
   * These static accessors let ConversationListener and MessageSyncTask reach the user id, the
   * next-task step and the executor.
   */
  public static String getCurrentUserId(SyncDataService service) {
    return service.currentUserId;
  }

  public static void checkPendingTasks(SyncDataService service) {
    service.finishOrContinue();
  }

  public static ExecutorService getExecutor(SyncDataService service) {
    return service.executor;
  }

  /**
   * A failure is handled like a finished task, so the queue moves on.
   */
  public final void onSyncFailed(){
    finishOrContinue();
  }
}
