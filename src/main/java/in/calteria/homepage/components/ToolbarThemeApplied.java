package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton event with no equals override, so it matches by identity.
 */
public final class ToolbarThemeApplied implements HomeEvent {

    @NotNull
    public static final ToolbarThemeApplied INSTANCE = new ToolbarThemeApplied();

    private ToolbarThemeApplied() {
    }
}
