/*
 * Keeps the whole checkout screen state in one immutable, parcelable data class whose methods
 * return changed copies instead of altering fields. apiSuccessful is the main path: it takes a
 * final-confirmation response, pairs its item widgets with currentCartItems by external item id,
 * and stores the resulting render list, stock-out list, sticky widgets and freebies. Later reads
 * work on that stored list, so they only give useful results after it; these include pricing, item
 * counts and the recommendation or sampling updates. getApiRequest and getCreateTaskRequestForBuy
 * turn the stored state into outgoing requests through CheckoutApiHelper, and the overrides let
 * the same object serve as cart store, combo-add listener and snapping-decider store. Several
 * steps change widgets, products or freebies in place, and copies share those objects.
 */
package `in`.calteria.checkout.components.state

import android.os.Parcelable
import cart.CartStore
import cart.SnappingDeciderStore
import combo.CartItemAddListener
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import hd.SamplingSkuItem
import `in`.core.checkout.model.CheckoutCartItems
import `in`.core.checkout.model.CheckoutOOSCartItems
import `in`.core.checkout.model.FreeBieCartItem
import `in`.core.checkout.model.Freebie
import `in`.core.checkout.model.ImageUploadData
import `in`.core.checkout.model.PayNowConfirmOrderData
import `in`.core.checkout.model.QuickPayData
import `in`.core.checkout.model.RecommendationTabListData
import `in`.core.checkout.model.RevampedRecommendation
import `in`.core.checkout.model.SamplingWidget
import `in`.calteria.checkout.delayeddelivery.model.Slot
import `in`.calteria.checkout.http.FinalConfirmationResponse
import `in`.calteria.checkout.pojo.SamplingItemResponse
import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.conditional
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.HomeScreenWidget
import java.io.File
import kotlinx.parcelize.Parcelize
import com.calteria.user.R
import com.calteria.pojo.TaskListItem
import com.calteria.pojo.sku.toCartItem
import com.calteria.utils.CalteriaUtils
import `in`.core.checkout.model.AgeVerificationBlocker
import `in`.core.checkout.model.CartSavingWidget
import `in`.core.checkout.model.CheckoutSamplingCartItem
import `in`.core.checkout.model.CheckoutSingleCartItem
import `in`.core.checkout.model.EducationalInstituteConfirmationBlocker
import `in`.core.checkout.model.Invoice
import `in`.core.checkout.model.PrescriptionUploadImageData
import `in`.core.checkout.model.RevampedRecommendationRemovalWidget
import `in`.core.checkout.model.TearOffWidget
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.hasItems
import kotlin.math.min
import com.calteria.pojo.sku.getOfferAmount
import com.calteria.pojo.sku.getSellingAmount
import `in`.core.checkout.model.CheckoutCartItemCollection
import `in`.core.checkout.model.CheckoutOOSSingleCartItem
import `in`.core.checkout.model.Recommendation
import `in`.core.checkout.model.UserAddressDetails
import `in`.calteria.checkout.pojo.ErrorData
import `in`.calteria.checkout.pojo.ErrorStringConstants
import `in`.calteria.checkout.pojo.ItemStyling
import `in`.calteria.couponCode.model.CancellableBannerWidget
import `in`.calteria.couponCode.model.CouponCodeWidget
import `in`.calteria.home.action.ScrollToWidgetAction
import com.calteria.pojo.sku.ProductItem
import `in`.calteria.checkout.http.CheckoutApiHelper
import `in`.calteria.checkout.http.FinalConfirmationRequest
import `in`.calteria.couponCode.model.CouponCodeStatus
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.others.http.CreateBuyTaskRequest
import `in`.calteria.others.http.Prescriptions
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext
import kotlinx.parcelize.RawValue
import preferences.DunzoPreferences
import `in`.calteria.pnd.http.GetPndPricingResponse
import `in`.calteria.checkout.pojo.SingleItemResponse
import `in`.calteria.task.TaskSession
import logging.CrashlyticsLogger
import com.calteria.store.http.StoreDetailsResponse
import `in`.calteria.checkout.pojo.ActionStringConstants

