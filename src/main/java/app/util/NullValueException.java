package app.util;

/**
 * A NullPointerException subtype, with or without a message.
 */
public class NullValueException extends NullPointerException {
    public NullValueException() {
    }

    public NullValueException(String message) {
        super(message);
    }
}
