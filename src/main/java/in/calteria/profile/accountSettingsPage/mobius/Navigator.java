/*
 * Lets the screen hand a deeplink string to whatever opens the next screen.
 */
package in.calteria.profile.accountSettingsPage.mobius;

import org.jetbrains.annotations.NotNull;

public interface Navigator {

    void navigateToNextScreen(@NotNull String deeplink);

}
