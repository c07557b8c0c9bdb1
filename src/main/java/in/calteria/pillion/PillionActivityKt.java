package in.calteria.pillion;

/**
 * View id of the content view
 */
public final class PillionActivityKt {
    /**
     * This is a compile-time constant, so callers inline the value instead of reading this field.
     */
    public static final int CONTENT_VIEW = 2131363956;
}
