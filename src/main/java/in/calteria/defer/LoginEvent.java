package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton, but unlike its siblings it is not a HomeScreenDeferEvent.
 */
public final class LoginEvent {
    @NotNull
    public static final LoginEvent INSTANCE = new LoginEvent();

    private LoginEvent() {}
}
