package `in`.calteria.checkout.components.state

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem

import cart.CartStore
import cart.SnappingDeciderStore
import combo.CartItemAddListener
import `in`.core.checkout.model.FreeBieCartItem
import `in`.core.checkout.model.ImageUploadData
import `in`.core.checkout.model.PayNowConfirmOrderData
import `in`.core.checkout.model.QuickPayData
import `in`.core.checkout.model.RecommendationTabListData
import `in`.core.checkout.model.RevampedRecommendation
import `in`.calteria.checkout.delayeddelivery.model.Slot
import `in`.calteria.checkout.http.FinalConfirmationResponse
import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.http.HomeScreenWidget

import java.io.File

/**
 * Each update method returns a data-class copy, and copy is shallow. The MutableList, MutableSet
 * and MutableMap fields are shared by reference between a model and its copies, so mutating one
 * changes every model that holds it.
 */
data class CheckoutModel(
    private val screenData: CheckoutData,
    private val screenState: AsyncOp,
    val checkoutAction: String,
    private val recommendationScreenState: AsyncOp,
    val currentCartItems: MutableList<CartItem>? = null,
    val apiSuccessResponse: FinalConfirmationResponse? = null,
    val apiError: Throwable? = null,
    private val recommendationResponse: RecommendationTabListData? = null,
    val recommendationError: Throwable? = null,
    val photoFile: File? = null,
    val listOfPrescriptions: MutableList<ImageUploadData>? = null,
    private val widgetsToRender: MutableList<HomeScreenWidget> = mutableListOf(),
    private val stickyWidgetsToRender: MutableList<HomeScreenWidget> = mutableListOf(),
    private val topStickyWidgetsToRender: MutableList<HomeScreenWidget>? = null,
    val couponCode: String? = null,
    private val selectedTipOption: SelectedTipOption? = null,
    val isAgeConsentProvided: Boolean? = null,
    val isBatched: Boolean = false,
    private val specialInstruction: String? = null,
    val isSnoozeConsentAvailable: Boolean? = null,
    private val dropAddress: Addresses,
    val isUserSelectedAddress: Boolean? = null,
    private val deliveryRequestType: String? = null,
    val savedLocations: List<Addresses>? = null,
    val firstLaunch: Boolean = true,
    val confirmButtonAction: PayNowConfirmOrderData.ActionType? = null,
    val forceAddressToUser: Boolean = false,
    val listOfFreebie: List<FreeBieCartItem>? = null,
    val showBottomAlert: Boolean = false,
    val showDialogAlert: Boolean = false,
    val showBottomStickyAlert: Boolean = false,
    val intent: String? = null,
    val comboBottomSheetShown: Boolean = false,
    val userId: String = "",
    private val quickPayData: QuickPayData? = null,
    private val samplingCartItems: MutableList<SamplingCartItem>? = null,
    private val isMorePaymentOptionSelected: Boolean = false,
    private val simplFingerprint: String? = null,
    val delayedDeliverySelectedSlot: Slot? = null,
    val getDelayedDeliverySlotsApiPayload: String? = null,
    private val toDeliverLater: Boolean = false,
    private val etaText: String? = null,
    var showCartSavingWidgetAnimation: Boolean = true,
    val cartContext: CartContext? = null,
    val eduDistanceConsentProvided: Boolean? = null,
    val eduDistanceCheckBoxEnabled: Boolean=false,
    val ageVerificationError: String? = null,
    private val minimumAgeRequired: Int? = null,
    private val oosCartItems: MutableList<HomeScreenWidget> = mutableListOf(),
    private val extraDataForCheckoutApi: MutableMap<String, String>? = null,
    private val firstCartItemAddedAddress: Addresses? = null,
    private val lastCartItemAddedAddress: Addresses? = null,
    private val taskId: String? = null,
    private val couponId: String? = null,
    private var ageVerificationSubtag: String? = null,
    private val showPreferredToolTip: Boolean = false,
    private val prevQuickPayPaymentMethod: String? = null,
    private val currentQuickPayPaymentMethod: String? = null,
    private val revampedRecommendationData: RevampedRecommendation? = null,
    private val revampedRecommendationSessionId: String? = null,
    private val refreshRecommendation: Boolean? = null,
    val currentCheckoutSessionRecommendationShown: Boolean? = null,
    private val addedRecommendationItem: MutableList<CartItem> = mutableListOf(),
    val isRecommendedAddedInCart: Boolean = false,
    private val cartSizeBeforeAddFromPdp: Int,
    val isCpLoadedFirstTime: Boolean? = null,
    private val recommendationWidgetViewed: Boolean = false,
    private val setOfOosItemEventFired: MutableSet<String> = mutableSetOf(),
    private val refreshCartItems: Boolean = false,
    private val isOpenClp: Boolean = false
) : CartStore, CartItemAddListener, SnappingDeciderStore, Parcelable {

    // Passing null clears the selected slot.
    fun updateSelectedDeliverySlot(selectedDeliverySlot: Slot?): CheckoutModel {
        return copy(delayedDeliverySelectedSlot = selectedDeliverySlot)
    }

    fun updateMorePaymentOption(shouldEnable: Boolean): CheckoutModel {
        return this.copy(isMorePaymentOptionSelected = shouldEnable)
    }

    // The added state is only ever set to true here; none of these update methods resets it.
    fun updateRecommendationItemAddedState(): CheckoutModel {
        return this.copy(isRecommendedAddedInCart = true)
    }

    // Passing null clears any stored quick pay data.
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

    // The list is stored by reference, so later changes to the caller's list are seen by this
    // model.
    fun updatePrescriptionImages(prescriptions: MutableList<ImageUploadData>?): CheckoutModel{
        return this.copy(
            listOfPrescriptions = prescriptions
        )
    }

    // New extra data also asks for the recommendations to be refreshed
    fun updateExtraDataForAPI(extraDataForAPI : MutableMap<String, String>?): CheckoutModel {
        // The map is stored by reference, not copied.
        return this.copy(
            extraDataForCheckoutApi = extraDataForAPI,
            refreshRecommendation = true
        )
    }

    // Only ever set to true here; none of these update methods marks the widget as not viewed.
    fun updateViewedState(): CheckoutModel {
        return this.copy(recommendationWidgetViewed = true)
    }

    // Only clears the recommendation data to null; the session id and the other recommendation
    // fields are left as they are.
    fun updateRevampRecommendionData(): CheckoutModel {
        return this.copy(revampedRecommendationData = null)
    }

    // Records the cart size before an add from the product page, so a later size can be compared
    // against it.
    fun updateItemCountBeforePdpAdd(sizeBeforeAdd: Int): CheckoutModel {
        return this.copy(cartSizeBeforeAddFromPdp = sizeBeforeAdd)
    }

    // Marks the recommendation as shown for the current checkout session; none of these update
    // methods sets it back.
    fun updateRevampedRecommendationShownOnScreen(): CheckoutModel {
        return this.copy(currentCheckoutSessionRecommendationShown = true)
    }

    /* here getter related functions are defined */

    /*
    * function to get the widgets list to render, as modified by modifyWidgetsList.
    * */
    fun widgetsToRender(): List<HomeScreenWidget> = modifyWidgetsList(widgetsToRender)

    override fun getFirstCartItemAddedAddress(): Addresses? = firstCartItemAddedAddress

    override fun getLastCartItemAddedAddress(): Addresses? = lastCartItemAddedAddress

    // The cast never fails because this class implements SnappingDeciderStore; the same object is
    // handed back.
    override fun getSnappingDeciderStore(): SnappingDeciderStore = this as SnappingDeciderStore

    // Same object, seen through its CartStore interface.
    override fun cartStore(): CartStore = this as CartStore

    // Returns this unchanged, so the sequence never advances, and getCartSequence always reports
    // 0.
    override fun incrementCartSequence(): CartStore {
        return this
    }

    // This store never carries replicate transaction details.
    override fun getReplicateTransactionDetails(): ReplicateTransactionDetails? = null

    override fun getCartSequence(): Int = 0

    override fun getCartTitle(): String? = null

    override fun getTaskID(): String? = taskId

    // Returns a new model carrying the id; this instance keeps the old one, so callers must keep
    // the returned store.
    override fun setTaskID(id: String?): CartStore {
        return copy(taskId =  id)
    }

    // Both addresses are replaced together; passing null for either clears it in the returned
    // copy.
    override fun updateSnappingDeciderAddresses(firstCartItemAddedAddress: Addresses?,
                                                lastCartItemAddedAddress: Addresses?): CartStore {
        return copy(firstCartItemAddedAddress = firstCartItemAddedAddress,
            lastCartItemAddedAddress = lastCartItemAddedAddress)
    }

    // Returns the backing mutable set typed as Set, not a snapshot. Later additions to it show up
    // through this getter and in every copy that shares it.
    fun getOosItemEventFired(): Set<String> {
        return setOfOosItemEventFired
    }
    fun getRevampedRecommendationData(): RevampedRecommendation? {
        return this.revampedRecommendationData
    }

    fun getQuickPayData(): QuickPayData? {
        return quickPayData
    }

    // Returns the stored list itself, so a caller that mutates it changes this model and every
    // copy that shares it.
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
    fun getDropAddress(): Addresses = dropAddress
    fun getSavedLocation(): List<Addresses>? = savedLocations
    fun isMorePaymentOptionSelected(): Boolean = isMorePaymentOptionSelected
    fun getToDeliverLater(): Boolean = toDeliverLater
    fun getComboScreenshown() : Boolean = comboBottomSheetShown
    fun getIsFirstLaunch(): Boolean = firstLaunch
    fun getRecommendationScreenState(): AsyncOp = recommendationScreenState
    fun getRecommendationResponse(): RecommendationTabListData? = recommendationResponse
    fun getScreenApiSuccessResponse(): FinalConfirmationResponse? = apiSuccessResponse
    fun getScreenState(): AsyncOp = screenState
    // Returns the stored list itself; changes made through it reach every copy sharing it.
    fun getOosWidgetToRender(): MutableList<HomeScreenWidget> = oosCartItems
    fun getSuggestedPreferredAddressExtraDataForCheckoutApi(): MutableMap<String, String>? = extraDataForCheckoutApi
    // Returns the stored list itself, shared across copies in the same way.
    fun getStickyWidgetToRender(): MutableList<HomeScreenWidget> = stickyWidgetsToRender
    fun isUserAddressForcedToDive(): Boolean = forceAddressToUser
    fun getCurrentQuickPayPaymentMethod(): String? = currentQuickPayPaymentMethod
    fun getCartData() = screenData
    fun needToRefreshCartItemsOfCP(): Boolean = refreshCartItems
    fun getOpenCLP(): Boolean = isOpenClp
    // Fields are written in one fixed order with a fixed encoding. Whatever rebuilds the model
    // must read them back in the same order, so adding, removing or moving a field here needs the
    // same change on the read side.
    override fun writeToParcel(out: Parcel, flags: Int) {
        screenData.writeToParcel(out, flags)
        // Stored as its name string, so the reader has to turn the name back into the value;
        // renaming a value changes what is written.
        out.writeString(screenState.name)
        out.writeString(checkoutAction)
        out.writeString(recommendationScreenState.name)
        // A nullable list writes a presence int, then its size, then each element. Two items write
        // 1, 2, item, item; null writes only 0; an empty list writes 1, 0, so empty and null stay
        // distinct.
        if (currentCartItems == null) {out.writeInt(0) } else { out.writeInt(1); out.writeInt(currentCartItems.size); currentCartItems.forEach { it.writeToParcel(out, flags) } }
        if (apiSuccessResponse == null) {out.writeInt(0) } else { out.writeInt(1); apiSuccessResponse.writeToParcel(out, flags) }
        // writeSerializable encodes null itself, so these fields need no presence int. They are
        // written with Java serialization rather than as Parcelables.
        out.writeSerializable(apiError)
        if (recommendationResponse == null) {out.writeInt(0) } else { out.writeInt(1); recommendationResponse.writeToParcel(out, flags) }
        out.writeSerializable(recommendationError)
        out.writeSerializable(photoFile)
        if (listOfPrescriptions == null) {out.writeInt(0) } else { out.writeInt(1);listOfPrescriptions.size.also(out::writeInt); listOfPrescriptions.forEach { it.writeToParcel(out, flags) } }
        // Non-null lists skip the presence int and write only size and elements. writeParcelable
        // also writes each element's class name, so the reader needs a class loader that can
        // resolve it.
        widgetsToRender.size.also(out::writeInt); widgetsToRender.forEach { out.writeParcelable(it, flags) }

        stickyWidgetsToRender.size.also(out::writeInt); stickyWidgetsToRender.forEach { out.writeParcelable(it, flags) }
        if (topStickyWidgetsToRender == null) {out.writeInt(0) } else { out.writeInt(1)
            topStickyWidgetsToRender.size.also(out::writeInt); topStickyWidgetsToRender.forEach { out.writeParcelable(it, flags) } }
        // writeString accepts null, so nullable strings need no presence int.
        out.writeString(couponCode)
        if (selectedTipOption == null) { out.writeInt(0) } else { out.writeInt(1); selectedTipOption.writeToParcel(out, flags) }
        // A nullable Boolean takes two ints, presence then value: null gives 0, false gives 1, 0,
        // and true gives 1, 1.
        if (isAgeConsentProvided == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(if (isAgeConsentProvided) 1 else 0) }
        out.writeInt(if (isBatched) 1 else 0)
        out.writeString(specialInstruction)
        if (isSnoozeConsentAvailable == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(if (isSnoozeConsentAvailable) 1 else 0) }
        // dropAddress is non-null but has no presence int, because writeParcelable writes its own
        // null marker.
        out.writeParcelable(dropAddress, flags)
        if (isUserSelectedAddress == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(if (isUserSelectedAddress) 1 else 0) }
        out.writeString(deliveryRequestType)
        if (savedLocations == null) {out.writeInt(0) } else { out.writeInt(1);savedLocations.size.also(out::writeInt); savedLocations.forEach { out.writeParcelable(it, flags) } }
        out.writeInt(if (firstLaunch) 1 else 0)
        if (confirmButtonAction == null) { out.writeInt(0) } else { out.writeInt(1);out.writeString(confirmButtonAction.name) }
        out.writeInt(if (forceAddressToUser) 1 else 0)
        if (listOfFreebie == null) {out.writeInt(0) } else { out.writeInt(1);listOfFreebie.size.also(out::writeInt); listOfFreebie.forEach { it.writeToParcel(out, flags) } }
        out.writeInt(if (showBottomAlert) 1 else 0)
        out.writeInt(if (showDialogAlert) 1 else 0)
        out.writeInt(if (showBottomStickyAlert) 1 else 0)
        out.writeString(intent)
        out.writeInt(if (comboBottomSheetShown) 1 else 0)
        out.writeString(userId)
        if (quickPayData == null) { out.writeInt(0) } else { out.writeInt(1); quickPayData.writeToParcel(out, flags) }
        if (samplingCartItems == null) { out.writeInt(0) } else { out.writeInt(1); samplingCartItems.size.also(out::writeInt); samplingCartItems.forEach { it.writeToParcel(out, flags) } }
        out.writeInt(if (isMorePaymentOptionSelected) 1 else 0)
        out.writeString(simplFingerprint)
        if (delayedDeliverySelectedSlot == null) { out.writeInt(0) } else { out.writeInt(1);delayedDeliverySelectedSlot.writeToParcel(out, flags) }
        out.writeString(getDelayedDeliverySlotsApiPayload)
        out.writeInt(if (toDeliverLater) 1 else 0)
        out.writeString(etaText)
        // This is a var, so the value written is whatever it holds at the time of writing.
        out.writeInt(if(showCartSavingWidgetAnimation) 1 else 0)
        if (cartContext == null) { out.writeInt(0) } else { out.writeInt(1); cartContext.writeToParcel(out, flags) }
        if (eduDistanceConsentProvided == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(if (eduDistanceConsentProvided) 1 else 0) }
        out.writeInt(if (eduDistanceCheckBoxEnabled) 1 else 0)
        out.writeString(ageVerificationError)
        // Presence int, then the age itself; a minimum of 18 writes 1, 18.
        if (minimumAgeRequired == null) { out.writeInt(0) } else { out.writeInt(1);out.writeInt(minimumAgeRequired) }
        oosCartItems.size.also(out::writeInt); oosCartItems.forEach { out.writeParcelable(it, flags) }
        if (extraDataForCheckoutApi == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count comes first, then alternating key and value strings. A map holding one
            // entry, key "a" to value "b", writes 1, 1, "a", "b".
            out.writeInt(extraDataForCheckoutApi.size)
            extraDataForCheckoutApi.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
        // Both addresses are nullable and go through writeParcelable, which records null on its
        // own.
        out.writeParcelable(firstCartItemAddedAddress, flags)
        out.writeParcelable(lastCartItemAddedAddress, flags)
        out.writeString(taskId)
        out.writeString(couponId)
        out.writeString(ageVerificationSubtag)
        out.writeInt(if (showPreferredToolTip) 1 else 0)
        out.writeString(prevQuickPayPaymentMethod)
        out.writeString(currentQuickPayPaymentMethod)
        if (revampedRecommendationData == null) {out.writeInt(0) } else { out.writeInt(1); revampedRecommendationData.writeToParcel(out,flags)}
        out.writeString(revampedRecommendationSessionId)
        if (refreshRecommendation == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(if (refreshRecommendation) 1 else 0) }
        if (currentCheckoutSessionRecommendationShown == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(if (currentCheckoutSessionRecommendationShown) 1 else 0) }
        addedRecommendationItem.size.also(out::writeInt); addedRecommendationItem.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (isRecommendedAddedInCart) 1 else 0)
        // Written as a plain int because the field is non-null and has no default.
        out.writeInt(cartSizeBeforeAddFromPdp)
        if (isCpLoadedFirstTime == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(if (isCpLoadedFirstTime) 1 else 0) }
        out.writeInt(if(recommendationWidgetViewed) 1 else 0)
        // The set is non-null, so only the count and each string are written, in the set's
        // iteration order.
        out.writeInt(setOfOosItemEventFired.size)
        setOfOosItemEventFired.forEach {
            out.writeString(it)
        }
        out.writeInt(if(refreshCartItems) 1 else 0)
        out.writeInt(if(isOpenClp) 1 else 0)
    }
}
