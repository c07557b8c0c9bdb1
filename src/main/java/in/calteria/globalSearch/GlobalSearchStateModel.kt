/*
 * Holds the global search screen's state and moves it forward through methods that return a
 * modified copy rather than editing fields. The landing page call moves landingPageApiState from
 * IN_FLIGHT to SUCCESS or FAILURE, keeping either the response or the error but not both. Tab
 * methods change the shared SearchTabs objects in place and then copy with the same list, using
 * updateTab to say whether the tabs need redrawing. Landing requests take their location from the
 * task session's selected address in screenData. The cart interfaces read the first cart item for
 * tag, sub-tag and dzid, and build a CartContext from either the search response or store details.
 */
package `in`.calteria.globalSearch

import android.os.Parcel
import android.os.Parcelable
import cart.CartStore
import combo.CartItemAddListener
import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.store.http.StoreDetailsResponse
import com.calteria.utils.AppHelpers
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.hasItems
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.globalSearch.data.GlobalSearchResponse
import `in`.calteria.globalSearch.data.LandingPageResponse
import `in`.calteria.globalSearch.data.QueryContext
import `in`.calteria.globalSearch.data.SearchLandingPageRequest
import `in`.calteria.globalSearch.data.SearchTabType
import `in`.calteria.globalSearch.data.SearchTabs
import `in`.calteria.globalSearch.data.UserLocation
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.udf.UDFDiscount
import kotlinx.parcelize.Parcelize

/**
 * Transitions return copy(...), but addedItemToCart and removedItemFromCart are vars and the tab
 * objects are changed in place, so an older state can see later tab changes.
 */
