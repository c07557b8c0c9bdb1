package in.calteria.pillion;

import com.calteria.user.R;

/**
 * View id of the content view
 */
public final class PillionActivityKt {
    /**
     * This is a compile-time constant, so callers inline the value instead of reading this field.
     */
    public static final int CONTENT_VIEW = R.id.pillionContentView;
}
