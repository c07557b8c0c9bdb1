/*
 * Turns a ProductDetailsModel into calls on a ProductDetailsView. render picks a success, loading
 * or error state, then shows the matching panel and hides the other two. On success, widgets are
 * drawn first and the spy scroller is then set up from the same model. The class keeps no state
 * besides the view, so each render call sets the visibility of every panel again.
 */
package `in`.calteria.productdetails.ui.renderer

import android.view.View
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.productdetails.interfaces.ProductDetailsView
import `in`.calteria.productdetails.viewmodel.ProductDetailsModel

class ProductDetailsRenderer(private val productDetailsView: ProductDetailsView) {

    /**
     * The when takes only the first branch that matches, so a widgetPosition of 0 or less hides
     * the scroller before the other checks run. If no branch matches, the scroller stays as it
     * was.
     */
    private fun setSpyScrollView(model: ProductDetailsModel) {
        when {
            //  Hide spy scroller in case no widget is there in widget list
            model.widgetPosition <= 0 -> productDetailsView.setSpyScrollVisibility(View.GONE)
            model.isHideSpyScroller() -> {
                productDetailsView.hideScroller()
                model.isShowSpyScroll = false
            }
            // Initialize spy scroller view
            model.isEligibleToShowSpyScroll(model.response) -> {
                // A null spy scroll data result skips the show call.
                model.getSpyScrollData()?.let {
                    productDetailsView.showSpyScroll(it)
                }
            }
        }
    }

    private fun showError(model: ProductDetailsModel) {
        productDetailsView.showError(model.errorResponse)
        productDetailsView.hideLoading()
        productDetailsView.hideContent()
    }

    private fun showLoading() {
        productDetailsView.showLoading()
        productDetailsView.hideError()
        productDetailsView.hideContent()
    }

    private fun showWidgets(model: ProductDetailsModel) {
        productDetailsView.showContent()
        val response = model.response
        // Throws IllegalStateException if the model reports success without a response.
        checkNotNull(response)
        productDetailsView.showWidgets(response.widgets)
        productDetailsView.setRecyclerListener()
        productDetailsView.setSpyScrollClickListener()
        if (response.stickyWidgets.isNotNullAndNotEmpty()) {
            // The !! relies on the non-empty check just above.
            productDetailsView.showStickyWidgets(response.stickyWidgets!!)
        } else {
            productDetailsView.hideStickyWidgets()
        }
        productDetailsView.setHeader(response.header.title)
        productDetailsView.hideError()
        productDetailsView.hideLoading()
    }

    fun render(productDetailsModel: ProductDetailsModel) {
        // Success is tested first, so a model that reports both success and loading shows content.
        // Any state outside the three falls through to showError.
        if (productDetailsModel.showSuccess()) {
            showWidgets(productDetailsModel)
            setSpyScrollView(productDetailsModel)
        } else if (productDetailsModel.showLoading()) {
            showLoading()
        } else if (productDetailsModel.showError()) {
            showError(productDetailsModel)
        } else {
            showError(productDetailsModel)
        }
    }
}
