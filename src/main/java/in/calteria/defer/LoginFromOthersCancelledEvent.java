package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromOthersCancelledEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromOthersCancelledEvent INSTANCE = new LoginFromOthersCancelledEvent();

    private LoginFromOthersCancelledEvent() {
        super(null);
    }
}
