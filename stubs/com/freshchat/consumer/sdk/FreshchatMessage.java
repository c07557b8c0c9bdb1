// Stand-in for FreshchatMessage of the Freshchat SDK (com.freshchat.consumer.sdk), a closed SDK that no
// registry serves: a message text with a conversation tag.
package com.freshchat.consumer.sdk;

public class FreshchatMessage {

    private String tag;
    private String message;

    public String getTag() {
        return tag;
    }

    public FreshchatMessage setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public FreshchatMessage setMessage(String message) {
        this.message = message;
        return this;
    }
}
