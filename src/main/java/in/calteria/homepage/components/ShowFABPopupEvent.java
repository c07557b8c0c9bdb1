package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton event; the private constructor keeps INSTANCE the only instance.
 */
public final class ShowFABPopupEvent implements HomeEvent {

    @NotNull
    public static final ShowFABPopupEvent INSTANCE = new ShowFABPopupEvent();

    private ShowFABPopupEvent() {
    }
}
