/*
 * Draws the deletion screen from a model by switching on its networkState and toggling the view's
 * loading, error and success pages. Each state hides the pages it does not use before showing its
 * own. IDLE changes nothing, so the view keeps whatever was shown last.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.mobius

import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.profile.confirmAccountDeletionPage.model.ConfirmAccountDeletionData
import `in`.calteria.profile.confirmAccountDeletionPage.model.ConfirmAccountDeletionResponse

class ConfirmAccountDeletionViewRenderer(
    val view: ConfirmAccountDeletionView
) {

    fun render(model: ConfirmAccountDeletionModel) {
        when (model.networkState) {
            NetworkCallState.FAILED -> renderFailedState(model.error)

            // A null response in this state throws, so SUCCEEDED relies on apiSuccessModel having
            // set one.
            NetworkCallState.SUCCEEDED -> renderSuccessState(model.response!!)

            NetworkCallState.IN_FLIGHT -> renderLoadingState()

            NetworkCallState.IDLE -> renderIdleState()
        }
    }

    private fun renderIdleState() {
    }

    private fun renderLoadingState() {
        view.hideSuccessPage()
        view.hideErrorPage()
        view.showLoadingPage()
    }

    private fun renderSuccessState(
        response: ConfirmAccountDeletionResponse
    ) {
        view.hideErrorPage()
        view.hideLoadingPage()
        // A succeeded call can still report a failed deletion: any deleteStatus other than
        // SUCCESS, including null data, goes to deletionRequestFailure.
        if (response.data?.deleteStatus == ConfirmAccountDeletionData.DeleteStatus.SUCCESS) {
            view.deletionRequestSuccess(response.data)
        } else {
            view.deletionRequestFailure(response.data)
        }
    }

    private fun renderFailedState(e: Throwable?) {
        view.hideLoadingPage()
        view.hideSuccessPage()
        view.showErrorPage(e)
    }
}
