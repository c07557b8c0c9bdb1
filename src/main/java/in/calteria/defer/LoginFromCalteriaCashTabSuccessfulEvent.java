package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromCalteriaCashTabSuccessfulEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromCalteriaCashTabSuccessfulEvent INSTANCE = new LoginFromCalteriaCashTabSuccessfulEvent();

    private LoginFromCalteriaCashTabSuccessfulEvent() {
        super(null);
    }
}
