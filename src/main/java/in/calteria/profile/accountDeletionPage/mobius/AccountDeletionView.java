/*
 * Three show and hide pairs for loading, error and success states; showErrorPage takes the
 * Throwable, and showSuccessPage requires a non-null response.
 */
package in.calteria.profile.accountDeletionPage.mobius;

import in.calteria.profile.accountDeletionPage.model.AccountDeletionResponse;

import org.jetbrains.annotations.NotNull;

public interface AccountDeletionView {
    void showLoadingPage();
    void hideLoadingPage();
    void showErrorPage(Throwable throwable);
    void hideErrorPage();
    void showSuccessPage(@NotNull AccountDeletionResponse response);
    void hideSuccessPage();
}
