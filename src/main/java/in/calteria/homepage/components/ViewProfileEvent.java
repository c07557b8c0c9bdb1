package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton event with no equals override, so it matches by identity.
 */
public final class ViewProfileEvent implements HomeEvent {

    @NotNull
    public static final ViewProfileEvent INSTANCE = new ViewProfileEvent();

    private ViewProfileEvent() {
    }
}
