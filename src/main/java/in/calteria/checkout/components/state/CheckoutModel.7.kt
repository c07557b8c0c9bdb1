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
import `in`.core.checkout.model.Recommendation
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
import kotlinx.parcelize.Parcelize
import java.io.File

/**
 * Every update returns a new instance through copy(), which is shallow. Lists, sets and the var
 * fields' values are shared with earlier instances, so setOfOosItemEventFired is the same set
 * across every copy.
 */
@Parcelize
data class CheckoutModel(
    val screenData: CheckoutData,
    val screenState: AsyncOp = AsyncOp.IDLE,
    val checkoutAction: String,
    val recommendationScreenState: AsyncOp = AsyncOp.IDLE,
    val currentCartItems: List<CartItem>? = null,
    val apiSuccessResponse: FinalConfirmationResponse?,
    val apiError: Throwable?,
    val recommendationResponse: RecommendationTabListData? = null,
    val recommendationError: Throwable? = null,
    val photoFile: File? = null,
    val listOfPrescriptions: List<ImageUploadData>? = null,
    val widgetsToRender: List<HomeScreenWidget> = emptyList(),
    val stickyWidgetsToRender: List<HomeScreenWidget> = emptyList(),
    val topStickyWidgetsToRender: List<HomeScreenWidget>? = null,
    val couponCode: String? = null,
    val selectedTipOption: SelectedTipOption? = null,
    val isAgeConsentProvided: Boolean? = null,
    val isBatched: Boolean= false,
    val specialInstruction: String? = null,
    val isSnoozeConsentAvailable: Boolean? = false,
    val dropAddress: Addresses,
    val isUserSelectedAddress : Boolean? = false,
    val deliveryRequestType : String? = null,
    val savedLocations: List<Addresses>? = null,
    val firstLaunch: Boolean,
    val confirmButtonAction: PayNowConfirmOrderData.ActionType? = null,
    val forceAddressToUser: Boolean,
    val listOfFreebie: List<FreeBieCartItem>? = null,
    val showBottomAlert: Boolean,
    val showDialogAlert: Boolean,
    val showBottomStickyAlert: Boolean,
    val intent: String?,
    val comboBottomSheetShown: Boolean = false,
    val userId: String,
    val quickPayData: QuickPayData? = null,
    val samplingCartItems: List<SamplingCartItem>? = null,
    val isMorePaymentOptionSelected: Boolean = false,
    val simplFingerprint: String?,
    val delayedDeliverySelectedSlot: Slot? = null,
    val getDelayedDeliverySlotsApiPayload: String? = null,
    val toDeliverLater: Boolean = false,
    val etaText: String? = null,
    var showCartSavingWidgetAnimation: Boolean = true,
    val cartContext: CartContext? = null,
    val eduDistanceConsentProvided: Boolean? = null,
    val eduDistanceCheckBoxEnabled: Boolean = false,
    val ageVerificationError : String? = null,
    val minimumAgeRequired : Int? = null,
    override val oosCartItems: List<HomeScreenWidget>,
    val extraDataForCheckoutApi: Map<String, String>? = null,
    override val firstCartItemAddedAddress: Addresses? = null,
    override val lastCartItemAddedAddress: Addresses? = null,
    val taskId: String? = null,
    val couponId: String? = null,
    var ageVerificationSubtag : String? = null,
    val showPreferredToolTip: Boolean =  false,
    val prevQuickPayPaymentMethod : String? = null,
    val currentQuickPayPaymentMethod : String? = null,
    val revampedRecommendationData: RevampedRecommendation? = null,
    val revampedRecommendationSessionId: String? = null,
    val refreshRecommendation: Boolean? = null,
    val currentCheckoutSessionRecommendationShown: Boolean? = null,
    override val addedRecommendationItem: List<CartItem> = mutableListOf(),
    override val isRecommendedAddedInCart: Boolean = false,
    override val cartSizeBeforeAddFromPdp: Int = 0,
    val isCpLoadedFirstTime: Boolean? = null,
    val recommendationWidgetViewed: Boolean = false,
    override val setOfOosItemEventFired: MutableSet<String> = mutableSetOf(),
    val refreshCartItems: Boolean = false,
    override val isOpenClp: Boolean = false
) : Parcelable, CartStore, CartItemAddListener, SnappingDeciderStore {

    // Throws if there is no response, it has no widgets, or none has view type "RECOMMENDATIONS".
    // A widget with that view type is cast to Recommendation, so a widget of another class with
    // that view type throws ClassCastException instead.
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
        var rank: Int = 0
        // The return inside this forEach leaves the whole function at the first match, so only the
        // first revamped widget is tagged and returned.
        apiSuccessResponse.widgets.forEach { widget ->
            if (widget is RevampedRecommendation) {
                // This sets the rank on the widget object inside the response, not on a copy. Rank
                // is its zero-based index among all widgets. For example, a revamped widget in
                // third place gets rank 2.
                widget.widgetRank = rank
                return widget
            }
            rank++
        }
        // Null when no widget is a RevampedRecommendation, including when the list is empty.
        return null
    }

    override fun updateComboBottomSheetStatus(show: Boolean): CheckoutModel {
        return this.copy(comboBottomSheetShown = show)
    }

    // Only the screen state changes. apiSuccessResponse and apiError from an earlier call are kept
    // until a later update replaces them.
    fun callApi(): CheckoutModel {
        return this.copy(screenState = AsyncOp.IN_FLIGHT)
    }

}
