package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class MyProfileClickedEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final MyProfileClickedEvent INSTANCE = new MyProfileClickedEvent();

    private MyProfileClickedEvent() {
        super(null);
    }
}
