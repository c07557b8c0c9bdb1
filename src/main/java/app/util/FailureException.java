package app.util;

/**
 * Raised when an operation reports that it did not succeed, without an error of its own to pass on.
 */
public final class FailureException extends RuntimeException {

    public FailureException() {
        super("The operation reported a failure");
    }
}
