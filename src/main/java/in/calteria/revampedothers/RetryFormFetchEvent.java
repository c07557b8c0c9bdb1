/*
 * Stateless singleton event asking to retry fetching the form, shared through INSTANCE.
 */
package in.calteria.revampedothers;

import org.jetbrains.annotations.NotNull;

public final class RetryFormFetchEvent implements OthersEvent {
    @NotNull
    public static final RetryFormFetchEvent INSTANCE = new RetryFormFetchEvent();

    private RetryFormFetchEvent() {

    }
}
