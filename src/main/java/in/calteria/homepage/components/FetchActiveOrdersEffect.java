package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton effect; the private constructor keeps INSTANCE the only instance.
 */
public final class FetchActiveOrdersEffect implements HomeEffect {

    @NotNull
    public static final FetchActiveOrdersEffect INSTANCE = new FetchActiveOrdersEffect();

    private FetchActiveOrdersEffect() {
    }
}
