package `in`.calteria.checkout.components.state

import android.os.Parcelable
import cart.CartStore
import cart.SnappingDeciderStore
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import combo.CartItemAddListener
import `in`.core.checkout.model.CheckoutCartItems
import `in`.core.checkout.model.CheckoutSamplingCartItem
import `in`.core.checkout.model.CheckoutSingleCartItem
import `in`.core.checkout.model.FreeBieCartItem
import `in`.core.checkout.model.PayNowConfirmOrderData
import `in`.core.checkout.model.RevampedRecommendation
import `in`.calteria.checkout.http.FinalConfirmationResponse
import `in`.calteria.checkout.pojo.SamplingItemResponse
import `in`.calteria.checkout.pojo.SingleItemResponse
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.task.TaskSession
import java.io.File
import kotlinx.parcelize.Parcelize
import logging.CrashlyticsLogger

@Parcelize
data class CheckoutModel(
    private val screenState: AsyncOp = AsyncOp.INITIATE,
    private val screenData: CheckoutData =
        CheckoutData(
            checkoutPageType = CheckoutPageType.NON_APP_VIEW,
            taskSession = TaskSession(address = Addresses()),
        ),
    private val apiSuccessResponse: FinalConfirmationResponse? = null,
    private val apiError: Throwable? = null,
    private val payNowApiSuccessResponse: PayNowConfirmOrderResponse? = null,
    private val payNowApiError: Throwable? = null,
    private val widgetsToRender: List<HomeScreenWidget> = emptyList(),
    private val deliveryOrderWidgetsToRender: List<HomeScreenWidget> = emptyList(),
    private val dropAddress: Addresses = Addresses(),
    private val mobileNumber: String? = null,
    private val mobileNumberVerified: Boolean = false,
    private val prescriptionPath: File? = null,
    private val listOfFreebie: List<FreeBieCartItem>? = null,
    private val recommendedItems: List<CartItem>? = null,
    private val action: String? = null,
    private val intent: String? = null,
    private val actionType: PayNowConfirmOrderData.ActionType? = PayNowConfirmOrderData.ActionType.ACTION_PAY_NOW,
    private val samplingCartItems: List<SamplingCartItem>? = null,
    override val cartContext: CartContext? = null,
    private val replaceAllItems: Boolean = false,
    private val isBasketTypePersonalisedFunnelExp: Boolean = false,
    private val fintechIciciDisabled: Boolean = false,
    private val taskId: String? = null,
    private val showPreferredToolTip: Boolean = false,
    private val previousQuickPayPaymentMethod: String? = null,
    private val currentQuickPayPaymentMethod: String? = null,
    private val listOfCodes: String? = null,
    private val shouldCodeModalOpen: Boolean = false,
    private val isSameBasketTypeFunnel: Boolean = false,
    private val isStockOutItemRemoved: Boolean = false,
    private val removedStockOutItemData: RemoveItem? = null,
    private val itemStockOutSeen: Boolean = false,
    private val isPerSessionWidgetsRemovalSent: Boolean = false,
    private val revampedRecommendationData: RevampedRecommendation? = null,
    private val isRecommendedAddedInCart: Boolean = false,
    private val cartSizeBeforeAddFromPdp: Int = 0,
    private val currentCartItems: List<CartItem>? = null,
) : CartStore, CartItemAddListener, SnappingDeciderStore, Parcelable {

    fun stockoutEventMeta() = mapOf<String, String?>(
        "store_dzid" to dzId(),
        "city_id" to dropAddress.cityId.toString(),
        "area_id" to dropAddress.areaId.toString(),
        "task_id" to taskId,
        "invoice_id" to apiSuccessResponse?.invoiceId,
    )

    fun removeWidgetAtPosition(i: Int): CheckoutModel {
        val navigationWidgets = widgetsToRender().toMutableList()
        // An index at or past the end is only logged, and the returned copy has the list
        // unchanged.
        if (i < navigationWidgets.size) {
            navigationWidgets.removeAt(i)
        } else {
            CrashlyticsLogger.logger.warning("index out of bound - inside removeWidgetAtPosition")
        }
        return copy(widgetsToRender = navigationWidgets)
    }

    fun shouldLogRecommendationWidgetDisappearedEvent(): Map<String, String> {
        // The map is empty unless every recommended item has been consumed, so callers can log
        // only when it is non-empty.
        return if (revampedRecommendationData.isNotNull() &&
            revampedRecommendationData?.allRecommendedItemsConsumed == true
        ) {
            mapOf(
                "widget_viewed" to listOf(
                    "RECOMMENDATION_WIDGET_V2",
                    revampedRecommendationData.widgetRank.toString(),
                ).toString(),
                "recommendation_session_id" to (revampedRecommendationData.recommendationSessionId),
            )
        } else emptyMap()
    }

    fun shouldLogRevampedReccomendationItemOOS(): Boolean {
        return if (revampedRecommendationData.isNotNull()) {
            ((revampedRecommendationData?.eventMeta)?.get("recommended_oos_skuid") as String?).isNotNullAndNotEmpty()
        } else {
            false
        }
    }

    val currentQuickPayPrecheckModel: QuickPayAppPrecheckResponse?
        get() = (payNowApiSuccessResponse?.quickPayPreCheckDialogData as? QuickPayAppPrecheckResponse)

    fun shouldUpdateItemsRank(): Boolean {
        // Starts as "changed". It stays true when there are no sampling items or the sampling
        // counts differ, whatever the single items show.
        var result = true
        var itemsChanged = true
        val singleItemFinalConfirm = mutableListOf<SingleItemResponse>()
        val samplingItemFinalConfirm = mutableListOf<SamplingItemResponse>()
        apiSuccessResponse?.widgets?.filter { it.viewTypeForBaseAdapter == "ITEMS" }?.forEach {
            if (it is CheckoutCartItems) {
                it.data?.let {
                    it.singleItem?.let { singleItemFinalConfirm.addAll(it) }
                    it.samplingItems?.let { samplingItemFinalConfirm.addAll(it) }
                }
            }
        }
        currentCartItems()?.let { singleItem ->
            if (singleItemFinalConfirm.size == singleItem.size) {
                // Items are compared by position. The same SKUs in a different order count as
                // changed, and so does a count mismatch, which leaves the default true.
                itemsChanged =
                    singleItemFinalConfirm.indices.any { index ->
                        singleItemFinalConfirm[index].skuId != singleItem[index].skuId ||
                            singleItemFinalConfirm[index].externalItemId != singleItem[index].externalItemId
                    }
            }
        }
        // The result only reflects the item comparison when the sampling lists line up
        samplingCartItems?.let { sampling ->
            if (samplingItemFinalConfirm.size == sampling.size) {
                samplingItemFinalConfirm.indices.forEach {
                    if (samplingItemFinalConfirm[it].skuId != samplingCartItems[it].skuId || samplingItemFinalConfirm[it].externalItemId != samplingCartItems[it].externalItemId) itemsChanged =
                        true
                }
                result = itemsChanged
            }
        }
        return result
    }

    fun setApiSuccessResponse(response: FinalConfirmationResponse): CheckoutModel {
        return copy(
            apiSuccessResponse = response,
        )
    }

    fun setPrevAndCurrentQuickPayPaymentMethod(paymentMethodName: String?): CheckoutModel {
        // The previous method is remembered only while the preferred tooltip is shown. Otherwise
        // it is cleared.
        return copy(
            previousQuickPayPaymentMethod = if (showPreferredToolTip) currentQuickPayPaymentMethod else null,
            currentQuickPayPaymentMethod = paymentMethodName,
        )
    }

    override fun updateExistingCartContext(
        cartContext: CartContext,
    ): CartStore {
        return copy(
            cartContext = cartContext,
        )
    }

    fun updateDropAddress(
        address: Addresses,
        fintechIciciDisabled: Boolean,
        errorClear: Boolean,
        isItemRemoved: Boolean,
    ): CheckoutModel {
        // The address is written both to dropAddress and to the task session inside screenData so
        // the two stay in step. Any earlier API error survives unless errorClear is set.
        return copy(
            dropAddress = address,
            fintechIciciDisabled = fintechIciciDisabled,
            apiError = if (errorClear) null else apiError,
            screenData = screenData.copy(taskSession = (screenData.taskSession).copy(address = address)),
            isStockOutItemRemoved = isItemRemoved,
        )
    }

    fun updatePrescriptionPath(file: File): CheckoutModel {
        return copy(
            prescriptionPath = file,
        )
    }

    fun updateCheckoutIntent(intent: String): CheckoutModel {
        return copy(
            intent = intent,
        )
    }

    fun updateCheckoutAction(action: String): CheckoutModel {
        return copy(
            action = action,
        )
    }

    fun updateFreebieInModel(data: FreeBieCartItem): CheckoutModel {
        // The freebie objects are changed in place, and the copy below carries the same list. Any
        // other model that holds this list sees the new unSelected values too.
        listOfFreebie?.let { listOfFreebies ->
            listOfFreebies.forEach {
                if (it.skuId == data.skuId) {
                    it.unSelected = data.unSelected
                }
            }
        }
        return copy(
            listOfFreebie = listOfFreebie,
        )
    }

    fun updateConfirmButtonAction(actionType: PayNowConfirmOrderData.ActionType): CheckoutModel {
        return copy(
            actionType = actionType,
        )
    }

    fun apiSuccess(): FinalConfirmationResponse? = apiSuccessResponse

    // A missing response or an empty widget list counts as failure even when the screen state is
    // not FAILURE.
    fun showFailure(): Boolean {
        if (screenState == AsyncOp.FAILURE ||
            apiSuccessResponse == null ||
            apiError != null ||
            apiSuccessResponse.widgets.isNullOrEmpty()
        ) {
            return true
        }
        return false
    }

    // This is a lambda, so it is evaluated on each call. It is also true for an empty widget list.
    val removeItemDividerAfterLastSamplingItem = {
        widgetsToRender.filterIsInstance<CheckoutSamplingCartItem>().size == widgetsToRender.size
    }

    fun taskId(taskId: String): CheckoutModel {
        return copy(
            taskId = taskId,
        )
    }

    fun updateSamplingCartItems(items: List<SamplingCartItem>?): CheckoutModel {
        val currentWidgetsToRender = widgetsToRender.toMutableList()
        // Without a response the widgets stay as they are, but samplingCartItems is still replaced
        // by items below.
        apiSuccessResponse?.widgets?.let { widgets ->
            for (i in widgets.indices) {
                if (widgets[i] is CheckoutCartItems) {
                    val savedSamplingItems = widgetsToRender.filterIsInstance<CheckoutSamplingCartItem>().toMutableList()
                    val finalResponseSamplingItems = (widgets[i] as CheckoutCartItems).data?.samplingItems ?: emptyList()
                    // This is null when no sampling items were set yet, and then no new item is
                    // added below. New items are only those whose SKU is absent from the current
                    // sampling list.
                    val finalConfirmationSamplingItemsSkuIds = samplingCartItems?.map { item -> item.skuId }
                    items?.forEach { item ->
                        if (finalConfirmationSamplingItemsSkuIds != null && !finalConfirmationSamplingItemsSkuIds.contains(item.skuId)) {
                            finalResponseSamplingItems.forEach {
                                // A new sampling item is added only if the final response lists
                                // its SKU, and it takes its price fields from that response entry.
                                if (it.skuId == item.skuId) {
                                    val newSampleItem: SamplingCartItem = item.copy(
                                        price = it.itemPrice,
                                        priceText = it.itemPriceText,
                                        priceColor = it.itemPriceColor,
                                    )
                                    savedSamplingItems.add(
                                        CheckoutSamplingCartItem(data = newSampleItem),
                                    )
                                }
                            }
                        }
                    }
                    val removedSavedSamplingItems = mutableListOf<CheckoutSamplingCartItem>()
                    var sampleAvailable = false
                    // Each existing sampling widget is swapped for the saved entry with the same
                    // SKU, so prices from the response replace the old ones in place.
                    widgetsToRender.forEachIndexed { position, checkoutSampling ->
                        if (checkoutSampling is CheckoutSamplingCartItem) {
                            savedSamplingItems.forEach {
                                if (checkoutSampling.data.skuId == it.data.skuId) {
                                    currentWidgetsToRender[position] = it
                                    sampleAvailable = true
                                }
                            }
                            if (!sampleAvailable) {
                                removedSavedSamplingItems.add(checkoutSampling)
                            }
                        }
                    }
                    // This stays -1 when there is no single cart item, so the sampling widgets are
                    // inserted at the start of the list.
                    var index = -1
                    widgetsToRender.forEachIndexed { position, widget ->
                        if (widget is CheckoutSingleCartItem) {
                            index = position
                        }
                    }
                    // Re-insert the sampling widgets right after the last single cart item
                    currentWidgetsToRender.removeAll { it is CheckoutSamplingCartItem }
                    currentWidgetsToRender.addAll(index + 1, (savedSamplingItems + removedSavedSamplingItems))
                }
            }
        }
        return copy(
            widgetsToRender = currentWidgetsToRender,
            samplingCartItems = items,
        )
    }

    fun updateRecommendationItemAdded(): CheckoutModel {
        // Without a recommendation added from this flow, the model is returned unchanged. With no
        // current cart items, the recommended list is set to empty.
        return if (isRecommendedAddedInCart) {
            currentCartItems?.let {
                // Keeps the last cartSizeBeforeAddFromPdp items. With 5 items and
                // cartSizeBeforeAddFromPdp 3, the first 2 are dropped and the last 3 are kept. The
                // count must not exceed the list size, because drop throws on a negative count.
                val addedRecommendedItems = it.drop(it.size - cartSizeBeforeAddFromPdp)
                copy(recommendedItems = addedRecommendedItems)
            } ?: copy(recommendedItems = emptyList())
        } else {
            this
        }
    }

    fun updateRevampedRecommendation(revampedRecommendation: RevampedRecommendation?): CheckoutModel {
        if (revampedRecommendation == null) {
            return this.setModelForRevampedRecoRemoval().also {
                CrashlyticsLogger.logger.log("FinalConfirmationResponse is null")
            }
        }
        // Only a response that still has a RECOMMENDATION_WIDGET_V2 widget keeps the
        // recommendation. The first match returns, and every other case falls through to removal.
        apiSuccessResponse?.widgets?.forEach {
            if (it.viewTypeForBaseAdapter == "RECOMMENDATION_WIDGET_V2") {
                return this.setRevampedRecommendationToRenderList(
                    revampedRecommendation,
                )
            }
        }
        return this.setModelForRevampedRecoRemoval().also {
            CrashlyticsLogger.logger.log("No RevampedRecommendation Widget")
        }
    }

}
