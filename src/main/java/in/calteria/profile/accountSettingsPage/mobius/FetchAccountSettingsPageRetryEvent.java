package in.calteria.profile.accountSettingsPage.mobius;

import org.jetbrains.annotations.NotNull;

/**
 * Carries no data, so the single INSTANCE is used. The constructor is private.
 */
public final class FetchAccountSettingsPageRetryEvent extends AccountSettingsEvent{

    @NotNull
    public static final FetchAccountSettingsPageRetryEvent INSTANCE = new FetchAccountSettingsPageRetryEvent();

    private FetchAccountSettingsPageRetryEvent() {
    }

}
