/*
 * Maps the model's network state onto the view. Each branch shows one of the loading, error and
 * success pages and hides the other two.
 */
package `in`.calteria.profile.accountDeletionPage.mobius

import `in`.calteria.home.http.NetworkCallState.FAILED
import `in`.calteria.home.http.NetworkCallState.IDLE
import `in`.calteria.home.http.NetworkCallState.IN_FLIGHT
import `in`.calteria.home.http.NetworkCallState.SUCCEEDED
import `in`.calteria.profile.accountDeletionPage.model.AccountDeletionResponse

class AccountDeletionViewRenderer(private val view: AccountDeletionView) {

  fun render(model: AccountDeletionModel) {
    when (model.networkState) {
      IN_FLIGHT -> renderLoadingState()
      // The !! holds only while SUCCEEDED is set together with a response, as apiSuccessModel
      // does; a model built any other way would throw here.
      SUCCEEDED -> renderSuccessState(model.response!!)
      FAILED -> renderFailedState(model.error)
      IDLE -> renderIdleState()
    }
  }

  private fun renderFailedState(e: Throwable?) {
    view.hideLoadingPage()
    view.hideSuccessPage()
    view.showErrorPage(e)
  }

  /**
   * IDLE shows the loading page, the same as IN_FLIGHT.
   */
  private fun renderIdleState() {
    view.showLoadingPage()
    view.hideErrorPage()
    view.hideSuccessPage()
  }

  private fun renderLoadingState() {
    view.hideSuccessPage()
    view.hideErrorPage()
    view.showLoadingPage()
  }

  private fun renderSuccessState(accountDeletionResponse: AccountDeletionResponse) {
    view.hideErrorPage()
    view.hideLoadingPage()
    view.showSuccessPage(accountDeletionResponse)
  }

}
