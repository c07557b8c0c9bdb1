/*
 * Draws the model's network state onto the view as one of four page states. Each non-idle branch
 * hides the other two pages before showing its own, so the loading, success and error pages do not
 * overlap.
 */
package `in`.calteria.profile.accountSettingsPage.mobius

import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.profile.accountSettingsPage.model.AccountSettingsResponse

class AccountSettingsViewRenderer(private val view: AccountSettingsView) {

  /**
   * Idle changes nothing, so whichever page was shown last stays visible.
   */
  private fun renderIdleState() {
  }

  private fun renderLoadingState() {
    view.hideSuccessPage()
    view.hideErrorPage()
    view.showLoadingPage()
  }

  private fun renderSuccessState(response: AccountSettingsResponse) {
    view.hideErrorPage()
    view.hideLoadingPage()
    view.showSuccessPage(response)
  }

  private fun renderFailedState(error: Throwable?) {
    view.hideLoadingPage()
    view.hideSuccessPage()
    view.showErrorPage(error)
  }

  fun render(model: AccountSettingsModel) {
    when (model.networkState) {
      NetworkCallState.IN_FLIGHT -> renderLoadingState()
      // Relies on apiSuccessfulModel setting the response whenever the state becomes SUCCEEDED.
      NetworkCallState.SUCCEEDED -> renderSuccessState(model.response!!)
      NetworkCallState.FAILED -> renderFailedState(model.error)
      NetworkCallState.IDLE -> renderIdleState()
    }
  }
}
