package in.calteria.profile.accountDeletionPage.mobius;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton. The constructor is private, so use INSTANCE.
 */
public final class FetchAccountDeleteRetryEvent extends AccountDeletionEvent {
    @NotNull
    public static final FetchAccountDeleteRetryEvent INSTANCE = new FetchAccountDeleteRetryEvent();

    private FetchAccountDeleteRetryEvent() {
        super(null);
    }
}
