/*
 * Keeps chat conversations in sync with Firebase Realtime Database while the app runs, as a
 * started Android service. Intents from static helpers such as startServiceFrom and
 * startTaskListeners reach onStartCommand. They are acted on only once data sync reports FINISHED
 * and Firebase is authenticated; intents that arrive before authentication wait in pendingIntents.
 * processIntent then handles each intent on a new thread. Per-conversation child listeners hand
 * incoming messages to MessageSnapshotTask on a single-thread executor, which stores them, raises
 * notifications and sends receipts through this class. Outgoing messages are pushed with retries
 * kept in the resend table and the timers map, and the latest intent sets taskId, keyIdToRemove
 * and sendBroadcast, which the message tasks read.
 */
package com.calteria.chat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.calteria.activities.ChatApplication;
import com.calteria.activities.SupportChatActivity;
import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.pojo.ResendMessageData;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.Analytics;
import com.calteria.utils.BaseUrlProvider;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.FirebaseDatabaseUtils;
import com.calteria.utils.JsonUtils;
import com.calteria.utils.AppPreferences;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;

import app.firebase.AuthManager;
import app.firebase.ErrorLoggingListener;

import analytics2.AnalyticsTracker;

import logging.CrashlyticsLogger;

import in.calteria.editOrderConfirmation.EditOrderConfirmationActivity;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.revampedorderdetails.activities.OrderDetailsActivity;
import in.calteria.revampedorderdetails.model.OrderDetailsScreenData;
import in.calteria.revampedorderlisting.data.local.OrderListing;
import in.calteria.revampedorderlisting.data.local.OrderLocalDSImpl;
import in.calteria.revampedorderlisting.data.local.RunnerLocalDS;
import in.calteria.revampedorderlisting.data.local.RunnerLocalEntity;
import in.calteria.revampedtasktracking.TaskTrackingActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.calteria.activities.ChatSourceInfo;

import org.json.JSONObject;

import contracts.ChatContract;
import contracts.ReceiptContract;
import contracts.ResendContract;

public class ChatNotificationService extends Service {

    /**
     * Keys for intent and bundle extras. processIntent reads the ACTION_ and PURPOSE keys as
     * boolean flags that pick a branch, while the EXTRA_MESSAGE ones carry one outgoing message's
     * fields into pushMessageToFirebase.
     */
    public static String ACTION_MESSAGE_SEND = "MESSAGE_SEND_BROADCAST";
    public static String ACTION_CHAT_IN_BACKGROUND = "CHAT_ACTIVITY_IN_BACKGROUND";
    public static String ACTION_NEW_TASK_CREATED = "NEW_TASK_CREATED";
    public static String ACTION_JUST_UPDATE_CONV_ID = "JUST_UPDATE_CONVID";
    public static String ACTION_SEND_NEW_MESSAGE = "SEND_NEW_MESSAGE_TO_FIREBASE";
    public static String EXTRA_MESSAGE = "NEW_MESSAGE_PARAM_MESSAGE";
    public static String EXTRA_MESSAGE_TYPE = "NEW_MESSAGE_PARAM_TYPE";
    public static String EXTRA_MESSAGE_ID = "NEW_MESSAGE_PARAM_ID";
    public static String EXTRA_MESSAGE_TIME = "NEW_MESSAGE_PARAM_TIME";
    public static String EXTRA_SENDER_ID = "NEW_MESSAGE_PARAM_SENDER_ID";
    public static String EXTRA_MSG_EXTRA = "NEW_MESSAGE_PARAM_MSG_EXTRA";
    public static String EXTRA_SENDER_NAME =
            "NEW_MESSAGE_PARAM_SENDER_NEW_MESSAGE_PARAM_SENDER_PHONE_NUMBERNAME";
    public static String EXTRA_PENDING_MESSAGE_SELECTION = "NEW_PENDING_MESSAGE_SELECTION";
    public static String EXTRA_ANALYTICS_SOURCE = "NEW_ANALYTICS_SOURCE";
    public static String ACTION_SEND_ALL_PENDING = "send_all_pending_messages";
    public static String ACTION_REMOVE_LISTENER_FOR_TASK = "remove_listener_for_task";
    public static final String TAG = ChatNotificationService.class.getSimpleName();
    public static String EXTRA_PURPOSE_REMOVE_CHAT_LISTENER = "PURPOSE_REMOVE_CHAT_LISTENER";
    public static String EXTRA_PURPOSE_ALL_LISTENERS_FOR_TASK =
            "PURPOSE_ALL_LISTENERS_FOR_TASK";
    /**
     * Callbacks keyed by tag, held weakly so a registered object can still be garbage collected.
     * Every lookup skips an entry whose referent is gone. MessageSnapshotTask passes its task id
     * as the key, so a callback only hears about new messages if it was registered under that task
     * id.
     */
    public static Map<String, WeakReference<ChatMessageCallback>> chatListeners = new HashMap();
    public static boolean initialized = false;
    /**
     * The tag of the screen the user opened last, set by that screen.
     */
    public static String activeScreen;
    /**
     * The task whose chat is on screen, set by setActiveChat.
     */
    public static String activeChatTaskId;
    /**
     * The presence of a conversation key here is what stops addChatListener from attaching a
     * second listener to that conversation. pushMessageToFirebase also reuses the stored reference
     * when one exists.
     */
    public HashMap<String, DatabaseReference> queries = new HashMap();//convid to refs
    /**
     * Pending resend timer per message id. It is replaced on each retry and cancelled when a push
     * completes. Every access locks the map because Timer threads and completion callbacks both
     * touch it.
     */
    public HashMap<String, Timer> timers = new HashMap();
    public HashMap<String, DatabaseReference> messageRefs = new HashMap<>();//mid to its pushed ref
    /**
     * Holds the listener attached for each conversation, kept beside queries so the two can be
     * detached together. A conversation must enter and leave both maps at the same time, because
     * removeChatListener only acts when both contain it.
     */
    public HashMap<String, ChildEventListener> childListeners = new HashMap<>();
    /**
     * processIntent sets both fields from each intent that reaches its state update, and sets them
     * empty when the extra is missing. MessageSnapshotTask treats messages for taskId as already
     * seen. It reads keyIdToRemove as a conversation id whose messages raise no unread count or
     * notification. The send branches also use keyIdToRemove as the target conversation id.
     */
    public String taskId, keyIdToRemove;
    /**
     * Together these track the first push after login. markFirstConnect sets awaitingFirstSend
     * once, the next push records its mid in lastMid, and that push's completion clears the flag.
     * loggedIn becomes true after a successful login, and from then on handleAuthenticatedIntent
     * stops calling authenticate.
     */
    public boolean firstConnectDone = false, loggedIn, awaitingFirstSend;
    /**
     * Changes only when an intent carries ACTION_MESSAGE_SEND. While it is false, new messages for
     * taskId are treated as seen by MessageSnapshotTask.
     */
    public boolean sendBroadcast;
    public AppPreferences preferences = AppPreferences.getInstance();
    public String phone, lastMid = "";
    /**
     * Intents received before Firebase authentication. onAuthResult drains them after a successful
     * login and keeps them when login fails.
     */
    public List<Intent> pendingIntents = new ArrayList<>();
    /**
     * Stays non-null once checkServerTimeOffset has run. It serves as the marker that first-login
     * setup (offset listener plus all chat listeners) has already happened.
     */
    public DatabaseReference timeOffsetRef;
    /**
     * A single worker created in onCreate. ConversationChildListener submits each incoming message
     * here, so messages are processed one at a time in the order they arrive.
     */
    public Executor executor;
    public String from;
    /**
     * Stores Firebase's reported server clock offset in preferences each time it changes, skipping
     * an empty value. onDestroy detaches it.
     */
    public final ErrorLoggingListener timeOffsetListener = new ErrorLoggingListener() {

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            String offset = dataSnapshot.getValue().toString();
            if (!TextUtils.isEmpty(offset)) {
                CrashlyticsLogger.verboseTagged("ValueEventListener", "Time delay found " + offset);
                getPreferences(ChatNotificationService.this).setServerTimeDifference(offset);
            }
        }

