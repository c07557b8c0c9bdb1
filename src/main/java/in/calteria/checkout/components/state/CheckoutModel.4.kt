package `in`.calteria.checkout.components.state

import android.os.Parcelable
import cart.CartStore
import cart.SnappingDeciderStore
import combo.CartItemAddListener
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import `in`.core.checkout.model.CheckoutCartItemCollection
import `in`.core.checkout.model.CheckoutCartItems
import `in`.core.checkout.model.CheckoutSamplingCartItem
import `in`.core.checkout.model.CheckoutSingleCartItem
import `in`.core.checkout.model.FreeBieCartItem
import `in`.core.checkout.model.ImageUploadData
import `in`.core.checkout.model.RevampedRecommendation
import `in`.calteria.checkout.delayeddelivery.model.Slot
import `in`.calteria.checkout.http.CheckoutApiHelper
import `in`.calteria.checkout.http.FinalConfirmationRequest
import `in`.calteria.checkout.http.FinalConfirmationResponse
import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.couponCode.model.CouponCodeStatus
import `in`.calteria.couponCode.model.CouponCodeWidget
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.others.http.CreateBuyTaskRequest
import `in`.calteria.others.http.Prescriptions
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import preferences.DunzoPreferences

@Parcelize
class CheckoutModel(
    private val screenData: CheckoutData,
    private val checkoutAction: String,
    private val currentCartItems: List<@RawValue CartItem>?,
    private val apiSuccessResponse: FinalConfirmationResponse?,
    private val listOfPrescriptions: List<@RawValue ImageUploadData>?,
    private val widgetsToRender: List<@RawValue HomeScreenWidget>,
    private val couponCode: String?,
    private val selectedTipOption: SelectedTipOption?,
    private val isAgeConsentProvided: Boolean?,
    private val isBatched: Boolean,
    private val specialInstruction: String?,
    private val dropAddress: Addresses,
    private val isUserSelectedAddress: Boolean?,
    private val listOfFreebie: List<@RawValue FreeBieCartItem>?,
    private val intent: String?,
    private val samplingCartItems: List<@RawValue SamplingCartItem>?,
    private val simplFingerprint: String?,
    private val delayedDeliverySelectedSlot: Slot?,
    private val toDeliverLater: Boolean,
    private val ageVerificationError: String?,
    private val oosCartItems: List<@RawValue HomeScreenWidget>,
    private val extraDataForCheckoutApi: Map<String, String>?,
    private val taskId: String?,
    private val couponId: String?,
    val revampedRecommendationData: RevampedRecommendation?,
    private val revampedRecommendationSessionId: String?,
    private val refreshRecommendation: Boolean?,
    val currentCheckoutSessionRecommendationShown: Boolean?,
    val addedRecommendationItem: List<@RawValue CartItem>,
) : CartStore, CartItemAddListener, SnappingDeciderStore, Parcelable {

    // The flags are sent as the strings "true" or "false".
    fun extraAnalyticsData(): Map<String, String> {
        return mapOf(
            "age_verification_cta_shown" to isAgeVerificationWidgetAvailable().toString(),
            "distance_consent_blocker_shown" to isEducationDistanceWidgetAvailable().toString(),
        )
    }

    // Only single cart items are searched, and the first skuId match wins. The result is null when
    // nothing matches.
    fun findIfItemPresentInOOSList(oosSkuId: String): ProductItem? {
        val cartItem =
            oosCartItems.filterIsInstance<CheckoutSingleCartItem>()
                .find { it.data.skuId == oosSkuId }
        return cartItem?.data?.product
    }

    fun getApiRequest(
        requestId: String,
        preferences: DunzoPreferences,
        isAgeVerificationCtaShown: Boolean?,
    ): FinalConfirmationRequest {
        // taskId must be set before this is called; a null taskId throws here. A null intent falls
        // back to the screen data's intent, and any instruction is sent as a one-element list.
        return CheckoutApiHelper.getFinalConfirmationRequest(
            screenData = screenData,
            currentCartItems = getCartItems(),
            selectedTipOption = selectedTipOption,
            isSwitchBatch = isBatched,
            checkoutAction = checkoutAction,
            addressPojo = dropAddress,
            isUserSelectedAddr = isUserSelectedAddress,
            isAgeConsentProvided = isAgeConsentProvided,
            listOfPrescriptions = listOfPrescriptions,
            isDrop = getDropAddressState(),
            instructions = specialInstruction?.let { listOf(it) },
            listOfFreebie = listOfFreebie,
            checkoutSessionId = requestId,
            intent = intent ?: screenData.intent,
            samplingCartItems = getSamplingItemsFromModel(),
            simplFingerPrint = simplFingerprint,
            sessionId = preferences.getSessionIds(),
            selectedTimeSlot = delayedDeliverySelectedSlot,
            toDeliverLater = toDeliverLater,
            ageVerificationCtaShown = isAgeVerificationCtaShown,
            ageVerificationError = ageVerificationError,
            extraDataForCheckoutAPI = extraDataForCheckoutApi,
            addressFromFirstCartItemAdded = getFirstCartItemAddedAddress(),
            addressFromLastCartItemAdded = getLastCartItemAddedAddress(),
            onDemandCheckoutUuid = preferences.isOnDemandCheckout(),
            couponId = couponId,
            taskID = taskId!!,
            refreshRecommendation = refreshRecommendation,
            revampedRecommendationSessionId = revampedRecommendationSessionId,
            currentRecommendationShown = currentCheckoutSessionRecommendationShown,
            addedRecommendationItems = addedRecommendationItem,
        )
    }

    /**
     * Appending sampling items with correct rank
     */
    fun getCartItemsPairWithNewRank(): Pair<List<CartItem>, List<SamplingCartItem>> {
        val cartItemsUpdated: ArrayList<CartItem> = arrayListOf()
        val samplingItemsUpdated: ArrayList<SamplingCartItem> = arrayListOf()
        var cartItemRank = 1
        var samplingRank = 1
        val itemsWidget = apiSuccessResponse?.widgets?.filter {
            it.viewTypeForBaseAdapter == "ITEMS"
        }
        // This is a new list, so adding the items from needToInsertSampling() does not change
        // samplingCartItems. When samplingCartItems is null, those items are never added.
        val samplingList = samplingCartItems?.toMutableList()
        val cartItemsInRequest = needToInsertSampling()

        if (!cartItemsInRequest.isNullOrEmpty() && samplingList != null) {
            samplingList.addAll(cartItemsInRequest)
        }

        itemsWidget?.forEach { widget ->
            (widget as? CheckoutCartItems)?.data?.run {
                // Ranks follow the response's order, not the cart's, and need both skuId and
                // externalItemId to match. Cart items missing from the response are left out of
                // the result. For response [A, B] and cart [B, A], A gets 1 and B gets 2.
                singleItem?.forEach { singleCartItem ->
                    currentCartItems()?.forEach { cartItem ->
                        if (singleCartItem.skuId == cartItem.skuId && singleCartItem.externalItemId == cartItem.externalItemId) {
                            cartItemsUpdated.add(cartItem.copy(rank = cartItemRank++))
                        }
                    }
                }
                // Sampling items are ranked the same way, with their own counter that also starts
                // at 1.
                samplingItems?.forEach { samplingItemResponse ->
                    samplingList?.forEach { samplingCartItem ->
                        if (samplingItemResponse.skuId == samplingCartItem.skuId && samplingItemResponse.externalItemId == samplingCartItem.externalItemId) {
                            samplingItemsUpdated.add(samplingCartItem.copy(rank = samplingRank++))
                        }
                    }
                }
            }
        }

        // sampling items whose rank could not be updated from the response are shown at the end
        if (samplingItemsUpdated.size < (samplingList?.size ?: 0)) {
            // Items already ranked are matched here by skuId alone, not by skuId and
            // externalItemId. An unranked item that shares a skuId with a ranked one is therefore
            // not appended. This block runs only when fewer items were ranked than the list holds;
            // the rest continue the count, so with 3 items and 2 ranked, the third gets rank 3.
            val updatableSamplingItemSkuIds = samplingItemsUpdated.map { it.skuId }
            samplingList?.forEach { samplingItem ->
                if (!updatableSamplingItemSkuIds.contains(samplingItem.skuId)) {
                    samplingItemsUpdated.add(
                        samplingItem.copy(
                            rank = samplingRank++,
                        ),
                    )
                }
            }
        }

        return Pair(
            cartItemsUpdated,
            samplingItemsUpdated,
        )
    }

    // Widgets whose view type is CART_ITEM_COLLECTION are cast without a check and must be
    // CheckoutCartItemCollection, or this throws. The same holds for the CART_ITEM and
    // SAMPLING_CART_ITEM casts inside.
    fun getCartPricingData(): Pair<Double, Double> {
        val cartItemsList = ArrayList<CartItem>()
        val samplingItemsList = ArrayList<SamplingCartItem>()
        widgetsToRender.forEach { widget ->
            if (widget.viewTypeForBaseAdapter == "CART_ITEM_COLLECTION") {
                (widget as CheckoutCartItemCollection).data.forEach {
                    if (it.viewTypeForBaseAdapter == "CART_ITEM") {
                        cartItemsList.add((it as CheckoutSingleCartItem).data)
                    } else if (it.viewTypeForBaseAdapter == "SAMPLING_CART_ITEM") {
                        samplingItemsList.add((it as CheckoutSamplingCartItem).data)
                    }
                }
            }
        }
        return calculateCartPricingData(cartItemsList, samplingItemsList)
    }

    // Cart items add their quantity, or 1 when count is null. Each sampling item adds 1, and
    // anything else adds 0. For counts 2 and null plus one sampling item, the total is 4.
    fun getCheckoutCartItems(): Int {
        var cartItemsCount = 0
        widgetsToRender.forEach { widget ->
            if (widget.viewTypeForBaseAdapter == "CART_ITEM_COLLECTION") {
                (widget as CheckoutCartItemCollection).data.forEach { checkoutWidget ->
                    cartItemsCount += when (checkoutWidget.viewTypeForBaseAdapter) {
                        "CART_ITEM" -> {
                            (checkoutWidget as CheckoutSingleCartItem).data.count ?: 1
                        }

                        "SAMPLING_CART_ITEM" -> {
                            1
                        }

                        else -> {
                            0
                        }
                    }
                }
            }
        }
        return cartItemsCount
    }

    // This returns null when no COUPON_CODE widget exists or the first one is not a
    // CouponCodeWidget.
    fun getCouponListingAction(): HomeScreenAction? {
        return (
            widgetsToRender().firstOrNull { it.viewTypeForBaseAdapter == "COUPON_CODE" }
                as? CouponCodeWidget
        )?.action
    }

    // The status is read from the API response, not from the rendered widgets. It is NOT_APPLIED
    // when there is no response or no coupon widget.
    fun getCouponStatus(): CouponCodeStatus {
        return (
            apiSuccessResponse?.widgets?.firstOrNull {
                it.viewTypeForBaseAdapter == "COUPON_CODE"
            } as? CouponCodeWidget
        )?.data?.status
            ?: CouponCodeStatus.NOT_APPLIED
    }

    // taskId must be non-null, or this throws. Null or empty URLs are skipped, and when none
    // remain, prescriptions is sent as null, not as an empty list.
    fun getCreateTaskRequestForBuy(
        userId: String,
    ): CreateBuyTaskRequest {
        val listOfPrescriptions = ArrayList<String>()
        this.listOfPrescriptions?.forEach { data ->
            data.url.let { url ->
                if (url.isNotNullAndNotEmpty()) listOfPrescriptions.add(url!!)
            }
        }
        val prescriptions = if (listOfPrescriptions.isEmpty()) null else Prescriptions(listOfPrescriptions)

        return CheckoutApiHelper.getBuyCreateTaskRequest(
            screenData = screenData,
            specialInstruction = specialInstruction,
            dropAddress = dropAddress,
            couponCode = couponCode,
            prescriptions = prescriptions,
            taskList = getTaskItemList(),
            pickUpBuyString = userId,
            taskId = taskId!!,
        )
    }

    // This takes the offerType of the first coupon widget in the response. It returns "NONE" when
    // there is no response or no coupon widget.
    fun getOfferTypeFromWidget(): String {
        return apiSuccessResponse?.widgets?.filterIsInstance<CouponCodeWidget>()
            ?.map { it.data.offerType }?.let { list ->
                list.takeIf { it.lastIndex >= 0 }?.let { it[0] } ?: "NONE"
            } ?: "NONE"
    }

    // When there is no cart context, a StoreScreenContext is built from the screen data and the
    // given pageId, with empty strings in the unknown fields.
    fun getProductDetailsScreenData(
        pi: ProductItem,
        pageId: String,
        position: Int,
        extraParams: Map<String, String>?,
    ): ProductDetailsScreenData {
        val skuId = pi.skuId
        val storeScreenContextBuilder: StoreScreenContext =
            getCartContext()?.storeScreenContext ?: StoreScreenContext(
                screenData.discountOptions,
                pageId,
                screenData.secondarySubtag,
                "",
                "",
                "",
                screenData.dzid,
                null,
            )
        val mVariantId: String? = pi.latestVariant?.variantId
        val source = "pdp"
        val clientLocation = Location(screenData.taskSession.selectedAddress.lat, screenData.taskSession.selectedAddress.lng)
        val storeScreenContext = storeScreenContextBuilder
        val isPdpLaunchedFromSearch = true

        return ProductDetailsScreenData.from(
            skuId,
            screenData.dzid,
            storeScreenContext,
            mVariantId,
            screenData.taskSession,
            source,
            clientLocation,
            screenData.secondarySubtag,
            isPdpLaunchedFromSearch,
            pi,
            position = position,
            extraParams = extraParams,
        )
    }

    // A sampling item is returned for removal when its skuId is missing from the response's
    // sampling items. The result is empty when samplingCartItems is null.
    fun getSamplingToBeRemoved(): List<SamplingCartItem> {
        val samplingToBeRemoved = mutableListOf<SamplingCartItem>()
        val samplingInResponse = getSamplingCheckoutItemsInResponse()
        val skuIdSampling = samplingInResponse.map { it.skuId }

        samplingCartItems?.forEach {
            if (skuIdSampling.contains(it.skuId).not()) {
                samplingToBeRemoved.add(it)
            }
        }

        return samplingToBeRemoved
    }
}
