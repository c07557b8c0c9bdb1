package in.calteria.profile.confirmAccountDeletionPage.mobius;

import org.jetbrains.annotations.NotNull;

/**
 * Effect with no payload; the private constructor keeps INSTANCE as the only value.
 */
public final class NavigateBackToProfileSettingsEffect extends ConfirmAccountDeletionEffect {
    @NotNull
    public static final NavigateBackToProfileSettingsEffect INSTANCE = new NavigateBackToProfileSettingsEffect();

    private NavigateBackToProfileSettingsEffect() {
        super(null);
    }
}
