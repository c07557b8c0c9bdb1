/*
 * Maps a StoreCategoryModel's apiState onto a StoreCategoryView. IN_FLIGHT shows loading, SUCCESS
 * shows widgets built from the response, and FAILURE shows the stored error. Any other state, such
 * as IDLE, leaves the view as it is. Each of the three states hides the parts that belong to the
 * other two.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

import `in`.calteria.dunzocashpage.referral.AsyncOp

class StoreCategoryViewRenderer(private val view: StoreCategoryView) {

    private fun renderFailedState(model: StoreCategoryModel) {
        view.hideLoading()
        view.hideStoreCategoryWidgets()
        view.showError(model.storeCategoryError)
    }

    private fun renderLoadingState() {
        view.hideError()
        view.hideStoreCategoryWidgets()
        view.showLoading()
    }

    private fun renderSuccessState(model: StoreCategoryModel) {
        view.hideError()
        view.showStoreCategoryWidgets(model.storeCategoryResponse)
        view.hideLoading()
    }

    fun render(storeCategoryModel: StoreCategoryModel) {
        when (storeCategoryModel.apiState) {
            AsyncOp.IN_FLIGHT -> renderLoadingState()
            AsyncOp.SUCCESS -> renderSuccessState(storeCategoryModel)
            AsyncOp.FAILURE -> renderFailedState(storeCategoryModel)
            else -> {}
        }
    }
}
