// Stand-in for UnreadCountCallback of the Freshchat SDK (com.freshchat.consumer.sdk), a closed SDK that no
// registry serves.
package com.freshchat.consumer.sdk;

public interface UnreadCountCallback {

    void onResult(FreshchatCallbackStatus status, int unreadCount);
}
