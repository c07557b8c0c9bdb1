package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromOrdersTabCancelledEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromOrdersTabCancelledEvent INSTANCE = new LoginFromOrdersTabCancelledEvent();

    private LoginFromOrdersTabCancelledEvent() {
        super(null);
    }
}
