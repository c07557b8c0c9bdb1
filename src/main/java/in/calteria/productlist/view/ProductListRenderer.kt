/*
 * Turns a ProductListModel into ProductListView calls, picking a branch from the API state. A null
 * lastPageIdentifier marks the initial load: there, loading and failure clear the screen, while
 * later pages keep the widgets already shown.
 */
package `in`.calteria.productlist.view

import logging.CrashlyticsLogger
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.isNull
import `in`.calteria.productlist.data.ProductListHeader
import `in`.calteria.productlist.data.ProductListHeaderType
import `in`.calteria.productlist.mobius.ProductListModel

class ProductListRenderer(val view: ProductListView) {

  companion object {
    private const val FIRST_PAGE = "1"
  }

  private fun renderFailedState(model: ProductListModel) {
    view.hideLoading()
    // On an initial-load failure the error replaces the whole screen and showError gets true. On
    // later pages existing widgets stay and it gets false.
    if (model.lastPageIdentifier.isNull()) {
      view.hideHeader()
      view.hideWidgets()
      view.showError(model.productListErrorResponse, true)
    } else {
      if (!model.productListResponse?.widgets.isNullOrEmpty())
        // The !! relies on the non-empty check just above.
        view.showWidgets(model.productListResponse!!.widgets)
      view.showError(model.productListErrorResponse, false)
    }
  }

  private fun renderIdleState(model: ProductListModel) {
    // Idle only refreshes offer progress when bxgyOfferInfo is set.
    if (model.bxgyOfferInfo != null) view.updateBxgyOfferProgressView()
  }

  private fun renderLoadingState(model: ProductListModel) {
    view.hideError()
    if (model.lastPageIdentifier.isNull()) {
      view.hideWidgets()
      view.hideHeader()
    } else if (!model.productListResponse?.widgets.isNullOrEmpty()) {
      view.showWidgets(model.productListResponse!!.widgets)
    }
    view.showLoading(model.lastPageIdentifier)
  }

  private fun renderSuccessState(model: ProductListModel) {
    view.hideLoading()
    view.hideError()
    // isFirstPage gates the header, so later pages leave it untouched.
    renderHeader(model.header, model.isFirstPage)
    if (!model.productListResponse?.widgets.isNullOrEmpty()) {
      view.showWidgets(model.productListResponse!!.widgets)
      if (model.bxgyOfferInfo != null) view.updateBxgyOfferProgressView()
    } else {
      // An empty result clears widgets only when lastPageIdentifier is "1". Either way it is
      // logged.
      if (model.lastPageIdentifier == FIRST_PAGE)
        view.hideWidgets()
      CrashlyticsLogger.logger.log("ProductListActivityWidgets were null in product list API")
    }
    // No argument is passed, so the view receives IDLE.
    view.setNetworkState()
  }

  fun render(model: ProductListModel) {
    when (model.productListApiState) {
      AsyncOp.IN_FLIGHT -> renderLoadingState(model)
      AsyncOp.SUCCESS -> renderSuccessState(model)
      AsyncOp.FAILURE -> renderFailedState(model)
      AsyncOp.IDLE -> renderIdleState(model)
    }
  }

  // The header is only rendered for the first page
  fun renderHeader(header: ProductListHeader?, flag: Boolean = true) {
    // A null header or an unlisted type falls to the empty else branch.
    if (!flag) return
    when (header?.type) {
      ProductListHeaderType.FULL_MEDIA -> view.showMediaHeader(header)
      ProductListHeaderType.FULL_MEDIA_WITH_TEXT -> view.showMediaHeaderWithText(header)
      ProductListHeaderType.SMALL_MEDIA_WITH_TEXT -> view.showHeader(header)
      else -> {}
    }
  }
}
