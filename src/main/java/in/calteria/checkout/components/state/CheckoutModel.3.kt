package `in`.calteria.checkout.components.state

import android.os.Parcelable
import cart.CartStore
import cart.SnappingDeciderStore
import combo.CartItemAddListener
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.getOfferAmount
import com.calteria.pojo.sku.getSellingAmount
import `in`.core.checkout.model.CheckoutCartItemCollection
import `in`.core.checkout.model.CheckoutOOSSingleCartItem
import `in`.core.checkout.model.CheckoutSamplingCartItem
import `in`.core.checkout.model.CheckoutSingleCartItem
import `in`.core.checkout.model.FreeBieCartItem
import `in`.core.checkout.model.Recommendation
import `in`.core.checkout.model.RevampedRecommendation
import `in`.core.checkout.model.UserAddressDetails
import `in`.calteria.checkout.http.FinalConfirmationResponse
import `in`.calteria.checkout.pojo.ErrorData
import `in`.calteria.checkout.pojo.ErrorStringConstants
import `in`.calteria.checkout.pojo.ItemStyling
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.couponCode.model.CancellableBannerWidget
import `in`.calteria.couponCode.model.CouponCodeWidget
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.action.ScrollToWidgetAction
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutModel(
    val baseData: BaseModelData? = null,
    val apiCall: AsyncOp = AsyncOp.INIT,
    val additionalContact: Contact? = null,
    val checkoutRecommendations: List<Recommendation> = emptyList(),
    val currentCartItems: List<CartItem>? = null,
    val apiSuccessResponse: FinalConfirmationResponse? = null,
    val apiErrorException: Throwable? = null,
    val addCartItemListener: CartItemAddListener? = null,
    val preAuthBody: PreAuthBody? = null,
    val preAuthExpiryTime: String? = null,
    val preAuthActionUrl: String? = null,
    val paymentType: String? = CalteriaInstrumentTypes.TYPE_PAYU,
    val sampledCartItems: List<SamplingCartItem>? = null,
    val repeatCartItems: List<`in`.calteria.home.http.RepeatCartSingleItemModel>? = null,
    val widgetItems: List<HomeScreenWidget>? = null,
    val stickyWidgets: List<HomeScreenWidget>? = null,
    val topStickyWidget: TopStickyWidget? = null,
    val deliveryAddressTitle: String? = null,
    val deliveryOptionTitle: String? = null,
    val pastDateTime: Boolean? = null,
    val cartFreebies: List<FreeBieCartItem>? = null,
    val isCartLoaded: Boolean = false,
    val isWidgetsLoaded: Boolean = false,
    val isStickyWidgetsLoaded: Boolean = false,
    val isConsentAlreadySent: Boolean = false,
    val isCartFetchedFirstTime: Boolean = true,
    val isPastDatePopupAlreadyShown: Boolean = false,
    val isAddressSlashLocationTrackersInitiated: Boolean = false,
    val isPaymentPageShown: Boolean = false,
    val channelList: List<CheckoutSanityChannel>? = null,
    val payuCategoryData: PayUPageResponse.CategoryData? = null,
    val pollingAPIParams: Map<String, Any?>? = null,
    val cpPageVisibility: Boolean = false,
    val paymentTypeTitle: String? = null,
    val selectedPaymentKey: String? = null,
    val showPreferredToolTip: Boolean = false,
    val toolTipData: PaymentsToolTipData? = null,
    val revampedRecommendationData: RevampedRecommendation? = null,
    val isPaymentPageSkippedDueToError: Boolean = false,
    val cartItemsErrorData: ArrayList<CheckoutSingleCartItem>? = null,
    val stockOutItems: List<HomeScreenWidget>? = null,
    val isPopupShownFirstTime: Boolean = false,
    val recommendationCount: Int = 0,
    val isZeroCartValueError: Boolean? = null,
    val isCpLoadedFirstTime: Boolean? = null,
    val setOfOosItemEventFired: MutableSet<String> = mutableSetOf(),
    val isCouponCodeEntered: Boolean = false,
    val showErrorOnApiFailure: Boolean = false
) : CartStore, CartItemAddListener, SnappingDeciderStore, Parcelable {

    // Replaces item widgets with cart item collections; fully stocked-out items are returned separately.
    private fun transformItemsListDataForAdapterWithBxgyChanges(
        response: FinalConfirmationResponse
    ): Pair<List<HomeScreenWidget>, List<HomeScreenWidget>> {
        // The DELIVERY_DETAILS widget is changed in place on the response object, so it reports
        // whether a DELIVERY_OPTIONS sticky widget came in the same response.
        val deliveryOptionsWidget =
            response.stickyWidgets.firstOrNull { it.viewTypeForBaseAdapter == "DELIVERY_OPTIONS" }
        val deliveryDetailsWidget =
            response.stickyWidgets.firstOrNull { it.viewTypeForBaseAdapter == "DELIVERY_DETAILS" }
        if (deliveryDetailsWidget != null) {
            (deliveryDetailsWidget as? UserAddressDetails)?.data?.isDeliveryOptionsAvailable =
                deliveryOptionsWidget.isNotNull()
        }
        val widgets = shouldLoadRecommendationWidget(response.widgets).toMutableList()
        // The closed-store flag comes from the bottom sheet type and is passed to every collection
        // and item built below.
        val isStoreClosed = response.bottomSheet?.type == "ClosedStoreError"
        val finalWidgets = ArrayList<HomeScreenWidget>()
        val stockOutItems = ArrayList<HomeScreenWidget>()
        // This is keyed by each cart item's first variant id, with a null count treated as 1. When
        // two items share a variant id, the later one wins.
        val variantCountMap = LinkedHashMap<String, Int>()
        currentCartItems()?.forEach { item ->
            if (item.variants?.isNotNullAndNotEmpty() == true) {
                if (item.variants?.get(0)?.variantId.isNotNull()) {
                    variantCountMap[item.variants?.get(0)?.variantId!!] = item.count ?: 1
                }
            }
        }

        for ((index, oosItems) in getOOSItemsWidgetsMap(widgets)) {
            val singleItems = oosItems.itemListData?.singleItem ?: emptyList()
            val errorMap = LinkedHashMap<String?, List<ErrorData>?>()
            val oosCartItems = ArrayList<CheckoutOOSSingleCartItem>()
            // Duplicate externalItemIds keep the last error. containsKey is used below, so an
            // entry with a null error still selects the cart item.
            for (singleItem in singleItems) {
                errorMap[singleItem.externalItemId] = singleItem.error
            }
            // Entries follow cart order rather than response order, and cart items missing from
            // the widget are left out.
            currentCartItems()?.forEach { item ->
                if (errorMap.containsKey(item.externalItemId)) {
                    oosCartItems.add(CheckoutOOSSingleCartItem(item, errorMap[item.externalItemId]))
                }
            }
            val collection = CheckoutCartItemCollection(
                oosCartItems,
                isStoreClosed = isStoreClosed,
                styling = oosItems.styling
            )
            // The widget is replaced at the same index, so the list size is unchanged and the
            // indexes still to be visited stay valid.
            widgets.removeAt(index)
            widgets.add(index, collection)
        }

        // This is computed after the out-of-stock replacement, so its indexes refer to the updated
        // widgets list.
        val itemsWidgetsMap = getItemsWidgetsMap(widgets)
        itemsWidgetsMap.keys.toIntArray().let { keys ->
            if (keys.isNotEmpty()) keys.sort()
        }
        for ((index, cartItems) in itemsWidgetsMap) {
            val singleItems = cartItems.itemListData?.singleItem ?: emptyList()
            val errorMap = LinkedHashMap<String?, List<ErrorData>?>()
            val errorTypesMap = LinkedHashMap<String?, List<String?>?>()
            val availableQuantityMap = LinkedHashMap<String?, Int>()
            val stylingMap = LinkedHashMap<String?, ItemStyling?>()
            for (singleItem in singleItems) {
                errorMap[singleItem.externalItemId] = singleItem.error
                errorTypesMap[singleItem.externalItemId] = singleItem.error?.map { it.type }
                // A missing availableQuantity is treated as 100.
                availableQuantityMap[singleItem.externalItemId] = singleItem.availableQuantity ?: 100
                stylingMap[singleItem.externalItemId] = singleItem.styling
            }
            val cartItemsList = ArrayList<CheckoutSingleCartItem>()
            currentCartItems()?.forEach { item ->
                if (errorMap.containsKey(item.externalItemId)) {
                    val errorTypes = errorTypesMap[item.externalItemId]
                    // Items that are fully stocked out are collected across all item widgets and
                    // returned separately rather than shown in the cart collection.
                    if (errorTypes?.contains(ErrorStringConstants.FULL_ITEM_STOCKOUT.value) == true) {
                        stockOutItems.add(
                            CheckoutSingleCartItem(
                                item,
                                errors = errorMap[item.externalItemId],
                                variantCountMap = variantCountMap,
                                isStoreClosed = isStoreClosed
                            )
                        )
                    } else {
                        // This mutates the cart item's product in place, capping its allowed
                        // quantity at the available quantity reported for it.
                        item.product?.maxQuantityAllowed = availableQuantityMap[item.externalItemId]
                        val styling = stylingMap[item.externalItemId]
                        val errors = errorMap[item.externalItemId]
                        cartItemsList.add(
                            CheckoutSingleCartItem(
                                item,
                                errors = errors,
                                variantCountMap = variantCountMap,
                                isStoreClosed = isStoreClosed,
                                styling = styling
                            )
                        )
                    }
                }
            }
            val reOrderedItems = reOrderCartItems(cartItemsList)
            val samplingsListToRender = getSamplingsListToRender(cartItems.itemListData?.samplingItems)
            widgets.removeAt(index)
            val finalDataList = ArrayList<HomeScreenWidget>()
            // In repeat mode, only items and samplings flagged for repeat are shown. All others
            // are dropped from the collection.
            if (isInRepeatMode()) {
                val repeatItems = reOrderedItems.filter { it.cartItem.isInRepeatMode }
                val repeatSamplings = samplingsListToRender.filter { it.samplingItem.isInRepeatMode == true }
                finalDataList.addAll(repeatItems)
                finalDataList.addAll(repeatSamplings)
            } else {
                finalDataList.addAll(reOrderedItems)
                finalDataList.addAll(samplingsListToRender)
            }
            if (finalDataList.isNotEmpty()) {
                // The last entry is re-added flagged as the last item of the list
                val lastItem = finalDataList.removeAt(finalDataList.size - 1)
                if (lastItem is CheckoutSingleCartItem) {
                    finalDataList.add(lastItem.copy(isLastItem = true))
                } else if (lastItem is CheckoutSamplingCartItem) {
                    finalDataList.add(lastItem.copy(isLastItem = true))
                }
            }
            widgets.add(
                index,
                CheckoutCartItemCollection(
                    finalDataList,
                    cartItems.itemListData?.leftSubtitle,
                    cartItems.itemListData?.rightSubtitle,
                    isStoreClosed,
                    styling = cartItems.styling
                )
            )
        }

        // Only the final stock-out entry gets isLastItem. This mirrors the per-collection flag set
        // above.
        val lastStockOutItem = stockOutItems.lastOrNull()
        if (lastStockOutItem != null) {
            if (lastStockOutItem is CheckoutSingleCartItem) {
                stockOutItems.remove(lastStockOutItem)
                stockOutItems.add(lastStockOutItem.copy(isLastItem = true))
            }
        }
        finalWidgets.addAll(widgets)
        val bannerIndex = getIndexOf(finalWidgets, "CANCELLABLE_BANNER")
        if (bannerIndex > -1) {
            var bannerWidget: HomeScreenWidget = finalWidgets[bannerIndex]
            val cancellableBanner = bannerWidget as CancellableBannerWidget
            // The banner's scroll index refers to a position in response.widgets, not in
            // finalWidgets. It is only remapped when that position holds a CouponCodeWidget. The
            // action must be a ScrollToWidgetAction, or this cast throws.
            val scrollIndex = (cancellableBanner.action as ScrollToWidgetAction).index
            // Point the banner's scroll action at the coupon code widget's position in the final list
            if (response.widgets[scrollIndex] is CouponCodeWidget) {
                // The coupon widget's position is taken from the final list, because the item and
                // out-of-stock collections have replaced the original widgets.
                val couponCodeIndex = getIndexOf(finalWidgets, "COUPON_CODE")
                bannerWidget = cancellableBanner.copy(
                    action = (cancellableBanner.action as ScrollToWidgetAction).copy(index = couponCodeIndex)
                )
            }
            finalWidgets[bannerIndex] = bannerWidget
        }
        return Pair(finalWidgets, stockOutItems)
    }

    override fun assignCartItems(list: List<CartItem>): CartStore {
        // Only the cart list is replaced. The widget lists built from an earlier response are kept
        // as they are.
        return copy(currentCartItems = list)
    }

    // The pair returned is (totalToPay, subTotal), in that order. Null sampling amounts count as
    // 0. For example, a cart with offer 20 and selling 80 gives subTotal 100 and total 80. Adding
    // a sampling with offer 5 and price 10 gives subTotal 115 and total 90.
    fun calculateCartPricingData(
        cartItemsList: List<CartItem>,
        samplingItemsList: List<SamplingCartItem>
    ): Pair<Double, Double> {
        var subTotal = 0.0
        var totalToPay: Double
        if (cartItemsList.isNotEmpty()) {
            val offerAmount = getOfferAmount(cartItemsList)
            totalToPay = getSellingAmount(cartItemsList)
            subTotal = offerAmount.plus(totalToPay)
        } else {
            totalToPay = 0.0
        }

        if (samplingItemsList.isNotEmpty()) {
            val samplingSubTotal =
                samplingItemsList.sumOf { samplingCartItem -> samplingCartItem.offerAmount?.toDouble() ?: 0.0 }

            val samplingTotalToPay =
                samplingItemsList.sumOf { smplCartItem -> smplCartItem.itemPrice?.toDouble() ?: 0.0 }

            subTotal+=samplingSubTotal+samplingTotalToPay
            totalToPay+=samplingTotalToPay
            return Pair(totalToPay, subTotal)
        }
        return Pair(totalToPay, subTotal)
    }

    override fun addCartItemListener(addCartItemListener: CartItemAddListener?): CheckoutModel {
        return copy(addCartItemListener = addCartItemListener)
    }

    fun apiSuccessful(response: FinalConfirmationResponse) : CheckoutModel {
        // The widgets are transformed from the unmodified response, while apiSuccessResponse
        // stores the result of shouldRemoveRecommendationWidgetFromResponse.
        val checkoutRecommendationV2Data = getRevampedRecommendationData(response)
        val itemsList = transformItemsListDataForAdapterWithBxgyChanges(response)
        val listOfFreebies = getFreebieFromResponse(response)
        val isDataForRecommendationV2 = shouldRemoveRecommendationWidgetFromResponse(response)
        // A success resets the per-load flags and counters. isCpLoadedFirstTime is true only when
        // no earlier value was set, and false on every later success.
        return copy(
            apiCall = AsyncOp.SUCCESS,
            apiSuccessResponse = isDataForRecommendationV2,
            apiErrorException = null,
            widgetItems = itemsList.first,
            stickyWidgets = getStickyWidgets(response.stickyWidgets),
            topStickyWidget = response.topStickyWidget,
            isCartFetchedFirstTime = false,
            cartFreebies = listOfFreebies,
            isCartLoaded = true,
            isWidgetsLoaded = true,
            isStickyWidgetsLoaded = true,
            pollingAPIParams = null,
            stockOutItems = itemsList.second,
            payuCategoryData = null,
            showPreferredToolTip = showPreferredToolTip,
            revampedRecommendationData = checkoutRecommendationV2Data,
            cartItemsErrorData = ArrayList(),
            isPopupShownFirstTime = false,
            recommendationCount = 0,
            isCpLoadedFirstTime = isCpLoadedFirstTime == null,
            isPaymentPageSkippedDueToError = false,
            isCouponCodeEntered = false
        )
    }

    fun isInRepeatMode(): Boolean {
        // Repeat mode is active whenever repeatCartItems is non-null and non-empty.
        return !repeatCartItems.isNullOrEmpty()
    }

    fun containsRecommendations(): Boolean {
        return apiSuccessResponse?.widgets?.any {
            // A recommendation widget counts only if it has a non-null title.
            it.viewTypeForBaseAdapter == "RECOMMENDATIONS" && (it as? Recommendation)?.data?.title.isNotNull()
        } == true
    }

    fun containsRevampedRecommendations(): Boolean {
        return apiSuccessResponse?.widgets?.isNotEmpty() == true && apiSuccessResponse.widgets?.any {
            it.viewTypeForBaseAdapter == "RECOMMENDATION_WIDGET_V2"
        } == true
    }

    fun addItemToOosList(skuid: String) : CheckoutModel {
        // The set is copied, so the previous model's set is left unchanged. Adding a skuid that is
        // already present has no effect.
        return copy(setOfOosItemEventFired = (setOfOosItemEventFired.toMutableSet().also { it.add(skuid) }))
    }

    fun containsSampling(): Boolean {
        return apiSuccessResponse?.widgets?.firstOrNull { it.viewTypeForBaseAdapter == "SAMPLING_WIDGET" }.isNotNull()
    }

    companion object {
        fun getDefaultObject() : CheckoutModel {
            return CheckoutModel(checkoutRecommendations = emptyList(), addCartItemListener = null)
        }
    }

    fun apiFailure(e: Throwable?) : CheckoutModel {
        // The previous success response and widgets are kept. Only the call state and error are
        // updated.
        return copy(apiCall = AsyncOp.FAILURE, apiErrorException = e, isCartFetchedFirstTime = false)
    }

}
