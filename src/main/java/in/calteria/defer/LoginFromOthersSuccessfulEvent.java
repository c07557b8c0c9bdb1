package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromOthersSuccessfulEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromOthersSuccessfulEvent INSTANCE = new LoginFromOthersSuccessfulEvent();

    private LoginFromOthersSuccessfulEvent() {
        super(null);
    }
}