        @Override
        public void onCancelled(DatabaseError error) {
            CrashlyticsLogger.debugTagged("ValueEventListener", error.toString());
        }
    };

    /**
     * The chat screen is opened with the same fixed source arguments no matter where the tap came
     * from.
     */
    public static Intent createChatIntent(Context context, String taskId) {
        Intent chatActivityIntent = new Intent(context, SupportChatActivity.class);
        chatActivityIntent.putExtras(SupportChatActivity.Companion.buildArgs(taskId,
                "SHS", "",
                new ChatSourceInfo()));
        return chatActivityIntent;
    }

    public static Intent createMainIntent(Context context) {
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and drops the activities above
        // it, instead of stacking a second copy.
        Intent mainActivityIntent = new Intent(context, MainActivity.class);
        mainActivityIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return mainActivityIntent;
    }

    public static Intent createOrderDetailsIntent(Context context, String taskId) {
        return OrderDetailsActivity.getIntent(context, new OrderDetailsScreenData(taskId, "", false, false));
    }

    public static Intent createTrackOrderIntent(Context context, String taskId) {
        return TaskTrackingActivity.getIntent(context, taskId, TAG);
    }

    /**
     * Builds the activity stack for a notification tap, with MainActivity always at the bottom.
     * PendingIntent.getActivities shows the last intent with the earlier ones behind it. The
     * task's stored active screen picks the middle entry, and a non-null conId adds chat on top.
     * Example: task T1 with track order as active screen and conId C1 gives [Main, TaskTracking,
     * Chat]. With merchant confirmation pending it gives [Main, EditOrderConfirmation] and no
     * chat.
     */
    public static Intent[] buildBackStack(Context context, String taskId, String conId) {
        List<Intent> intentList = new ArrayList();
        intentList.add(createMainIntent(context));

        if (TextUtils.isEmpty(taskId)) {
            return (Intent[]) intentList.toArray(new Intent[intentList.size()]);
        }

        OrderListing order = OrderLocalDSImpl.getTask(taskId);
        if (order.getMerchantAwaitingConfirmationPending()) {
            intentList.add(EditOrderConfirmationActivity.getIntent(taskId));
            return (Intent[]) intentList.toArray(new Intent[intentList.size()]);
        }
        // When support is the active screen, the chat itself is that screen, so chat is added at
        // most once and nothing else is added.
        if (order.isActiveScreenSupport()) {
            if (conId != null) {
                intentList.add(createChatIntent(context, taskId));
            }
            return (Intent[]) intentList.toArray(new Intent[intentList.size()]);
        } else if (order.isActiveScreenTrackOrder()) {
            intentList.add(createTrackOrderIntent(context, taskId));
        } else if (order.isActiveScreenOrderDetails()) {
            intentList.add(createOrderDetailsIntent(context, taskId));
        }
        if (conId != null) {
            intentList.add(createChatIntent(context, taskId));
        }
        return (Intent[]) intentList.toArray(new Intent[intentList.size()]);
    }

    /**
     * Tells the callback registered under tag that messages were read. Nothing happens when no
     * callback is registered or it has been collected.
     */
    public static void notifyMarkedAsRead(String tag) {
        if (chatListeners.containsKey(tag) && chatListeners.get(tag) != null && ((WeakReference) chatListeners.get(tag)).get() != null) {
            ((ChatMessageCallback) ((WeakReference) chatListeners.get(tag)).get()).onMarkedAsRead();
        }
    }

    /**
     * Starts the service only when lifecycleListener says the app is not in the background;
     * otherwise the request is dropped without notice. Any exception from startService is recorded
     * with the listener's state and not rethrown.
     */
    public static void startServiceSafely(Context context, Intent ints) {
        try {
            if (!ChatApplication.lifecycleListener.isBackground()) {
                context.startService(ints);
            }
        } catch (Exception e) {
            CrashlyticsLogger.Companion.recordError(new Throwable(ChatApplication.lifecycleListener.describeState()));
        }
    }

    /**
     * processIntent handles this request in its PURPOSE_ADD_LISTENERS_FOR_TASK branch, attaching
     * the listener for one task's conversation and returning.
     */
    public static void startTaskListeners(String taskId, String from) {
        Intent newIntent = new Intent(ChatApplication.getInstance(), ChatNotificationService.class);
        newIntent.putExtra("PURPOSE_ADD_LISTENERS_FOR_TASK", true);
        newIntent.putExtra("task_id", taskId);
        newIntent.putExtra("tag", from);
        startServiceWith(newIntent);
    }

    /**
     * The add_all_chat_listeners flag from createListenerBundle makes processIntent call goOnline
     * and attach listeners for all active tasks.
     */
    public static void startAllListeners(Context context, String from) {
        Intent ints = new Intent(context, ChatNotificationService.class);
        ints.putExtras(createListenerBundle(from));
        startServiceWith(ints);
    }

    public static Bundle createListenerBundle(String from) {
        Bundle b = new Bundle();
        b.putBoolean("add_all_chat_listeners", true);
        b.putString("from", from);
        return b;
    }

    public static void setActiveScreen(String screen) {
        activeScreen = screen;
        CrashlyticsLogger.verboseTagged(TAG, "active screen " + screen);
    }

    /**
     * The screen showing a task's chat marks itself active, with the task it shows.
     */
    public static void setActiveChat(String taskId, String screen) {
        activeChatTaskId = taskId;
        setActiveScreen(screen);
    }

    public static void start(String from) {
        startServiceFrom(from);
    }

    /**
     * A chat push names its task in the JSON payload; that task's listeners are attached so the
     * message comes in through Firebase. A payload without a task starts every listener.
     */
    public static void handleNotificationPayload(Context context, String payload) {
        String taskId = null;
        try {
            // A payload that is not valid JSON also leaves taskId null, so it too falls back to
            // starting every listener.
            taskId = new JSONObject(payload).optString("task_id", null);
        } catch (Exception e) {
            CrashlyticsLogger.recordLog("chat notification payload not parsed: " + e.getMessage());
        }
        if (TextUtils.isEmpty(taskId)) {
            startAllListeners(context, TAG);
        } else {
            startTaskListeners(taskId, TAG);
        }
    }

    /**
     * Sends the same request as startAllListeners, but uses the application context and logs who
     * asked.
     */
    public static void startServiceFrom(String from) {
        CrashlyticsLogger.verboseTagged(TAG, "trying to start service from " + from);
        Intent ints = new Intent(ChatApplication.getInstance(), ChatNotificationService.class);
        ints.putExtras(createListenerBundle(from));
        startServiceWith(ints);
    }

    @Override
    public void onCreate() {
        loggedIn = false;
        // phone is read once here and sent as sender.phone on every pushed message, so a later
        // change in preferences only takes effect when the service is created again.
        phone = preferences.getPhoneNumber();
        executor = Executors.newFixedThreadPool(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the server offset listener is detached here. Conversation listeners are removed
        // through removeAllChatListeners.
        if (timeOffsetRef != null) {
            timeOffsetRef.removeEventListener(timeOffsetListener);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String syncStatus = AppPreferences.getInstance().getDataSyncStatus();
        // An auth_fail_remove_all intent takes priority: all listeners are dropped and the service
        // stops. Any other intent, including a null restart intent, is acted on only when the data
        // sync status is FINISHED. Before that, it is ignored rather than queued.
        if (intent != null && intent.getBooleanExtra("auth_fail_remove_all", false)) {
            removeAllChatListeners();
            stopSelf();
        } else if (syncStatus.equalsIgnoreCase("FINISHED")) {
            handleAuthenticatedIntent(intent);
        }
        return 2;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        CrashlyticsLogger.verboseTagged(TAG, "service task is removed ");
        markKilledMessagesNotSent();
    }

    public final void handleAuthenticatedIntent(Intent intent) {
        String authToken = AppPreferences.getInstance().getUserAuthToken();
        // A missing token, or one shorter than five characters, logs the user out and drops the
        // intent.
        if (TextUtils.isEmpty(authToken) || authToken.length() < 5) {
            CrashlyticsLogger.verboseTagged(TAG, "Returning from firebase auth : No valid auth token");
            CalteriaUtils.logout(getApplicationContext());
            return;
        }
        CrashlyticsLogger.verboseTagged(TAG, "FbAuthFactory.getDataAuth().isAuthenticated() : "
                + AuthManager.getInstance().isAuthenticated() + ", isStarted : " + loggedIn);
        // When already authenticated, the first intent after this service instance starts goes
        // through onFirstAuth, which sets up the offset listener and all chat listeners. Later
        // intents go straight to processIntent.
        if (AuthManager.getInstance().isAuthenticated()) {
            if (!handleFirstAuthIntent(intent)) {
                processIntent(intent);
            }
        } else {
            // When not yet authenticated, the intent waits in pendingIntents, and onAuthResult
            // receives the login outcome.
            pendingIntents.add(intent);
            if (!loggedIn) {
                AuthManager.getInstance().authenticate(TAG, this::onAuthResult);

            }
        }
    }

    /**
     * On success, the first queued intent gets full first-login setup through onFirstAuth, the
     * rest go to processIntent, and the queue is emptied. If timeOffsetRef already exists,
     * checkServerTimeOffset returns at once and addChatListener skips conversations already in
     * queries, so repeating setup attaches nothing twice. On failure the queue is kept for the
     * next attempt.
     */
    private void onAuthResult(boolean success) {
        if (success) {
            loggedIn = true;
            markFirstConnect();
            CrashlyticsLogger.verboseTagged(TAG,"Login Succeeded!");
            Intent extraIntent = null;
            if (pendingIntents.size() > 0) {
                extraIntent = pendingIntents.remove(0);
                onFirstAuth(extraIntent);
            }

            if (pendingIntents.size() > 0) {
                for (Intent pendingIntent : pendingIntents) {
                    processIntent(pendingIntent);
                }
            }
            pendingIntents.clear();
        } else {
            loggedIn = false;
            CrashlyticsLogger.debugTagged(TAG,
                    "authentication error , finish all and come to register activity");
        }
    }

    /**
     * Does its work once per service instance, and only before the offset reference exists. It
     * arms awaitingFirstSend so that the next pushed message is tracked as the first send.
     */
    public final void markFirstConnect() {
        if (!firstConnectDone && timeOffsetRef == null) {
            firstConnectDone = true;
            awaitingFirstSend = true;
        }
    }

    /**
     * MessageSnapshotTask sends no delivery receipt for MARKER or IGNORE types in any letter case;
     * every other type gets one.
     */
    public final boolean isNotificationWorthy(String tag) {
        return (tag.equalsIgnoreCase("MARKER") || tag.equalsIgnoreCase("IGNORE")) ? false
                : true;
    }

    /**
     * Returns true when it consumed the intent through onFirstAuth, so the caller must not process
     * that intent again.
     */
    public final boolean handleFirstAuthIntent(Intent intent) {
        if (timeOffsetRef == null) {
            onFirstAuth(intent);
            return true;
        }
        return false;
    }

    public final void onFirstAuth(Intent intent) {
        CrashlyticsLogger.verboseTagged(TAG, "onFirstAuth");
        checkServerTimeOffset();
        // processIntent hands its work to a new thread, so addAllListeners here can run at the
        // same time as a listener request carried by the same intent. addChatListener is
        // synchronized and checks queries, so each conversation still gets only one listener.
        processIntent(intent);
        addAllListeners();
    }

    public final void processIntent(Intent intent) {
        // Records the intent's extra keys for crash reports, then stops if there is no user id.
        // All other work runs on a fresh thread per intent, so intents sent close together may be
        // handled at the same time or out of order.
        StringBuilder builder = new StringBuilder();
        if (intent != null && intent.getExtras() != null && intent.getExtras().keySet() != null) {
            for (String key : intent.getExtras().keySet()) {
                builder.append(" " + key).append(", ");
            }
        }
        if (TextUtils.isEmpty(preferences.getUserId())) {
            return;
        }
        final StringBuilder sb = builder;
        CrashlyticsLogger.Companion.setCustomKeys(java.util.Collections.singletonMap(TAG, "onStartCommand outside, " + sb.toString()));
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (intent != null) {
                    // from is overwritten by every intent and becomes unavailable when the extra
                    // is missing.
                    if (intent.hasExtra("from")) {
                        setFrom(ChatNotificationService.this, intent.getStringExtra("from"));
                        CrashlyticsLogger.verboseTagged(ChatNotificationService.getTag(),
                                "from-----" + intent.getStringExtra("from"));
                    } else {
                        setFrom(ChatNotificationService.this, "unavailable");
                        CrashlyticsLogger.verboseTagged(ChatNotificationService.getTag(), "from-----unavailable");
                    }
                    if (intent.getBooleanExtra("PURPOSE_SWITCH_FB_AND_PUSHER", false)) {
                        intent.getBooleanExtra("IS_FIREBASE_ENABLED", false);
                    }

                    // Unlike add_all_chat_listeners below, ADD_ALL_LISTENERS_ONLY attaches
                    // listeners without calling goOnline first.
                    if (intent.getBooleanExtra("ADD_ALL_LISTENERS_ONLY", false)) {
                        addAllListenersStatic(ChatNotificationService.this);
                        return;
                    }
                    boolean addAllChatListeners = intent.getBooleanExtra("add_all_chat_listeners",
                            false);
                    boolean removeAllChatListeners = intent
                            .getBooleanExtra("remove_all_chat_listeners", false);
                    boolean removeListenerForTask = intent.getBooleanExtra(EXTRA_PURPOSE_ALL_LISTENERS_FOR_TASK,
                            false);
                  boolean addListenersForTask = intent.getBooleanExtra("PURPOSE_ADD_LISTENERS_FOR_TASK", false);
                    // These branches and the one above return before the state update further
                    // down, so taskId, keyIdToRemove and sendBroadcast keep their previous values.
                    if (addAllChatListeners) {
                        CrashlyticsLogger.verboseTagged(getTag(), "Firebase.goOnline()");
                        DatabaseReference.goOnline();
                        addAllListenersStatic(ChatNotificationService.this);
                        return;
                    } else if (removeListenerForTask) {
                        String taskId = intent.getStringExtra("task_id");
                        removeListenerForTask(taskId);
                        return;
                    } else if (addListenersForTask) {
                        String taskId = intent.getStringExtra("task_id");
                        addTaskListenersStatic(ChatNotificationService.this, taskId);
                        return;
                    } else if (intent.getBooleanExtra("send_read_reciept", false)) {
                        String conv_id = intent.getStringExtra("conv_id");
                        String sender_id = AppPreferences.getInstance().getUserId();
                        String sender_name = AppPreferences.getInstance().getFullName();
                        String unreadCondition = ChatContract.getTableCondition();
                        CrashlyticsLogger.verboseTagged(ChatNotificationService.getTag(), "chat table condition is "
                                + unreadCondition);
                        if (!TextUtils.isEmpty(conv_id)) {
                            Cursor cursorFalseMessages = getContentResolver()
                                    .query(Uri.withAppendedPath(ChatContract.CONTENT_URI, conv_id),
                                            null, unreadCondition, new String[]{sender_id}, null);
                            if (cursorFalseMessages != null) {
                                CrashlyticsLogger.verboseTagged(ChatNotificationService.getTag(),
                                        " all count is " + cursorFalseMessages.getCount());
                                if (cursorFalseMessages.moveToFirst()) {
                                    do {
                                        ChatNotificationService.this.getContentResolver()
                                                .insert(ReceiptContract.CONTENT_URI,
                                                        ReceiptContract.buildReceiptValues(cursorFalseMessages.getString(cursorFalseMessages.getColumnIndex("mid")),
                                                                conv_id,
                                                                cursorFalseMessages.getString(cursorFalseMessages.getColumnIndex("message_id")),
                                                                cursorFalseMessages.getLong(cursorFalseMessages.getColumnIndex("ui_timestamp")),
                                                                "READ"));
                                        ChatNotificationService.sendReadReceiptStatic(ChatNotificationService.this,
                                                conv_id,
                                                cursorFalseMessages.getString(cursorFalseMessages.getColumnIndex("message_id")),
                                                cursorFalseMessages.getString(cursorFalseMessages.getColumnIndex("mid")),
                                                "8db26ad6-99f2-4524-a962-6ad460e703f2",
                                                sender_id, sender_name,
                                                cursorFalseMessages.getLong(cursorFalseMessages.getColumnIndex("ui_timestamp")),
                                                "READ");
                                    } while (cursorFalseMessages.moveToNext());
                                }
                                cursorFalseMessages.close();
                            }

                        }

                    }


                    if (intent.hasExtra(ACTION_MESSAGE_SEND)) {
                        setSendBroadcast(ChatNotificationService.this,
                                intent.getBooleanExtra(ACTION_MESSAGE_SEND, false));
                    }
                    // taskId and keyIdToRemove are cleared when their extras are missing, which
                    // ends the special handling MessageSnapshotTask gives to that task and
                    // conversation.
                    if (intent.hasExtra("task_id")) {
                        setTaskId(ChatNotificationService.this, intent.getStringExtra("task_id"));
                    } else {
                        setTaskId(ChatNotificationService.this, "");
                    }

                    if (intent.hasExtra("KEY_ID_TO_REMOVE")) {
                        setKeyIdToRemove(ChatNotificationService.this, intent.getStringExtra("KEY_ID_TO_REMOVE"));
                    } else {
                        setKeyIdToRemove(ChatNotificationService.this, "");
                    }

                    CrashlyticsLogger.verboseTagged(ChatNotificationService.getTag(), "onStartCommand isSendBroadcast "
                            + isSendBroadcast(ChatNotificationService.this)
                            + "fromtext " + getFrom(ChatNotificationService.this));
                    // Only the first matching flag in this chain is acted on.
                    if (intent.getBooleanExtra(BaseUrlProvider.FLUSH_PENDING_RECEIPTS, false)) {
                        flushPendingReceipts(ChatNotificationService.this);
                    } else if (removeAllChatListeners) {
                        CrashlyticsLogger.verboseTagged(getTag(), "Firebase.goOffline()");
                        stopChatListeners(ChatNotificationService.this);
                    } else if (intent.getBooleanExtra(EXTRA_PURPOSE_REMOVE_CHAT_LISTENER, false)) {
                        String taskId = intent.getStringExtra("taskId");
                        removeListenerForTask(taskId);
                    } else if (intent.getBooleanExtra(ACTION_SEND_NEW_MESSAGE, false)) {
                        setKeyIdToRemove(ChatNotificationService.this,intent.getStringExtra("KEY_ID_TO_REMOVE"));
                        String taskId_ = intent.getStringExtra("task_id");
                        pushMessageFromIntent(ChatNotificationService.this,
                                intent.getExtras(),
                                getKeyIdToRemove(ChatNotificationService.this),CalteriaUtils.getTask(taskId_));
                    } else if (intent.getBooleanExtra(ACTION_SEND_ALL_PENDING, false)) {
                        // Resends the resend-table rows that match the given selection, all to the
                        // conversation named in KEY_ID_TO_REMOVE.
                        String taskId = intent.getStringExtra("KEY_ID_TO_REMOVE");
                        String selection = intent
                                .getStringExtra(EXTRA_PENDING_MESSAGE_SELECTION);
                        resendUnsentMessagesFor(ChatNotificationService.this, taskId, selection);
                    } else if (intent.hasExtra(ACTION_JUST_UPDATE_CONV_ID) ?
                            intent.getBooleanExtra(ACTION_JUST_UPDATE_CONV_ID, false) : false) {
                        return;
                    } else {
                        // A newly created task named by KEY_NEW_TASK_ID gets its listener
                        // attached. Before that, the listener for task_id is removed if the intent
                        // asks for it.
                        boolean isNewTaskCreated = intent.getBooleanExtra(ACTION_NEW_TASK_CREATED, false);
                        if (isNewTaskCreated) {
                            String newTaskId = intent.getStringExtra("KEY_NEW_TASK_ID");
                            boolean isRemoveListenerForTask = intent.getBooleanExtra(
                                    ACTION_REMOVE_LISTENER_FOR_TASK, false);
                            if (isRemoveListenerForTask) {
                                String removeListenerTaskId = intent.getStringExtra("task_id");
                                removeListenerForTask(removeListenerTaskId);
                            }
                            addTaskListenersStatic(ChatNotificationService.this, newTaskId);
                        }
                    }
                } else {
                    CrashlyticsLogger.debugTagged(ChatNotificationService.getTag(),
                            "Intent getting null here some problem");
                }
            }
        }).start();
    }

    /**
     * Pushes one outgoing message and drives its retries through the resend table. The first
     * attempt inserts a row with retry_count 2 and sets a 2000 ms timer that calls this method
     * again if no completion has arrived. Each retry lowers the count and sets a new timer. At 0
     * the message is marked NOT_SENT and the count reset to 2, with no new timer. Trace:
     * successive pushes leave 2, 1, 0, then NOT_SENT with 2.
     */
    public final void pushMessageToFirebase(Bundle bundle, String convId, String basePath) {

        DatabaseReference ref = queries.get(convId);
        // Without a live listener for this conversation, a reference to its messages is built just
        // for this push.
        if (ref == null) {
            //create temp reference to push message

            Pair<DatabaseReference, Query> query = createMessageQuery(convId, basePath);
            ref = query.first;

        }

        HashMap<String, Object> chat = new HashMap();
        // The mid, turned into a string, keys the timers, messageRefs and resend rows. A missing
        // extra gives the string null.
        final String messageId = "" + bundle.get(EXTRA_MESSAGE_ID);
        final Map<String, Object> sentMessage;
        chat.put("content", bundle.getString(EXTRA_MESSAGE));
        // parseTimestamp throws NumberFormatException when EXTRA_MESSAGE_TIME is missing or not a
        // whole number, before anything has been written.
        chat.put("timestamp", parseTimestamp(bundle.getString(EXTRA_MESSAGE_TIME)));
        chat.put("mid", bundle.get(EXTRA_MESSAGE_ID));
        chat.put("type", bundle.getString(EXTRA_MESSAGE_TYPE));

        if (bundle.getBoolean("IS_TASK_CARD_MESSAGE")) {
            String id = bundle.getString("taskId");
            if (!TextUtils.isEmpty(id)) chat.put("taskId", id);
        }

        HashMap<String, Object> sender = new HashMap();
        sender.put("id", bundle.getString(EXTRA_SENDER_ID));
        sender.put("name", bundle.getString(EXTRA_SENDER_NAME));
        sender.put("phone", phone);
        chat.put("sender", sender);
        // Each recipient becomes a key with value 1. MessageSnapshotTask skips the message for any
        // user whose id is not a key here.
        if (bundle.containsKey("MESSAGE_RECEIPIENTS")) {
            ArrayList<String> receipients = bundle.getStringArrayList("MESSAGE_RECEIPIENTS");
            HashMap<String, Object> rMap = new HashMap<>();
            for (String r : receipients) {
                rMap.put(r, 1);
            }
            chat.put("validRecipients", rMap);
        }
        // The Firebase server fills in ServerValue.TIMESTAMP on write. MessageSnapshotTask uses it
        // as the time of other users' messages, and createMessageQuery orders and starts by it.
        chat.put("server_timestamp", ServerValue.TIMESTAMP);
        // Only the first push after login sets lastMid, so that push's completion can be told
        // apart from later ones.
        if (awaitingFirstSend) {
            this.lastMid = messageId;
        }
        if (bundle.containsKey(EXTRA_MSG_EXTRA)) {
            String extraString = bundle.getString(EXTRA_MSG_EXTRA);
            if (!TextUtils.isEmpty(extraString)) {
                try {
                    // If the extra is not valid JSON, the error is printed and the message is
                    // pushed without extraData.
                    chat.put("extraData", JsonUtils.toMapOrEmpty(new JSONObject(extraString)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Cursor resendCursor = getContentResolver()
                .query(ResendContract.CONTENT_URI, new String[]{"retry_count"},
                        "mid like '" + messageId + "'", null, null);
        // A resend row for this mid means this is a retry, and the bookkeeping here takes the
        // place of the first-attempt insert in the else branch.
        if (resendCursor != null && resendCursor.moveToFirst()) {

            AnalyticsTracker.logSimpleEvent("numMessageRetry");
            int retry_count = resendCursor.getInt(0);
            // With no retries left, the chat row shows NOT_SENT and the count goes back to 2 so
            // that a later resend starts fresh. No timer is set, but the push below still goes
            // out.
            if (retry_count == 0) {
                CrashlyticsLogger.verboseTagged(TAG,
                        " came to push to firebase , entry  is 0 now  ");
                getContentResolver().update(
                        Uri.withAppendedPath(ChatContract.CONTENT_URI, convId),
                        ChatContract.getStatusValues("NOT_SENT"),
                        "mid like '" + messageId + "'", null);
                ContentValues values = new ContentValues();
                values.put("retry_count", 2);
                CrashlyticsLogger.verboseTagged(TAG,
                        "marking message as not sent  mid " + messageId + " message is " + bundle
                                .getString(EXTRA_MESSAGE));
                getContentResolver()
                        .update(ResendContract.CONTENT_URI, values,
                                "mid like '" + messageId + "'",
                                null);
            } else {
                retry_count = retry_count - 1;
                CrashlyticsLogger.verboseTagged(TAG,
                        " came to push to firebase , entry is " + retry_count + " running timer to try again");
                ContentValues values = new ContentValues();
                values.put("retry_count", retry_count);
                getContentResolver()
                        .update(ResendContract.CONTENT_URI, values,
                                "mid like '" + messageId + "'",
                                null);
                // If the completion listener has not cancelled this timer within 2000 ms,
                // ResendTimerTask pushes the same bundle again and this method runs once more.
                Timer timer = new Timer(messageId);
                timer.schedule(new ResendTimerTask(bundle, convId, basePath), 2000);
                synchronized (timers) {
                    this.timers.put(messageId, timer);
                }
            }
            resendCursor.close();
        } else {
            if (resendCursor != null) {
                resendCursor.close();
            }
            CrashlyticsLogger.verboseTagged(TAG,
                    "adding message to resend Table and current time stamp is " + parseTimestamp(
                            bundle.getString(EXTRA_MESSAGE_TIME)));
            // First attempt: the row holds everything resendUnsentMessages needs to rebuild the
            // bundle later, including basePath, and starts with two retries.
            ContentValues values = ResendContract.buildResendValues(convId,
                    bundle.getString(EXTRA_SENDER_NAME), bundle.getString(EXTRA_MESSAGE),
                    bundle.getString(EXTRA_MESSAGE_TYPE),
                    parseTimestamp(bundle.getString(EXTRA_MESSAGE_TIME)), messageId,
                    bundle.getString(EXTRA_SENDER_ID), bundle.getString(EXTRA_SENDER_NAME),
                    2,
                    bundle.getString(EXTRA_MSG_EXTRA),
                    basePath);
            getContentResolver().insert(ResendContract.CONTENT_URI, values);
            Timer timer = new Timer(messageId);
            synchronized (timers) {
                this.timers.put(messageId, timer);
            }
            timer.schedule(new ResendTimerTask(bundle, convId, basePath), 2000);
        }

        // A retry of the same mid writes to the key its first push made, not to a new one.
        DatabaseReference messageRef;
        synchronized (messageRefs) {
            messageRef = messageRefs.get(messageId);
            if (messageRef == null) {
                messageRef = ref.push();
                messageRefs.put(messageId, messageRef);
            }
        }
        // The written map is kept as sentMessage so the success path can read its type for
        // analytics.
        messageRef.setValue(sentMessage = chat, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError firebaseError,
                    DatabaseReference firebaseDb) {
                if (firebaseError != null) {
                    // Only a failure of the tracked first push clears awaitingFirstSend and logs
                    // the message text.
                    if (awaitingFirstSend && !TextUtils.isEmpty(lastMid) && messageId
                            .equalsIgnoreCase(lastMid)) {
                        awaitingFirstSend = false;
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("midForFirebaseMessageTimeEvent", messageId);
                            jsonObject.put("messageStatusFromFirebase", "FAILED");
                            CrashlyticsLogger.log(1, TAG,
                                    "firebase push error " + firebaseError + " text message is "
                                            + bundle.getString(EXTRA_MESSAGE));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AnalyticsTracker.logSimpleEvent("numMessageFailed");

                    // Cancels whatever timer is stored for this mid, which may belong to a later
                    // attempt than the one this completion reports.
                    synchronized (timers) {
                        if (timers.containsKey(messageId)) {
                            timers.get(messageId).cancel();
                            timers.remove(messageId);
                        }
                    }
                    Cursor cursor = getContentResolver().query(ResendContract.CONTENT_URI,
                            new String[]{"retry_count"},
                            "mid like '" + messageId + "'", null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int count = cursor.getInt(0);
                            // At 0 the message is marked NOT_SENT and its resend row deleted, so
                            // resends driven by the resend table no longer include it.
                            if (count == 0) {
                                CrashlyticsLogger.verboseTagged(getTag(), " onComplete "
                                        + "firebase "
                                        + "error is not null , retry count is 0 , marking as not sent ");
                                getContentResolver()
                                        .update(Uri.withAppendedPath(ChatContract.CONTENT_URI,
                                                convId),
                                                ChatContract.getStatusValues("NOT_SENT"),
                                                "mid like '" + messageId + "'", null);

                                getContentResolver()
                                        .delete(ResendContract.CONTENT_URI,
                                                "mid like '" + messageId + "'", null);
                            } else {
                                // Otherwise one retry is used up and the push repeats after 10 ms,
                                // much sooner than on the 2000 ms timer path.
                                count = count - 1;
                                CrashlyticsLogger.verboseTagged(getTag(),
                                        " onComplete firebase error is not null , retry count is "
                                                + count);
                                ContentValues values = new ContentValues();
                                values.put("retry_count", count);
                                getContentResolver().update(ResendContract.CONTENT_URI, values,
                                        "mid like '" + messageId + "'",
                                        null);
                                Timer timer = new Timer(messageId);
                                timer.schedule(new ResendTimerTask(bundle, convId, basePath),
                                        10);
                                synchronized (timers) {
                                    timers.put(messageId, timer);
                                }
                            }

                        }
                        cursor.close();
                    }

                    CrashlyticsLogger.Companion.setCustomKeys(java.util.Collections.singletonMap(TAG,
                            "=== Data could not be saved. " + firebaseError.getMessage()));
                } else {
                    // Success stops the pending retry. Marking the message SENT waits until the
                    // order has been fetched, in onMessageSent.
                    synchronized (timers) {
                        if (timers.containsKey(messageId)) {

                            timers.get(messageId).cancel();
                            timers.remove(messageId);
                        }
                    }
                    markSentStatic(ChatNotificationService.this, bundle, (HashMap) sentMessage);
                }
            }
        });
    }

    /**
     * Runs on the main thread after fetchOrderAndMarkSent loads the order. It logs IMAGE and
     * LOCATION sends with the task's funnel id and the runner's state. It then marks the message
     * SENT in the chat table of the order's partner conversation, removes its resend row, and
     * clears awaitingFirstSend.
     */
    public final void onMessageSent(OrderListing orderListing, Bundle bundle, HashMap sentMessage) {
        final String messageId = "" + bundle.get(EXTRA_MESSAGE_ID);
        String sourceInFlow = bundle.getString(EXTRA_ANALYTICS_SOURCE);
        CrashlyticsLogger.Companion.setCustomKeys(java.util.Collections.singletonMap(TAG, "HERE IN onComplete firebase listener " + "===>"));
        CrashlyticsLogger.verboseTagged(TAG,
                "on success , mark as sent mid  " + messageId + " message is "
                        + bundle.getString(EXTRA_MESSAGE));

        String funnelId = null;
        if (orderListing.getEventMeta() != null && orderListing.getEventMeta().containsKey("funnel_id")) {
            funnelId = (String) orderListing.getEventMeta().get("funnel_id");
        }
        String runnerId = orderListing.getRunnerId();

        String state = null;
        // With no runner id or no stored runner, state stays null and the analytics map carries a
        // null value.
        if (runnerId != null) {
            RunnerLocalEntity runnerLocalEntity = RunnerLocalDS.Companion.provideDao(this).getRunner(runnerId);
            if (runnerLocalEntity != null) {
                state = runnerLocalEntity.getState();
            }
        }
        if ("IMAGE".equals(sentMessage.get("type"))) {
            Analytics.logTrackOrderChatWithPartnerPhotoSent(
                    orderListing.getTaskId(), runnerId, orderListing.getTag(), orderListing.getSubTag(), funnelId, sourceInFlow, Collections.singletonMap("state", state));
        }

        if ("LOCATION".equals(sentMessage.get("type"))) {
            Analytics.logTrackOrderChatWithPartnerLocationSent(
                    orderListing.getTaskId(), runnerId, orderListing.getTag(), orderListing.getSubTag(), funnelId, sourceInFlow, Collections.singletonMap("state", state));
        }

        // The conversation comes from the fetched order, not from the conversation id the push
        // used.
        String convId = orderListing.getPartnerConversation().getConvId();

        getContentResolver()
                .update(
                        Uri.withAppendedPath(ChatContract.CONTENT_URI, convId),
                        ChatContract.getStatusValues("SENT"),
                        "mid like '" + messageId + "'", null);

        getContentResolver()
                .delete(ResendContract.CONTENT_URI, ResendContract.getDeleteSelection(messageId),
                        null);
        if (awaitingFirstSend) {
            awaitingFirstSend = false;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("midForFirebaseMessageTimeEvent", messageId);
                jsonObject.put("messageStatusFromFirebase", "SUCCESS    ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Returns the conversation's messages reference from the database that basePath selects,
     * together with a query on it ordered by server_timestamp. The chat provider's
     * last_pending_message call supplies last_key. When present, it is parsed as a number and the
     * query starts there, inclusive, so messages with an earlier server_timestamp are not
     * delivered again. Example: last_key 1500 gives startAt(1500.0); no key delivers the whole
     * history.
     */
    public final Pair<DatabaseReference, Query> createMessageQuery(String convId, String basePath) {
        String path = "conv/" + convId + "/messages";
        DatabaseReference reference = FirebaseDatabaseUtils.getDatabase(basePath).getReference(path);
        Query query = reference;
        BaseBundle baseBundle = getContentResolver()
                .call(ChatContract.CONTENT_URI, "last_pending_message", convId, null);
        String lastKey = "";
        if (baseBundle != null && baseBundle.containsKey("last_key")) {
            lastKey = baseBundle.getString("last_key");
        }
        if (TextUtils.isEmpty(lastKey)) {
            query = query.orderByChild("server_timestamp");

        } else {
            query = query.orderByChild("server_timestamp").startAt(Double.parseDouble(lastKey));
        }
        return new Pair<>((DatabaseReference) reference, query);
    }

    /**
     * Builds a RECIEPT entry for the write queue. Parameter and field names differ: messageLink,
     * the message's Firebase key, goes to payload.messageKey, and messageKey, the mid, goes to
     * payload.mid. type holds the receipt status, such as DELIVERED or READ.
     */
    public final HashMap buildReceiptMap(String convId, String messageLink, String messageKey,
            String recipient, String sender_id,
            String sender_name, long timestamp, String type) {
        HashMap<String, Object> receiptMap = new HashMap();
        HashMap<String, Object> receiptObject = new HashMap();
        HashMap<String, Object> sender_map = new HashMap();
        receiptMap.put("convId", convId);
        receiptMap.put("payload", receiptObject);
        receiptMap.put("server_timestamp", ServerValue.TIMESTAMP);
        receiptMap.put("type", "RECIEPT");
        receiptObject.put("messageKey", messageLink);
        receiptObject.put("mid", messageKey);
        receiptObject.put("recipient", recipient);
        receiptObject.put("timestamp", timestamp);
        receiptObject.put("type", type);
        sender_map.put("id", sender_id);
        sender_map.put("name", sender_name);
        receiptObject.put("sender", sender_map);
        receiptMap.put("payload", receiptObject);
        return receiptMap;
    }

    /**
     * Rebuilds one bundle per resend-table row that matches selectionString and pushes each one to
     * the convId given here, not to the row's conv_id. The id column becomes the sender id and
     * sender becomes the sender name. A row with no firebase_base_path uses the default database
     * name.
     */
    public final void resendUnsentMessages(String convId, String selectionString) {
        Cursor cursor = getContentResolver()
                .query(ResendContract.CONTENT_URI, null, selectionString, null,
                        null);
        ArrayList<ResendMessageData> resendMessageDataList = new ArrayList();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Intent thisIntent = new Intent();
                    thisIntent.putExtra("from", TAG);
                    thisIntent.putExtra("KEY_ID_TO_REMOVE", convId);
                    thisIntent.putExtra(EXTRA_MESSAGE,
                            cursor.getString(cursor.getColumnIndex("content")));
                    thisIntent.putExtra(EXTRA_MESSAGE_TYPE,
                            cursor.getString(cursor.getColumnIndex("type")));
                    thisIntent.putExtra(EXTRA_MESSAGE_ID,
                            cursor.getString(cursor.getColumnIndex("mid")));
                    thisIntent.putExtra(EXTRA_MESSAGE_TIME,
                            cursor.getString(cursor.getColumnIndex("timestamp")));
                    thisIntent.putExtra(EXTRA_SENDER_ID,
                            cursor.getString(cursor.getColumnIndex("id")));
                    thisIntent.putExtra(EXTRA_SENDER_NAME,
                            cursor.getString(cursor.getColumnIndex("sender")));
                    thisIntent.putExtra(EXTRA_MSG_EXTRA,
                            cursor.getString(cursor.getColumnIndex("extras")));
                    CrashlyticsLogger.verboseTagged(TAG, "resending message "
                            + cursor.getString(cursor.getColumnIndex("content")));
                    String tag = cursor.getString(cursor.getColumnIndex("firebase_base_path"));
                    tag = TextUtils.isEmpty(tag) ? BaseUrlProvider.getDefaultName() : tag;
                    resendMessageDataList.add(new ResendMessageData(tag, thisIntent));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        resendMessages(resendMessageDataList);
    }

    /**
     * Pushes each entry on the calling thread, and each push then runs its own retry bookkeeping.
     * The list holds ResendMessageData items.
     */
    public final void resendMessages(ArrayList resendMessageDataList) {
        if (resendMessageDataList != null && resendMessageDataList.size() > 0) {
            Iterator it = resendMessageDataList.iterator();
            while (it.hasNext()) {
                ResendMessageData resendMessageData = (ResendMessageData) it.next();
                CrashlyticsLogger.verboseTagged(TAG, "resending messages " + resendMessageData.getIntent()
                        .getExtras().getString(EXTRA_MESSAGE));
                pushMessageToFirebase(resendMessageData.getIntent().getExtras(),
                        resendMessageData.getIntent().getStringExtra("KEY_ID_TO_REMOVE"),
                        resendMessageData.getFirebaseBasePath());
            }
        }
    }

    /**
     * Called when the app's task is removed. Every message still in the resend table is shown as
     * NOT_SENT and given a fresh retry count of 2. The rows are kept, so resendUnsentMessages can
     * still find them.
     */
    public final void markKilledMessagesNotSent() {
        Cursor killedCursor = getContentResolver()
                .query(ResendContract.CONTENT_URI, null, null, null,
                        null);
        if (killedCursor != null) {
            while (killedCursor.moveToNext()) {
                String messageId = killedCursor
                        .getString(killedCursor.getColumnIndex("mid"));
                String convId = killedCursor.getString(killedCursor.getColumnIndex("conv_id"));
                getContentResolver()
                        .update(Uri.withAppendedPath(ChatContract.CONTENT_URI, convId),
                                ChatContract.getStatusValues("NOT_SENT"),
                                "mid like '" + messageId + "'", null);

                ContentValues values = new ContentValues();
                values.put("retry_count", 2);
                CrashlyticsLogger.verboseTagged(TAG,
                        "marking message as not sent on killed app  mid " + messageId + " " +
                                "message is " + killedCursor
                                .getString(killedCursor.getColumnIndex("content")));
                getContentResolver()
                        .update(ResendContract.CONTENT_URI, values,
                                "mid like '" + messageId + "'",
                                null);

            }
            killedCursor.close();
        }

    }

    /**
     * Decides, from a message's type (passed as tag) and its subType, whether MessageSnapshotTask
     * handles the message at all. CHOICE subType always passes. IGNORE type passes only with
     * subType Marker or PREFERRED_PAYMENT_MODE. DELIVERY_RECIEPT and READ_RECIEPT types never
     * pass, and anything else passes. Example: IGNORE with Marker passes, IGNORE with an empty
     * subType does not. Letter case is ignored.
     */
    public final boolean shouldNotify(String tag, String subType) {

        if (subType.equalsIgnoreCase("CHOICE")) {
            return true;
        } else if (tag.equalsIgnoreCase("IGNORE") && !subType.equalsIgnoreCase("Marker") &&
                !subType.equalsIgnoreCase("PREFERRED_PAYMENT_MODE") &&
                !subType.equalsIgnoreCase("CHOICE")) {
            return false;
        } else if (tag.equalsIgnoreCase("DELIVERY_RECIEPT")) {
            return false;
        } else if (tag.equalsIgnoreCase("READ_RECIEPT")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Posts a chat notification whose tap opens the back stack from buildBackStack. The title is
     * senderNumber. The text is the contact name saved for phone, or senderName when there is
     * none, followed by the message preview. Because the id passed to notify is a constant, each
     * new chat notification replaces the previous one.
     */
    public final void showNotification(String taskId, String message, String messageType,
            String senderName,
            String senderNumber, String phone,
            String convId) {
        Intent[] backStackIntents = buildBackStack(getApplicationContext(), taskId, convId);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces the previous pending intent, so the tap
        // target follows the latest message. Recent Android versions require a mutability flag
        // such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent
                .getActivities(this, 0, backStackIntents,
                        PendingIntent.FLAG_CANCEL_CURRENT
                                | PendingIntent.FLAG_IMMUTABLE);

        String getName = CalteriaUtils.getContactNameByPhone(phone);
        getName = !TextUtils.isEmpty(getName) ? getName : senderName;

        String action = "";
        String messageDetailToShow = CalteriaUtils.getMessagePreview(action, messageType, message);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notBuilder =
                new NotificationCompat.Builder(this, "com.calteria.user").setColor(getResources().getColor(R.color.chat_notification_accent))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageDetailToShow))
                        .setContentTitle(senderNumber).setContentText(getName + ": " + messageDetailToShow)
                        .setAutoCancel(true).setSound(sound)
                        .setContentIntent(pendingIntent)
                        .setTicker(messageDetailToShow)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.drawable.ic_chat_notification)
                        .setChannelId("com.calteria.user")
                        .setVibrate(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});

        NotificationManager mNotificationManager = null;
        // From API level O a channel is required, and an existing channel with this id is reused.
        // Creating a channel that already exists only updates its name and description, so its
        // importance is not changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            mNotificationManager = getSystemService(NotificationManager.class);
            NotificationChannel channel = null;

            if (mNotificationManager != null) {
                List<NotificationChannel> notificationChannels = mNotificationManager
                        .getNotificationChannels();

                for (int i = 0; notificationChannels != null && i < notificationChannels.size(); i++) {
                    NotificationChannel tempChannel = notificationChannels.get(i);
                    if (tempChannel.getId().equals("com.calteria.user")) {
                        channel = tempChannel;
                        break;
                    }
                }
            }

            if (channel == null) {
                channel = new NotificationChannel("com.calteria.user", "CHAT MESSAGES",
                        NotificationManager.IMPORTANCE_HIGH);
            }
            channel.setDescription("Message from calteria");
            mNotificationManager.createNotificationChannel(channel);
        } else {
            mNotificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }


        mNotificationManager.notify(672434452, notBuilder.build());
    }

    /**
     * Queues a receipt under queue/<userId>/writeQueue. Nothing is sent while the write queue is
     * disabled in ConfigPreferences or when messageLink is messages, so any receipt row stays in
     * the receipt table. On success, the chat row's status becomes the receipt status and the
     * receipt row is deleted. On failure the error is only logged and the row stays for
     * sendPendingReceipts.
     */
    public final void sendReadReceipt(String convId, String messageLink, String messageKey,
            String recipient, String sender_id,
            String sender_name, long timestamp, String status) {
        if (!ConfigPreferences.INSTANCE.isWriteQueueEnabled()) {
            return;
        }

        if (messageLink.equalsIgnoreCase("messages")) {
            return;
        }

        HashMap receiptMap = buildReceiptMap(convId, messageLink, messageKey, recipient, sender_id,
                sender_name, timestamp, status);
        CrashlyticsLogger.verboseTagged(TAG, "sent object is " + receiptMap.toString());
        String userId = AppPreferences.getInstance().getUserId();

        DatabaseReference reference = FirebaseDatabaseUtils.getDefaultDatabase()
                .getReference("queue/" + userId + "/writeQueue/").push();
        reference.setValue(receiptMap, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError firebaseError,
                    DatabaseReference firebaseDb) {
                if (firebaseError != null) {
                    CrashlyticsLogger
                            .verboseTagged(getTag(), "Read reciept not sent " + firebaseError);
                } else {
                    ContentValues values = ChatContract.getStatusValues(status);
                    CrashlyticsLogger.verboseTagged(getTag(),
                            "receipt sent for message id " + messageKey + status);
                    getContentResolver().update(
                            Uri.withAppendedPath(ChatContract.CONTENT_URI, convId), values,
                            "mid = '" + messageKey + "'", null);
                    getContentResolver()
                            .delete(ReceiptContract.CONTENT_URI,
                                    "mid = '" + messageKey + "'", null);
                }
            }
        });
    }

    // Sends every receipt still queued in the receipt table.
    public final void sendPendingReceipts() {
        String userId = AppPreferences.getInstance().getUserId();
        String fullName = AppPreferences.getInstance().getFullName();
        Cursor receiptCursor = getContentResolver()
                .query(ReceiptContract.CONTENT_URI, null, null, null, null);
        if (receiptCursor != null) {
            // Each row is sent again with the same fixed recipient value used elsewhere and the
            // current user as sender. Rows are deleted only by a successful send, so a row that
            // keeps failing is retried on every flush.
            while (receiptCursor.moveToNext()) {
                sendReadReceipt(receiptCursor.getString(receiptCursor.getColumnIndex("conv_id")),
                        receiptCursor.getString(receiptCursor.getColumnIndex("message_key")),
                        receiptCursor.getString(receiptCursor.getColumnIndex("mid")),
                        "8db26ad6-99f2-4524-a962-6ad460e703f2", userId, fullName,
                        receiptCursor.getLong(receiptCursor.getColumnIndex("timestamp")),
                        receiptCursor.getString(receiptCursor.getColumnIndex("read_delivery_status")));
            }
            receiptCursor.close();
        }
    }

    /**
     * Throws NumberFormatException for null or non-numeric text.
     */
    public final long parseTimestamp(String timestamp) {
        return Long.parseLong(timestamp);
    }

    public static Executor getExecutor(ChatNotificationService s) {
        return s.executor;
    }

    public final void notifyNewMessage(String channelName, String message, long timeStamp) {
        // Same weak lookup as notifyMarkedAsRead. MessageSnapshotTask passes its task id as
        // channelName and calls this from the executor thread.
        if (chatListeners.containsKey(channelName) && chatListeners.get(channelName) != null
                && ((WeakReference) chatListeners.get(channelName)).get() != null) {

            ((ChatMessageCallback) ((WeakReference) chatListeners.get(channelName)).get())
                    .onNewMessage(message, timeStamp);
        }
    }

    public static void registerChatListener(String tag, ChatMessageCallback chatMessageCallback) {
        // A null callback is ignored, and registering again under the same tag replaces the old
        // callback.
        if (chatMessageCallback == null) {
            return;
        }
        chatListeners.put(tag, new WeakReference(chatMessageCallback));
    }

    /**
     * Attaches timeOffsetListener to Firebase's .info/serverTimeOffset once per service instance;
     * later calls return because timeOffsetRef is already set. Exceptions are printed and
     * swallowed.
     */
    public final void checkServerTimeOffset() {
        try {
            if (timeOffsetRef != null) {
                return;
            }
            CrashlyticsLogger.Companion.setCustomKeys(java.util.Collections.singletonMap(TAG, "in timeCheckOnFireBase"));
            timeOffsetRef = FirebaseDatabaseUtils.getDefaultDatabase()
                    .getReference(".info/serverTimeOffset/");
            timeOffsetRef.addValueEventListener(this.timeOffsetListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing until chat sync has finished. For each active task in local storage, a listener
     * is attached when the task is active or not paid. Example: active false with paid true gets
     * no listener, while active false with paid false gets one.
     */
    public final void addAllListeners() {
        if(AppPreferences.getInstance().isChatSyncFinished()) {
            CrashlyticsLogger.verboseTagged(TAG, "Adding all task listeners and chat listeners");
            List<OrderListing> activeTasks = OrderLocalDSImpl.getActiveTasks();
            for (OrderListing task : activeTasks) {
                String taskId = task.getTaskId();
                String convId = task.getPartnerConversation().getConvId();
                String basePath = task.getPartnerConversation().getBase_path();

                boolean shouldAddChatListener = task.isActive();
                if (!task.isPaid()) {
                    shouldAddChatListener = true;
                }

                if (shouldAddChatListener) {
                    addChatListener(convId, taskId, basePath);
                }
            }
        }else{
            CrashlyticsLogger.verboseTagged(TAG,"ChatSync is not finished yet");
        }

    }

    /**
     * Attaches the listener for a single task's partner conversation. Empty task ids are skipped,
     * and a null base path is logged and skipped.
     */
    public final void addTaskListeners(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }

        OrderListing task = OrderLocalDSImpl.getTask(taskId);
        String convId = task.getPartnerConversation().getConvId();
        String basePath = task.getPartnerConversation().getBase_path();
        if (basePath == null) {
            CrashlyticsLogger.recordLog("base_path is null for task " + task.getTaskId());
            return;
        }
        addChatListener(convId, taskId, basePath);
    }

    /**
     * Synchronized so that concurrent callers, such as processIntent threads and onFirstAuth,
     * cannot attach two listeners to one conversation, with queries serving as the
     * already-listening check. The listener goes on the query from createMessageQuery. The plain
     * reference is stored so the listener can be removed later and pushes can reuse it.
     */
    public final synchronized void addChatListener(String convId, String taskId, String basePath) {
        if (TextUtils.isEmpty(convId)) {
           return;
        }
        if (queries.get(convId) != null) {
            return;
        }
        Pair<DatabaseReference, Query> query = createMessageQuery(convId, basePath);
        CrashlyticsLogger.verboseTagged(TAG, "listener for taskid : " + taskId + ", convId : " + convId);
        ChildEventListener childEventListener = new ConversationChildListener(this,
                convId, taskId);
        Query fbQuery = query.second;
        DatabaseReference firebaseDatabase = query.first;
          ChildEventListener childListener = fbQuery
                  .addChildEventListener(childEventListener);
          queries.put(convId, firebaseDatabase);
        childListeners.put(convId, childListener);
    }

    public void removeListenerForTask(String taskId) {
        // Unpaid tasks keep their listener, which matches addAllListeners listening to every
        // unpaid task.
        if (!OrderLocalDSImpl.getTask(taskId).isPaid()) {
            return;
        }
        removeChatListener(taskId);
    }

    public final void removeChatListener(String taskId) {
        // Detaches only when both maps hold the conversation, and removes both entries together.
        // Any exception on the way is printed and ignored.
        try {
            OrderListing order = OrderLocalDSImpl.getTask(taskId);
            String convId = order.getPartnerConversation().getConvId();
            if (queries != null && queries.containsKey(convId) && childListeners != null
                    && childListeners.containsKey(convId)) {
                queries.remove(convId).removeEventListener(childListeners.remove(convId));
                CrashlyticsLogger.Companion.setCustomKeys(java.util.Collections.singletonMap(TAG, "chat listener removed"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void removeAllChatListeners() {
        // Calls goOffline first, then detaches every listener while iterating over a copy of the
        // key set, and replaces both maps with empty ones. It locks the same monitor as
        // addChatListener, so no listener can be added partway through. Timers and messageRefs are
        // left untouched.
        synchronized (this) {
            DatabaseReference.goOffline();
            CrashlyticsLogger.verboseTagged(TAG, "removing all chat listener");
            if (queries == null || queries.size() == 0) {
                CrashlyticsLogger.debugTagged(TAG, "No firebase Object");

            } else {
                Set<String> keyset = new HashSet<>();
                keyset.addAll(queries.keySet());
                for (String convId : keyset) {
                    if (childListeners != null && childListeners.containsKey(convId) && queries
                            .containsKey(convId) && queries.get(convId) != null) {
                        queries.get(convId).removeEventListener(childListeners.get(convId));
                    }
                }
                queries = new HashMap();
                childListeners = new HashMap();
            }
        }
    }

    /**
     * Static forwarders like this one let MessageSnapshotTask, ResendTimerTask and the
     * processIntent thread reach instance methods and fields through a service reference.
     */
    public static void markSentStatic(ChatNotificationService df, Bundle b, HashMap hashMap) {
        df.fetchOrderAndMarkSent(b, hashMap);
    }

    public final void fetchOrderAndMarkSent(Bundle bundle, HashMap sentMessage) {

        OrderLocalDSImpl dsl = new OrderLocalDSImpl(CalteriaRoomDatabase.getDatabase(getApplicationContext()).orderDao());
        // The bundle's task_id takes priority over the service's taskId, which later intents may
        // have changed since the push. The order loads on the io scheduler and onMessageSent runs
        // on the main thread; a failed load is only logged.
        String fetchTaskId = bundle.containsKey("task_id") ? bundle.getString("task_id") : taskId;
        dsl.fetchOrder(fetchTaskId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(orderListing -> onOrderFetched(bundle, sentMessage, orderListing),
                        throwable -> onOrderFetchFailed(throwable));
    }

    private void onOrderFetched(Bundle bundle, HashMap sentMessage, OrderListing listing) {
        onMessageSent(listing, bundle, sentMessage);
    }

    private void onOrderFetchFailed(Throwable throwable) {
        CrashlyticsLogger.recordLog("Could not find task and update chat data for task " + taskId);
    }

    public static void startServiceWith(Intent ints) {
        // Every static start helper ends here, so each start request goes through the background
        // check in startServiceSafely.
        startServiceSafely(ChatApplication.getInstance(), ints);
    }

    public static void addTaskListenersStatic(ChatNotificationService df, String taskId) {
        df.addTaskListeners(taskId);
    }

    public static void addAllListenersStatic(ChatNotificationService df) {
        df.addAllListeners();
    }

    public static void sendReadReceiptStatic(ChatNotificationService df, String convId, String messageLink,
                                             String messageKey, String recipient, String sender_id, String sender_name, long timestamp, String status) {
        df.sendReadReceipt(convId, messageLink, messageKey, recipient, sender_id, sender_name, timestamp, status);
    }

    public static String setTaskId(ChatNotificationService df, String taskId) {
        df.taskId = taskId;
        return taskId;
    }

    public static String getKeyIdToRemove(ChatNotificationService df) {
        return df.keyIdToRemove;
    }

    public static String setKeyIdToRemove(ChatNotificationService df, String keyIdToRemove) {
        df.keyIdToRemove = keyIdToRemove;
        return keyIdToRemove;
    }

    public static void flushPendingReceipts(ChatNotificationService df) {
        df.sendPendingReceipts();
    }

    public static AppPreferences getPreferences(ChatNotificationService df) {
        return df.preferences;
    }

    public static String getFrom(ChatNotificationService df) {
        return df.from;
    }

    public static void stopChatListeners(ChatNotificationService df) {
        df.removeAllChatListeners();
    }

    public static String setFrom(ChatNotificationService df, String from) {
        df.from = from;
        return from;
    }

    public static void pushMessageFromIntent(ChatNotificationService df, Bundle bundle, String convId,
            String basePath) {
        df.pushMessageToFirebase(bundle, convId, basePath);
    }

    public static void resendUnsentMessagesFor(ChatNotificationService df, String convId, String selection) {
        df.resendUnsentMessages(convId, selection);
    }

    public static boolean checkShouldNotify(ChatNotificationService df, String tag, String subType) {
        return df.shouldNotify(tag, subType);
    }

    public static void dispatchNewMessage(ChatNotificationService df, String channelName, String message,
            long timeStamp) {
        df.notifyNewMessage(channelName, message, timeStamp);
    }

    public static void showMessageNotification(ChatNotificationService df, String taskId, String message,
            String messageType, String senderName, String senderNumber, String phone, String convId) {
        df.showNotification(taskId, message, messageType, senderName, senderNumber, phone, convId);
    }

    public static boolean checkNotificationWorthy(ChatNotificationService df, String tag) {
        return df.isNotificationWorthy(tag);
    }

    public static boolean isAwaitingFirstSend(ChatNotificationService df) {
        return df.awaitingFirstSend;
    }

    public static boolean setAwaitingFirstSend(ChatNotificationService df, boolean awaitingFirstSend) {
        df.awaitingFirstSend = awaitingFirstSend;
        return awaitingFirstSend;
    }

    public static String getLastMid(ChatNotificationService df) {
        return df.lastMid;
    }

    public static String getTag() {
        return TAG;
    }

    public static HashMap getTimers(ChatNotificationService df) {
        return df.timers;
    }

    public static boolean isSendBroadcast(ChatNotificationService df) {
        return df.sendBroadcast;
    }

    public static boolean setSendBroadcast(ChatNotificationService df, boolean sendBroadcast) {
        df.sendBroadcast = sendBroadcast;
        return sendBroadcast;
    }

    public static String getTaskId(ChatNotificationService df) {
        return df.taskId;
    }


    /**
     * Implemented by whatever registers through registerChatListener. onNewMessage arrives on the
     * executor thread that processes incoming messages.
     */
    public interface ChatMessageCallback {
        void onMarkedAsRead();

        void onNewMessage(String str, Long timeStamp);
    }

    /**
     * Runs on its Timer's thread and pushes the same bundle again. pushMessageToFirebase then
     * finds the resend row and carries on counting down the retries.
     */
    public class ResendTimerTask extends TimerTask {
        public Bundle bundle;
        public String basePath;
        public String convId;

        public ResendTimerTask(Bundle bundle, String convId, String basePath) {
            this.bundle = bundle;
            this.convId = convId;
            this.basePath = basePath;
        }

        @Override
        public void run() {
            CrashlyticsLogger.verboseTagged(ChatNotificationService.getTag(),
                    " came to Resend timer, running push to firebase");
            ChatNotificationService.pushMessageFromIntent(ChatNotificationService.this, bundle, convId, basePath);
        }
    }

}
