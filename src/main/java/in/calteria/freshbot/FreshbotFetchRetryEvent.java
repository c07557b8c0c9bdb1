package in.calteria.freshbot;

import org.jetbrains.annotations.NotNull;

/**
 * Carries no data. Reuse INSTANCE, since every retry event is the same.
 */
public final class FreshbotFetchRetryEvent extends FreshbotEvent {
    @NotNull
    public static final FreshbotFetchRetryEvent INSTANCE = new FreshbotFetchRetryEvent();

    private FreshbotFetchRetryEvent() {
        super(null);
    }
}
