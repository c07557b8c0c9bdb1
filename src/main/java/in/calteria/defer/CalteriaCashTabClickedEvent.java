package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class CalteriaCashTabClickedEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final CalteriaCashTabClickedEvent INSTANCE = new CalteriaCashTabClickedEvent();

    private CalteriaCashTabClickedEvent() {
        super(null);
    }
}
