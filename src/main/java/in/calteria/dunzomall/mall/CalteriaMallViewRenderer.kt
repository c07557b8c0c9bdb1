/*
 * Maps the mall API state onto the view: in flight hides both error and widgets, success hides the
 * error and shows widgets, and failure does the reverse.
 */
package `in`.calteria.dunzomall.mall

import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.dunzomall.mobius.MallModel

class CalteriaMallViewRenderer(val view: CalteriaMallView) {

  /**
   * Any other state leaves the view as it was.
   */
  fun render(model: MallModel) {
    when (model.mallApiState) {
      AsyncOp.IN_FLIGHT -> renderLoadingState()
      AsyncOp.SUCCESS -> renderSuccessState(model)
      AsyncOp.FAILURE -> renderFailedState(model)
      else -> {}
    }
  }

  private fun renderFailedState(model: MallModel) {
    view.hideStoreWidgets()
    view.showError(model.storeErrorResponse)
  }

  private fun renderSuccessState(model: MallModel) {
    view.hideError()
    view.showStoreWidgets(model)
  }

  private fun renderLoadingState() {
    view.hideError()
    view.hideStoreWidgets()
  }
}
