package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton event; the private constructor keeps INSTANCE the only instance.
 */
public final class ClearStaleCartClickedEvent implements HomeEvent {

    @NotNull
    public static final ClearStaleCartClickedEvent INSTANCE = new ClearStaleCartClickedEvent();

    private ClearStaleCartClickedEvent() {
    }
}
