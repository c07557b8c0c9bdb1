/*
 * Maps a GlobalSearchStateModel onto GlobalSearchView calls on each render. It picks the landing
 * page or the tabs, toggles the clear and back buttons, sets search bar focus and passes on one
 * pending cart change. Pending cart add and remove values are consumed by nulling them on the
 * model, so render changes its input.
 */
package `in`.calteria.globalSearch.viewModel

import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.globalSearch.GlobalSearchStateModel

class GlobalSearchViewRenderer(private val view: GlobalSearchView) {

    private fun showLandingPage(model: GlobalSearchStateModel) {
        when (model.landingPageApiState) {
            AsyncOp.IN_FLIGHT -> view.landingPageLoading()
            AsyncOp.SUCCESS -> {
                // On success nothing is shown unless earlier landing data exists.
                if (model.hasPreviousLandingData()) {
                    view.showLandingPage(model.previousLandingData()!!)
                }
            }
            AsyncOp.FAILURE -> {
                // On failure the recent widget alone is shown as a fallback, or the landing page
                // is hidden if there is none.
                if (model.recentWidget.isNotNull()) {
                    val dataToRender = listOf(
                        model.recentWidget!!,
                    )
                    view.showLandingPage(dataToRender)
                } else {
                    view.hideLandingPage()
                }
            }
            else -> Unit
        }
    }

    fun render(model: GlobalSearchStateModel) {
        if (model.shouldShowLandingPage()) {
            showLandingPage(model)
            view.hideTabsContainer()
        } else {
            view.hideLandingPage()
            view.showTabsContainer()
            if (model.updateTab) {
                view.updateTabs()
            }
        }
        if (model.showClearSearchButton()) {
            view.showClearSearchButton()
        } else {
            view.hideClearSearchButton()
        }

        if (model.showBackArrowButton()) {
            // Focus goes to the search bar when there are no result widgets yet, for example with
            // a null response or an empty widgets list.
            if (model.searchResponse?.widgets.isNullOrEmpty()) {
                view.requestFocusForSearchBar()
            } else {
                view.clearFocusForSearchBar()
            }
            view.showBackArrowButton()
        } else {
            view.hideBackArrowButton()
        }
        val addedItemToCart = model.addedItemToCart
        // At most one cart change is shown per render: an added item takes priority, and a pending
        // removal stays on the model for a later render.
        if (addedItemToCart != null) {
            view.itemAddedToCart(addedItemToCart)
            // Cleared after showing, so a repeated render does not announce the same item twice.
            model.addedItemToCart = null
        } else {
            val removedItemFromCart = model.removedItemFromCart
            if (removedItemFromCart != null) {
                view.itemRemovedFromCart(removedItemFromCart)
                model.removedItemFromCart = null
            }
        }
    }
}
