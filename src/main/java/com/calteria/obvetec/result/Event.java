/*
 * Wraps a value for one-time consumption: getContentIfNotHandled returns it on the first call and
 * null on every later call, while peekContent always returns it.
 */
package com.calteria.obvetec.result;

public class Event<T> {
    private final T content;
    private boolean hasBeenHandled;

    public Event(T content) {
        this.content = content;
    }

    public final boolean getHasBeenHandled() {
        return hasBeenHandled;
    }

    public final T getContentIfNotHandled() {
        if (hasBeenHandled)
            return null;
        else {
            hasBeenHandled = true;
            return content;
        }
    }

    public final T peekContent() {
        return content;
    }
}
