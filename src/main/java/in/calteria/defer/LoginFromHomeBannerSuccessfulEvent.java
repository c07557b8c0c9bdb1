package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromHomeBannerSuccessfulEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromHomeBannerSuccessfulEvent INSTANCE = new LoginFromHomeBannerSuccessfulEvent();

    private LoginFromHomeBannerSuccessfulEvent() {
        super(null);
    }
}
