package in.calteria.profile.accountSettingsPage.mobius;

import org.jetbrains.annotations.NotNull;

/**
 * Carries no data, so the single INSTANCE is used. The constructor is private.
 */
public final class FetchAccountSettingsPageEffect extends AccountSettingsEffect{

    @NotNull
    public static final FetchAccountSettingsPageEffect INSTANCE = new FetchAccountSettingsPageEffect();

    private FetchAccountSettingsPageEffect() {
    }

}
