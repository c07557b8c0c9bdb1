/*
 * Turns an OrderDetailsModel into calls on an OrderDetailView. Each branch shows one of three
 * states (widgets, loading or error) and hides the other two, so the view never keeps stale
 * content from a previous render.
 */
package `in`.calteria.revampedorderdetails.renderer

import `in`.calteria.revampedorderdetails.interfaces.OrderDetailView
import `in`.calteria.revampedorderdetails.model.OrderDetailsModel

class OrderDetailsViewRenderer(private val orderDetailView: OrderDetailView) {

    private fun showError(model: OrderDetailsModel) {
        orderDetailView.showError(model.orderDetailApiError, model.source)
        orderDetailView.hideLoading()
        orderDetailView.hideWidgets()
    }

    private fun showLoading() {
        orderDetailView.showLoading()
        orderDetailView.hideError()
        orderDetailView.hideWidgets()
    }

    private fun showWidgets(model: OrderDetailsModel) {
        orderDetailView.logPageLoad(model.eventMeta)
        // A success model must carry a domain model with a non-null widget list, since both are
        // asserted with !!; sticky widgets, by contrast, are optional.
        orderDetailView.showWidgets(model.domainModel!!.widgets!!)
        model.domainModel!!.stickyWidgets?.let { widgets -> orderDetailView.showStickyWidgets(widgets) }
        orderDetailView.setHeader(model.domainModel!!.header)
        orderDetailView.hideError()
        orderDetailView.hideLoading()
        // The bottom sheet is asserted non-null, so showBottomSheet() returning true has to
        // guarantee that domainModel.bottomSheet is set.
        if (model.showBottomSheet()) orderDetailView.checkAndShowOrderDetailBottomSheet(
            model.taskId,
            model.domainModel!!.bottomSheet!!
        )
        if (model.orderDetailsScreenData.showAlcoholBottomSheet)
            orderDetailView.showAlcoholBottomSheet(model.taskId, model.orderDetailsScreenData.showHelpInAlcoholBottomSheet)
    }

    fun render(orderDetailsModel: OrderDetailsModel) {
        // Success is checked before loading, and loading before error, so a model that reports
        // several states is drawn as the earliest one. A model that reports none leaves the view
        // unchanged.
        when {
            orderDetailsModel.showSuccess() -> showWidgets(orderDetailsModel)
            orderDetailsModel.showLoading() -> showLoading()
            orderDetailsModel.showError() -> showError(orderDetailsModel)
        }
    }
}
