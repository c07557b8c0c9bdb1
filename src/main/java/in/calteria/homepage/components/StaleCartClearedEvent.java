package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton event; the private constructor keeps INSTANCE the only instance.
 */
public final class StaleCartClearedEvent implements HomeEvent {

    @NotNull
    public static final StaleCartClearedEvent INSTANCE = new StaleCartClearedEvent();

    private StaleCartClearedEvent() {
    }
}
