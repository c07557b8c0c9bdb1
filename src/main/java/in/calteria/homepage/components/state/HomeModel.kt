/*
 * Holds the home page's screen state as one immutable value, and each update method returns a
 * changed copy, so callers must keep the returned instance. A load starts with callApi,
 * getHomePage or getResetHomePage, which set the IN_FLIGHT state. For pages after the first,
 * callApi also appends a loader footer to the widget list. apiSuccessful then merges the new
 * widgets, or apiFailure swaps the footer for a PageErrorWidget, and getHomeRequest builds the
 * next request from the stored location, page identifier, tab and cart. The cart, tooltip,
 * sticky-widget and bottom-sheet fields are updated separately, and the bottom-sheet checks hold
 * the stale-cart and FTUE sheets back until the notification sheet has been dealt with.
 */
package `in`.calteria.homepage.components.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import cart.CartStore
import combo.CartItemAddListener
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.store.http.StoreDetailsResponse
import com.calteria.utils.AppHelpers
import com.calteria.utils.ConstantProvider
import com.calteria.utils.ElapsedClock
import `in`.core.welvozo.base.BaseLiveModel
import `in`.core.welvozo.base.BaseLiveDomainModel
import `in`.core.model.FSSAI
import `in`.core.model.LoadingWidget
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.LocalToolTip
import `in`.calteria.home.ServerTooltip
import `in`.calteria.home.StaleCartBottomSheetStatus
import `in`.calteria.home.Tooltip
import `in`.calteria.home.http.Announcement
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.SUPPORTED_WIDGET_TYPES
import `in`.calteria.home.http.HpCategoryWidgetResponse
import `in`.calteria.home.http.LazyLoadingSupported
import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.home.http.PageErrorWidget
import `in`.calteria.home.http.StoreAddressWidget
import `in`.calteria.home.http.TrackOrderStickyWidget
import `in`.calteria.home.http.UnknownWidget
import `in`.calteria.home.uimodels.CategoryWidgetUiModel
import `in`.calteria.homepage.components.HomeErrorData
import `in`.calteria.homepage.fabcategory.model.FABQuickCategoryResponse
import `in`.calteria.homepage.mainActivity.mainActivityComponents.ViewStatus
import `in`.calteria.homepage.network.api.CartInfoRequestData
import `in`.calteria.homepage.network.api.DisabledTabData
import `in`.calteria.homepage.network.api.FTUEData
import `in`.calteria.homepage.network.api.FabData
import `in`.calteria.homepage.network.api.HeaderData
import `in`.calteria.homepage.network.api.HomeScreenABContext
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.homepage.network.api.HomeScreenRequest.CurrentLocation
import `in`.calteria.homepage.network.api.HomeScreenResponse
import `in`.calteria.homepage.network.api.IntentRequestData
import `in`.calteria.homepage.network.api.SearchContext
import `in`.calteria.homepage.network.api.SpyScrollData
import `in`.calteria.homepage.network.api.TabContext
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.task.TaskSession

