/*
 * Mobius Init for global search that picks the starting model and the first effects. When the
 * screen data requests the landing page API, the model switches to its landing-page fetch state.
 * One landing-page effect then runs beside the recent-search, empty-store and live-cart effects.
 * Otherwise the model is kept unchanged and only those three effects start.
 */
package `in`.calteria.globalSearch.logic

import cart.EmptyStoreEffects
import cart.ObserveLiveCartItemsEffect
import com.spotify.mobius.First
import com.spotify.mobius.Init
import `in`.calteria.globalSearch.GlobalSearchStateModel
import `in`.calteria.globalSearch.viewModel.CalteriaDailySearchLandingPageEffect
import `in`.calteria.globalSearch.viewModel.GetRecentSearchesEffect
import `in`.calteria.globalSearch.viewModel.GlobalSearchEffect
import `in`.calteria.globalSearch.viewModel.GlobalSearchLandingPageEffect

object GlobalSearchInitLogic : Init<GlobalSearchStateModel, GlobalSearchEffect> {
  override fun init(model: GlobalSearchStateModel): First<GlobalSearchStateModel, GlobalSearchEffect> {
    return if (model.screenData.callLandingPageApi) {
      val effect: GlobalSearchEffect =
        if (model.isCalteriaDailySearch()) {
          CalteriaDailySearchLandingPageEffect(model.getCalteriaDailySearchLandingRequest())
        } else {
          GlobalSearchLandingPageEffect(
            model.getSearchLandingRequest(),
            model.screenData.numberOfRecentSearchItems,
            model.screenData.category
          )
        }
      val recentSearchCategoryKey = model.getRecentSearchCategoryKey()
      First.first(
        model.fetchLandingPage(),
        setOf(
          GetRecentSearchesEffect(
            model.screenData.numberOfRecentSearchItems,
            recentSearchCategoryKey
          ),
          effect, EmptyStoreEffects, ObserveLiveCartItemsEffect()
        )
      )
    } else {
      // The recent-search key is built inline as source-category, so source "home" and category
      // "fruits" give "home-fruits".
      First.first(
        model,
        setOf(
          GetRecentSearchesEffect(
            model.screenData.numberOfRecentSearchItems,
            "${model.screenData.source}-${model.screenData.category}"
          ),
          EmptyStoreEffects, ObserveLiveCartItemsEffect()
        )
      )
    }
  }
}
