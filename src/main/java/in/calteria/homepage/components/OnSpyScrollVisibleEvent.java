package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton event with no equals override, so it matches by identity.
 */
public final class OnSpyScrollVisibleEvent implements HomeEvent {

    @NotNull
    public static final OnSpyScrollVisibleEvent INSTANCE = new OnSpyScrollVisibleEvent();

    private OnSpyScrollVisibleEvent() {
    }
}
