/*
 * Singleton FetchLocationTimeoutState value, reachable only through INSTANCE because the
 * constructor is private.
 */
package in.calteria.location;

import org.jetbrains.annotations.NotNull;

public final class StopFetchLocationTimeoutState extends FetchLocationTimeoutState {
    @NotNull
    public static final StopFetchLocationTimeoutState INSTANCE = new StopFetchLocationTimeoutState();

    private StopFetchLocationTimeoutState() {
    }
}