@Parcelize
data class GlobalSearchStateModel(
  val screenData: GlobalSearchFragmentScreenData,
  val landingPageApiState: AsyncOp = AsyncOp.IDLE,
  val searchLandingResponse: LandingPageResponse? = null,
  val searchLandingErrorResponse: Throwable? = null,
  val searchInput: String = "",
  val visibleTabs: List<SearchTabs>? = null,
  val updateTab: Boolean = false,
  val currentCartItems: List<CartItem>? = null,
  val recentWidget: HomeScreenWidget? = null,
  val searchType: String = SearchType.QUERY.value,
  val queryContext: QueryContext? = null,
  val pendingOthersAction: OthersAction? = null,
  val comboBottomSheetShown: Boolean = false,
  val udfDiscount: UDFDiscount? = null,
  val searchResponse: GlobalSearchResponse? = null,
  var addedItemToCart: CartItem? = null,
  var removedItemFromCart: CartItem? = null,
  override val cartContext: CartContext? = null,
): Parcelable, CartStore, CartItemAddListener {
  companion object {
    /**
     * With no tab list this builds the default state. For a food court source or a non-store
     * landing it keeps only ITEM tabs, so [ITEM, STORE] becomes [ITEM]; otherwise the list is kept
     * as given.
     */
    fun withData(
      data: GlobalSearchFragmentScreenData,
      landingPageApiState: AsyncOp = AsyncOp.IDLE,
      list: List<SearchTabs>? = null,

      ): GlobalSearchStateModel {
      return list?.let {
        GlobalSearchStateModel(data,
          landingPageApiState,
          visibleTabs = if (data.source == "foodcourt_load" || data.hasNonStoreLanding()) {
            it.filter { tab ->
              tab.type == SearchTabType.ITEM.toString()
            }
          } else {
            it
          }
        )
      } ?: GlobalSearchStateModel(data, landingPageApiState)
    }
  }

  /**
   * Counts are set to null on the existing tab objects. updateTab = true asks the screen to redraw
   * the tabs.
   */
  fun clearCountInSearchTabs() : GlobalSearchStateModel {
    visibleTabs?.forEach { it.count = null }
    return copy(visibleTabs = visibleTabs, updateTab = true)
  }

   /**
    * Returns the first tab whose type matches, otherwise 0. With types [ITEM, STORE], "STORE"
    * gives 1, and an unknown type or a null list gives 0.
    */
   fun getTabPositionFromType(type: String) = visibleTabs?.indexOfFirst { it.type == type }?.takeIf { it >= 0 } ?: 0

  /**
   * Type of the tab marked active, or null when no tab is active or there are no tabs.
   */
  fun activeTabType(): String? = visibleTabs?.firstOrNull { it.active }?.type

  /**
   * Exactly the tab at index becomes active. An index outside the list leaves every tab inactive.
   * updateTab is set to false here.
   */
  fun updateActiveStateOfTab(index: Int): GlobalSearchStateModel {
    visibleTabs?.forEachIndexed { cindex, item ->
      item.active = cindex == index
    }

    return copy(visibleTabs = visibleTabs, updateTab = false)
  }

  fun updateSearchType(searchType: SearchType): GlobalSearchStateModel {
    return copy(searchType = searchType.value)
  }

  /**
   * A success clears any earlier error so that only one outcome is stored.
   */
  fun fetchSearchWidgetLandingSuccess(response: LandingPageResponse): GlobalSearchStateModel {
    return copy(
      landingPageApiState = AsyncOp.SUCCESS,
      searchLandingResponse = response,
      searchLandingErrorResponse = null)
  }

  /**
   * The widgets are replaced only if a landing response exists. recentWidget is set either way.
   */
  fun updateRecentWidgetData(widget: HomeScreenWidget?, widgets: List<HomeScreenWidget>?) : GlobalSearchStateModel {
    return copy(
      searchLandingResponse = searchLandingResponse?.copy(widgets = widgets),
      recentWidget = widget)
  }

  fun updateTab(value: Boolean) : GlobalSearchStateModel {
    return copy(updateTab = value)
  }

  fun isCalteriaDailySearch(): Boolean {
    return screenData.context?.let {
      // The result is true for any landingFrom other than STORE_PAGE, including null. It is false
      // for STORE_PAGE or when there is no context.
      it.landingFrom == "CALTERIA_DAILY_PAGE" || it.landingFrom != "STORE_PAGE"
    } ?: false
  }

  /**
   * A failure drops any earlier response and keeps the throwable, which may be null.
   */
  fun fetchSearchWidgetLandingFailed(e: Throwable?): GlobalSearchStateModel {
    return copy(landingPageApiState = AsyncOp.FAILURE,
      searchLandingResponse = null,
      searchLandingErrorResponse = e)
  }

  /**
   * Differs from the daily request only in sending a null context instead of screenData.context.
   */
  fun getSearchLandingRequest(): SearchLandingPageRequest {
    return SearchLandingPageRequest(
      getUserLocation(),
      context = null,
      category = screenData.category,
      categoryType = screenData.categoryType,
      subCategory = screenData.subCategory)
  }

  fun getCalteriaDailySearchLandingRequest(): SearchLandingPageRequest {
    return SearchLandingPageRequest(
      getUserLocation(),
      context = screenData.context,
      category = screenData.category,
      categoryType = screenData.categoryType,
      subCategory = screenData.subCategory)
  }

  /**
   * Location is built from the task session's selected address, so updateAddressInTaskSession
   * changes what later landing requests send.
   */
  private fun getUserLocation(): UserLocation {
    return UserLocation(screenData.taskSession.selectedAddress.lat.toDouble(),
      screenData.taskSession.selectedAddress.lng.toDouble(),
      screenData.taskSession.selectedAddress.cityId,
      screenData.taskSession.selectedAddress.areaId)
  }

  fun previousLandingData(): List<HomeScreenWidget>? {
    return searchLandingResponse?.widgets
  }

  fun characterEntered(word: String): GlobalSearchStateModel {
    return copy(searchInput = word)
  }

  /**
   * Input shorter than three characters returns this unchanged. Otherwise each visible tab takes
   * the count of the new tab with the same type, or null when there is no match.
   */
  fun updateTabs(newTabs: List<SearchTabs>?): GlobalSearchStateModel {
    if(searchInput.length < 3) {
      return this
    }
    visibleTabs?.forEach { visibleTab ->
      visibleTab.count = newTabs?.firstOrNull {
        it.type == visibleTab.type
      }?.count
    }

    visibleTabs?.let {
      it.forEachIndexed{ index, searchTab ->
        if(searchTab.active && searchTab.count == "0") {
          // The modulo wraps from the last tab to the first. Tabs with counts [5, 3, 0] and index
          // 2 active move activity to index 0. A single tab compares with itself and stays active.
          if(it[(index + 1) % it.size].count != "0") {
            searchTab.active = false
            it[(index + 1) % it.size].active = true
          }
        }
      }
    }
    return copy(visibleTabs = visibleTabs, updateTab = true)
  }

  fun showClearSearchButton(): Boolean {
    return searchInput.isNotEmpty()
  }

  fun hasPreviousLandingData(): Boolean {
    return searchLandingResponse?.widgets.isNotNullAndNotEmpty()
  }

  /**
   * This is the opposite of showClearSearchButton: empty input shows the landing page, and any
   * input shows the clear button.
   */
  fun shouldShowLandingPage(): Boolean {
    return searchInput.isEmpty()
  }

  fun updateUDF(discount: UDFDiscount?): GlobalSearchStateModel {
    return copy(udfDiscount = discount)
  }

  fun showBackArrowButton(): Boolean {
    return screenData.showBackArrowButton
  }

  override fun updateComboBottomSheetStatus(shown: Boolean): GlobalSearchStateModel {
    return copy(comboBottomSheetShown = shown)
  }

  override fun getComboBottomSheetStatus(): Boolean {
    return comboBottomSheetShown
  }

  /**
   * Daily search uses one fixed key. Other searches use "source-category", so recent searches are
   * kept apart per source and category.
   */
  fun getRecentSearchCategoryKey(): String {
    return if (isCalteriaDailySearch()) {
      "calteria_daily-search"
    } else {
      screenData.source + "-" + screenData.category
    }
  }

  fun updateGlobalSearchResponse(response: GlobalSearchResponse): GlobalSearchStateModel {
    return copy(searchResponse = response)
  }

  fun getFirstCartItem(): ProductItem? = currentCartItems?.getOrNull(0)?.product


  fun updateQueryContext(context: QueryContext?): GlobalSearchStateModel {
    return copy(queryContext = context)
  }

  /**
   * This only changes screenData.location, not the task session address used by getUserLocation.
   */
  fun updateLocation(location: Addresses): GlobalSearchStateModel {
    return copy(screenData = screenData.copy(location = AppHelpers.toLocation(location)))
  }

  fun setPendingUserAction(pendingAction: OthersAction?): GlobalSearchStateModel {
    return copy(pendingOthersAction = pendingAction)
  }

  fun updateAddressInTaskSession(updatedLocation: Addresses): GlobalSearchStateModel {
    return copy(
      screenData = screenData.copy(
        taskSession = screenData.taskSession.copy(
          selectedAddress = updatedLocation
        )
      )
    )
  }


  fun getCurrentCartTag() : String? {
    // A non-empty tag on the cart context's task session wins. Otherwise the first cart item's tag
    // is used, or null when there are no items.
    return if(cartContext?.taskSession?.tag.isNotNullAndNotEmpty()) cartContext?.taskSession?.tag else currentCartItems?.takeIf { hasItems(it) }?.get(0)?.cartTag
  }

  fun getCurrentCartSubTag() : String? {
    return currentCartItems?.takeIf { hasItems(it) }?.get(0)?.cartSubTag
  }

  fun getCurrentCartDzid() : String? {
    return currentCartItems?.takeIf { hasItems(it) }?.get(0)?.cartDzid
  }


  /**
   * Always returns null. getCurrentCartDzId reads the dzid from the first cart item instead.
   */
  override fun dzId(): String? {
    return null
  }

  override fun assignCartItems(list: List<CartItem>): CartStore {
    return copy(currentCartItems = list)
  }

  override fun currentCartItems(): List<CartItem>? {
    return currentCartItems
  }

  /**
   * No refresh is done here; the same state is returned.
   */
  override fun refreshCartItems(updateTotalItems: Boolean): CartStore {
    return this
  }

  override fun getCurrentCartDzId(): String? {
    return currentCartItems?.takeIf { it.isNotNullAndNotEmpty() }?.get(0)?.cartDzid
  }

  override fun updateExistingCartContext(cartContext: CartContext): CartStore {
    return copy(cartContext = cartContext)
  }


  /**
   * The add callback is requested only while the user has typed a search.
   */
  override fun needTriggerOnCartItemAdd(): Boolean {
    return searchInput.isNotEmpty()
  }

  /**
   * Daily search with a search response builds the context from storeInfo. Missing names and ids
   * become "", and no meta string or hash is passed. Daily search without a response falls through
   * to the store path, which returns null when there are no store details.
   */
  override fun formAndFetchCartContextForCurrentStore(metaStringObject: StoreDetailsResponse?): CartContext? {
    if (isCalteriaDailySearch()) {
      searchResponse?.let { result ->
        return CartContext(
          result.storeInfo?.dzid ?: "",
          result.storeInfo?.storeName ?: "",
          screenData.taskSession, null,
          source = screenData.source,
          discountOptions = result.discountOptions, metaStringHash = null, secondarySubtag = result.flowSubtag ?: "", storeName = result.storeInfo?.storeName ?: "", storeScreenContext = result.context)
      }
    }
    metaStringObject ?: return null
    val taskSession = screenData.taskSession
    return CartContext(metaStringObject?.dzid ?: "",
      metaStringObject?.title ?: "",
      // Current session with the store's tag, sub-tag and catalogue marker; other fields unchanged
      taskSession.copy(
        metaStringObject?.tag,
        metaStringObject?.subTag,
        taskSession.component3(),
        taskSession.component4(),
        "MERCHANT_CATALOGUED",
      ),
      metaStringObject?.skuMetaString,
      source = screenData.source,
      discountOptions = metaStringObject?.discountOptions,
      metaStringHash = metaStringObject?.metaStringHash,
      secondarySubtag = metaStringObject?.flowSubtag ?: "",
      storeName = metaStringObject?.title ?: "", storeScreenContext = metaStringObject?.context
    )
  }

  /**
   * The first-item trigger applies only outside daily search, and only when isStoreLocalSearch is
   * false or null.
   */
  override fun triggerFirstItemAdd(): Boolean {
    return !isCalteriaDailySearch() && screenData.isStoreLocalSearch != true
  }

  /**
   * Marks the landing call as running. One of the success, failure or recent-only methods ends
   * this state.
   */
  fun fetchLandingPage(): GlobalSearchStateModel {
    return copy(landingPageApiState = AsyncOp.IN_FLIGHT)
  }

  /**
   * Records FAILURE with no landing response but keeps the recent widget, so only recent searches
   * remain to show.
   */
  fun fetchSearchLandingOnlyRecent(widget : HomeScreenWidget?): GlobalSearchStateModel {
    return copy(landingPageApiState = AsyncOp.FAILURE, searchLandingResponse = null, recentWidget = widget)
  }

  /**
   * Uses the same source check that withData uses to limit the tabs to ITEM.
   */
  fun isFoodCourtSearch(): Boolean {
    return screenData.source == "foodcourt_load"
  }
}
