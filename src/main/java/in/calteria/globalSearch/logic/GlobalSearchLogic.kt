package `in`.calteria.globalSearch.logic

import cart.CartUpdate
import cart.StoreEvents
import combo.ComboEvent
import combo.ComboLogic
import com.calteria.preferences.ConfigPreferences
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.globalSearch.GlobalSearchStateModel
import `in`.calteria.globalSearch.viewModel.BackArrowClickedEffect
import `in`.calteria.globalSearch.viewModel.BackArrowClickedEvent
import `in`.calteria.globalSearch.viewModel.CharacterInputEvent
import `in`.calteria.globalSearch.viewModel.ClearSearchResultsEffect
import `in`.calteria.globalSearch.viewModel.FetchSearchResultsEffect
import `in`.calteria.globalSearch.viewModel.GetRecentSearchesEffect
import `in`.calteria.globalSearch.viewModel.GetSearchLandingFailedEvent
import `in`.calteria.globalSearch.viewModel.GetSearchLandingSuccessEvent
import `in`.calteria.globalSearch.viewModel.GlobalSearchEffect
import `in`.calteria.globalSearch.viewModel.GlobalSearchEvent
import `in`.calteria.globalSearch.viewModel.InitializeSnackbarEvent
import `in`.calteria.globalSearch.viewModel.InitializeUDFEvent
import `in`.calteria.globalSearch.viewModel.LocationUpdatedEffect
import `in`.calteria.globalSearch.viewModel.NoRecentSearchQueryEvent
import `in`.calteria.globalSearch.viewModel.PendingUserAction
import `in`.calteria.globalSearch.viewModel.RefreshOnRecentSearchSaveCompleteEvent
import `in`.calteria.globalSearch.viewModel.SaveGlobalSearchResponseInModel
import `in`.calteria.globalSearch.viewModel.SaveRecentSearchEvent
import `in`.calteria.globalSearch.viewModel.SaveRecentSearchItemEffect
import `in`.calteria.globalSearch.viewModel.ShowOnlyRecentSearchesEvent
import `in`.calteria.globalSearch.viewModel.StartLoginBottomSheetEffect
import `in`.calteria.globalSearch.viewModel.StartLoginBottomSheetEvent
import `in`.calteria.globalSearch.viewModel.TabChangedEffect
import `in`.calteria.globalSearch.viewModel.UpdateLocationEvent
import `in`.calteria.globalSearch.viewModel.UpdateQueryContextEvent
import `in`.calteria.globalSearch.viewModel.UpdateSearchTypeEvent
import `in`.calteria.globalSearch.viewModel.UpdateTabEvent
import `in`.calteria.globalSearch.viewModel.UpdateTabSelectedEvent
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.RecentSearchWidgetData
import `in`.calteria.homepage.VariantSelectorBottomSheetHelper
import `in`.calteria.store.viewModel.InitializeSnackbarEffect
import `in`.calteria.store.viewModel.InitializeUDFEffect

/**
 * Mobius update for global search. Cart and combo events go to the shared reducers; the query, the
 * tabs, the landing page with its recent searches, the location and the offers are handled here.
 */
