package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromGoogleActionCancelledEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromGoogleActionCancelledEvent INSTANCE = new LoginFromGoogleActionCancelledEvent();

    private LoginFromGoogleActionCancelledEvent() {
        super(null);
    }
}
