package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton event; the private constructor keeps INSTANCE the only instance.
 */
public final class HideQCAFABTooltipEvent implements HomeEvent {

    @NotNull
    public static final HideQCAFABTooltipEvent INSTANCE = new HideQCAFABTooltipEvent();

    private HideQCAFABTooltipEvent() {
    }
}
