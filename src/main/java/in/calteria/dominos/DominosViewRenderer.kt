/*
 * Turns a DominosModel into calls on DominosView. render branches on fetchPizzaAsyncOp, and on
 * success also on pizzaSelectionMode and the two added flags, then hands off to one private
 * method. Every one of those methods sets the retry button, both combo lists, tab colours, review
 * button, shimmer and popup, so those widgets never keep values from the previous render. Title,
 * subtitle and tab texts are set only by the blank, first-tab and failed renders.
 */
package `in`.calteria.dominos

import `in`.calteria.dominos.http.ComboGroup
import `in`.calteria.dunzocashpage.referral.AsyncOp

class DominosViewRenderer(private val view: DominosView){

	fun render(model: DominosModel) {
		when{
			// While loading, the shimmer is shown only if no pizza is picked yet; with any
			// selection the current screen is left untouched.
			model.fetchPizzaAsyncOp === AsyncOp.IN_FLIGHT -> {
				if (!model.isFirstPizzaAdded && !model.isSecondPizzaAdded) {
					renderBlankState(model)
				}
			}
			model.fetchPizzaAsyncOp === AsyncOp.SUCCESS ->
				when{
					model.pizzaSelectionMode === PizzaSelectionMode.FIRST_PIZZA && !model.isFirstPizzaAdded && !model.isSecondPizzaAdded -> renderFirstComboTab(model)
					model.pizzaSelectionMode === PizzaSelectionMode.SECOND_PIZZA && model.isFirstPizzaAdded && !model.isSecondPizzaAdded -> renderSecondComboTab(model)
					model.pizzaSelectionMode === PizzaSelectionMode.SECOND_PIZZA && model.isFirstPizzaAdded && model.isSecondPizzaAdded -> renderBothPizzaSelectedSecondTab(model)
					model.pizzaSelectionMode === PizzaSelectionMode.FIRST_PIZZA && model.isFirstPizzaAdded && model.isSecondPizzaAdded -> renderBothPizzaSelectedFirstTab(model)
					model.pizzaSelectionMode === PizzaSelectionMode.FIRST_PIZZA && !model.isFirstPizzaAdded && model.isSecondPizzaAdded -> renderFirstPizzaRemoved(model)
					model.pizzaSelectionMode === PizzaSelectionMode.SECOND_PIZZA && model.isFirstPizzaAdded && !model.isSecondPizzaAdded -> renderSecondPizzaRemoved(model)
					model.pizzaSelectionMode === PizzaSelectionMode.FIRST_PIZZA && model.isFirstPizzaAdded && !model.isSecondPizzaAdded -> renderFirstPizzaAddedModel(model)
					else -> {

					}
				}
			model.fetchPizzaAsyncOp === AsyncOp.FAILURE -> renderFailedState(model)
			else -> {
			}
		}
	}

	private fun renderSecondPizzaRemoved(model: DominosModel){
		view.hideRetryButton()
		view.showPizzaListComboSecondTab()
		view.hidePizzaComboListFirstTab()
		view.handleTabsColor(model.isFirstPizzaAdded, model.isSecondPizzaAdded, model.pizzaSelectionMode)
		view.hideReviewOrderButton()
		view.hideShimmer()
		view.hidePopup()
	}

	/**
	 * Clears the title, subtitle, lists and tab labels and shows the shimmer in their place.
	 */
	private fun renderBlankState(model: DominosModel){
		view.hideTitle()
		view.hideSubTitle()
		view.hideRetryButton()
		view.hidePizzaComboListFirstTab()
		view.hidePizzaComboListSecondTab()
		view.hideReviewOrderButton()
		view.hideFirstTabText()
		view.hideSecondTabText()
		view.handleTabsColor(model.isFirstPizzaAdded, model.isSecondPizzaAdded, model.pizzaSelectionMode)
		view.loadShimmer()
		view.hidePopup()
	}

	/**
	 * The only success render that fills the title, subtitle and tab texts. It needs non-null
	 * data, because the !! throws otherwise, and at least two groups that are ComboGroup
	 * instances, or the indexing or the cast throws.
	 */
	private fun renderFirstComboTab(model: DominosModel){
		view.showTitle(model.data!!.title)
		view.showSubtitle(model.data.subTitle)
		view.hideRetryButton()
		view.showPizzaListComboFirstTab()
		view.hidePizzaComboListSecondTab()
		// Group 0 supplies the first tab's text and group 1 the second's.
		view.showFirstTabText((model.data.groups[0] as ComboGroup).subTitle)
		view.showSecondTabText((model.data.groups[1] as ComboGroup).subTitle)
		view.handleTabsColor(model.isFirstPizzaAdded, model.isSecondPizzaAdded, model.pizzaSelectionMode)
		view.hideReviewOrderButton()
		view.hideShimmer()
		view.hidePopup()
	}

	private fun renderSecondComboTab(model: DominosModel){
		view.hideRetryButton()
		view.hidePizzaComboListFirstTab()
		view.showPizzaListComboSecondTab()
		view.handleTabsColor(model.isFirstPizzaAdded, model.isSecondPizzaAdded, model.pizzaSelectionMode)
		view.hideReviewOrderButton()
		view.hideShimmer()
		view.hidePopup()
	}

	/**
	 * This method and renderBothPizzaSelectedFirstTab are the only renders that show the review
	 * order button, and both run only when both pizzas are added.
	 */
	private fun renderBothPizzaSelectedSecondTab(model: DominosModel){
		view.hideRetryButton()
		view.hidePizzaComboListFirstTab()
		view.showPizzaListComboSecondTab()
		view.handleTabsColor(model.isFirstPizzaAdded, model.isSecondPizzaAdded, model.pizzaSelectionMode)
		view.showReviewOrderButton()
		view.hideShimmer()
		view.hidePopup()
	}

	private fun renderBothPizzaSelectedFirstTab(model: DominosModel){
		view.hideRetryButton()
		view.showPizzaListComboFirstTab()
		view.hidePizzaComboListSecondTab()
		view.handleTabsColor(model.isFirstPizzaAdded, model.isSecondPizzaAdded, model.pizzaSelectionMode)
		view.showReviewOrderButton()
		view.hideShimmer()
		view.hidePopup()
	}

	private fun renderFirstPizzaAddedModel(model: DominosModel){
		view.hideRetryButton()
		view.showPizzaListComboFirstTab()
		view.hidePizzaComboListSecondTab()
		view.handleTabsColor(model.isFirstPizzaAdded, model.isSecondPizzaAdded, model.pizzaSelectionMode)
		view.hideReviewOrderButton()
		view.hideShimmer()
		view.hidePopup()
	}

	private fun renderFirstPizzaRemoved(model: DominosModel){
		view.hideRetryButton()
		view.showPizzaListComboFirstTab()
		view.hidePizzaComboListSecondTab()
		view.handleTabsColor(model.isFirstPizzaAdded, model.isSecondPizzaAdded, model.pizzaSelectionMode)
		view.hideReviewOrderButton()
		view.hideShimmer()
		view.hidePopup()
	}

	/**
	 * Shows the retry button with model.error and hides the lists and tab texts, whatever the
	 * selection flags are.
	 */
	private fun renderFailedState(model: DominosModel){
		view.showRetryButton(model.error)
		view.hidePizzaComboListFirstTab()
		view.hidePizzaComboListSecondTab()
		view.hideFirstTabText()
		view.hideSecondTabText()
		view.handleTabsColor(model.isFirstPizzaAdded, model.isSecondPizzaAdded, model.pizzaSelectionMode)
		view.hideReviewOrderButton()
		view.hideShimmer()
		view.hidePopup()
	}
}
