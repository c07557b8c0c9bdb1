// Stand-in for MethodNotAllowedException of the Freshchat SDK (com.freshchat.consumer.sdk), a closed SDK
// that no registry serves: thrown when a user call is not allowed.
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {

    public MethodNotAllowedException(String message) {
        super(message);
    }
}
