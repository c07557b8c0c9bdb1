/*
 * Draws a FreshbotModel onto a FreshbotView. Each state sets the loader, error, list and CSAT
 * widgets explicitly, so no widget keeps its look from the previous render.
 */
package `in`.calteria.freshbot

import `in`.calteria.dunzocashpage.referral.AsyncOp

class FreshbotViewRenderer(private val view: FreshbotView) {
  private fun renderLoadingState() {
    view.showLoader()
    view.hideError()
    view.hideList()
    view.hideCSAT()
  }

  private fun renderErrorState(state: FreshbotModel) {
    view.hideLoader()
    view.showError(state.serverError)
    view.hideList()
    view.hideCSAT()
  }

  /**
   * A success with no response, or with both the active and inactive channel data null, is drawn
   * as an error. CSAT is shown only when csatData is present.
   */
  private fun renderSuccessState(state: FreshbotModel) {
    if (state.response == null) {
      renderErrorState(state)
      return
    }
    if (state.response.supportPageData.activeChannelsData == null &&
      state.response.supportPageData.inactiveChannelsData == null) {
      renderErrorState(state)
      return
    }
    if (state.response.csatData == null) {
      renderOnlyListState(state)
    } else {
      renderListWithCSAT(state)
    }
  }

  private fun renderOnlyListState(state: FreshbotModel) {
    view.hideLoader()
    view.hideError()
    // The !! relies on renderSuccessState having already checked that the response is not null.
    view.showList(state.response!!.supportPageData)
    view.hideCSAT()
  }

  private fun renderListWithCSAT(state: FreshbotModel) {
    view.hideLoader()
    view.hideError()
    view.showList(state.response!!.supportPageData)
    view.showCSAT(state.response.csatData!!)
  }

  /**
   * Any AsyncOp value other than the three handled here leaves the view unchanged.
   */
  fun render(state: FreshbotModel) {
    when(state.apiState) {
      AsyncOp.IN_FLIGHT -> renderLoadingState()
      AsyncOp.SUCCESS -> renderSuccessState(state)
      AsyncOp.FAILURE -> renderErrorState(state)
      else -> {
        // Do nothing
      }
    }
  }
}