class GlobalSearchLogic(val configPreferences: ConfigPreferences) :
  Update<GlobalSearchStateModel, GlobalSearchEvent, GlobalSearchEffect> {
  private val cartLogic = CartUpdate(VariantSelectorBottomSheetHelper(configPreferences))
  private val comboLogic = ComboLogic(configPreferences)

  override fun update(model: GlobalSearchStateModel, event: GlobalSearchEvent): Next<GlobalSearchStateModel, GlobalSearchEffect> {
    return when (event) {
      is StoreEvents -> {
        // The cast only re-types the generic Next and is not checked at runtime.
        cartLogic.reduce(model, event) as Next<GlobalSearchStateModel, GlobalSearchEffect>
      }

      is ComboEvent -> {
        comboLogic.reduce(model, event) as Next<GlobalSearchStateModel, GlobalSearchEffect>
      }

      is CharacterInputEvent -> {
        // An empty query clears the results and brings the landing page back; any other query is
        // searched, and the tab counts of the previous query are cleared until the new ones come.
        if (event.input.isEmpty()) {
          Next.next(model.characterEntered(event.input), setOf(ClearSearchResultsEffect.INSTANCE))
        } else {
          Next.next(
            model.characterEntered(event.input).clearCountInSearchTabs(),
            setOf(FetchSearchResultsEffect(event.input))
          )
        }
      }

      is GetSearchLandingSuccessEvent -> {
        val landed = model.fetchSearchWidgetLandingSuccess(event.response)
        // Recent searches that arrived before the landing page are put back into its widgets.
        val recentWidget = model.recentWidget
        Next.next(
          if (recentWidget != null) {
            landed.updateRecentWidgetData(recentWidget, withRecentWidget(landed.previousLandingData(), recentWidget))
          } else {
            landed
          }
        )
      }

      is GetSearchLandingFailedEvent -> Next.next(model.fetchSearchWidgetLandingFailed(event.error))

      is ShowOnlyRecentSearchesEvent -> {
        // With a landing page the recent searches take their place in it; without one (failed or
        // not asked for) they are all that is shown.
        if (model.landingPageApiState == AsyncOp.SUCCESS) {
          Next.next(
            model.updateRecentWidgetData(
              event.recentWidget,
              withRecentWidget(model.previousLandingData(), event.recentWidget)
            )
          )
        } else {
          Next.next(model.fetchSearchLandingOnlyRecent(event.recentWidget))
        }
      }

      is NoRecentSearchQueryEvent -> {
        // No recent searches: any recent-search widget left from before is taken off the page.
        Next.next(
          model.updateRecentWidgetData(
            null,
            model.previousLandingData()?.filterNot { it is RecentSearchWidgetData }
          )
        )
      }

      is SaveRecentSearchEvent -> Next.dispatch(setOf(SaveRecentSearchItemEffect(event.searchHistoryItem)))

      is RefreshOnRecentSearchSaveCompleteEvent -> Next.dispatch(
        setOf(
          GetRecentSearchesEffect(
            model.screenData.numberOfRecentSearchItems,
            model.getRecentSearchCategoryKey()
          )
        )
      )

      is UpdateTabEvent -> Next.next(model.updateTabs(event.tabs))

      is UpdateTabSelectedEvent -> Next.next(
        model.updateActiveStateOfTab(event.position),
        setOf(TabChangedEffect.INSTANCE)
      )

      is UpdateSearchTypeEvent -> Next.next(model.updateSearchType(event.searchType))

      is UpdateQueryContextEvent -> Next.next(model.updateQueryContext(event.queryContext))

      is UpdateLocationEvent -> Next.next(
        model.updateLocation(event.updatedLocation).updateAddressInTaskSession(event.updatedLocation),
        setOf(LocationUpdatedEffect(event.updatedLocation))
      )

      is BackArrowClickedEvent -> Next.dispatch(setOf(BackArrowClickedEffect(model.searchInput)))

      is InitializeUDFEvent -> Next.next(
        model.updateUDF(event.udfDiscount),
        setOf(InitializeUDFEffect(event.udfDiscount))
      )

      is InitializeSnackbarEvent -> Next.dispatch(
        setOf(InitializeSnackbarEffect(event.presenterRevampSnackBarInfo))
      )

      is SaveGlobalSearchResponseInModel -> Next.next(model.updateGlobalSearchResponse(event.response))

      is PendingUserAction -> Next.next(model.setPendingUserAction(event.action))

      is StartLoginBottomSheetEvent -> Next.dispatch(setOf(StartLoginBottomSheetEffect(event.loginScreenData)))

      else -> Next.noChange()
    }
  }

  /**
   * The landing widgets with [recentWidget] in place of the recent-search widget they hold, or
   * first when they hold none.
   */
  private fun withRecentWidget(widgets: List<HomeScreenWidget>?, recentWidget: HomeScreenWidget): List<HomeScreenWidget>? {
    widgets ?: return null
    val index = widgets.indexOfFirst { it is RecentSearchWidgetData }
    return widgets.toMutableList().apply {
      if (index >= 0) set(index, recentWidget) else add(0, recentWidget)
    }
  }
}
