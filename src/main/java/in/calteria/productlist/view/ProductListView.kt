/*
 * Display operations the renderer drives for the product list screen: show and hide pairs for
 * header, error, loading and widgets, plus network-state and offer-progress updates.
 */
package `in`.calteria.productlist.view

import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.productlist.data.ProductListHeader

interface ProductListView {
  fun showHeader(header: ProductListHeader?)
  fun showMediaHeader(header: ProductListHeader?)
  fun showMediaHeaderWithText(header: ProductListHeader?)
  /**
   * The renderer passes true only when the initial load fails.
   */
  fun showError(throwable: Throwable?, flag: Boolean)
  fun showLoading(lastPageIdentifier: String?)
  fun showWidgets(widgets: List<HomeScreenWidget>)
  fun hideHeader()
  fun hideError()
  fun hideLoading()
  fun hideWidgets()
  fun setNetworkState(state: AsyncOp = AsyncOp.IDLE)
  fun updateBxgyOfferProgressView()
}
