package app.util;

/**
 * An unchecked exception with no message or fields.
 */
public final class LazyInitException extends RuntimeException {
}
