package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromCalteriaMallActionCancelledEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromCalteriaMallActionCancelledEvent INSTANCE = new LoginFromCalteriaMallActionCancelledEvent();

    private LoginFromCalteriaMallActionCancelledEvent() {
        super(null);
    }
}
