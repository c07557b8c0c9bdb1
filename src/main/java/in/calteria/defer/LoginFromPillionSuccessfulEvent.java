package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromPillionSuccessfulEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromPillionSuccessfulEvent INSTANCE = new LoginFromPillionSuccessfulEvent();

    private LoginFromPillionSuccessfulEvent() {
        super(null);
    }
}
