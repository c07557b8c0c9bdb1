package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton event; the private constructor keeps INSTANCE the only instance.
 */
public final class FetchGlobalCartEvent implements HomeEvent {

    @NotNull
    public static final FetchGlobalCartEvent INSTANCE = new FetchGlobalCartEvent();

    private FetchGlobalCartEvent() {
    }
}
