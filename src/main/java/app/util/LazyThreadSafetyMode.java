package app.util;

/**
 * Three thread-safety modes for lazy values.
 */
public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
