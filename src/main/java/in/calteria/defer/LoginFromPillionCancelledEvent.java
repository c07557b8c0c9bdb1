package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromPillionCancelledEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromPillionCancelledEvent INSTANCE = new LoginFromPillionCancelledEvent();

    private LoginFromPillionCancelledEvent() {
        super(null);
    }
}
