package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromMyProfileSuccessfulEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromMyProfileSuccessfulEvent INSTANCE = new LoginFromMyProfileSuccessfulEvent();

    private LoginFromMyProfileSuccessfulEvent() {
        super(null);
    }
}
