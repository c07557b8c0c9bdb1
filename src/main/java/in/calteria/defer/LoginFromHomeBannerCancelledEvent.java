package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class LoginFromHomeBannerCancelledEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final LoginFromHomeBannerCancelledEvent INSTANCE = new LoginFromHomeBannerCancelledEvent();

    private LoginFromHomeBannerCancelledEvent() {
        super(null);
    }
}
