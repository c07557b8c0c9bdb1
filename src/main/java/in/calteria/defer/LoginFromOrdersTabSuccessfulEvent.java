package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromOrdersTabSuccessfulEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromOrdersTabSuccessfulEvent INSTANCE = new LoginFromOrdersTabSuccessfulEvent();

    private LoginFromOrdersTabSuccessfulEvent() {
        super(null);
    }
}
