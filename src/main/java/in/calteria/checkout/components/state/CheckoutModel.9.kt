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
import `in`.calteria.extensions.isNotNull
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize
import java.io.File

// Holds the state of the checkout screen, and helpers that check which alerts and
// widgets should be shown.
@Parcelize
data class CheckoutModel(
    val screenData: CheckoutData,
    val screenState: AsyncOp,
    private val checkoutAction: String,
    val recommendationScreenState: AsyncOp,
    private val currentCartItems: List<CartItem?>?,
    private val apiSuccessResponse: FinalConfirmationResponse?,
    private val apiError: Throwable?,
    val recommendationResponse: RecommendationTabListData?,
    val recommendationError: Throwable?,
    val photoFile: File?,
    val listOfPrescriptions: List<ImageUploadData?>?,
    val widgetsToRender: List<HomeScreenWidget>,
    val stickyWidgetsToRender: List<HomeScreenWidget>,
    val topStickyWidgetsToRender: List<HomeScreenWidget>?,
    private val couponCode: String?,
    val selectedTipOption: SelectedTipOption?,
    private val isAgeConsentProvided: Boolean?,
    private val isBatched: Boolean,
    val specialInstruction: String?,
    private val isSnoozeConsentAvailable: Boolean?,
    val dropAddress: Addresses,
    private val isUserSelectedAddress: Boolean?,
    val deliveryRequestType: String?,
    val savedLocations: List<Addresses>?,
    val firstLaunch: Boolean,
    private val confirmButtonAction: PayNowConfirmOrderData.ActionType?,
    val forceAddressToUser: Boolean,
    val listOfFreebie: List<FreeBieCartItem>?,
    val showBottomAlert: Boolean,
    val showDialogAlert: Boolean,
    val showBottomStickyAlert: Boolean,
    val intent: String?,
    private val comboBottomSheetShown: Boolean,
    val userId: String,
    val quickPayData: QuickPayData?,
    val samplingCartItems: List<SamplingCartItem>?,
    private val isMorePaymentOptionSelected: Boolean,
    val simplFingerprint: String?,
    private val delayedDeliverySelectedSlot: Slot?,
    val getDelayedDeliverySlotsApiPayload: String?,
    val toDeliverLater: Boolean,
    val etaText: String?,
    var showCartSavingWidgetAnimation: Boolean,
    private val cartContext: CartContext?,
    val eduDistanceConsentProvided: Boolean?,
    val eduDistanceCheckBoxEnabled: Boolean,
    private val ageVerificationError: String?,
    val minimumAgeRequired: Int?,
    val oosCartItems: List<HomeScreenWidget>,
    val extraDataForCheckoutApi: Map<String, String>?,
    override val firstCartItemAddedAddress: Addresses?,
    override val lastCartItemAddedAddress: Addresses?,
    val taskId: String?,
    private val couponId: String?,
    private var ageVerificationSubtag: String?,
    val showPreferredToolTip: Boolean,
    val prevQuickPayPaymentMethod: String?,
    private val currentQuickPayPaymentMethod: String?,
    private val revampedRecommendationData: RevampedRecommendation?,
    val revampedRecommendationSessionId: String?,
    val refreshRecommendation: Boolean?,
    private val currentCheckoutSessionRecommendationShown: Boolean?,
    private val addedRecommendationItem: List<CartItem?>,
    private val isRecommendedAddedInCart: Boolean,
    private val cartSizeBeforeAddFromPdp: Int,
    private val isCpLoadedFirstTime: Boolean?,
    val recommendationWidgetViewed: Boolean,
    val setOfOosItemEventFired: Set<String>,
   val refreshCartItems: Boolean,
    private val isOpenClp: Boolean,
) : CartStore, CartItemAddListener, SnappingDeciderStore, Parcelable {

    // Read-only alias that returns specialInstruction unchanged, including null.
    val instructionText: String?
        get() = specialInstruction

    // Stays nullable, so null (no answer) is kept apart from an explicit false.
    val snoozeConsent: Boolean?
        get() = isSnoozeConsentAvailable

    // Returns the same File as photoFile, not a path string.
    val prescriptionPath: File?
        get() = photoFile

    // Both conditions must hold: the flag alone never shows a dialog without one in the response.
    // With no response yet, the safe call yields null, so the dialog check cannot pass.
    fun hasAlertDialog(): Boolean =
        apiSuccessResponse?.dialog.isNotNull() && showDialogAlert

    // False when there is no response or it carries no bottom sheet, whatever showBottomAlert
    // says. Clearing the flag hides the sheet without dropping the response.
    fun hasBottomAlert(): Boolean =
        apiSuccessResponse?.bottomSheet != null && showBottomAlert

    // Same rule as the dialog: the response must carry a sticky alert and showBottomStickyAlert
    // must be true.
    fun hasBottomStickyAlert(): Boolean =
        apiSuccessResponse?.bottomStickyAlert.isNotNull() && showBottomStickyAlert

    // Unlike the other alert checks, this has no show flag, so it stays true for as long as the
    // response carries a top sticky widget.
    fun hasTopStickyWidget(): Boolean = apiSuccessResponse?.topStickyWidget != null

}
