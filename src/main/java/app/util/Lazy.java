package app.util;

/**
 * A value that may be computed later, with a query for whether it has been.
 */
public interface Lazy<T> {

    T getValue();

    boolean isInitialized();
}
