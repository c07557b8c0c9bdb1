package `in`.calteria.checkout.components.state

import android.os.Parcelable
import cart.CartStore
import cart.SnappingDeciderStore
import combo.CartItemAddListener
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import sampling.SamplingSkuItem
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

@Parcelize
data class CheckoutModel(
    private val screenData: CheckoutData,
    private val screenState: AsyncOp,
    private val checkoutAction: String,
    private val recommendationScreenState: AsyncOp,
    private val currentCartItems: List<CartItem>?,
    private val apiSuccessResponse: FinalConfirmationResponse?,
    private val apiError: Throwable?,
    private val recommendationResponse: RecommendationTabListData?,
    private val recommendationError: Throwable?,
    private val photoFile: File?,
    private val listOfPrescriptions: MutableList<ImageUploadData>?,
    private val widgetsToRender: List<HomeScreenWidget>,
    private val stickyWidgetsToRender: List<HomeScreenWidget>,
    private val topStickyWidgetsToRender: List<HomeScreenWidget>?,
    private val couponCode: String?,
    private val selectedTipOption: SelectedTipOption?,
    private val isAgeConsentProvided: Boolean? = true,
    private val isBatched: Boolean = false,
    private val specialInstruction: String?,
    private val isSnoozeConsentAvailable: Boolean? = null,
    private val dropAddress: Addresses,
    private val isUserSelectedAddress: Boolean?,
    private val deliveryRequestType: String?,
    private val savedLocations: List<Addresses>?,
    private val firstLaunch: Boolean,
    private val confirmButtonAction: PayNowConfirmOrderData.ActionType?,
    private val forceAddressToUser: Boolean = false,
    private val listOfFreebie: List<FreeBieCartItem>?,
    private val showBottomAlert: Boolean,
    private val showDialogAlert: Boolean,
    private val showBottomStickyAlert: Boolean,
    private val intent: String?,
    private val comboBottomSheetShown: Boolean,
    private val userId: String,
    private val quickPayData: QuickPayData?,
    private val samplingCartItems: List<SamplingCartItem>?,
    private val isMorePaymentOptionSelected: Boolean,
    private val simplFingerprint: String?,
    private val delayedDeliverySelectedSlot: Slot?,
    private val getDelayedDeliverySlotsApiPayload: String?,
    private val toDeliverLater: Boolean,
    private val etaText: String?,
    private var showCartSavingWidgetAnimation: Boolean,
    private val cartContext: CartContext?,
    private val eduDistanceConsentProvided:Boolean?,
    private val eduDistanceCheckBoxEnabled: Boolean,
    private val ageVerificationError: String?,
    private val minimumAgeRequired:Int?,
    private val oosCartItems: List<HomeScreenWidget>,
    private val extraDataForCheckoutApi: Map<String, String>?,

    private val firstCartItemAddedAddress: Addresses?,
    private val lastCartItemAddedAddress: Addresses?,

    private val taskId:String?,
    private val couponId:String?,
    private var ageVerificationSubtag:String?,
    private val showPreferredToolTip: Boolean,
    private val prevQuickPayPaymentMethod: String?,
    private val currentQuickPayPaymentMethod: String?,
    private val revampedRecommendationData: RevampedRecommendation?,
    private val revampedRecommendationSessionId: String?,
    private val refreshRecommendation: Boolean?,
    private val currentCheckoutSessionRecommendationShown: Boolean?,
    private val addedRecommendationItem: List<CartItem>,
    val isRecommendedAddedInCart: Boolean,
    val cartSizeBeforeAddFromPdp: Int,
    val isCpLoadedFirstTime: Boolean?,
    val recommendationWidgetViewed: Boolean,
    private val setOfOosItemEventFired: Set<String>,
    val refreshCartItems: Boolean,
    val isOpenClp: Boolean,

): CartStore, CartItemAddListener, SnappingDeciderStore, Parcelable {

    // Keeps only the cart items whose repeat mode matches the model's repeat mode.
    private fun getCartItems(): List<CartItem>? = currentCartItems?.filter { it.isInRepeatMode == isInRepeatMode() }

    fun isInRepeatMode(): Boolean {
        // With no cart context the model counts as not in repeat mode.
        return cartContext?.isInRepeatMode() ?: false
    }

    override fun getRecommendationScreenState(): AsyncOp {
        return recommendationScreenState
    }

    // Changes the response's items in place; tabs with a null itemList are skipped.
    private fun getDefaultVariantAssigned(data: RecommendationTabListData) {
        data.recommendationTabs.forEach {
            it.itemList?.forEach {
                it.assignDefaultVariant()
            }

        }
    }

    // An address missing its id or apartment_address always has to be shown to the user; otherwise
    // forceAddressToUser decides.
    private fun getDropAddressState() =
        if (dropAddress.id.isNullOrEmpty() || dropAddress.apartment_address.isNullOrEmpty()) true else forceAddressToUser


    // The first Freebie widget wins; null when the response has none.
    private fun getFreebieFromResponse(response: FinalConfirmationResponse): List<FreeBieCartItem>? {
        for (widget in response.widgets) {
            if (widget is Freebie)
                return widget.data.freeBieCartItems
        }
        return null
    }


    // Returns the position of the first widget whose viewTypeForBaseAdapter equals viewType, or -1
    // if none matches; a null viewType matches only a null view type.
    private fun <E : BaseCalteriaWidget> getIndexOf(list: List<E>, viewType: String?): Int {
        var index = 0
        val iterator: Iterator<E> = list.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().viewTypeForBaseAdapter == viewType) {
                // Inside the loop index is always below list.size, so this always yields the
                // matching index.
                return (index < list.size).conditional(index, -1)
            }
            index++
        }
        // Reached only without a match, when index equals list.size, so this is always -1; a
        // 3-item list with no match gives index 3 and returns -1.
        return (index < list.size).conditional(index, -1)
    }


    // Keys are the widgets' positions in the list, kept in ascending order; a null or empty list
    // gives an empty map.
    private fun getItemsWidgetsMap(list: List<HomeScreenWidget>?): LinkedHashMap<Int, CheckoutCartItems> {
        val hashMap = LinkedHashMap<Int, CheckoutCartItems>()
        if (list.isNotNullAndNotEmpty()) {
            for (index in 0 until list!!.size) {
                val widget = list[index]
                if (widget.viewTypeForBaseAdapter == "ITEMS") {
                    // Assumes every "ITEMS" widget is a CheckoutCartItems; any other type makes
                    // this cast throw.
                    hashMap[index] = widget as CheckoutCartItems
                }
            }
        }
        return hashMap
    }

    private fun getOOSItemsWidgetsMap(list: List<HomeScreenWidget>): LinkedHashMap<Int, CheckoutOOSCartItems> {
        val hashMap = LinkedHashMap<Int, CheckoutOOSCartItems>()
        if (!list.isNotNullAndNotEmpty()) return hashMap
        for (index in 0 until list.size) {
            if (list[index].viewTypeForBaseAdapter == "OOS_ITEMS") {
                // Assumes every "OOS_ITEMS" widget is a CheckoutOOSCartItems; any other type makes
                // this cast throw.
                hashMap[index] = list[index] as CheckoutOOSCartItems
            }
        }
        return hashMap
    }

    // Gathers sampling items from every "ITEMS" widget in response order; with no success response
    // the list is empty.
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

    private fun getSamplingItemsFromModel(): List<SamplingCartItem> {
        val samplingCartMap = hashMapOf<String, SamplingCartItem>()
        samplingCartItems?.forEach {
            // Throws if a sampling cart item has a null skuId; a later item with the same skuId
            // replaces an earlier one.
            samplingCartMap[it.skuId!!] = it
        }

        val samplingCartItemList = arrayListOf<SamplingCartItem>()

        // Only the first SAMPLING_WIDGET is used, and the cast throws if that widget is not a
        // SamplingWidget.
        apiSuccessResponse?.widgets?.firstOrNull {
            it.viewTypeForBaseAdapter == "SAMPLING_WIDGET"
        }?.let {
            (it as SamplingWidget).samplingWidgetData.samplingItems
                .map { revampedSamplingItems ->
                    if (samplingCartMap.containsKey(revampedSamplingItems.itemType)) {
                        // An item already in the model, found by itemType, is reused so its
                        // existing state is kept.
                        samplingCartItemList.add(
                            samplingCartMap[revampedSamplingItems.itemType]!!
                        )
                    } else {
                        // Items not yet in the model are built fresh from the response item.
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

        // If the response gave no sampling items but the model already holds some, the model's
        // list is kept; with no SAMPLING_WIDGET and 2 model items, those 2 are returned.
        return (samplingCartItemList.isEmpty() && samplingCartItems.isNotNullAndNotEmpty()).conditional(
            samplingCartItems ?: samplingCartItemList,
            samplingCartItemList
        )


    }

    data class CheckoutProduct(
        private val checkoutModel: CheckoutModel,
        val skuId: String?
    ) {
        /**
         * Looked up once when the product is built, so later cart changes are not seen; with no
         * matching skuId every field below is null.
         */
        val cartItem =
            checkoutModel.getCartItems()?.firstOrNull { it.product?.skuId == skuId }
        val numberOfUnits = cartItem?.numberOfUnits
        val unitPrice = cartItem?.unitPrice
        val price = cartItem?.price
    }



    override fun getExtraDataForCheckoutApi(): Map<String, String>? {
        return extraDataForCheckoutApi
    }

    override fun getCartContext(): CartContext? {
        return cartContext
    }


    override fun showPreferredToolTip(): Boolean {
        return showPreferredToolTip
    }


    override fun getCurrentQuickPayPaymentMethodID(): String? {
        return currentQuickPayPaymentMethod
    }

    companion object {
        const val COUPON_TYPE_NONE = "NONE"
    }

}
