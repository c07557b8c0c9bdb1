/*
 * Screen operations for the deletion flow: shows or hides loading and error views, hides the
 * success view, and reports request failure or success with ConfirmAccountDeletionData.
 */
package in.calteria.profile.confirmAccountDeletionPage.mobius;

import in.calteria.profile.confirmAccountDeletionPage.model.ConfirmAccountDeletionData;

public interface ConfirmAccountDeletionView {
    void showLoadingPage();

    void hideLoadingPage();

    void showErrorPage(Throwable throwable);

    void hideErrorPage();

    void deletionRequestFailure(ConfirmAccountDeletionData data);

    void hideSuccessPage();

    void deletionRequestSuccess(ConfirmAccountDeletionData data);
}
