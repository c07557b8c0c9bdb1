package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromCalteriaMallActionSuccessfulEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromCalteriaMallActionSuccessfulEvent INSTANCE = new LoginFromCalteriaMallActionSuccessfulEvent();

    private LoginFromCalteriaMallActionSuccessfulEvent() {
        super(null);
    }
}
