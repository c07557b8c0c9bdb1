package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton effect with no equals override, so it matches by identity.
 */
public final class UpdateBxgyPreferenceDataEffect implements HomeEffect {

    @NotNull
    public static final UpdateBxgyPreferenceDataEffect INSTANCE = new UpdateBxgyPreferenceDataEffect();

    private UpdateBxgyPreferenceDataEffect() {
    }
}
