package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton effect; the private constructor keeps INSTANCE the only instance.
 */
public final class ProfileClickedEffect implements HomeEffect {

    @NotNull
    public static final ProfileClickedEffect INSTANCE = new ProfileClickedEffect();

    private ProfileClickedEffect() {
    }
}
