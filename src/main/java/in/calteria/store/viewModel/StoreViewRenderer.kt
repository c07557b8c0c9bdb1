/*
 * Maps the api state of a StoreModel to calls on a StoreView. Each non-idle state shows one of
 * loading, error or widgets and hides the other two.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.dunzocashpage.referral.AsyncOp

/**
 * This class is responsible for triggering UI updates as per the state change
 */

class StoreViewRenderer(private val view: StoreView) {
    fun render(storeModel: StoreModel){
        when(storeModel.storeApiState){
            //pre store-api call
            AsyncOp.IDLE -> {}
            AsyncOp.IN_FLIGHT -> renderLoadingState()
            AsyncOp.SUCCESS -> renderSuccessState(storeModel)
            AsyncOp.FAILURE -> renderFailedState(storeModel)

        }
    }

    private fun renderFailedState(storeStates: StoreModel) {
        view.apply {
            hideLoading()
            hideStoreWidgets()
            // The error passed on may be null, because a failed state can carry a null throwable.
            showError(storeStates.storeErrorResponse)

        }
    }

    private fun renderSuccessState(storeStates: StoreModel) {
        view.apply {
            hideError()
            hideLoading()
            showStoreWidgets(storeStates.storeResponse)

        }
    }

    private fun renderLoadingState() {
        view.apply {
            hideError()
            hideStoreWidgets()
            showLoading()
        }
    }



}
