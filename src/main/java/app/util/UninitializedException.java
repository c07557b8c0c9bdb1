package app.util;

/**
 * An unchecked exception, with or without a message.
 */
public final class UninitializedException extends RuntimeException {
    public UninitializedException() {}

    public UninitializedException(String message) {
        super(message);
    }
}