@Parcelize
data class HomeModel(
  val networkCallState: NetworkCallState,
  val widgets: List<HomeScreenWidget>? = null,
  val stickyWidgets: List<HomeScreenWidget>? = null,
  val apiError: ServerErrorResponse.ServerError?,
  val currentPickup: Addresses?,
  val announcement: Announcement?,
  val tooltip: Tooltip?,
  val locationManuallySet: Boolean = false,
  val showYouAreHereTooltip: Boolean = true,
  val currentLocation: CurrentLocation,
  val currentCartItems: List<CartItem>?,
  val comboBottomSheetShown: Boolean = false,
  val currentCartType: String,
  val globalCartExists: Boolean,
  val errorData: HomeErrorData? = null,
  val isTooltipBeingShown: Boolean = false,
  val canLoadNext: Boolean = false,
  val pageNumber: Int,
  val lastPageIdentifier: String? = null,
  val response: HomeScreenResponse? = null,
  val abContext: HomeScreenABContext?,
  val tabExtraData: List<DisabledTabData>?,
  val isContextChanged: Boolean,
  val pageType: HomePageType,
  val storeInfo: StoreInfo?,
  val discountOptions: List<DiscountOptions>?,
  val flowSubtag: String?,
  val tag: String?,
  val funnelId: String?,
  val context: StoreScreenContext? = null,
  val searchContext: SearchContext? = null,
  val ftueData: FTUEData?,
  val showingFtue: Boolean,
  val udfOfferInfo: UDFDiscount? = null,
  val showSearchBar: Boolean? = true,
  val headerData: HeaderData? = null,
  val staleCartBottomSheetStatus: StaleCartBottomSheetStatus? = StaleCartBottomSheetStatus.NOT_INSTANTIATED,
  override val cartContext: CartContext? = null,
  val isHeaderAnimated: Boolean = true,
  val toolbarThemingDone: Boolean = false,
  val lastVisibleTimestamp: Long = 0,
  val lastLocationUpdateTimestamp: Long = 0,
  val needToShowClearCartSnackBarOnHomePageLoad: Boolean = false,
  val isCartOriginFromMarketPlace: Boolean? = null,
  val showFtueBottomSheet: Boolean = false,
  val spyScrollModel: SpyScrollModel? = null,
  val quickCategoryData: FABQuickCategoryResponse? = null,
  val fabData: FabData? = null,
  val showQCAFabButton: Boolean = false,
  val isQCAFabVisible: Boolean = false,
  val isQCAFabToolTipVisible: Boolean = false,
  val isQCAPopUpVisible: Boolean = false,
  val fabPosition: Int? = null,
  val isRevampSnackbarInitialized: Boolean = false,
  val notificationBottomSheetStatus: ViewStatus = ViewStatus.UNINSTANTIATED
) : Parcelable, CartStore, CartItemAddListener, BaseLiveDomainModel, BaseLiveModel<HomeModel> {


  // spyScrollData is taken from the first page and kept for later pages. needToShowSpyScroll is
  // null when the latest response carried no spy data, and it stays false once spyScrollShown has
  // run.
  @Parcelize
  data class SpyScrollModel(
    val spyScrollData: SpyScrollData? = null,
    val needToShowSpyScroll: Boolean? = null
  ) : Parcelable

  // getCartOrigin reads this value, and a null value gives the same origin as true.
  fun updateIsCartFromMarketPlaceEvent(isCartOriginFromMarketPlace: Boolean?) =
    copy(isCartOriginFromMarketPlace = isCartOriginFromMarketPlace)

  // apiSuccessful also overwrites this, but only when it loads page 1.
  fun updateLastVisibleTimestamp(lastVisibleTimestamp: Long) =
    copy(lastVisibleTimestamp = lastVisibleTimestamp)

  fun themeApplied() = copy(toolbarThemingDone = true)

  // When currentPickup is null, or its lat or lng is null, that coordinate is passed as null. The
  // third CurrentLocation argument is always null here.
  private fun getCurrentLocationFromAddress(
    currentPickup: Addresses?, manuallySet: Boolean, isGpsEnabled: Boolean
  ) =
    CurrentLocation(currentPickup?.lat?.toDouble(),
      currentPickup?.lng?.toDouble(), null, manuallySet, isGpsEnabled)

  // currentPickup defaults to null, so a call without it clears any existing pickup address. The
  // timestamp uses the uptime clock, so checkIfLocationTtlHasBeenExpired must be given a
  // currentTimestamp from the same clock.
  fun updateCurrentLocation(currentLocation: CurrentLocation,
    currentPickup: Addresses? = null, currentTimestamp: Long = ElapsedClock.getUptimeMillis()): HomeModel {
    return copy(currentPickup = currentPickup, currentLocation = currentLocation, lastLocationUpdateTimestamp = currentTimestamp)
  }

  fun updateCanLoadNext(canLoadNext: Boolean) = copy(canLoadNext = canLoadNext)

  // Marks the load as done without new data, and strips the trailing loader and error footers that
  // callApi or apiFailure may have appended, so the list stops showing a spinner.
  fun handleDuplicateApiCall(): HomeModel = copy(
    networkCallState = NetworkCallState.SUCCEEDED,
    widgets = hideLoadingWidget()
  )

  // For page 1 the widget list is left as it is. For later pages the last loader and the last
  // error footer are removed before one new loader is appended, which keeps a single footer at the
  // end. Example: [A, B, PageError] with pageNumber 3 becomes [A, B, Loader].
  fun callApi(pageNumber: Int): HomeModel {
    // toMutableList makes a new list, so the widget list of the current instance is not altered.
    val supportedWidgets = widgets?.toMutableList()
    if (pageNumber != 1) {
      removeLoadingWidget(supportedWidgets)
      removeErrorWidget(supportedWidgets)
      supportedWidgets?.add(
        LoadingWidget(
          "LoaderWidget",
          false,
          mapOf("widget_hashkey" to "LoaderWidget")
        )
      )
    }
    // The stored pageNumber is what apiFailure and apiSuccessful later check to decide whether to
    // append or replace.
    return copy(
      networkCallState = NetworkCallState.IN_FLIGHT,
      widgets = supportedWidgets,
      pageNumber = pageNumber
    )
  }

  // Keeps pageNumber and lastPageIdentifier, unlike getResetHomePage.
  fun getHomePage(): HomeModel {
    return copy(networkCallState = NetworkCallState.IN_FLIGHT)
  }

  fun isLoading(): Boolean = networkCallState == NetworkCallState.IN_FLIGHT

  // Clearing lastPageIdentifier means the next getHomeRequest carries a null identifier, and
  // pageNumber 1 makes the following apiSuccessful replace the widgets instead of appending.
  fun getResetHomePage(): HomeModel {
    return copy(networkCallState = NetworkCallState.IN_FLIGHT, pageNumber = 1, lastPageIdentifier = null)
  }

  // Page 1 replaces the widget list and takes udfOfferInfo, headerData, lastVisibleTimestamp,
  // fabPosition, sticky widgets and spy data from the response. Later pages append widgets and
  // keep those earlier values. announcement, the server tooltip, showSearchBar and response are
  // taken from every page, even when they are null. The stale-cart sheet status goes back to
  // NOT_INSTANTIATED on each success.
  fun apiSuccessful(
    response: HomeScreenResponse,
    pageNumber: Int,
    lastPageIdentifier: String?,
    canLoadNext: Boolean = false, lastVisibleTimestamp: Long = 0
  ): HomeModel {
    // isReset is true only for page 1. For other pages the new widgets are added after the
    // existing ones.
    val widgets = getHomePageWidgets(response.widgets, pageNumber == 1)
    val stickyWidgets = getStickyWidgetList(pageNumber, response)

    // isHeaderAnimated ends up false after page 1 and true after any later page.
    return copy(
      networkCallState = NetworkCallState.SUCCEEDED,
      widgets = widgets,
      stickyWidgets = stickyWidgets,
      apiError = null,
      announcement = response.announcement,
      tooltip = getServerTooltip(response),
      showYouAreHereTooltip = currentPickup?.tooltipData == null,
      canLoadNext = canLoadNext,
      pageNumber = pageNumber,
      lastPageIdentifier = lastPageIdentifier,
      response = response,
      udfOfferInfo = if (pageNumber == 1) response.udfOfferInfo else this.udfOfferInfo,
      showSearchBar = response.showSearchBar,
      headerData = if (pageNumber == 1) response.headerData else this.headerData,
      staleCartBottomSheetStatus = StaleCartBottomSheetStatus.NOT_INSTANTIATED,
      isHeaderAnimated = pageNumber != 1,
      lastVisibleTimestamp = if (pageNumber == 1) lastVisibleTimestamp else this.lastVisibleTimestamp,
      spyScrollModel = SpyScrollModel(
        if (pageNumber == 1) {
          // needToShowSpyScroll is (previous value, or true if there is none) AND page 1 when this
          // response has spy data, and null when it has none. Example: a first load with data
          // gives true, page 1 after spyScrollShown gives false, and page 2 with data gives false.
          response.spyScrollData
        } else {
          this.spyScrollModel?.spyScrollData
        },
        if (response.spyScrollData != null) (this.spyScrollModel?.needToShowSpyScroll
          ?: true) && pageNumber == 1
        else null
      ),
      fabPosition = if (pageNumber == 1) response.fabPosition else this.fabPosition
    )
  }

  // Page 1 drops both kinds of UnknownWidget from the response's sticky list, and a null list
  // stays null. Later pages keep the current sticky widgets, including any added by
  // addTrackingStickyWidget.
  private fun getStickyWidgetList(
    pageNumber: Int,
    response: HomeScreenResponse
  ) = if (pageNumber == 1) {
    response.stickyWidgets?.filter {
      it !is UnknownWidget && it !is `in`.core.model.UnknownWidget
    }
  } else {
    this.stickyWidgets
  }

  // For page 1 the widget list is kept as it is. For later pages the loader footer is replaced by
  // a PageErrorWidget. pageNumber is not changed, so calling callApi again with the same page
  // swaps the error footer back for a loader.
  fun apiFailure(
    error: ServerErrorResponse.ServerError?,
    errorData: HomeErrorData?
  ): HomeModel {
    val supportedWidgets = widgets?.toMutableList()
    if (pageNumber != 1) {
      removeLoadingWidget(supportedWidgets)
      removeErrorWidget(supportedWidgets)
      supportedWidgets?.add(PageErrorWidget())
    }
    return copy(
      networkCallState = NetworkCallState.FAILED,
      widgets = supportedWidgets,
      apiError = error,
      errorData = errorData
    )
  }

  // Returns a new list, not the stored one. When widgets is null it returns null.
  private fun hideLoadingWidget(): MutableList<HomeScreenWidget>? {
    val supportedWidgets = widgets?.toMutableList()
    removeLoadingWidget(supportedWidgets)
    removeErrorWidget(supportedWidgets)
    return supportedWidgets
  }

  // Removes the last error widget in the list, if there is one
  private fun removeErrorWidget(supportedWidgets: MutableList<HomeScreenWidget>?) {
    // A null list gives -1, so nothing is removed. Only one PageErrorWidget is removed per call.
    val loadingIndex = supportedWidgets?.indexOfLast { it is PageErrorWidget } ?: -1
    if (loadingIndex != -1) {
      supportedWidgets?.removeAt(loadingIndex)
    }
  }

  // Removes the last loading widget in the list, if there is one
  private fun removeLoadingWidget(supportedWidgets: MutableList<HomeScreenWidget>?) {
    // Only the last LoaderWidget is removed, and a null list is left alone.
    val loadingIndex =
      supportedWidgets?.indexOfLast { it is LoadingWidget } ?: -1
    if (loadingIndex != -1) {
      supportedWidgets?.removeAt(loadingIndex)
    }
  }

  // Setting widgets to null and pageNumber to 1 makes the next success rebuild the page from
  // scratch. A zero lastLocationUpdateTimestamp makes checkIfLocationTtlHasBeenExpired return
  // false until updateCurrentLocation sets it again. With locationManuallySet true,
  // getCurrentPickUpForLDD returns null.
  fun getHomePageOnLocationChanged(location: Addresses, isGpsEnabled: Boolean): HomeModel {
    return copy(
      networkCallState = NetworkCallState.IN_FLIGHT,
      widgets = null,
      currentPickup = location,
      locationManuallySet = true,
      showYouAreHereTooltip = false,
      currentLocation = getCurrentLocationFromAddress(location, true, isGpsEnabled),
      pageNumber = 1,
      lastPageIdentifier = null,
      lastLocationUpdateTimestamp = 0L
    )
  }

  // Builds the location with manuallySet false but does not change the locationManuallySet field.
  fun updateCurrentPickupAddress(currentPickup: Addresses?, isGpsEnabled: Boolean): HomeModel {
    return copy(
      currentPickup = currentPickup,
      currentLocation = getCurrentLocationFromAddress(currentPickup, false, isGpsEnabled)
    )
  }

  // Appends without removing any TrackOrderStickyWidget already present. replaceStickyWidget
  // removes one first.
  fun addTrackingStickyWidget(stickyWidget: HomeScreenWidget): HomeModel {
    val stickyWidgets = stickyWidgets?.toMutableList() ?: mutableListOf()
    stickyWidgets += stickyWidget
    return copy(stickyWidgets = stickyWidgets)
  }

  // Removes the first TrackOrderStickyWidget, then appends the given widget at the end whatever
  // its type.
  fun replaceStickyWidget(stickyWidget: HomeScreenWidget): HomeModel {
    val widgetsWithTrackWidgetRemoved = removeStickyTrackingWidget()
    val stickyWidgets = widgetsWithTrackWidgetRemoved.stickyWidgets?.toMutableList() ?: mutableListOf()
    stickyWidgets += stickyWidget
    return copy(stickyWidgets = stickyWidgets)
  }

  fun removeStickyTrackingWidget(): HomeModel {
    val stickyWidgets = stickyWidgets?.toMutableList()
    // find removes only the first match, while the loader and error helpers use indexOfLast. A
    // null sticky list stays null.
    stickyWidgets?.withIndex()?.find { it.value is TrackOrderStickyWidget }?.let {
      stickyWidgets.removeAt(it.index)
    }
    return copy(stickyWidgets = stickyWidgets)
  }

  fun hasTrackOrderWidget(): Boolean =
    stickyWidgets?.find { it is TrackOrderStickyWidget } != null

  fun addYouAreHereTooltip(address: Addresses): HomeModel {
    return copy(tooltip = LocalToolTip.from(address))
  }

  // Returns null once the user has picked a location by hand, for example after
  // getHomePageOnLocationChanged.
  fun getCurrentPickUpForLDD(): Addresses? = if (!locationManuallySet) currentPickup else null

  // The intent time is the current epoch time in whole seconds, cast to Int. Cart info is sent
  // only when the cart has items, keyed by the first item's cartDzid. A null analyticsSessionId is
  // sent as an empty string.
  fun getHomeRequest(launchSessionId: String, analyticsSessionId: String?): HomeScreenRequest {
    return HomeScreenRequest(
      SUPPORTED_WIDGET_TYPES,
      currentLocation,
      getIntentData("DEFAULT", (System.currentTimeMillis() / 1000).toInt()),
      launchSessionId,
      lastPageIdentifier,
      getHomeTabContext(),
      getCurrentCartDzId()?.let {
        CartInfoRequestData(it, getCartOrigin())
      },
      analyticsSessionId ?: ""
    )
  }

  fun getCartOrigin(): String {
    // Only an explicit false means "calteria_daily". Both null and true give "market_place".
    return if (isCartOriginFromMarketPlace == false) "calteria_daily" else "market_place"
  }

  // Only GROCERY and STORES pages send a TabContext, which carries the page type's type value. All
  // other page types send none.
  private fun getHomeTabContext(): TabContext? {
    return when (pageType) {
      HomePageType.GROCERY, HomePageType.STORES -> TabContext(type = pageType.type)
      else -> null
    }
  }

  // Gives null when the response has no location or that location has no tooltipData.
  private fun getServerTooltip(response: HomeScreenResponse) =
    response.location?.tooltipData?.let {
      ServerTooltip.from(it)
    }

  // Drops both kinds of UnknownWidget, then goes over the result by index. A StoreAddressWidget
  // has removePadding set when the next widget is an FSSAI with a non-empty fssai, and each
  // HpCategoryWidgetResponse is replaced by its UI model. Example: [StoreAddress, FSSAI with a
  // value] gives true, and a StoreAddress at the end of the list gives false. removePadding is
  // written on the widget object itself.
  private fun getHomePageWidgets(
    widgets: List<HomeScreenWidget>?,
    isReset: Boolean = true
  ): List<HomeScreenWidget>? {
    val supportedWidgetList = widgets!!.filter {
      it !is UnknownWidget && it !is `in`.core.model.UnknownWidget
    }.toMutableList()
    supportedWidgetList.forEachIndexed { index, homeScreenWidget ->
      when (homeScreenWidget) {
        is StoreAddressWidget -> homeScreenWidget.removePadding =
          index + 1 < supportedWidgetList.size && (supportedWidgetList[index + 1] as? FSSAI)?.fssai.isNotNullAndNotEmpty()
        is HpCategoryWidgetResponse ->
          supportedWidgetList[index] = with(CategoryWidgetUiModel) { homeScreenWidget.toCategoryWidgetUiModel() }
      }
    }
    // When appending and the current widgets are null, the result is null and the new page's
    // widgets are not kept.
    return when {
      !isReset -> this.widgets?.toMutableList()?.apply {
        removeLoadingWidget(this)
        removeErrorWidget(this)
        addAll(supportedWidgetList)
      }
      else -> supportedWidgetList
    }
  }

  fun isCalteriaDaily(): Boolean = AppHelpers.isCalteriaDailyType(abContext?.pageType)

  private fun getIntentData(type: String, time: Int): IntentRequestData {
    return IntentRequestData(type, time)
  }

  fun updateNotificationPermissionViewStatus(status: ViewStatus) =
    copy(notificationBottomSheetStatus = status)

  override fun getComboBottomSheetStatus() = comboBottomSheetShown

  // isContextChanged compares the old and new page types. Example: null versus a value gives true,
  // and both null gives false. The discount options, store info and tag fields are replaced from
  // the response even when they are null.
  fun updateCalteriaDailyData(
    response: HomeScreenResponse
  ): HomeModel {

    val abContext = response.abContext
    val isContextChanged = this.abContext?.pageType != response.abContext?.pageType
    val storeInfo = response.storeInfo
    val flowSubtag = response.flowSubtag
    val orderingOptions = response.discountOptions
    val tag = response.tag
    val funnelId = response.funnelId
    return copy(
      abContext = abContext,
      tabExtraData = response.tabData,
      isContextChanged = isContextChanged,
      storeInfo = storeInfo,
      discountOptions = orderingOptions,
      flowSubtag = flowSubtag,
      tag = tag,
      funnelId = funnelId,
      context = response.context,
      searchContext = response.searchContext
    )
  }

  // A zero lastLocationUpdateTimestamp always gives false. A missing TTL counts as 0, so any
  // elapsed time counts as expired. Example: last update at 10000, now 70000, TTL 60000 gives
  // 60000 ≥ 60000, which is true, but only on a GROCERY page.
  fun checkIfLocationTtlHasBeenExpired(currentTimestamp: Long): Boolean {
    return lastLocationUpdateTimestamp
      .takeIf { it != 0L }
      ?.let {
        val locationTtlInMillis = response?.locationExpiryTTLInMillis ?: 0L
        val timeElapsedSinceLastLocationUpdate = currentTimestamp - it
        timeElapsedSinceLastLocationUpdate >= locationTtlInMillis && checkIfDDPage()
      } ?: false
  }

  fun checkIfDDPage() = pageType == HomePageType.GROCERY

  fun updatePageType(pageType: HomePageType) = copy(pageType = pageType)

  // Returns null unless both currentPickup and storeInfo are set. Missing ids, names, tags and
  // subtags become empty strings, and the flow subtag also serves as the cart session id.
  override fun formAndFetchCartContextForCurrentStore(response: StoreDetailsResponse?): CartContext? {
    currentPickup?.let {
      storeInfo?.let { currentStoreInfo ->
        val storeId = currentStoreInfo.dzid ?: ""
        val storeName = currentStoreInfo.storeName ?: ""
        // The session is built from the tag, flow subtag and funnel id stored by
        // updateCalteriaDailyData, together with the current pickup address.
        val session = TaskSession(
          tag ?: "",
          flowSubtag ?: "",
          funnelId ?: "",
          null,
          "MERCHANT_CATALOGUED",
          currentPickup
        )
        val discountOptions = this.discountOptions
        val cartSessionId = flowSubtag ?: ""
        return CartContext(
          storeId,
          storeName,
          session,
          null,
          "home_page_load",
          discountOptions,
          null,
          cartSessionId,
          currentStoreInfo.storeName ?: "",
          context
        )
      }
    }
    return null
  }

  override fun updateExistingCartContext(cartContext: CartContext): CartStore {
    return copy(cartContext = cartContext)
  }

  /**
   * Drops the cart context fetched for the current store, so the next page load fetches it again.
   */
  fun clearFetchCart() = copy(cartContext = null)

  // A non-empty list always gives the BUY type with globalCartExists true. An empty list keeps the
  // current type and flag when the type is OTHERS or PND, and otherwise resets them to NONE and
  // false. Example: an empty list while the type is BUY gives NONE and false.
  override fun assignCartItems(list: List<CartItem>): CartStore {
    return if (list.isEmpty()) {
      if (currentCartType == CartType.OTHERS.value || currentCartType == CartType.PND.value){
        copy(
          currentCartItems = list,
          currentCartType = currentCartType,
          globalCartExists = globalCartExists
        )
      } else {
        copy(
          currentCartItems = list,
          currentCartType = CartType.NONE.value,
          globalCartExists = false
        )
      }
    } else {
      copy(
        currentCartItems = list,
        currentCartType = CartType.BUY.value,
        globalCartExists = true
      )
    }
  }

  override fun refreshCartItems(comma: Boolean): CartStore {
    return this
  }

  override fun updateDomainModel(domainModel: BaseLiveDomainModel): HomeModel {
    return copy()
  }

  override fun fetchDomainModel(): BaseLiveDomainModel? {
    return null
  }


  override fun currentCartItems(): List<CartItem>? {
    return currentCartItems
  }

  // Only the first item's cartDzid is read. A null or empty list gives null.
  override fun getCurrentCartDzId(): String? {
    return if (currentCartItems.isNotNullAndNotEmpty()) currentCartItems!![0].cartDzid else null
  }

  // An item with a null count counts as 1. Example: counts [2, null] give 3.
  fun getCurrentCartItemsCount(): Int {
    var cartCount = 0
    currentCartItems?.forEach { cartItem ->
      cartCount += cartItem.count ?: 1
    }
    return cartCount
  }

  fun getFirstCartItem(): ProductItem? {
    return currentCartItems?.getOrNull(0)?.product
  }

  // Each item adds its count (1 if null) times the unitWeight of its first variant. Items with no
  // variants or no weight add 0. Example: counts 2 and 3 with weights 250 and null give 500.
  fun getCurrentCartItemsWeight(): Int {
    var cartWeight = 0
    currentCartItems?.forEach { cartItem ->
      val itemVariantWeight = cartItem.variants?.getOrNull(0)?.unitWeight
      val totalWeight = if (cartItem.variants != null && itemVariantWeight != null) {
        (cartItem.count ?: 1) * itemVariantWeight
      } else {
        0
      }
      cartWeight += totalWeight
    }
    return cartWeight
  }

  override fun triggerFirstItemAdd(): Boolean {
    return false
  }

  override fun needTriggerOnCartItemAdd(): Boolean {
    return false
  }

  override fun updateComboBottomSheetStatus(status: Boolean): CartItemAddListener {
    return copy(comboBottomSheetShown = status)
  }

  override fun getWelvoZo(): List<HomeScreenWidget>? {
    return this.stickyWidgets
  }

  // Reads the store id from the last response, not from the storeInfo field set by
  // updateCalteriaDailyData.
  override fun dzId(): String? {
    return this.response?.storeInfo?.dzid
  }

  fun updateQuickCategoryData(data: FABQuickCategoryResponse, fabData: FabData) =
    copy(quickCategoryData = data, fabData = fabData)

  // Only page 1 sets the flag. Later pages leave it unchanged, and updateRevampSnackbarFlag clears
  // it.
  fun updateRevampSnackbarData(page: Int): HomeModel {
    return copy(
      isRevampSnackbarInitialized = if (page == 1) true else isRevampSnackbarInitialized
    )
  }

  fun updateRevampSnackbarFlag() = copy(isRevampSnackbarInitialized = false)

  fun updateIsHeaderAnimated(isHeaderAnimated: Boolean) =
    copy(isHeaderAnimated = isHeaderAnimated)

  // Also clears currentCartItems, so getCurrentCartDzId returns null and the next home request
  // carries no cart info.
  fun resetNeedToShowClearCartSnackBarOnHomePageLoad(needToShow: Boolean) =
    copy(currentCartItems = null, needToShowClearCartSnackBarOnHomePageLoad = needToShow)

  fun shouldShowSearchBar(): Boolean? {
    return showSearchBar
  }

  fun showFTUEBottomSheet(showFtueBottomSheet: Boolean) =
    copy(showFtueBottomSheet = showFtueBottomSheet)

  // The FTUE sheet waits until the notification sheet has left both the UNINSTANTIATED and the
  // INSTANTIATED_AND_VISIBLE states, so the notification sheet comes first.
  fun showBXGYFTUE(): Boolean {
    return showFtueBottomSheet && notificationBottomSheetStatus != ViewStatus.UNINSTANTIATED
      && notificationBottomSheetStatus != ViewStatus.INSTANTIATED_AND_VISIBLE
  }

  // Needs a status still at NOT_INSTANTIATED, which apiSuccessful resets on every load, and a
  // non-null cart action in the last response. It uses the same notification-sheet gate as
  // showBXGYFTUE.
  fun showStaleCartBottomSheet(): Boolean {
    return staleCartBottomSheetStatus == StaleCartBottomSheetStatus.NOT_INSTANTIATED
      && response?.cartInfoResponseData?.action.isNotNull()
      && notificationBottomSheetStatus != ViewStatus.UNINSTANTIATED
      && notificationBottomSheetStatus != ViewStatus.INSTANTIATED_AND_VISIBLE
  }

  // The notification sheet is shown only while it has never been set up, and the two checks above
  // wait on it.
  fun showNotificationPermissionBottomSheet(): Boolean =
    notificationBottomSheetStatus == ViewStatus.UNINSTANTIATED

  fun updateStaleBottomSheetStatus(staleCartBottomSheetStatus: StaleCartBottomSheetStatus) =
    copy(staleCartBottomSheetStatus = staleCartBottomSheetStatus)

  fun updateCurrentCartType(cartType: String, globalCartExists: Boolean) =
    copy(
      currentCartType = cartType,
      globalCartExists = globalCartExists
    )

  fun showToolTip(): HomeModel {
    return copy(isTooltipBeingShown = true)
  }

  // Dismissing also drops the tooltip, so it is not shown again until a new one is set.
  fun dismissToolTip(): HomeModel {
    return copy(isTooltipBeingShown = false, tooltip = null)
  }

  /**
   * A server tooltip is of the skip-and-place type when its server meta names that type; a local
   * tooltip never is.
   */
  fun doesTooltiptypeSkipnPlace(tooltip: Tooltip): Boolean =
    (tooltip as? ServerTooltip)?.eventMeta?.get("type") == "skip_and_place"

  // Replaces the last widget whose lazy-loading reference_id equals the incoming widget's, keeping
  // its position. If neither side has an id, null equals null, so a widget without lazy loading
  // can match. With no match the list is copied unchanged.
  fun updateWidgetData(widget: HomeScreenWidget): HomeModel {
    val existingWidgetList = widgets?.toMutableList()
    val targetIndex = existingWidgetList?.indexOfLast { (it as? LazyLoadingSupported)?.lazyLoading?.reference_id == (widget as? LazyLoadingSupported)?.lazyLoading?.reference_id } ?: -1
    if (targetIndex != -1) {
      existingWidgetList?.set(targetIndex, widget)
    }
    return copy(widgets = existingWidgetList)
  }

  fun removeWidgetWith(widgetId: String?): HomeModel {
    val targetWidgetList = widgets?.toMutableList()
    // Unlike updateWidgetData, only LazyLoadingSupported widgets can match here, so a null
    // widgetId never removes a widget without lazy loading.
    val targetIndex = targetWidgetList?.indexOfLast { it is LazyLoadingSupported && it.lazyLoading?.reference_id == widgetId } ?: -1
    if (targetIndex != -1) {
      targetWidgetList?.removeAt(targetIndex)
    }
    return copy(widgets = targetWidgetList)
  }

  fun setLocationManuallySet(defaultSetting: Boolean): HomeModel = copy(locationManuallySet = defaultSetting)

  fun resetPageNumber(): HomeModel = copy(pageNumber = 1, lastPageIdentifier = null)

  // If spyScrollModel is null it stays null.
  fun spyScrollShown(): HomeModel = copy(
    spyScrollModel = spyScrollModel?.copy(
      needToShowSpyScroll = false
    )
  )

  fun clearQuickFabData(): HomeModel = copy(quickCategoryData = null, fabData = null)

  fun showQCAFabButton(show: Boolean) = copy(showQCAFabButton = show)

  fun updateQCAFFabVisibility(visible: Boolean) = copy(isQCAFabVisible = visible)

  fun showQCAFabTooltip(visible: Boolean) = copy(isQCAFabToolTipVisible = visible)

  fun showQCAPopup(visible: Boolean) = copy(isQCAPopUpVisible = visible)

  fun updateFtueData(ftueData: FTUEData?, showingFtue: Boolean) =
    copy(ftueData = ftueData, showingFtue = showingFtue)

  companion object {
    // Builds a fixed out-of-service error locally, with status 400, rather than reading one from a
    // response.
    fun getUnServiceableError(): ServerErrorResponse.ServerError {
      return ServerErrorResponse.ServerError(
        "OutOfServiceError",
        "We don't deliver here yet",
        null,
        "https://ik.imagekit.io/example/tr:n-\$R\$_error_state/icons/R4_Icons/ErrorStates/location_notFound.png",
        null,
        failedUrl,
        null,
        null,
        null,
        null,
        400,
        "Bad Request"
      )
    }

    private const val failedUrl =
      "http://api-gateway.example/api/gateway/proxy/page/v1/appui/daily/version/pagination_v1/"

    // With no address the location falls back to coordinates-unavailable, keeping the GPS flag.
    // Paging starts at page 1 with canLoadNext true, and isContextChanged starts true.
    fun initialModel(
      networkCallState: NetworkCallState,
      isGpsEnabled: Boolean,
      pageType: HomePageType, address: Addresses?
    ): HomeModel {
      return HomeModel(
        networkCallState = networkCallState,
        apiError = null,
        currentPickup = address,
        announcement = null,
        tooltip = null,
        currentLocation = address?.let {
          CurrentLocation(it.lat.toDouble(), it.lng.toDouble(), null, false, isGpsEnabled)
        } ?: CurrentLocation.gpsCoordinatesUnavailable(
          manual = false, isGpsOn = isGpsEnabled),
        currentCartItems = null,
        currentCartType = "NONE",
        globalCartExists = false,
        canLoadNext = true,
        pageNumber = 1,
        lastPageIdentifier = null,
        response = null,
        abContext = null,
        tabExtraData = null,
        isContextChanged = true,
        pageType = pageType,
        storeInfo = null,
        discountOptions = null,
        flowSubtag = null,
        tag = null,
        funnelId = null,
        ftueData = null,
        showingFtue = false,
        staleCartBottomSheetStatus = StaleCartBottomSheetStatus.NOT_INSTANTIATED
      )
    }

    // Builds the request with a null analytics id, which getHomeRequest sends as an empty string.
    fun getHomeErrorData(model: HomeModel, sessionId: String) = HomeErrorData(
      model.getHomeRequest(sessionId, null),
      "",
      ErrorLoggingConstants.getInstance(ConstantProvider.getInstance()).getCalteriaDailyHomeApi(),
      "\"Message\" : \"Static unserviceable error\""
    )

    // Unlike apiSuccessful, this takes the response's widgets and sticky widgets without filtering
    // out UnknownWidget, sets the page type to GROCERY, and leaves the store and tag fields null.
    fun withData(
      networkCallState: NetworkCallState,
      response: HomeScreenResponse? = null,
      error: ServerErrorResponse.ServerError? = null,
      isGpsEnabled: Boolean,
      isContextChanged: Boolean = true
    ): HomeModel {
      return HomeModel(
        networkCallState = networkCallState,
        widgets = response?.widgets,
        stickyWidgets = response?.stickyWidgets,
        apiError = error,
        currentPickup = response?.location,
        announcement = response?.announcement,
        tooltip = null,
        currentLocation = response?.let {
          CurrentLocation(it.location?.lat?.toDouble(), it.location?.lng?.toDouble(), null, false,
            isGpsEnabled)
        } ?: CurrentLocation.gpsCoordinatesUnavailable(
          manual = false, isGpsOn = isGpsEnabled),
        currentCartItems = null,
        currentCartType = "NONE",
        globalCartExists = false,
        canLoadNext = true,
        pageNumber = 1,
        abContext = response?.abContext,
        tabExtraData = response?.tabData,
        isContextChanged = isContextChanged,
        pageType = HomePageType.GROCERY,
        storeInfo = null,
        discountOptions = null,
        flowSubtag = null,
        tag = null,
        funnelId = null,
        ftueData = null,
        showingFtue = false
      )
    }
  }
}
