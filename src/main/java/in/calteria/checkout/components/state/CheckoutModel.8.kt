package `in`.calteria.checkout.components.state

import android.os.Parcelable
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.store.http.StoreDetailsResponse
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
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, including the private ones, into the parcel. Any
 * property added here must be a type Parcelize can write.
 */
@Parcelize
data class CheckoutModel(
	val screenData: CheckoutData,
	val screenState: AsyncOp,
	val checkoutAction: String,
	private val recommendationScreenState: AsyncOp,
	val currentCartItems: List<CartItem>?,
	val apiSuccessResponse: FinalConfirmationResponse? = null,
	val apiError: Throwable?,
	val recommendationResponse: RecommendationTabListData? = null,
    private val recommendationError: Throwable?,
	val photoFile: File?,
	val listOfPrescriptions: List<ImageUploadData>?,
    val widgetsToRender: List<HomeScreenWidget>,
	val stickyWidgetsToRender: List<HomeScreenWidget>,
	val topStickyWidgetsToRender: List<HomeScreenWidget>?,
	val couponCode: String?,
	val selectedTipOption: SelectedTipOption?,
	val isAgeConsentProvided: Boolean?,
	val isBatched: Boolean,
	val specialInstruction: String?,
	val isSnoozeConsentAvailable: Boolean?,
	val dropAddress: Addresses,
	val isUserSelectedAddress: Boolean?,
    val deliveryRequestType: String?,
    val savedLocations: List<Addresses>?,
	val firstLaunch: Boolean,
	val confirmButtonAction: PayNowConfirmOrderData.ActionType?,
	val forceAddressToUser: Boolean,
	val listOfFreebie: List<FreeBieCartItem>?,
	val showBottomAlert: Boolean,
	val showDialogAlert: Boolean,
	val showBottomStickyAlert: Boolean,
    val intent: String?,
	val comboBottomSheetShown: Boolean,
    val userId: String,
	val quickPayData: QuickPayData?,
	val samplingCartItems: List<SamplingCartItem>?,
    val isMorePaymentOptionSelected: Boolean,
    val simplFingerprint: String?,
	val delayedDeliverySelectedSlot: Slot?,
	val getDelayedDeliverySlotsApiPayload: String?,
	val toDeliverLater: Boolean,
	val etaText: String?,
	var showCartSavingWidgetAnimation: Boolean = false,
    override val cartContext: CartContext?,
	val eduDistanceConsentProvided: Boolean?,
	val eduDistanceCheckBoxEnabled: Boolean,
	val ageVerificationError: String?,
	val minimumAgeRequired: Int?,
	val oosCartItems: List<HomeScreenWidget>,
	val extraDataForCheckoutApi: Map<String, String>?,
	val firstCartItemAddedAddress: Addresses?,
    val lastCartItemAddedAddress: Addresses?,
	val taskId: String?,
    val couponId :String?,
	var ageVerificationSubtag: String?,
	val showPreferredToolTip: Boolean,
	val prevQuickPayPaymentMethod : String?,
	val currentQuickPayPaymentMethod : String?,
	val revampedRecommendationData: RevampedRecommendation?,
	val revampedRecommendationSessionId: String?,
	val refreshRecommendation: Boolean?,
	val currentCheckoutSessionRecommendationShown: Boolean?,
	val addedRecommendationItem: List<CartItem>,
	val isRecommendedAddedInCart: Boolean,
	val cartSizeBeforeAddFromPdp: Int,
	val isCpLoadedFirstTime : Boolean?,
	val recommendationWidgetViewed: Boolean,
	val setOfOosItemEventFired: Set<String>,
	val refreshCartItems: Boolean,
	val isOpenClp : Boolean
) : Parcelable, CartStore, CartItemAddListener, SnappingDeciderStore {

	fun firstLaunch(): Boolean {
		return firstLaunch
	}

	// Only sets screenState to IN_FLIGHT. currentCartItems, apiSuccessResponse and apiError keep
	// their previous values until another update replaces them.
	fun fetchCartItems(): CheckoutModel {
		return copy(screenState = AsyncOp.IN_FLIGHT)
	}

	// Sets only the code. couponId keeps its previous value, so callers must update or clear the
	// two together.
	fun couponCode(couponCode: String?): CheckoutModel {
		return copy(couponCode = couponCode)
	}

	// Sets only the id. couponCode is not touched.
	fun couponId(couponId: String?): CheckoutModel {
		return copy(couponId = couponId)
	}

	override fun currentCartItems(): List<CartItem>? = currentCartItems

    // Ignores response and returns the held cartContext with taskSession taken from screenData.
    // Returns null when cartContext is null, and the model's own cartContext is left unchanged.
    override fun formAndFetchCartContextForCurrentStore(response: StoreDetailsResponse?): CartContext? {
        return cartContext?.copy(taskSession = screenData.taskSession)
    }

	// Exposes comboBottomSheetShown through CartItemAddListener. Update that property with copy to
	// change what this returns.
	override val comboBottomSheetStatus: Boolean
		get() = comboBottomSheetShown

	// Reads the same field as currentCartDzId, so the two always agree.
	override fun dzId(): String? = screenData.dzid

	override val currentCartDzId: String?
		get() = screenData.dzid
}
