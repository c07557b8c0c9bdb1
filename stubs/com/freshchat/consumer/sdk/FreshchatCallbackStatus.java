// Stand-in for FreshchatCallbackStatus of the Freshchat SDK (com.freshchat.consumer.sdk), a closed SDK
// that no registry serves. The stand-in has no chat service, so its only answer is NOT_AVAILABLE.
package com.freshchat.consumer.sdk;

public enum FreshchatCallbackStatus {
    NOT_AVAILABLE
}
