// Stand-in for Freshchat of the Freshchat SDK (com.freshchat.consumer.sdk), a closed SDK that no registry
// serves. There is no chat service behind it and no network is used: the user profile, properties and
// push token are only kept in memory, no conversation or FAQ screen opens, messages are not sent, and the
// unread count answers NOT_AVAILABLE with 0 on the main thread. A user identified by an external id gets
// a restore id, the one given to restore it or else its own, kept for that id for the process's life; it
// is set on the user on the main thread, after the call, and announced with the local broadcast
// USER_RESTORE_ID_GENERATED.
package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Freshchat {

    private static final String TAG = "Freshchat";

    /** What the SDK broadcasts once a user's restore id is made. */
    private static final String USER_RESTORE_ID_GENERATED = "com.freshchat.consumer.sdk.UserRestoreIdGenerated";

    private static Freshchat instance;

    private final Context context;
    /** external id -> its restore id */
    private final Map<String, String> restoreIds = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> userProperties = new HashMap<>();
    private FreshchatUser user = new FreshchatUser();
    private FreshchatConfig config;
    private String externalId;
    private String pushToken;

    private Freshchat(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat(context);
        }
        return instance;
    }

    public synchronized void init(FreshchatConfig config) {
        this.config = config;
    }

    public synchronized FreshchatUser getUser() {
        return user;
    }

    public synchronized Freshchat setUser(FreshchatUser user) {
        FreshchatUser next = user == null ? new FreshchatUser() : user;
        next.restoreId = this.user.restoreId;
        this.user = next;
        return this;
    }

    public synchronized void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
        if (externalId == null || externalId.isEmpty()) {
            throw new MethodNotAllowedException("identifyUser needs an external id");
        }
        this.externalId = externalId;
        String id = restoreId != null && !restoreId.isEmpty() ? restoreId
                : restoreIds.getOrDefault(externalId, UUID.randomUUID().toString());
        restoreIds.put(externalId, id);
        mainHandler.post(() -> {
            synchronized (this) {
                if (!externalId.equals(this.externalId)) {
                    return;
                }
                user.restoreId = id;
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(USER_RESTORE_ID_GENERATED));
        });
    }

    public synchronized void setUserProperties(Map<String, String> properties) {
        if (properties != null) {
            userProperties.putAll(properties);
        }
    }

    public synchronized void setPushRegistrationToken(String token) {
        this.pushToken = token;
    }

    public void getUnreadCountAsync(final UnreadCountCallback callback) {
        mainHandler.post(() -> callback.onResult(FreshchatCallbackStatus.NOT_AVAILABLE, 0));
    }

    public static synchronized void resetUser(Context context) {
        if (instance != null) {
            instance.user = new FreshchatUser();
            instance.userProperties.clear();
            instance.externalId = null;
        }
    }

    public static void showConversations(Activity activity) {
        Log.i(TAG, "chat is not available");
    }

    public static void showConversations(Activity activity, ConversationOptions options) {
        Log.i(TAG, "chat is not available");
    }

    public static void showFAQs(Activity activity, FaqOptions options) {
        Log.i(TAG, "FAQs are not available");
    }

    public static void sendMessage(Context context, FreshchatMessage message) {
        Log.i(TAG, "chat is not available; message not sent");
    }
}
