package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton event; the private constructor keeps INSTANCE the only instance.
 */
public final class ViewGlobalCartEvent implements HomeEvent {

    @NotNull
    public static final ViewGlobalCartEvent INSTANCE = new ViewGlobalCartEvent();

    private ViewGlobalCartEvent() {
    }
}
