package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton effect with no equals override, so it matches by identity.
 */
public final class FetchGlobalCartEffect implements HomeEffect {

    @NotNull
    public static final FetchGlobalCartEffect INSTANCE = new FetchGlobalCartEffect();

    private FetchGlobalCartEffect() {
    }
}
