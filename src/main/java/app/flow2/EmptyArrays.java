package app.flow2;

import continuation.Continuation;

public abstract class EmptyArrays {
    /**
     * Shared zero-length array, so callers need not allocate empty ones.
     */
    public static final Continuation[] EMPTY = new Continuation[0];
}
