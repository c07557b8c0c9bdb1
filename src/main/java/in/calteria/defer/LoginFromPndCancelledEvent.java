package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromPndCancelledEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromPndCancelledEvent INSTANCE = new LoginFromPndCancelledEvent();

    private LoginFromPndCancelledEvent() {
        super(null);
    }
}
