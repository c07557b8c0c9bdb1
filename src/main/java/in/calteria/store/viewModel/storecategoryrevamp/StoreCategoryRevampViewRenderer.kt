/*
 * Maps the API state of a StoreCategoryRevampModel onto a StoreCategoryRevampView. Each of the
 * in-flight, success and failure branches hides the other two visual states before showing its
 * own, so after a render only one of loading, error or category widgets is showing.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import `in`.calteria.dunzocashpage.referral.AsyncOp

class StoreCategoryRevampViewRenderer(private val view: StoreCategoryRevampView) {

    private fun renderFailedState(model: StoreCategoryRevampModel) {
        with(view) {
            hideLoading()
            hideStoreCategoryWidgets()
            showError(model.storeCategoryError)
        }
    }

    private fun renderLoadingState() {
        with(view) {
            hideError()
            hideStoreCategoryWidgets()
            showLoading()
        }
    }

    private fun renderSuccessState(model: StoreCategoryRevampModel) {
        with(view) {
            hideError()
            hideLoading()
            showStoreCategoryWidgets(model.storeCategoryResponse)
        }
    }

    fun render(storeCategoryModel: StoreCategoryRevampModel) {
        // Any state other than IN_FLIGHT, SUCCESS or FAILURE falls into the empty else branch and
        // leaves the view exactly as the previous render left it.
        when (storeCategoryModel.storeCategoryApiState) {
            AsyncOp.IN_FLIGHT -> renderLoadingState()
            AsyncOp.SUCCESS -> renderSuccessState(storeCategoryModel)
            AsyncOp.FAILURE -> renderFailedState(storeCategoryModel)
            else -> {}
        }
    }
}