@Parcelize
data class CheckoutModel(
    val screenData: CheckoutData,
    private val screenState: AsyncOp = AsyncOp.IDLE,
    private val checkoutAction: String,
    private val recommendationScreenState: AsyncOp = AsyncOp.IDLE,
    val currentCartItems: List<CartItem>? = null,
    val apiSuccessResponse: FinalConfirmationResponse? = null,
    val apiError: Throwable? = null,
    private val recommendationResponse: RecommendationTabListData? = null,
    private val recommendationError: Throwable? = null,
    private val photoFile: File? = null,
    private val listOfPrescriptions: MutableList<ImageUploadData>? = null,
    private val widgetsToRender: List<HomeScreenWidget> = mutableListOf(),
    private val stickyWidgetsToRender: List<HomeScreenWidget> = mutableListOf(),
    private val topStickyWidgetsToRender: List<HomeScreenWidget>? = null,
    val couponCode: String? = null,
    private val selectedTipOption: SelectedTipOption? = null,
    private val isAgeConsentProvided: Boolean? = true,
    val isBatched: Boolean = false,
    private val specialInstruction: String? = null,
    private val isSnoozeConsentAvailable: Boolean? = null,
    private val dropAddress: Addresses,
    private val isUserSelectedAddress: Boolean? = null,
    private val deliveryRequestType: String? = null,
    private val savedLocations: List<Addresses>? = null,
    private val firstLaunch: Boolean = true,
    val confirmButtonAction: PayNowConfirmOrderData.ActionType? = null,
    private val forceAddressToUser: Boolean = false,
    val listOfFreebie: List<FreeBieCartItem>? = null,
    private val showBottomAlert: Boolean = false,
    private val showDialogAlert: Boolean = false,
    private val showBottomStickyAlert: Boolean = false,
    private val intent: String? = null,
    val comboBottomSheetShown: Boolean = false,
    val userId: String = "",
    private val quickPayData: QuickPayData? = null,
    private val samplingCartItems: List<SamplingCartItem>? = null,
    private val isMorePaymentOptionSelected: Boolean = false,
    private val simplFingerprint: String? = null,
    val delayedDeliverySelectedSlot: Slot? = null,
    private val getDelayedDeliverySlotsApiPayload: String? = null,
    private val toDeliverLater: Boolean = false,
    private val etaText: String? = null,
    private var showCartSavingWidgetAnimation: Boolean = true,
    override val cartContext: CartContext? = null,
    private val eduDistanceConsentProvided:Boolean? = null,
    private val eduDistanceCheckBoxEnabled: Boolean = false,
    private val ageVerificationError: String? = null,
    private val minimumAgeRequired:Int? = null,
    private val oosCartItems: List<HomeScreenWidget> = mutableListOf(),
    private val extraDataForCheckoutApi: Map<String, String>? = null,

    private val firstCartItemAddedAddress: Addresses? = null,
    private val lastCartItemAddedAddress: Addresses? = null,

    val taskId:String? = null,
    private val couponId:String? = null,
    private var ageVerificationSubtag:String? = null,
    private val showPreferredToolTip: Boolean = false,
    private val prevQuickPayPaymentMethod: String? = null,
    private val currentQuickPayPaymentMethod: String? = null,
    private val revampedRecommendationData: RevampedRecommendation? = null,
    private val revampedRecommendationSessionId: String? = null,
    private val refreshRecommendation: Boolean? = null,
    private val currentCheckoutSessionRecommendationShown: Boolean? = null,
    private val addedRecommendationItem: List<CartItem> = mutableListOf(),
    val isRecommendedAddedInCart: Boolean = false,
    private val cartSizeBeforeAddFromPdp: Int = 0,
    val isCpLoadedFirstTime: Boolean? = null,
    val recommendationWidgetViewed: Boolean = false,
    private val setOfOosItemEventFired: Set<String> = mutableSetOf(),
    val refreshCartItems: Boolean = false,
    val isOpenClp: Boolean = false,
    val cartContextId: String? = null,
    val isTncIndicated: Boolean = false,
    val fromGlobalCart: Boolean = false,
    val showPostCheckout: Boolean = false,
    val isDarkStore: Boolean = false,
    val voucherFailureReason: String? = null,
    val minimumCartValue: Int? = null,
    val selectedItems: List<Parcelable> = emptyList(),
    val isMinCartFetchFailed: String? = null,
    val isPreviousSelectedRunnerTipClicked: Boolean? = null,
    val isMinCartAPITriggered: Boolean? = null,
    val shouldResetCheckout: Boolean? = null,
    val source: String? = null,
    val isCartLoaded: Boolean = false,
    val isWidgetsLoaded: Boolean = false,
    val isStickyWidgetsLoaded: Boolean = false,
    val pollingAPIParams: @RawValue Map<String, Any?>? = null,
    val cartItemsErrorData: ArrayList<CheckoutSingleCartItem>? = null,
    val isPopupShownFirstTime: Boolean = false,
    val recommendationCount: Int = 0,
    val isPaymentPageSkippedDueToError: Boolean = false,
    val isCouponCodeEntered: Boolean = false,
    val recommendationsEnabled: Boolean = false,
    val enableFreeMovementRecommendation: Boolean = false,
    private val fintechIciciDisabled: Boolean = false,
    private val isStockOutItemRemoved: Boolean = false,
): CartStore, CartItemAddListener, SnappingDeciderStore, Parcelable {

    // Keeps only the cart items whose repeat mode matches the model's repeat mode.
    private fun getCartItems(): List<CartItem>? = currentCartItems?.filter { it.isInRepeatMode == isInRepeatMode() }

    fun isInRepeatMode(): Boolean {
        // A repeated order's cart context carries the repeated task as its session's parent task.
        // With no cart context the model counts as not in repeat mode.
        return cartContext?.taskSession?.parentTaskId != null
    }

    fun getRecommendationScreenState(): AsyncOp {
        return recommendationScreenState
    }

    // Changes the response's items in place; tabs with null productItems are skipped.
    private fun getDefaultVariantAssigned(data: RecommendationTabListData) {
        data.recommendationTabs.forEach {
            it.productItems?.forEach {
                it.assignDefaultVariant()
            }

        }
    }

    // Gives the createNewAddress flag of the request. An address with no id or no apartment line
    // gives true whatever forceAddressToUser holds. An address with both filled gives
    // forceAddressToUser, so with that flag false the result is false.
    private fun getDropAddressState() =
        if (dropAddress.id.isNullOrEmpty() || dropAddress.apartment_address.isNullOrEmpty()) true else forceAddressToUser


    // Returns the items of the first Freebie widget in the response, in widget order, or null when
    // the response has no Freebie widget.
    private fun getFreebieFromResponse(response: FinalConfirmationResponse): List<FreeBieCartItem>? {
        for (widget in response.widgets) {
            if (widget is Freebie)
                return widget.data.items
        }
        return null
    }


    // Returns the position of the first element whose view type equals viewType, or -1 when none
    // does. A match always has an index below the list size, so the first conditional returns it.
    // After a full pass, index equals the size, so the second conditional yields -1. For three
    // widgets with COUPON_CODE at position 1 the result is 1.
    private fun <E : BaseCalteriaWidget> getIndexOf(list: List<E>, viewType: String?): Int {
        var index = 0
        val iterator: Iterator<E> = list.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().viewTypeForBaseAdapter == viewType) {
                return conditional(index < list.size, index, -1)
            }
            index++
        }
        return conditional(index < list.size, index, -1)
    }


    // Maps each ITEMS widget's position in the list to that widget, in ascending position order; a
    // null or empty list gives an empty map. Every widget typed ITEMS is cast to
    // CheckoutCartItems, so a widget with that view type but another class throws
    // ClassCastException. The positions are used later to replace widgets at the same index.
    private fun getItemsWidgetsMap(list: List<HomeScreenWidget>?): LinkedHashMap<Int, CheckoutCartItems> {
        val hashMap = LinkedHashMap<Int, CheckoutCartItems>()
        if (list.isNotNullAndNotEmpty()) {
            for (index in 0 until list!!.size) {
                val widget = list[index]
                if (widget.viewTypeForBaseAdapter == "ITEMS") {
                    hashMap[index] = widget as CheckoutCartItems
                }
            }
        }
        return hashMap
    }

    // Does the same position-to-widget mapping as getItemsWidgetsMap for OOS_ITEMS widgets, cast
    // to CheckoutOOSCartItems; an empty list returns an empty map.
    private fun getOOSItemsWidgetsMap(list: List<HomeScreenWidget>): LinkedHashMap<Int, CheckoutOOSCartItems> {
        val hashMap = LinkedHashMap<Int, CheckoutOOSCartItems>()
        if (!list.isNotNullAndNotEmpty()) return hashMap
        for (index in 0 until list.size) {
            if (list[index].viewTypeForBaseAdapter == "OOS_ITEMS") {
                hashMap[index] = list[index] as CheckoutOOSCartItems
            }
        }
        return hashMap
    }

    // Gathers the sampling entries of every CheckoutCartItems widget typed ITEMS in the stored
    // response, in widget order; with no stored response the list is empty. getSamplingToBeRemoved
    // compares the model's sampling items against this list.
    private fun getSamplingCheckoutItemsInResponse(): ArrayList<SamplingItemResponse> {
        val samplingItemFromITEMresponse = arrayListOf<SamplingItemResponse>()

        apiSuccessResponse?. widgets?.filter {
            it.viewTypeForBaseAdapter == "ITEMS"
        }?.forEach {

            if(it is CheckoutCartItems){
                it.data?.samplingItems?.let{
                    samplingItemFromITEMresponse.addAll(it)
                }

            }
        }

        return samplingItemFromITEMresponse
    }

    // Builds the sampling list sent with the final-confirmation request. When the stored response
    // has a SAMPLING_WIDGET, its entries decide the list and its order: each entry reuses the
    // model item with the same skuId, or becomes a new item built from the entry when the skuId is
    // unseen. Model items whose skuId is not in the widget are left out.
    private fun getSamplingItemsFromModel(): List<SamplingCartItem> {
        val samplingCartMap = hashMapOf<String, SamplingCartItem>()
        samplingCartItems?.forEach {
            // Every model sampling item must carry a skuId, or the !! throws; when two items share
            // a skuId the later one wins in the map.
            samplingCartMap[it.skuId!!] = it
        }

        val samplingCartItemList = arrayListOf<SamplingCartItem>()

        apiSuccessResponse?.widgets?.firstOrNull {
            it.viewTypeForBaseAdapter == "SAMPLING_WIDGET"
        }?.let {
            (it as SamplingWidget).samplingWidgetData.samplingItems
                .map { revampedSamplingItems ->
                    if (samplingCartMap.containsKey(revampedSamplingItems.skuId)) {
                        // An item already in the model, found by skuId, is reused so its
                        // existing state is kept.
                        samplingCartItemList.add(
                            samplingCartMap[revampedSamplingItems.skuId]!!
                        )
                    } else {
                        samplingCartItemList.add(
                            SamplingSkuItem.create(
                                revampedSamplingItems,
                                "",
                                "",
                                false
                            )
                        )
                    }
                }
        }

        // Falls back to the model's own list only when nothing was built and the model has items,
        // which covers a response with no sampling widget or an empty one. With no widget and no
        // model items the empty built list is returned.
        return conditional(
            samplingCartItemList.isEmpty() && samplingCartItems.isNotNullAndNotEmpty(),
            samplingCartItems ?: samplingCartItemList,
            samplingCartItemList
        )


    }

    // Looks up one cart product by skuId among the cart items that match the model's repeat mode.
    data class CheckoutProduct(
        private val checkoutModel: CheckoutModel,
        val skuId: String?
    ) {
        /**
         * All four values are computed once when the object is made, so later model copies do not
         * change them; with no match, or no cart items, each value is null.
         */
        val cartItem =
            checkoutModel.getCartItems()?.firstOrNull { it.product?.skuId == skuId }
        val numberOfUnits = cartItem?.count
        val unitPrice = cartItem?.product?.unitPrice
        val price = cartItem?.amount
    }



    fun getExtraDataForCheckoutApi(): Map<String, String>? {
        return extraDataForCheckoutApi
    }


    fun showPreferredToolTip(): Boolean {
        return showPreferredToolTip
    }


    fun getCurrentQuickPayPaymentMethodID(): String? {
        return currentQuickPayPaymentMethod
    }

    companion object {
        const val COUPON_TYPE_NONE = "NONE"

        /**
         * Builds the starting state for a checkout screen. The action is FINAL_CONFIRMATION and no
         * response or error is held. isTncIndicated, showPostCheckout and isDarkStore are true and
         * isMinCartAPITriggered is false, while fromGlobalCart and intent are read from
         * screenData. Every field not passed keeps its constructor default, so screenState starts
         * as IDLE and firstLaunch as true.
         */
        fun initialModel(
            screenData: CheckoutData,
            dropAddress: Addresses,
            imageUploadData: ArrayList<ImageUploadData>?,
            cartContextId: String?,
            selectedTipOption: SelectedTipOption?,
            voucherFailureReason: String?,
            userId: String,
            skuCartContext: CartContext?,
            taskId: String? = null,
            minimumCartValue: Int? = null,
            isMinCartFetchFailed: String? = null,
            isPreviousSelectedRunnerTipClicked: Boolean? = null
        ): CheckoutModel {
            return CheckoutModel(
                screenData = screenData,
                checkoutAction = ActionStringConstants.FINAL_CONFIRMATION.value,
                apiSuccessResponse = null,
                apiError = null,
                listOfPrescriptions = imageUploadData,
                selectedTipOption = selectedTipOption,
                cartContextId = cartContextId,
                dropAddress = dropAddress,
                isTncIndicated = true,
                fromGlobalCart = screenData.fromGlobalCart,
                showPostCheckout = true,
                isDarkStore = true,
                intent = screenData.intent,
                userId = userId,
                voucherFailureReason = voucherFailureReason,
                cartContext = skuCartContext,
                taskId = taskId,
                minimumCartValue = minimumCartValue,
                selectedItems = emptyList(),
                isMinCartFetchFailed = isMinCartFetchFailed,
                isPreviousSelectedRunnerTipClicked = isPreviousSelectedRunnerTipClicked,
                isMinCartAPITriggered = false,
                shouldResetCheckout = null
            )
        }

        /**
         * Builds a model from data already fetched: a response, an error, cart items and sampling
         * items, with the given screenState. Unlike initialModel it sets fromGlobalCart to false
         * and source to "taskId". It leaves cartContext and taskId null.
         */
        fun withData(
            screenData: CheckoutData,
            confirmedOrderData: FinalConfirmationResponse? = null,
            errorModel: Throwable? = null,
            screenState: AsyncOp = AsyncOp.IDLE,
            recommendationTabList: RecommendationTabListData? = null,
            dropAddress: Addresses,
            deliveryType: PayNowConfirmOrderData.ActionType? = null,
            isTncIndicated: Boolean = false,
            userId: String = "",
            fetchedCartItems: List<CartItem>? = null,
            samplingItems: List<SamplingCartItem>? = null
        ): CheckoutModel {
            return CheckoutModel(
                screenData = screenData,
                screenState = screenState,
                checkoutAction = ActionStringConstants.FINAL_CONFIRMATION.value,
                currentCartItems = fetchedCartItems,
                apiSuccessResponse = confirmedOrderData,
                apiError = errorModel,
                recommendationResponse = recommendationTabList,
                dropAddress = dropAddress,
                isTncIndicated = isTncIndicated,
                confirmButtonAction = deliveryType,
                fromGlobalCart = false,
                showPostCheckout = true,
                isDarkStore = true,
                intent = screenData.intent,
                userId = userId,
                samplingCartItems = samplingItems,
                voucherFailureReason = "",
                selectedItems = emptyList(),
                source = "taskId"
            )
        }
    }


    // Pairs each model sampling item with response entries of the same skuId and copies the
    // response's price texts, colours, offer amount and styling onto a copy of the item. The
    // model's order is kept. A model item with no matching entry is dropped, and one that matches
    // two entries appears twice. With either list null the result is empty.
    private fun getSamplingsListToRender(
        samplingCartResponse: List<SamplingItemResponse>?,
    ): List<CheckoutSamplingCartItem> {
        val samplingListToRender = ArrayList<CheckoutSamplingCartItem>()
        samplingCartItems?.forEachIndexed { _, samplingItem ->
            samplingCartResponse?.forEach { response ->
                if (response.skuId == samplingItem.skuId) {
                    samplingListToRender.add(
                        CheckoutSamplingCartItem(
                            data = samplingItem.copy(
                                itemPrice = response.itemPrice,
                                itemPriceText = response.itemPriceText,
                                itemPriceColor = response.itemPriceColor,
                                strikedPriceText = response.strikeoffPriceText,
                                strikedPriceColor = response.strikeoffPriceColor,
                                offerAmount = response.offerAmount,
                            ),
                            itemStyling = response.styling,
                        )
                    )
                }
            }
        }
        return samplingListToRender
    }

    // Sets the checkbox state of each educational-institute blocker from
    // eduDistanceCheckBoxEnabled, changing the widget objects in place, and returns the same list
    // it was given.
    private fun getStickyWidgets(stickyWidgets: List<HomeScreenWidget>): List<HomeScreenWidget> {
        stickyWidgets.forEach { homeScreenWidget ->
            when (homeScreenWidget) {
                is EducationalInstituteConfirmationBlocker -> {
                    homeScreenWidget.data.isCbChecked = eduDistanceCheckBoxEnabled
                }
            }
        }
        return stickyWidgets
    }

    // Builds the task item list for the buy request from every current cart item, whatever its
    // repeat mode, followed by the freebies.
    private fun getTaskItemList(): ArrayList<TaskListItem> {
        val taskListItemList = ArrayList<TaskListItem>()
        currentCartItems?.map { cartItem ->
            if (hasItems(cartItem.product?.flatVariants)) {
                // For products with flat variants, the variants, add-ons and quantity are written
                // into the product itself, so every holder of that product sees the change; a null
                // count gives quantity 1.
                cartItem.product?.apply {
                    customizationData?.variantTypes = this.flatVariants
                    customizationData?.addOnTypes = this.flatAddons
                    this.quantity = cartItem.count?.toInt() ?: 1
                }
            }
            cartItem.getTaskListItem(null).apply {
                // Attaches the error of the matching single item, found by external item id, from
                // the first CheckoutCartItems widget; if several entries match, the last one's
                // error stays.
                this@CheckoutModel.apiSuccessResponse?.widgets?.find { it is CheckoutCartItems }?.let { homeScreenWidget ->
                    (homeScreenWidget as CheckoutCartItems).data?.singleItem?.forEach {
                        if (this.external_item_id == it.externalItemId) {
                            this.info = it.error
                        }
                    }
                }
            }
        }?.let {
            taskListItemList.addAll(it)
        }
        val freeBieItems = ArrayList<TaskListItem>()
        listOfFreebie?.map {
            freeBieItems.add(it.getTaskListItem())
        }
        // addAll at position 0 places the cart items ahead of the freebies, so two cart items and
        // one freebie come out as cart, cart, freebie.
        freeBieItems.addAll(0, taskListItemList)
        return freeBieItems
    }

    // A freebie that keeps its earlier product response is converted through that product.
    // Otherwise a task item is filled from the freebie's own fields, marked selected unless the
    // freebie is unselected, with product type FREEBIE.
    private fun FreeBieCartItem.getTaskListItem(): TaskListItem {
        return if (this.oldResponse.isNotNull()) {
            this.oldResponse!!.toCartItem().getTaskListItem(null)
        } else {
            TaskListItem().apply {
                this.name = this@getTaskListItem.name
                this.quantity = this@getTaskListItem.quantity.toString()
                this.skuId = this@getTaskListItem.skuId
                this.external_item_id = this@getTaskListItem.externalItemId
                this.selected = !this@getTaskListItem.isUnSelected
                this.type = this@getTaskListItem.itemType
                this.productType = "FREEBIE"
            }
        }
    }

    // Both blocker checks read the stored sticky list and feed extraAnalyticsData.
    private fun isAgeVerificationWidgetAvailable(): Boolean {
        return stickyWidgetsToRender.filterIsInstance<AgeVerificationBlocker>().isNotNullAndNotEmpty()
    }

    private fun isEducationDistanceWidgetAvailable(): Boolean {
        return stickyWidgetsToRender.filterIsInstance<EducationalInstituteConfirmationBlocker>().isNotNullAndNotEmpty()
    }

    // Gives each cart-saving widget the model's animation flag and returns a new list holding the
    // same widgets. The flag is written into the widget objects themselves, so it also shows
    // through any earlier copy that holds them.
    private fun modifyStickyWidgetList(
        list: List<HomeScreenWidget>,
    ): List<HomeScreenWidget> {

        val modifiedList = arrayListOf<HomeScreenWidget>()

        modifiedList.addAll(list)

        val iterator = list.iterator()

        while (iterator.hasNext()) {
            val homeScreenWidget = iterator.next()
            if (homeScreenWidget is CartSavingWidget) {
                homeScreenWidget.showAnimation = this.showCartSavingWidgetAnimation
            }
        }

        return modifiedList
    }

    // Adds derived widgets on top of the stored render list: a tear-off at the end when an invoice
    // exists, and a prescription upload card when prescriptions are held. The stored list is left
    // unchanged, so these widgets are built again on each read of widgetsToRender().
    private fun modifyWidgetsList(
        list: List<HomeScreenWidget>,
    ): List<HomeScreenWidget> {

        val modifiedList = arrayListOf<HomeScreenWidget>()

        modifiedList.addAll(list)

        val invoice =
            modifiedList.filter { it is Invoice }

        if (invoice.isNotNullAndNotEmpty()) {
            // The tear-off is appended before the prescription card is placed, so the list size
            // used below already counts it.
            modifiedList.add(TearOffWidget())
        }

        if (!this.listOfPrescriptions.isNullOrEmpty()) {

            // Without any CART_ITEM_COLLECTION the base position is 2. Otherwise it is the last
            // collection's position. In both cases the slot just after the base is examined next.
            var prescriptionIdx = 2
            modifiedList.forEachIndexed { index, homeScreenWidget ->
                if (homeScreenWidget.viewTypeForBaseAdapter == "CART_ITEM_COLLECTION") {
                    prescriptionIdx = index
                }
            }
            prescriptionIdx++

            if (prescriptionIdx < modifiedList.size && modifiedList[prescriptionIdx].viewTypeForBaseAdapter == "SEPARATOR") {
                // When a separator follows the collection, the card goes after that separator. For
                // [header, collection, separator, invoice, tear-off] the collection is at 1, the
                // separator at 2, and the card is inserted at min(3, 4) = 3. The min with size - 1
                // keeps the card ahead of the last widget in both branches.
                modifiedList.add(
                    min(prescriptionIdx + 1, modifiedList.size - 1),
                    PrescriptionUploadImageData(
                        title = CalteriaUtils.getStringRes(
                            R.string.final_confirmation_upload_prescription_message
                        ),
                        maxAllowed = 5,
                        uploadImageDataList = listOfPrescriptions
                    )
                )
            } else {
                modifiedList.add(
                    min(prescriptionIdx, modifiedList.size - 1),
                    PrescriptionUploadImageData(
                        title = CalteriaUtils.getStringRes(
                            R.string.final_confirmation_upload_prescription_message
                        ),
                        maxAllowed = 5,
                        uploadImageDataList = listOfPrescriptions
                    )
                )
            }
        }

        return modifiedList
    }

    // Moves cart items added from the RECOMMENDATION_WIDGET_V2 widget to the end and keeps the
    // relative order in both groups, so [A, R1, B, R2] becomes [A, B, R1, R2]. The passed list is
    // changed in place and returned.
    private fun reOrderCartItems(
        groupedItems: ArrayList<CheckoutSingleCartItem>,
    ): ArrayList<CheckoutSingleCartItem> {
        val groupedItemsIterator = groupedItems.iterator()

        val newlyAddedRecommendations = ArrayList<CheckoutSingleCartItem>()

        while (groupedItemsIterator.hasNext()) {
            val cartItem = groupedItemsIterator.next()
            val parentProduct = cartItem.data.product
            if (parentProduct?.currentWidgetType == "RECOMMENDATION_WIDGET_V2") {
                newlyAddedRecommendations.add(cartItem)
                groupedItemsIterator.remove()
            }
        }

        groupedItems.addAll(newlyAddedRecommendations)
        return groupedItems
    }

    // Replaces only the first RECOMMENDATION_WIDGET_V2 entry of the stored render list with a
    // removal placeholder and drops a separator right after it, then turns off both recommendation
    // flags. With no such entry only the flags change.
    private fun setModelForRevampedRecoRemoval(): CheckoutModel {

        val updatedWidgetList = this.widgetsToRender.toMutableList()

        var index = 0
        while (index < updatedWidgetList.size) {
            if (updatedWidgetList[index].viewTypeForBaseAdapter == "RECOMMENDATION_WIDGET_V2") {
                updatedWidgetList[index] = RevampedRecommendationRemovalWidget()

                // Remove separator after RevampedRecommendationReMovalWidget
                val separatorIndex = index + 1
                if (separatorIndex < updatedWidgetList.size &&
                    updatedWidgetList[separatorIndex].viewTypeForBaseAdapter == "SEPARATOR"
                ) {
                    updatedWidgetList.removeAt(separatorIndex)
                }

                break
            }
            index++
        }

        return this.copy(widgetsToRender = updatedWidgetList.toList(),
            enableFreeMovementRecommendation = false, recommendationsEnabled = false)
    }

    // Puts the given recommendation in every RECOMMENDATION_WIDGET_V2 slot of the stored render
    // list and stamps each of its product items with the screen's dzid and a default variant. With
    // no such slot the render list stays as it was, yet the recommendation, its session id and
    // recommendationsEnabled are still stored.
    private fun setRevampedRecommendationToRenderList(
        revampedRecommendation: RevampedRecommendation,
    ): CheckoutModel {

        val updatedWidgetList = this.widgetsToRender.toMutableList()

        updatedWidgetList.forEachIndexed { index, it ->
            if (it.viewTypeForBaseAdapter == "RECOMMENDATION_WIDGET_V2") {
                updatedWidgetList[index] = revampedRecommendation
                revampedRecommendation.widgetData?.productItems?.forEach { recommendedItem ->
                    recommendedItem.dzid = this.screenData.dzid
                    recommendedItem.assignDefaultVariant()
                }
            }
        }

        val recommendationSessionId = revampedRecommendation.recommendationSessionId

        return this.copy(
            widgetsToRender = updatedWidgetList.toList(),
            revampedRecommendationData = revampedRecommendation,
            revampedRecommendationSessionId = recommendationSessionId,
            recommendationsEnabled = true,
            enableFreeMovementRecommendation = false,
        )
    }

    // Removes every RECOMMENDATION_WIDGET_V2 widget whose items are all consumed, working on a
    // copy so the input list is not changed. Any widget with that view type must be a
    // RevampedRecommendation, or the cast throws.
    private fun withoutConsumedRecommendationWidgets(
        widgetList: List<HomeScreenWidget>,
    ): List<HomeScreenWidget> {

        val recommendationConsumedWidgetList = widgetList.toMutableList()

        val iterator = recommendationConsumedWidgetList.iterator()

        while (iterator.hasNext()) {
            val widget = iterator.next()

            if (widget.viewTypeForBaseAdapter == "RECOMMENDATION_WIDGET_V2") {
                val isAllRecommendedItemsConsumed =
                    (widget as RevampedRecommendation).allRecommendedItemsConsumed

                if (isAllRecommendedItemsConsumed) {
                    iterator.remove()
                }
            }
        }

        return recommendationConsumedWidgetList
    }

    // Returns the response with its widget list filtered the same way; copy keeps every other
    // response field.
    private fun responseWithoutConsumedRecommendationWidgets(response: FinalConfirmationResponse): FinalConfirmationResponse {

        val recommendationConsumedWidgetList = withoutConsumedRecommendationWidgets(response.widgets)

        return response.copy(
            widgets = recommendationConsumedWidgetList
        )
    }

    // Replaces item widgets with cart item collections; fully stocked-out items are returned separately.
    private fun transformItemsListDataForAdapterWithBxgyChanges(
        response: FinalConfirmationResponse
    ): Pair<List<HomeScreenWidget>, List<HomeScreenWidget>> {
        // Tells the delivery details widget whether a delivery options widget exists, changing
        // that widget in place inside the response's sticky list.
        val deliveryOptionsWidget =
            response.stickyWidgets.firstOrNull { it.viewTypeForBaseAdapter == "DELIVERY_OPTIONS" }
        val deliveryDetailsWidget =
            response.stickyWidgets.firstOrNull { it.viewTypeForBaseAdapter == "DELIVERY_DETAILS" }
        if (deliveryDetailsWidget != null) {
            (deliveryDetailsWidget as? UserAddressDetails)?.data?.isDeliveryOptionsAvailable =
                deliveryOptionsWidget.isNotNull()
        }
        // Consumed recommendation widgets are dropped first, so the positions found below refer to
        // this filtered list and not to response.widgets.
        val widgets = withoutConsumedRecommendationWidgets(response.widgets).toMutableList()
        // Every collection and item built below carries whether the response's bottom sheet
        // reports a closed store.
        val isStoreClosed = response.bottomSheet?.type == "ClosedStoreError"
        val finalWidgets = ArrayList<HomeScreenWidget>()
        val stockOutItems = ArrayList<HomeScreenWidget>()
        // Maps the first variant id of each cart item to its count, or 1 when the count is null;
        // items without variants are skipped. The same map is handed to every
        // CheckoutSingleCartItem.
        val variantCountMap = LinkedHashMap<String, Int>()
        currentCartItems()?.forEach { item ->
            if (item.variants?.isNotNullAndNotEmpty() == true) {
                if (item.variants?.get(0)?.variantId.isNotNull()) {
                    variantCountMap[item.variants?.get(0)?.variantId!!] = item.count ?: 1
                }
            }
        }

        // Each out-of-stock widget is swapped for a collection of the cart items it names, matched
        // by external item id, with their errors. Cart items the widget does not name are left
        // out, and a name with no cart item adds nothing.
        for ((index, oosItems) in getOOSItemsWidgetsMap(widgets)) {
            val singleItems = oosItems.data?.singleItem ?: emptyList()
            val errorMap = LinkedHashMap<String?, List<ErrorData>?>()
            val oosCartItems = ArrayList<CheckoutOOSSingleCartItem>()
            for (singleItem in singleItems) {
                errorMap[singleItem.externalItemId] = singleItem.error
            }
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
            // Removing and adding at the same index keeps the list length and every other position
            // unchanged, so the positions in both maps stay valid.
            widgets.removeAt(index)
            widgets.add(index, collection)
        }

        val itemsWidgetsMap = getItemsWidgetsMap(widgets)
        itemsWidgetsMap.keys.toIntArray().let { keys ->
            if (keys.isNotEmpty()) keys.sort()
        }
        // The map was filled in ascending position order, so the item widgets are processed from
        // top to bottom.
        for ((index, cartItems) in itemsWidgetsMap) {
            val singleItems = cartItems.data?.singleItem ?: emptyList()
            val errorMap = LinkedHashMap<String?, List<ErrorData>?>()
            val errorTypesMap = LinkedHashMap<String?, List<String?>?>()
            val availableQuantityMap = LinkedHashMap<String?, Int>()
            val stylingMap = LinkedHashMap<String?, ItemStyling?>()
            for (singleItem in singleItems) {
                errorMap[singleItem.externalItemId] = singleItem.error
                errorTypesMap[singleItem.externalItemId] = singleItem.error?.map { it.type }
                // A missing available quantity is read as 100 and becomes the product's maximum
                // allowed quantity below.
                availableQuantityMap[singleItem.externalItemId] = singleItem.availableQuantity ?: 100
                stylingMap[singleItem.externalItemId] = singleItem.styling
            }
            val cartItemsList = ArrayList<CheckoutSingleCartItem>()
            currentCartItems()?.forEach { item ->
                if (errorMap.containsKey(item.externalItemId)) {
                    val errorTypes = errorTypesMap[item.externalItemId]
                    // A cart item whose errors include FULL_ITEM_STOCKOUT leaves the item list and
                    // goes to the stock-out list that apiSuccessful stores as oosCartItems. Cart
                    // items this widget does not mention appear in neither list built here.
                    if (errorTypes?.contains(ErrorStringConstants.FULL_ITEM_STOCKOUT.value) == true) {
                        stockOutItems.add(
                            CheckoutSingleCartItem(
                                item,
                                error = errorMap[item.externalItemId],
                                itemVariantCount = variantCountMap,
                                isStoreClosed = isStoreClosed
                            )
                        )
                    } else {
                        // The maximum quantity is written into the cart item's product in place.
                        item.product?.maxQuantityAllowed = availableQuantityMap[item.externalItemId]
                        val styling = stylingMap[item.externalItemId]
                        val errors = errorMap[item.externalItemId]
                        cartItemsList.add(
                            CheckoutSingleCartItem(
                                item,
                                error = errors,
                                itemVariantCount = variantCountMap,
                                isStoreClosed = isStoreClosed,
                                itemStyling = styling
                            )
                        )
                    }
                }
            }
            // Recommendation-added items move to the end, and the widget's priced sampling items
            // follow the cart items.
            val reOrderedItems = reOrderCartItems(cartItemsList)
            val samplingsListToRender = getSamplingsListToRender(cartItems.data?.samplingItems)
            widgets.removeAt(index)
            val finalDataList = ArrayList<HomeScreenWidget>()
            // In repeat mode only items and samplings flagged for repeat mode stay; a sampling
            // whose flag is null is dropped.
            if (isInRepeatMode()) {
                val repeatItems = reOrderedItems.filter { it.data.isInRepeatMode }
                val repeatSamplings = samplingsListToRender.filter { it.data.isInRepeatMode == true }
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
                    cartItems.data?.leftSubtitle,
                    cartItems.data?.rightSubtitle,
                    isStoreClosed,
                    styling = cartItems.styling
                )
            )
        }

        // The last stock-out item is re-added flagged as last, as the item collections are above;
        // an empty stock-out list is left as it is.
        val lastStockOutItem = stockOutItems.lastOrNull()
        if (lastStockOutItem != null) {
            if (lastStockOutItem is CheckoutSingleCartItem) {
                stockOutItems.remove(lastStockOutItem)
                stockOutItems.add(lastStockOutItem.copy(isLastItem = true))
            }
        }
        finalWidgets.addAll(widgets)
        // The banner's scroll index points into response.widgets. When that position holds the
        // coupon widget, the index is moved to the coupon widget's position in the final list,
        // which can differ once consumed recommendation widgets are gone. getIndexOf gives -1 if
        // there is no COUPON_CODE widget.
        val bannerIndex = getIndexOf(finalWidgets, "CANCELLABLE_BANNER")
        if (bannerIndex > -1) {
            var bannerWidget: HomeScreenWidget = finalWidgets[bannerIndex]
            val cancellableBanner = bannerWidget as CancellableBannerWidget
            val scrollIndex = (cancellableBanner.action as ScrollToWidgetAction).index
            // Point the banner's scroll action at the coupon code widget's position in the final list
            if (response.widgets[scrollIndex] is CouponCodeWidget) {
                val couponCodeIndex = getIndexOf(finalWidgets, "COUPON_CODE")
                bannerWidget = cancellableBanner.copy(
                    action = (cancellableBanner.action as ScrollToWidgetAction).copy(index = couponCodeIndex)
                )
            }
            finalWidgets[bannerIndex] = bannerWidget
        }
        return Pair(finalWidgets, stockOutItems)
    }

    // Replaces the cart items without touching the rendered widgets; only apiSuccessful turns cart
    // items into render widgets.
    override fun assignCartItems(list: List<CartItem>): CartStore {
        return copy(currentCartItems = list)
    }

    // Returns (total to pay, subtotal). Cart items add their selling amount to both values and
    // their offer amount to the subtotal only. Sampling items add their price to both and their
    // offer amount to the subtotal, with nulls counted as 0. A cart selling at 200 with 50 off
    // plus one sampling priced 10 with offer 5 gives total 210 and subtotal 265. Empty lists give
    // (0.0, 0.0).
    fun calculateCartPricingData(
        cartItemsList: List<CartItem>,
        samplingItemsList: List<SamplingCartItem>
    ): Pair<Double, Double> {
        var subTotal = 0.0
        var totalToPay: Double
        if (cartItemsList.isNotEmpty()) {
            val offerAmount = cartItemsList.getOfferAmount()
            totalToPay = cartItemsList.getSellingAmount().toDouble()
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

    // Stores a successful response and everything derived from it, and resets the per-load flags:
    // popups, recommendation count, payment-skip and coupon-entered state. isCpLoadedFirstTime
    // becomes true on the first success, when it is still null, and false on every later one.
    fun apiSuccessful(response: FinalConfirmationResponse) : CheckoutModel {
        // The widgets are transformed from the unmodified response, while apiSuccessResponse
        // stores the result of responseWithoutConsumedRecommendationWidgets.
        val checkoutRecommendationV2Data = getRevampedRecommendationData(response)
        // getRevampedRecommendationData runs first and writes widgetRank into the response's
        // recommendation widget. The same object then carries that rank in
        // revampedRecommendationData, and in the filtered response when the widget is kept.
        val itemsList = transformItemsListDataForAdapterWithBxgyChanges(response)
        val listOfFreebies = getFreebieFromResponse(response)
        val successResponse = responseWithoutConsumedRecommendationWidgets(response)
        return copy(
            screenState = AsyncOp.SUCCESS,
            apiSuccessResponse = successResponse,
            apiError = null,
            widgetsToRender = itemsList.first,
            stickyWidgetsToRender = getStickyWidgets(response.stickyWidgets),
            topStickyWidgetsToRender = response.topStickyWidget,
            firstLaunch = false,
            listOfFreebie = listOfFreebies,
            isCartLoaded = true,
            isWidgetsLoaded = true,
            isStickyWidgetsLoaded = true,
            pollingAPIParams = null,
            oosCartItems = itemsList.second,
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

    // True only when the stored response has a RECOMMENDATIONS widget that is a Recommendation
    // with a title.
    fun containsRecommendations(): Boolean {
        return apiSuccessResponse?.widgets?.any {
            it.viewTypeForBaseAdapter == "RECOMMENDATIONS" && (it as? Recommendation)?.data?.title.isNotNull()
        } == true
    }

    fun containsRevampedRecommendations(): Boolean {
        return apiSuccessResponse?.widgets?.isNotEmpty() == true && apiSuccessResponse.widgets?.any {
            it.viewTypeForBaseAdapter == "RECOMMENDATION_WIDGET_V2"
        } == true
    }

    fun addItemToOosList(skuid: String) : CheckoutModel {
        return copy(setOfOosItemEventFired = (setOfOosItemEventFired.toMutableSet().also { it.add(skuid) }))
    }

    fun containsSampling(): Boolean {
        return apiSuccessResponse?.widgets?.firstOrNull { it.viewTypeForBaseAdapter == "SAMPLING_WIDGET" }.isNotNull()
    }

    // Marks failure but keeps the previous response, so showFailure is true while
    // apiSuccessResponse can still hold older widgets.
    fun apiFailure(e: Throwable?) : CheckoutModel {
        return copy(screenState = AsyncOp.FAILURE, apiError = e, firstLaunch = false)
    }

    fun extraAnalyticsData(): Map<String, String> {
        return mapOf(
            "age_verification_cta_shown" to isAgeVerificationWidgetAvailable().toString(),
            "distance_consent_blocker_shown" to isEducationDistanceWidgetAvailable().toString(),
        )
    }

    // Searches only the stock-out list built by apiSuccessful, matching on the cart item's skuId,
    // and returns that item's product or null.
    fun findIfItemPresentInOOSList(oosSkuId: String): ProductItem? {
        val cartItem =
            oosCartItems.filterIsInstance<CheckoutSingleCartItem>()
                .find { it.data.skuId == oosSkuId }
        return cartItem?.data?.product
    }

    // Builds the final-confirmation request from the stored state by passing fields to
    // CheckoutApiHelper's named parameters. Only cart items matching the repeat mode are sent, the
    // sampling list comes from getSamplingItemsFromModel, and the intent falls back to the
    // screen's intent. taskId must be set before this call, since the !! throws on null.
    fun getApiRequest(
        requestId: String,
        preferences: DunzoPreferences,
        isAgeVerificationCtaShown: Boolean? = null,
    ): FinalConfirmationRequest {
        return CheckoutApiHelper.getFinalConfirmationRequest(
            screenData = screenData,
            cartItems = getCartItems(),
            selectedTipOption = selectedTipOption,
            isBatchGroupSelected = isBatched,
            checkoutAction = checkoutAction,
            dropAddress = dropAddress,
            quoteParams = isUserSelectedAddress,
            cancellableValue = isAgeConsentProvided,
            imageUploads = listOfPrescriptions,
            createNewAddress = getDropAddressState(),
            langOpts = specialInstruction?.let { listOf(it) },
            freebieItems = listOfFreebie,
            requestId = requestId,
            intent = intent ?: screenData.intent,
            samplingItems = getSamplingItemsFromModel(),
            paymentRetryFingerprint = simplFingerprint,
            userSupportedUpiApps = preferences.getInstalledApplications(),
            clickedSlot = delayedDeliverySelectedSlot,
            isTomorrowSlot = toDeliverLater,
            isMoneyFlowReadyToPay = isAgeVerificationCtaShown,
            razorPayOtpData = ageVerificationError,
            extraParams = extraDataForCheckoutApi,
            firstNearestAddress = getFirstCartItemAddedAddress(),
            secondNearestAddress = getLastCartItemAddedAddress(),
            isCouponApplied = preferences.isCouponCodeFtuxDismissed(),
            couponCode = couponId,
            taskId = taskId!!,
            isTipEnabled = refreshRecommendation,
            tipNote = revampedRecommendationSessionId,
            isGiftOrder = currentCheckoutSessionRecommendationShown,
            addedCartItems = addedRecommendationItem,
        )
    }

    /**
     * Appending sampling items with correct rank
     */
    fun getCartItemsPairWithNewRank(): Pair<List<CartItem>, List<SamplingCartItem>> {
        // Cart items are ranked from 1 in the order the response's ITEMS widgets list them, and
        // sampling items get their own sequence from 1. A cart item is matched on both skuId and
        // external item id. Cart items the response does not list get no entry.
        val cartItemsUpdated: ArrayList<CartItem> = arrayListOf()
        val samplingItemsUpdated: ArrayList<SamplingCartItem> = arrayListOf()
        var cartItemRank = 1
        var samplingRank = 1
        val itemsWidget = apiSuccessResponse?.widgets?.filter {
            it.viewTypeForBaseAdapter == "ITEMS"
        }
        val samplingList = samplingCartItems?.toMutableList()
        // Unselected sampling offers that the model does not hold yet join the candidates, but
        // only when the model already has a sampling list.
        val cartItemsInRequest = needToInsertSampling()

        if (!cartItemsInRequest.isNullOrEmpty() && samplingList != null) {
            samplingList.addAll(cartItemsInRequest)
        }

        // Both kinds are ranked in the order the response lists them, not in the model's order.
        itemsWidget?.forEach { widget ->
            (widget as? CheckoutCartItems)?.data?.run {
                singleItem?.forEach { singleCartItem ->
                    currentCartItems()?.forEach { cartItem ->
                        if (singleCartItem.skuId == cartItem.skuId && singleCartItem.externalItemId == cartItem.externalItemId) {
                            cartItemsUpdated.add(cartItem.copy(rank = cartItemRank++))
                        }
                    }
                }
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
            // Matched items are compared here by skuId only. With three candidates of which the
            // response lists two, those two get ranks 1 and 2 and the third gets rank 3.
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

    // Prices only what sits inside CART_ITEM_COLLECTION widgets of the stored render list, so full
    // stock-out items, which apiSuccessful keeps in oosCartItems, are not counted.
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

    // Counts units, not lines: a cart item adds its count, or 1 when the count is null, and each
    // sampling item adds 1. A collection with counts 3 and 1 plus one sampling gives 5.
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

    // Reads the coupon widget from the derived render list, while getCouponStatus reads the stored
    // response. With no coupon widget the result is null.
    fun getCouponListingAction(): HomeScreenAction? {
        return (
            widgetsToRender().firstOrNull { it.viewTypeForBaseAdapter == "COUPON_CODE" }
                as? CouponCodeWidget
        )?.action
    }

    // No stored response, no COUPON_CODE widget or a null status all give NOT_APPLIED.
    fun getCouponStatus(): CouponCodeStatus {
        return (
            apiSuccessResponse?.widgets?.firstOrNull {
                it.viewTypeForBaseAdapter == "COUPON_CODE"
            } as? CouponCodeWidget
        )?.data?.status
            ?: CouponCodeStatus.NOT_APPLIED
    }

    // Builds the buy-task request from the stored state and from getTaskItemList. taskId must be
    // set, since the !! throws on null.
    fun getCreateTaskRequestForBuy(
        userId: String,
    ): CreateBuyTaskRequest {
        val listOfPrescriptions = ArrayList<String>()
        this.listOfPrescriptions?.forEach { data ->
            data.url.let { url ->
                if (url.isNotNullAndNotEmpty()) listOfPrescriptions.add(url!!)
            }
        }
        // Only non-empty prescription URLs are sent; with none the prescriptions part is null.
        val prescriptions = if (listOfPrescriptions.isEmpty()) null else Prescriptions(listOfPrescriptions)

        return CheckoutApiHelper.getBuyCreateTaskRequest(
            screenData = screenData,
            paymentRetryFingerprint = specialInstruction,
            dropAddress = dropAddress,
            dzid = couponCode,
            prescriptionData = prescriptions,
            taskListItem = getTaskItemList(),
            userId = userId,
            taskId = taskId!!,
        )
    }

    // Takes the offer type of the first coupon widget in the stored response. It falls back to the
    // same string as COUPON_TYPE_NONE when there is no response, no coupon widget or a null offer
    // type.
    fun getOfferTypeFromWidget(): String {
        return apiSuccessResponse?.widgets?.filterIsInstance<CouponCodeWidget>()
            ?.map { it.data.offerType }?.let { list ->
                list.takeIf { it.lastIndex >= 0 }?.let { it[0] } ?: "NONE"
            } ?: "NONE"
    }

    fun getProductDetailsScreenData(
        pi: ProductItem,
        pageId: String,
        position: Int,
        extraParams: Map<String, String>?,
    ): ProductDetailsScreenData {
        val skuId = pi.skuId
        // Uses the cart context's store context when there is one; otherwise a context is built
        // from screenData and the given pageId.
        val storeScreenContextBuilder: StoreScreenContext =
            cartContext?.storeScreenContext ?: StoreScreenContext(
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
        // The client location is the selected address of the screen's task session, which
        // updateDropAddress sets together with dropAddress.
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
            itemPosition = position,
            analyticsEventMeta = extraParams,
        )
    }

    // Returns the model's sampling items whose skuId does not appear among the sampling entries of
    // the response's ITEMS widgets; with no response every model item is returned.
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

  // Finds the cart items matching the SKU as configured, sorted by count from highest to lowest;
  // the result is null when there are no cart items.
  fun getSimilarProduct(sku: ProductItem): List<CartItem>? {
    val cartItems = currentCartItems()

    return when {
      // A variant-only SKU matches when the cart item's first variant id equals the first selected
      // variant of the SKU's first variant type.
      sku.hasVariants() && !sku.hasAddons() -> {
        cartItems?.filter { cartItem ->
          cartItem.skuId == sku.skuId
        }?.filter { filtered ->
          filtered.variants?.isNotNullAndNotEmpty() == true &&
            sku.customizationData?.variantTypes?.isNotNullAndNotEmpty() == true &&
            sku.customizationData?.variantTypes?.get(0)?.selectedVariants?.isNotNullAndNotEmpty() == true &&
            filtered.variants?.get(0)?.variantId == sku.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(
            0
          )?.variantId
        }?.sortedByDescending { it.count }
      }

      // Add-on-only SKUs match on skuId and on the hashCode of addOnTypes.
      !sku.hasVariants() && sku.hasAddons() -> {
        // Two null add-on lists both hash to 0 and so count as a match.
        cartItems?.filter { cartItem ->
          cartItem.skuId == sku.skuId &&
          sku.customizationData?.addOnTypes.hashCode() == cartItem.product?.customizationData?.addOnTypes.hashCode()
        }?.sortedByDescending { it.count }
      }

      else -> {
        // A SKU with both variants and add-ons must pass both checks. A SKU with neither also
        // lands here, and because the variant check needs variants on the cart item, it only
        // matches cart items that carry variants.
        cartItems?.filter { cartItem ->
          cartItem.skuId == sku.skuId
        }?.filter { filtered ->
          filtered.variants?.isNotNullAndNotEmpty() == true &&
            sku.customizationData?.variantTypes?.isNotNullAndNotEmpty() == true &&
            sku.customizationData?.variantTypes?.get(0)?.selectedVariants?.isNotNullAndNotEmpty() == true &&
            filtered.variants?.get(0)?.variantId == sku.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(
            0
          )?.variantId
        }?.filter { cartItem ->
          sku.customizationData?.addOnTypes.hashCode() == cartItem.product?.customizationData?.addOnTypes.hashCode()
        }?.sortedByDescending { it.count }
      }
    }
  }

  // Copies the invoice total's key and value texts and its amount, using 0.0 for a null amount.
  // The result is null when the stored response has no INVOICE widget, and a widget with that type
  // must be an Invoice or the cast throws.
  fun getTotalAmount(): GetPndPricingResponse.TotalAmount? {
    // it will find the TotalAmount object from the Invoice Widget
    return apiSuccessResponse?.widgets?.firstOrNull { it.viewTypeForBaseAdapter == "INVOICE" }?.let { widget ->
      val invoiceDataRevamped = (widget as Invoice).data
      return GetPndPricingResponse.TotalAmount(
        invoiceDataRevamped.totalAmount.keyHtml,
        invoiceDataRevamped.totalAmount.valueHtml,
        invoiceDataRevamped.totalAmount.value ?: 0.0
      )
    }
  }

  // Builds three parallel lists for analytics from the render collections, where the id, price and
  // quantity at one index describe one entry. A cart item adds an entry only when its product has
  // a latest variant. A sampling item always adds one, with 0 for a price that is not a whole
  // number and "null" for a missing id.
  fun getVariantRelatedDataForAnalytics(): Map<String, List<Any>> {
    val skuIds = mutableListOf<String>()
    val skuPrices = mutableListOf<Int>()
    val skuQuantities = mutableListOf<Int>()
    widgetsToRender.forEach { widget ->
      if (widget.viewTypeForBaseAdapter == "CART_ITEM_COLLECTION") {
        (widget as CheckoutCartItemCollection).data.forEach { collection ->
          when (collection.viewTypeForBaseAdapter) {
            "CART_ITEM" -> {
              val cartItem = (collection as CheckoutSingleCartItem).data
              cartItem.product?.latestVariant?.let {
                skuIds.add(it.variantId ?: "null")
                skuPrices.add(it.price ?: 0)
                skuQuantities.add(cartItem.count ?: 0)
              }
            }

            "SAMPLING_CART_ITEM" -> {
              val samplingCartItem = (collection as CheckoutSamplingCartItem).data
              skuIds.add(samplingCartItem.skuId ?: "null")
              skuPrices.add(samplingCartItem.itemPrice?.toIntOrNull() ?: 0)
              skuQuantities.add(samplingCartItem.quantity ?: 0)
            }

            else -> {}
          }
        }
      }
    }
    return mutableMapOf(
      "variant_id_JSON" to skuIds,
      "variant_price" to skuPrices,
      "variant_qty" to skuQuantities
    )
  }

  // Reads the derived render list and is true when it holds the placeholder that
  // setModelForRevampedRecoRemoval puts in.
  fun hasHideableWidget(): Boolean {
    widgetsToRender().forEach {
      if (it.viewTypeForBaseAdapter == "RECOMMENDATION_WIDGET_V2_REMOVAL") return true
    }
    return false
  }

  // True only when the first COUPON_CODE widget of the stored response is a CouponCodeWidget with
  // status APPLIED; false with no response or no such widget.
  fun isAddedCouponApplicable() = apiSuccessResponse?.let { response ->
    response.widgets?.firstOrNull { it.viewTypeForBaseAdapter == "COUPON_CODE" }?.let { widget ->
      widget is CouponCodeWidget && widget.data.status == CouponCodeStatus.APPLIED
    }
  } ?: false

  fun isRecommendationWidgetAvailable() = widgetsToRender.filterIsInstance<RevampedRecommendation>().isNotNullAndNotEmpty()

  // Returns new sampling items for response offers that are unselected and whose skuId the model
  // does not hold yet; null when there are none.
  fun needToInsertSampling(): List<SamplingCartItem>? =
    apiSuccessResponse?.widgets
      ?.find { it.viewTypeForBaseAdapter == "SAMPLING_WIDGET" }
      .let { widget ->
        val addedSkuIds = samplingCartItems?.map { it.skuId }
        val samplingItems = mutableListOf<SamplingCartItem>()
        if (widget is SamplingWidget) {
          widget.samplingWidgetData.samplingItems.forEach { item ->
            if (addedSkuIds?.contains(item.skuId) == false && item.isUnSelected == true) {
              // Each new item gets a fresh session id and the current time in milliseconds as a
              // string, so two calls give different values for the same offer.
              val modifiedItem = item.toSamplingCartItem(
                CalteriaUtils.generateSessionId(),
                System.currentTimeMillis().toString(),
                true,
                isInRepeatMode()
              )
              samplingItems.add(modifiedItem)
            }
          }
        }
        samplingItems.takeIf {
          it.isNotEmpty()
        }
      }

  // Fills the RECOMMENDATIONS slots of the stored render list with the fetched tab data and marks
  // the recommendation load as successful.
  fun recommendations(data: RecommendationTabListData): CheckoutModel {
    val widgetsToRenderCopy = widgetsToRender.toMutableList()
    // Each RECOMMENDATIONS slot is replaced by the same data, after data takes the MOV text and
    // flag from the widget it replaces.
    widgetsToRenderCopy.forEachIndexed { index, widget ->
      if (widget.viewTypeForBaseAdapter == "RECOMMENDATIONS") {
        // data is one object, so with several slots every slot holds it and the last slot's MOV
        // text and flag are the ones kept.
        data.movBasedUDFData = (widget as Recommendation).data.textObject
        data.isMovTriggered = widget.data.isMovTriggered
        getDefaultVariantAssigned(data)
        widgetsToRenderCopy[index] = data
      }
    }
    return copy(
      recommendationScreenState = AsyncOp.SUCCESS,
      recommendationResponse = data,
      recommendationError = null,
      widgetsToRender = widgetsToRenderCopy.toList()
    )
  }

  // Removes only the first RECOMMENDATIONS widget and a separator right after it, and marks the
  // load as failed; with no such widget the list is unchanged.
  fun recommendationsFailed(e: Throwable?): CheckoutModel {
    val widgetsToRenderCopy = widgetsToRender.toMutableList()
    val recommendationIndex = widgetsToRenderCopy
      .indexOfFirst { it.viewTypeForBaseAdapter == "RECOMMENDATIONS" }
    if (recommendationIndex != -1) {
      widgetsToRenderCopy.removeAt(recommendationIndex)
      // second removal is because recommendation has SEPARATOR as the next element in the list
      if (recommendationIndex < widgetsToRenderCopy.size &&
        widgetsToRenderCopy[recommendationIndex].viewTypeForBaseAdapter == "SEPARATOR"
      ) {
        widgetsToRenderCopy.removeAt(recommendationIndex)
      }
    }
    return copy(
      recommendationScreenState = AsyncOp.FAILURE,
      recommendationResponse = null,
      recommendationError = e,
      widgetsToRender = widgetsToRenderCopy.toList()
    )
  }

  fun removePrescriptionImages(imageUploadData: ImageUploadData): CheckoutModel {
    val modified = mutableListOf<ImageUploadData>()
    listOfPrescriptions?.forEach {
      // Entries are matched by mid alone, so every prescription sharing that mid is removed.
      if (it.mid != imageUploadData.mid) {
        modified.add(it)
      }
    }
    // An empty result is stored as null, not as an empty list, so later checks read it as holding
    // no prescriptions.
    return if (modified.isEmpty()) {
      copy(listOfPrescriptions = null)
    } else {
      copy(listOfPrescriptions = modified)
    }
  }

    fun stockoutEventMeta() = mapOf<String, String?>(
        "store_dzid" to dzId(),
        "city_id" to dropAddress.cityId.toString(),
        "area_id" to dropAddress.areaId.toString(),
        "task_id" to taskId,
        "invoice_id" to apiSuccessResponse?.invoiceId,
    )

    // i is a position in the derived list from widgetsToRender(), which includes the tear-off and
    // prescription card. After the removal those two are filtered out, so the stored list holds no
    // derived widgets and modifyWidgetsList adds them back on read. An i at or past the end only
    // logs a warning before the filtering.
    fun removeWidgetAtPosition(i: Int): CheckoutModel {
        val navigationWidgets = widgetsToRender().toMutableList()
        if (i < navigationWidgets.size) {
            navigationWidgets.removeAt(i)
        } else {
            CrashlyticsLogger.logger.warning("index out of bound - inside removeWidgetAtPosition")
        }
        return copy(widgetsToRender = navigationWidgets.filterNot { it is TearOffWidget || it is PrescriptionUploadImageData })
    }

    // Returns the event fields only when the stored recommendation has all its items consumed: the
    // widget type with its rank as list text, and the session id. In every other case the map is
    // empty.
    fun shouldLogRecommendationWidgetDisappearedEvent(): Map<String, String> {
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

    // True when the stored recommendation's event meta holds a non-empty recommended_oos_skuid
    // string.
    fun shouldLogRevampedReccomendationItemOOS(): Boolean {
        return if (revampedRecommendationData.isNotNull()) {
            ((revampedRecommendationData?.eventMeta)?.get("recommended_oos_skuid") as String?).isNotNullAndNotEmpty()
        } else {
            false
        }
    }

    // Reports whether the response order differs from the model's order. Items are compared
    // position by position on skuId and external item id, and the sampling lists are compared the
    // same way.
    fun shouldUpdateItemsRank(): Boolean {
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
        // Two items and one sampling in the same order on both sides give false. Different item
        // counts keep itemsChanged true, and a null or differently sized sampling list leaves the
        // result true.
        return result
    }

    fun setApiSuccessResponse(response: FinalConfirmationResponse): CheckoutModel {
        return copy(
            apiSuccessResponse = response,
        )
    }

    // The outgoing method is kept as prev only while the preferred tool tip is shown; otherwise
    // prev is cleared.
    fun setPrevAndCurrentQuickPayPaymentMethod(paymentMethodName: String?): CheckoutModel {
        return copy(
            prevQuickPayPaymentMethod = if (showPreferredToolTip) currentQuickPayPaymentMethod else null,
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
        isUserSelectedAddress: Boolean,
        callApi: Boolean,
        isForceAddress: Boolean,
    ): CheckoutModel {
        // The address is written both to dropAddress and to the task session inside screenData so
        // the two stay in step. Any earlier API error survives unless callApi is set.
        return copy(
            dropAddress = address,
            isUserSelectedAddress = isUserSelectedAddress,
            apiError = if (callApi) null else apiError,
            screenData = screenData.copy(taskSession = (screenData.taskSession).copy(selectedAddress = address)),
            forceAddressToUser = isForceAddress,
        )
    }

    fun updatePrescriptionPath(file: File): CheckoutModel {
        return copy(
            photoFile = file,
        )
    }

    fun updateCheckoutIntent(intent: String): CheckoutModel {
        return copy(
            intent = intent,
        )
    }

    fun updateCheckoutAction(action: String): CheckoutModel {
        return copy(
            checkoutAction = action,
        )
    }

    // Changes the matching freebies in place and returns a copy holding the same list object, so
    // the earlier model sees the change as well.
    fun updateFreebieInModel(data: FreeBieCartItem): CheckoutModel {
        listOfFreebie?.let { listOfFreebies ->
            listOfFreebies.forEach {
                if (it.skuId == data.skuId) {
                    it.isUnSelected = data.isUnSelected
                }
            }
        }
        return copy(
            listOfFreebie = listOfFreebie,
        )
    }

    fun updateConfirmButtonAction(actionType: PayNowConfirmOrderData.ActionType): CheckoutModel {
        return copy(
            confirmButtonAction = actionType,
        )
    }

    fun apiSuccess(): FinalConfirmationResponse? = apiSuccessResponse

    // Failure is shown for a failed state, a held error, or a response that is absent or has no
    // widgets, so a loading model with no response also counts.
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

    // This lambda is declared in the class body, not in the constructor, so Parcelize does not
    // write it. It reads the stored render list and gives true when every top-level widget is a
    // sampling item, which includes an empty list.
    val removeItemDividerAfterLastSamplingItem = {
        widgetsToRender.filterIsInstance<CheckoutSamplingCartItem>().size == widgetsToRender.size
    }

    fun taskId(taskId: String): CheckoutModel {
        return copy(
            taskId = taskId,
        )
    }

    // Stores the new sampling items and, for each CheckoutCartItems widget in the stored response,
    // refreshes the top-level sampling widgets of the stored render list. Items whose skuId is new
    // to the model are priced from that widget's sampling entries and added, but only when the
    // model already has a sampling list. With no stored response only samplingCartItems changes.
    fun updateSamplingCartItems(items: List<SamplingCartItem>?): CheckoutModel {
        val currentWidgetsToRender = widgetsToRender.toMutableList()
        apiSuccessResponse?.widgets?.let { widgets ->
            for (i in widgets.indices) {
                if (widgets[i] is CheckoutCartItems) {
                    // The existing sampling widgets are the starting point, so they are kept in
                    // the result.
                    val savedSamplingItems = widgetsToRender.filterIsInstance<CheckoutSamplingCartItem>().toMutableList()
                    val finalResponseSamplingItems = (widgets[i] as CheckoutCartItems).data?.samplingItems ?: emptyList()
                    val finalConfirmationSamplingItemsSkuIds = samplingCartItems?.map { item -> item.skuId }
                    items?.forEach { item ->
                        if (finalConfirmationSamplingItemsSkuIds != null && !finalConfirmationSamplingItemsSkuIds.contains(item.skuId)) {
                            finalResponseSamplingItems.forEach {
                                if (it.skuId == item.skuId) {
                                    val newSampleItem: SamplingCartItem = item.copy(
                                        itemPrice = it.itemPrice,
                                        itemPriceText = it.itemPriceText,
                                        itemPriceColor = it.itemPriceColor,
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
                    widgetsToRender.forEachIndexed { position, checkoutSampling ->
                        if (checkoutSampling is CheckoutSamplingCartItem) {
                            sampleAvailable = false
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
                    // The insert position comes from the unmodified stored list: the slot after
                    // its last CheckoutSingleCartItem, or the start of the list when there is
                    // none.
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

    // Records which cart items came from the recommendation flow; getApiRequest sends them as
    // addedCartItems. It acts only after updateRecommendationItemAddedState has set the flag and
    // otherwise returns the model unchanged; a null cart gives an empty list.
    fun updateRecommendationItemAdded(): CheckoutModel {
        return if (isRecommendedAddedInCart) {
            currentCartItems?.let {
                // Drops the first cartSizeBeforeAddFromPdp items. With 5 items and
                // cartSizeBeforeAddFromPdp 3, the first 3 are dropped and the last 2 are kept. A
                // count above the list size leaves the result empty.
                val addedRecommendedItems = it.drop(cartSizeBeforeAddFromPdp)
                copy(addedRecommendationItem = addedRecommendedItems)
            } ?: copy(addedRecommendationItem = emptyList())
        } else {
            this
        }
    }

    // A null recommendation, or a stored response with no RECOMMENDATION_WIDGET_V2 widget, leads
    // to the removal placeholder and a crash-log message. In every other case the recommendation
    // takes its slots in the render list.
    fun updateRevampedRecommendation(revampedRecommendation: RevampedRecommendation?): CheckoutModel {
        if (revampedRecommendation == null) {
            return this.setModelForRevampedRecoRemoval().also {
                CrashlyticsLogger.logger.log("FinalConfirmationResponse is null")
            }
        }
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

    // Throws when the stored response has no RECOMMENDATIONS widget, so callers need one to exist,
    // which containsRecommendations can confirm. The widget must be a Recommendation or the cast
    // throws.
    fun urlForRecommendations(): String = apiSuccessResponse?.widgets?.firstOrNull {
        it.viewTypeForBaseAdapter == "RECOMMENDATIONS"
    }?.let {
        (it as Recommendation).data.url
    } ?: throw Exception("There is no recommendations widget")

    fun updateSavedLocations(savedLocations: List<Addresses>): CheckoutModel {
        return this.copy(savedLocations = savedLocations)
    }

    // Tags the first revamped recommendation widget with its position among the widgets
    private fun getRevampedRecommendationData(
        apiSuccessResponse: FinalConfirmationResponse
    ): RevampedRecommendation? {
        // rank is the zero-based position in the full response list, so for [header, items,
        // recommendation] it is 2. The widget is changed in place and returned, or null is
        // returned when there is none.
        var rank: Int = 0
        apiSuccessResponse.widgets.forEach { widget ->
            if (widget is RevampedRecommendation) {
                widget.widgetRank = rank
                return widget
            }
            rank++
        }
        return null
    }

    override fun updateComboBottomSheetStatus(show: Boolean): CheckoutModel {
        return this.copy(comboBottomSheetShown = show)
    }

    // callApi and fetchCartItems both only set the loading state; neither makes a request.
    fun callApi(): CheckoutModel {
        return this.copy(screenState = AsyncOp.IN_FLIGHT)
    }

	fun firstLaunch(): Boolean {
		return firstLaunch
	}

	fun fetchCartItems(): CheckoutModel {
		return copy(screenState = AsyncOp.IN_FLIGHT)
	}

	fun couponCode(couponCode: String?): CheckoutModel {
		return copy(couponCode = couponCode)
	}

	fun couponId(couponId: String?): CheckoutModel {
		return copy(couponId = couponId)
	}

	override fun currentCartItems(): List<CartItem>? = currentCartItems

    // Ignores the store response and returns the model's cart context with the screen's task
    // session, or null when the model has no cart context.
    override fun formAndFetchCartContextForCurrentStore(response: StoreDetailsResponse?): CartContext? {
        return cartContext?.copy(taskSession = screenData.taskSession)
    }

	override fun getComboBottomSheetStatus(): Boolean = comboBottomSheetShown

	// dzId and getCurrentCartDzId both return the screen's dzid.
	override fun dzId(): String? = screenData.dzid

	override fun getCurrentCartDzId(): String? = screenData.dzid

    val instructionText: String?
        get() = specialInstruction

    val snoozeConsent: Boolean?
        get() = isSnoozeConsentAvailable

    val prescriptionPath: File?
        get() = photoFile

    // Each alert is shown only when the stored response has that alert and its setter has turned
    // the matching flag on.
    fun hasAlertDialog(): Boolean =
        apiSuccessResponse?.dialog.isNotNull() && showDialogAlert

    fun hasBottomAlert(): Boolean =
        apiSuccessResponse?.bottomSheet != null && showBottomAlert

    fun hasBottomStickyAlert(): Boolean =
        apiSuccessResponse?.bottomStickyAlert.isNotNull() && showBottomStickyAlert

    fun hasTopStickyWidget(): Boolean = apiSuccessResponse?.topStickyWidget != null


    fun updateEduConsent(value:Boolean) = copy(eduDistanceConsentProvided = value)
    fun updateEduCheckBox(value:Boolean) = copy(eduDistanceCheckBoxEnabled = value)

    fun updateCartSavingAnimationInfo(value:Boolean) = copy(showCartSavingWidgetAnimation =  value)

    fun showLoading() = this.screenState == AsyncOp.IN_FLIGHT

    // Success needs both the SUCCESS state and a response with at least one widget.
    fun showSuccess() = (this.screenState == AsyncOp.SUCCESS) && apiSuccessResponse?.widgets.isNotNullAndNotEmpty()

    fun getQuickPayDataFromModel() = quickPayData


    // The add-more button is hidden in repeat mode and on sampling screens.
    fun isAddMoreButtonVisibile() = !isInRepeatMode() && !screenData.isSampling

    fun removePrescriptionPath() = copy(photoFile = null)

    fun setAgeConsentProvided(ageConsentFlag: Boolean?) =
        copy(isAgeConsentProvided = ageConsentFlag)

    fun getListOfPrescriptions() = listOfPrescriptions



    fun setSnoozeConsent(consent: Boolean) = copy(isSnoozeConsentAvailable = consent)

    fun updateAgeVerificationErrorData(ageError: String?,reqAge:Int?) = copy(ageVerificationError = ageError,minimumAgeRequired = reqAge)

    fun getDropAddress() = dropAddress

    fun setToDeliverLater(state:Boolean) =copy(toDeliverLater = state)

    fun setDeliveryRequestType(type: String?) = copy(deliveryRequestType = type)

    fun setAlertDialog(show: Boolean) = copy(showDialogAlert = show)

    fun setBottomAlert(show: Boolean) = copy(showBottomAlert = show)

    fun setBatchDeliveryType(flag: Boolean) = copy(isBatched = flag)

    fun setBottomStickyAlert(show: Boolean) = copy(showBottomStickyAlert = show)

    fun setSelectedTipOption(selectedTipOption: SelectedTipOption?) = copy(selectedTipOption = selectedTipOption)


    fun setOpenClp(flag: Boolean) = copy(isOpenClp = flag)
    fun updateDelayedDeliverySlotsApiPayload(payload: String?) =
        copy(getDelayedDeliverySlotsApiPayload = payload)

    fun shouldOpenCouponListingPage() = !hasBottomAlert() && isOpenClp

    fun isRecommendationWidgetViewed(viewed: Boolean) = copy(recommendationWidgetViewed = viewed)

    fun showToolTipDialog(show: Boolean) = copy(showPreferredToolTip = show)

    // Returns the stored sticky list after the cart-saving widgets take the current animation
    // flag; getStickyWidgetToRender returns the list without that step.
    fun stickyWidgetsToRender(): List<HomeScreenWidget> = modifyStickyWidgetList(stickyWidgetsToRender)

    override fun refreshCartItems(shouldRefresh: Boolean) = copy(refreshCartItems = shouldRefresh)

    fun shouldRefreshCartItems() = refreshCartItems
    // Both cart-add triggers are turned off for this store.
    override fun needTriggerOnCartItemAdd(): Boolean = false

    override fun triggerFirstItemAdd(): Boolean = false

    fun onlyUpdateSamplingInModel(it: List<SamplingCartItem>?) = copy(samplingCartItems = it)
    fun prescriptionImageUploadFailed(imageIds: MutableList<ImageUploadData>?) = copy(listOfPrescriptions = imageIds)

    fun updateSelectedDeliverySlot(selectedDeliverySlot: Slot?): CheckoutModel {
        return copy(delayedDeliverySelectedSlot = selectedDeliverySlot)
    }

    fun updateMorePaymentOption(shouldEnable: Boolean): CheckoutModel {
        return this.copy(isMorePaymentOptionSelected = shouldEnable)
    }

    fun updateRecommendationItemAddedState(): CheckoutModel {
        return this.copy(isRecommendedAddedInCart = true)
    }

    fun updateQuickPayData(quickPayData: QuickPayData?): CheckoutModel {
        return this.copy(
            quickPayData = quickPayData
        )
    }

    fun updateSpecialInstruction(specialInstruction: String?): CheckoutModel{
        return this.copy(
            specialInstruction = specialInstruction
        )
    }

    fun updateEtaText(etaText: String?): CheckoutModel {
        return this.copy(etaText = etaText)
    }

    fun updatePrescriptionImages(prescriptions: MutableList<ImageUploadData>?): CheckoutModel{
        return this.copy(
            listOfPrescriptions = prescriptions
        )
    }

    // New extra data also asks for the recommendations to be refreshed
    fun updateExtraDataForAPI(extraDataForAPI : MutableMap<String, String>?): CheckoutModel {
        return this.copy(
            extraDataForCheckoutApi = extraDataForAPI,
            refreshRecommendation = true
        )
    }

    fun updateViewedState(): CheckoutModel {
        return this.copy(recommendationWidgetViewed = true)
    }

    fun updateRevampRecommendionData(): CheckoutModel {
        return this.copy(revampedRecommendationData = null)
    }

    fun updateItemCountBeforePdpAdd(sizeBeforeAdd: Int): CheckoutModel {
        return this.copy(cartSizeBeforeAddFromPdp = sizeBeforeAdd)
    }

    fun updateRevampedRecommendationShownOnScreen(): CheckoutModel {
        return this.copy(currentCheckoutSessionRecommendationShown = true)
    }

    /* here getter related functions are defined */

    /*
    * function to get the widgets list to render, as modified by modifyWidgetsList.
    * */
    fun widgetsToRender(): List<HomeScreenWidget> = modifyWidgetsList(widgetsToRender)

    fun getFirstCartItemAddedAddress(): Addresses? = firstCartItemAddedAddress

    fun getLastCartItemAddedAddress(): Addresses? = lastCartItemAddedAddress

    // Both return the model itself, seen through the interface.
    fun getSnappingDeciderStore(): SnappingDeciderStore = this as SnappingDeciderStore

    fun cartStore(): CartStore = this as CartStore

    // The cart sequence does not advance here: incrementing returns this model and the sequence
    // reads 0.
    fun incrementCartSequence(): CartStore {
        return this
    }

    fun getCartSequence(): Int = 0

    fun getCartTitle(): String? = null

    fun getTaskID(): String? = taskId

    fun setTaskID(id: String?): CartStore {
        return copy(taskId =  id)
    }

    override fun updateSnappingDeciderAddresses(firstCartItemAddedAddress: Addresses?,
                                                lastCartItemAddedAddress: Addresses?): CartStore {
        return copy(firstCartItemAddedAddress = firstCartItemAddedAddress,
            lastCartItemAddedAddress = lastCartItemAddedAddress)
    }

    fun getOosItemEventFired(): Set<String> {
        return setOfOosItemEventFired
    }
    fun getRevampedRecommendationData(): RevampedRecommendation? {
        return this.revampedRecommendationData
    }

    fun getQuickPayData(): QuickPayData? {
        return quickPayData
    }

    fun getPrescriptionImages(): MutableList<ImageUploadData>? {
        return listOfPrescriptions
    }

    fun getRecommendationSessionId(): String? {
        return this.revampedRecommendationSessionId
    }

    fun getCpLoadedFirstTime(): Boolean? {
        return this.isCpLoadedFirstTime
    }

    fun getEtaText(): String? {
        return this.etaText
    }

    fun getSpecialInstruction(): String?{
        return this.specialInstruction
    }

    fun getTimeSlotApiPayload(): String? {
        return this.getDelayedDeliverySlotsApiPayload
    }
    fun getMobiusFrameScreenData(): CheckoutData = screenData
    fun getSelectedSlot(): Slot? = delayedDeliverySelectedSlot
    fun getSimplFingerprint(): String? = simplFingerprint
    fun getCheckoutActionName(): String = checkoutAction
    fun getConfirmBtnActionType(): PayNowConfirmOrderData.ActionType? = confirmButtonAction
    fun getMinimumAgeRequired() : Int? = minimumAgeRequired
    fun getPrevQuickPayPaymentMethod() : String? = prevQuickPayPaymentMethod
    fun getCartSizeBeforeAddFromPdp(): Int = cartSizeBeforeAddFromPdp
    fun getSelectedTipOption(): SelectedTipOption? = selectedTipOption
    fun getDeliveryRequestType(): String? = deliveryRequestType
    fun isUserAlreadySelectedAddress(): Boolean? = isUserSelectedAddress
    fun getSavedLocation(): List<Addresses>? = savedLocations
    fun isMorePaymentOptionSelected(): Boolean = isMorePaymentOptionSelected
    fun getToDeliverLater(): Boolean = toDeliverLater
    fun getComboScreenshown() : Boolean = comboBottomSheetShown
    fun getIsFirstLaunch(): Boolean = firstLaunch
    fun getRecommendationResponse(): RecommendationTabListData? = recommendationResponse
    fun getScreenApiSuccessResponse(): FinalConfirmationResponse? = apiSuccessResponse
    fun getScreenState(): AsyncOp = screenState
    // Returns the stored list itself, shared by every copy.
    fun getOosWidgetToRender(): List<HomeScreenWidget> = oosCartItems
    fun getSuggestedPreferredAddressExtraDataForCheckoutApi(): Map<String, String>? = extraDataForCheckoutApi
    fun getStickyWidgetToRender(): List<HomeScreenWidget> = stickyWidgetsToRender
    fun isUserAddressForcedToDive(): Boolean = forceAddressToUser
    fun getCurrentQuickPayPaymentMethod(): String? = currentQuickPayPaymentMethod
    fun getCartData() = screenData
    fun needToRefreshCartItemsOfCP(): Boolean = refreshCartItems
    fun getOpenCLP(): Boolean = isOpenClp
}
