package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton effect; the private constructor keeps INSTANCE the only instance.
 */
public final class ClearOldCartOnSyncApiEffect implements HomeEffect {

    @NotNull
    public static final ClearOldCartOnSyncApiEffect INSTANCE = new ClearOldCartOnSyncApiEffect();

    private ClearOldCartOnSyncApiEffect() {
    }
}
