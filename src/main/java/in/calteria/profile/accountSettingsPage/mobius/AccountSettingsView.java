/*
 * Rendering contract for the account settings screen: paired show and hide calls for the loading,
 * success and error states, where success carries the fetched response and error carries the
 * failure.
 */
package in.calteria.profile.accountSettingsPage.mobius;

import in.calteria.profile.accountSettingsPage.model.AccountSettingsResponse;

import org.jetbrains.annotations.NotNull;

public interface AccountSettingsView {

    void showLoadingPage();

    void hideLoadingPage();

    void showSuccessPage(@NotNull AccountSettingsResponse accountSettingsPageListing);

    void hideSuccessPage();

    void showErrorPage(Throwable t);

    void hideErrorPage();

}
