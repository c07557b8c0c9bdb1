package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromPndSuccessfulEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromPndSuccessfulEvent INSTANCE = new LoginFromPndSuccessfulEvent();

    private LoginFromPndSuccessfulEvent() {
        super(null);
    }
}
