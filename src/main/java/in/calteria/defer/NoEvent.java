package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class NoEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final NoEvent INSTANCE = new NoEvent();

    private NoEvent() {
        super(null);
    }
}
