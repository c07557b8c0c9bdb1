package `in`.calteria.checkout.components.state

import android.os.Parcelable
import cart.CartStore
import cart.SnappingDeciderStore
import combo.CartItemAddListener
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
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
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.http.HomeScreenWidget
import java.io.File
import kotlinx.parcelize.Parcelize

/**
 * Every update returns a new model via copy(). That copy is shallow, so mutable lists, maps and
 * sets such as stickyWidgetsToRender, oosCartItems and setOfOosItemEventFired are shared between
 * the old and new instance.
 */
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
    private val listOfPrescriptions: List<ImageUploadData>?,
    private val widgetsToRender: List<HomeScreenWidget>,
    private val stickyWidgetsToRender: MutableList<HomeScreenWidget>,
    private val topStickyWidgetsToRender: MutableList<HomeScreenWidget>?,
    private val couponCode: String?,
    private val selectedTipOption: SelectedTipOption?,
    val isAgeConsentProvided: Boolean?,
    val isBatched: Boolean,
    private val specialInstruction: String?,
    val isSnoozeConsentAvailable: Boolean?,
    private val dropAddress: Addresses,
    val isUserSelectedAddress: Boolean?,
    private val deliveryRequestType: String?,
    private val savedLocations: MutableList<Addresses>?,
    private val firstLaunch: Boolean,
    private val confirmButtonAction: PayNowConfirmOrderData.ActionType?,
    private val forceAddressToUser: Boolean,
    private val listOfFreebie: MutableList<FreeBieCartItem>?,
    private val showBottomAlert: Boolean,
    private val showDialogAlert: Boolean,
    private val showBottomStickyAlert: Boolean,
    private val intent: String?,
    private val comboBottomSheetShown: Boolean,
    private val userId: String,
    private val quickPayData: QuickPayData?,
    private val samplingCartItems: MutableList<SamplingCartItem>?,
    val isMorePaymentOptionSelected: Boolean,
    private val simplFingerprint: String?,
    private val delayedDeliverySelectedSlot: Slot?,
    private val getDelayedDeliverySlotsApiPayload: String?,
    private val toDeliverLater: Boolean,
    val etaText: String?,
    var showCartSavingWidgetAnimation: Boolean,
    private val cartContext: CartContext?,
    private val eduDistanceConsentProvided: Boolean?,
    private val eduDistanceCheckBoxEnabled: Boolean,
    private val ageVerificationError:String?,
    private val minimumAgeRequired: Int?,
    val oosCartItems: MutableList<HomeScreenWidget>,
    val extraDataForCheckoutApi: MutableMap<String, String>?,
    val firstCartItemAddedAddress : Addresses?,
    private val lastCartItemAddedAddress : Addresses?,
    private val taskId: String?,
    private val couponId: String?,
    var ageVerificationSubtag :String?,
    val showPreferredToolTip: Boolean,
    val prevQuickPayPaymentMethod: String?,
    val currentQuickPayPaymentMethod: String?,
    val revampedRecommendationData: RevampedRecommendation?,
    val revampedRecommendationSessionId:String?,
    val refreshRecommendation : Boolean?,
    val currentCheckoutSessionRecommendationShown:Boolean?,
    val addedRecommendationItem: List<CartItem>,
    val isRecommendedAddedInCart: Boolean,
    private val cartSizeBeforeAddFromPdp:Int,
    val  isCpLoadedFirstTime:Boolean?,
    private val recommendationWidgetViewed: Boolean,
    private val setOfOosItemEventFired:MutableSet<String>,
    private val refreshCartItems: Boolean,
    val isOpenClp: Boolean
) : CartStore,CartItemAddListener,SnappingDeciderStore,Parcelable {


    fun updateEduConsent(value:Boolean) = copy(eduDistanceConsentProvided = value)
    fun updateEduCheckBox(value:Boolean) = copy(eduDistanceCheckBoxEnabled = value)

    // showCartSavingWidgetAnimation is a var and can also be changed in place. This method leaves
    // the current instance untouched.
    fun updateCartSavingAnimationInfo(value:Boolean) = copy(showCartSavingWidgetAnimation =  value)

    // Only IN_FLIGHT counts as loading. SUCCESS and every other state return false.
    fun showLoading() = this.screenState == AsyncOp.IN_FLIGHT

    // Needs both a SUCCESS state and at least one widget in the response. A SUCCESS with a null
    // response or empty widgets does not count as success.
    fun showSuccess() = (this.screenState == AsyncOp.SUCCESS) && apiSuccessResponse?.widgets.isNotNullAndNotEmpty()

    fun getQuickPayDataFromModel() = quickPayData


    // Hidden in repeat mode and in sampling checkouts.
    fun isAddMoreButtonVisibile() = !isInRepeatMode() && !screenData.isSampling()

    // Clears only the photo file. listOfPrescriptions is kept.
    fun removePrescriptionPath() = copy(photoFile = null)

    fun setAgeConsentProvided(ageConsentFlag: Boolean?) =
        copy(isAgeConsentProvided = ageConsentFlag)

    fun getListOfPrescriptions() = listOfPrescriptions



    fun setSnoozeConsent(consent: Boolean) = copy(isSnoozeConsentAvailable = consent)

    // Both values are set together. Passing nulls clears the error and the required age at once.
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

    // The coupon listing page opens only when isOpenClp is set and hasBottomAlert() is false, so
    // an alert takes priority.
    fun shouldOpenCouponListingPage() = !hasBottomAlert() && isOpenClp

    fun isRecommendationWidgetViewed(viewed: Boolean) = copy(recommendationWidgetViewed = viewed)

    fun showToolTipDialog(show: Boolean) = copy(showPreferredToolTip = show)

    // Callers get the output of modifyStickyWidgetList, not the stored list itself.
    fun stickyWidgetsToRender(): List<HomeScreenWidget> = modifyStickyWidgetList(stickyWidgetsToRender)

    // Only sets the flag that shouldRefreshCartItems() later reads. Nothing is refreshed here.
    override fun refreshCartItems(shouldRefresh: Boolean) = copy(refreshCartItems = shouldRefresh)

    fun shouldRefreshCartItems() = refreshCartItems
    // Fixed to false whatever the model state is.
    override fun needTriggerOnCartItemAdd(): Boolean = false

    // Fixed to false whatever the model state is.
    override fun triggerFirstItemAdd(): Boolean = false

    // Replaces only samplingCartItems. currentCartItems and the other fields stay as they were.
    fun onlyUpdateSamplingInModel(it: MutableList<SamplingCartItem>?) = copy(samplingCartItems = it)
    // Replaces the whole prescription list with the given one. Null clears it.
    fun prescriptionImageUploadFailed(imageIds: MutableList<ImageUploadData>?) = copy(listOfPrescriptions = imageIds)
}
