/*
 * Pushes a CheckoutModel onto a CheckoutView by picking one of three renderings from the model's
 * state flags. render checks loading first, then failure, then success, so the first true flag
 * wins and a model matching none leaves the view untouched. Each branch shows its own parts and
 * hides any it does not need that may still be showing, such as the bottom sheet and the error.
 */
package `in`.calteria.checkout.components.view

import `in`.calteria.checkout.components.state.CheckoutModel
import `in`.calteria.checkout.ui.contract.CheckoutView

public class CheckoutViewRender(val view: CheckoutView) {

    private fun renderSuccessState(model: CheckoutModel) {
        view.hideLoading()
        view.hideError()
        view.showToolbarInfo(
            model.apiSuccessResponse?.header?.storeDetails?.storeName,
            model.apiSuccessResponse?.header?.storeDetails?.action?.type,
            model.apiSuccessResponse?.header?.storeDetails?.onlineStatus,
            model.isAddMoreButtonVisibile()
        )
        // Either asks the view to reload its cart items or hands it the model's widget list, never
        // both in one pass.
        if (model.shouldRefreshCartItems()) {
            view.refreshCartItems()
        } else {
            view.showWidgets(model.widgetsToRender())
        }
        view.showStickyWidgets(model.stickyWidgetsToRender())
        if (model.hasTopStickyWidget()) {
            model.apiSuccessResponse?.topStickyWidget?.let {
                view.showTopStickyWidget(it)
            }
        } else {
            view.hideTopStickyWidget()
        }
        if (model.hasHideableWidget()) {
            view.removeRemovableWidgetWithDelay()
        }
        if (model.hasBottomAlert()) {
            // Relies on hasBottomAlert being true only when the response carries a bottomSheet;
            // otherwise the !! throws.
            view.showBottomSheet(model.apiSuccessResponse?.bottomSheet!!)
        } else {
            view.hideBottomSheet()
        }

        if (model.hasAlertDialog()) {
            view.showAlertDialog(model.apiSuccessResponse?.dialog!!)
        }
        if (model.hasBottomStickyAlert()) {
            model.apiSuccessResponse?.bottomStickyAlert?.let {
                view.showBottomStickyAlert(it)
            }
        }
    }

    private fun renderLoadingState(model: CheckoutModel) {
        view.showLoading()
        // Only the first launch clears the toolbar, widgets and sticky widgets, so content from an
        // earlier load stays on screen while later reloads run.
        if (model.firstLaunch()) {
            view.hideToolbarInfo()
            view.hideWidgets()
            view.hideStickyWidgets()
        }
        view.hideBottomSheet()
        view.hideError()
    }

    private fun renderFailedState(model: CheckoutModel) {
        view.hideLoading()
        view.hideBottomSheet()
        view.showError(model.apiError)
    }

    fun render(model: CheckoutModel) {
        when {
            model.showLoading() -> renderLoadingState(model)
            model.showFailure() -> renderFailedState(model)
            model.showSuccess() -> renderSuccessState(model)
        }
    }

}
