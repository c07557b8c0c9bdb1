package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromGoogleActionSuccessfulEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromGoogleActionSuccessfulEvent INSTANCE = new LoginFromGoogleActionSuccessfulEvent();

    private LoginFromGoogleActionSuccessfulEvent() {
        super(null);
    }
}
