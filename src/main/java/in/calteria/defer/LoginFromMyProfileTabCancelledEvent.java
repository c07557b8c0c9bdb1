package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromMyProfileTabCancelledEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromMyProfileTabCancelledEvent INSTANCE = new LoginFromMyProfileTabCancelledEvent();

    private LoginFromMyProfileTabCancelledEvent() {
        super(null);
    }
}
