package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromCalteriaCashTabCancelledEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromCalteriaCashTabCancelledEvent INSTANCE = new LoginFromCalteriaCashTabCancelledEvent();

    private LoginFromCalteriaCashTabCancelledEvent() {
        super(null);
    }
}
