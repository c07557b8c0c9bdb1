package `in`.calteria.checkout.components.state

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
import `in`.calteria.checkout.pojo.ActionStringConstants
import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.globalCart.skuCart.CartContext

import java.io.File

import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutModel(
    val screenData: CheckoutData,
    val screenState: AsyncOp = AsyncOp.IDLE,
    val action: String = ActionStringConstants.FINAL_CONFIRMATION.value,
    val secondaryState: AsyncOp = AsyncOp.IDLE,
    val fetchedCartItems: List<CartItem>? = ArrayList(),
    val confirmedOrderData: FinalConfirmationResponse? = null,
    val errorModel: Throwable? = null,
    val _recommendationTabList: RecommendationTabListData? = null,
    val pickPromoError: Throwable? = null,
    val imageFile: File? = null,
    val imageUploadData: ArrayList<ImageUploadData>? = null,
    val vendorImageList: ArrayList<Parcelable> = arrayListOf(),
    val customerImageList: ArrayList<Parcelable> = arrayListOf(),
    val accumulatedImageList: ArrayList<Parcelable>? = arrayListOf(),
    val tipOfferLabel: String? = "",
    val selectedTipOption: SelectedTipOption? = null,
    val isRefreshCart: Boolean? = null,
    val isRefreshTip: Boolean = false,
    val cartContextId: String? = null,
    val throwable: Boolean? = null,
    val dropAddress: Addresses,
    val isRenewal: Boolean? = null,
    val voucherApplied: String? = null,
    val addOnItems: List<Parcelable>? = null,
    val isTncIndicated: Boolean,
    val deliveryType: PayNowConfirmOrderData.ActionType? = null,
    val fromGlobalCart: Boolean,
    val freeBieCartItems: List<FreeBieCartItem>? = null,
    val showPostCheckout: Boolean,
    val isDarkStore: Boolean,
    val shouldRefreshItems: Boolean,
    val intent: String?,
    val is_edited: Boolean = false,
    val userId: String,
    val quickPayData: QuickPayData? = null,
    val samplingItems: List<SamplingCartItem>? = null,
    val isAddons: Boolean = false,
    val voucherFailureReason: String?,
    val slot: Slot? = null,
    val productName: String? = null,
    val isSlimCallRequired: Boolean = false,
    val parentTaskId: String? = null,
    val isPlusProduct: Boolean = false,
    val skuCartContext: CartContext? = null,
    val showReturnProductFtfFlow: Boolean? = null,
    val isMinCartValueEnabled: Boolean = false,
    val taskId: String? = null,
    val minimumCartValue: Int? = null,
    val selectedItems: List<Parcelable>,
    val returnProductsFtfFlowData: Map<String, String>? = null,
    val pickUpAddress: Addresses? = null,
    val originalAddress: Addresses? = null,
    val source: String? = null,
    val cancelledOrderId: String? = null,
    val isMinCartFetchFailed: String? = null,
    val showCOvPromoDetails: Boolean = false,
    val cardAdditionalInfo: String? = null,
    val preferredLocation: String? = null,
    val revampedRecommendation: RevampedRecommendation? = null,
    val addTipButtonClickNumberStr: String? = null,
    val isPreviousSelectedRunnerTipClicked: Boolean? = null,
    val isMinCartAPITriggered: Boolean? = null,
    val minCartCartItems: List<CartItem> = emptyList(),
    val hybridProductVerification: Boolean = false,
    val returnProductSelected: Int = 0,
    val shouldResetCheckout: Boolean? = null,
    val isAutocompleteModel: Boolean = false,
    val selectedIds: Set<String> = LinkedHashSet(),
    val isDoVersionCheckPending: Boolean = false,
    val forceColdChainToast: Boolean = false,
) : CartStore, CartItemAddListener, SnappingDeciderStore, Parcelable {

    // Both factories must pass every constructor parameter that has no default: screenData,
    // dropAddress, isTncIndicated, fromGlobalCart, showPostCheckout, isDarkStore,
    // shouldRefreshItems, intent, userId, voucherFailureReason and selectedItems.
    companion object {

        /**
         * Starting state for the screen. isTncIndicated, showPostCheckout, isDarkStore and
         * shouldRefreshItems are all set true, and screenState and secondaryState stay IDLE.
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
            // fromGlobalCart and intent come from screenData, so both factories agree on intent.
            // isMinCartAPITriggered starts as false, not null, so a check for false holds from the
            // first render. fetchedCartItems is left at its empty-list default.
            return CheckoutModel(
                screenData = screenData,
                action = ActionStringConstants.FINAL_CONFIRMATION.value,
                confirmedOrderData = null,
                errorModel = null,
                imageUploadData = imageUploadData,
                selectedTipOption = selectedTipOption,
                cartContextId = cartContextId,
                dropAddress = dropAddress,
                isTncIndicated = true,
                fromGlobalCart = screenData.fromGlobalCart,
                showPostCheckout = true,
                isDarkStore = true,
                shouldRefreshItems = true,
                intent = screenData.intent,
                userId = userId,
                voucherFailureReason = voucherFailureReason,
                skuCartContext = skuCartContext,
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
         * Builds a model from a fetched result. isTncIndicated defaults to false here but is true
         * in initialModel, and userId defaults to "" when not passed.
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
            // Unlike initialModel, this sets fromGlobalCart to false whatever screenData holds,
            // sets voucherFailureReason to "" rather than null, and passes fetchedCartItems as
            // null unless one is given, instead of the constructor's empty list. source is the
            // literal text "taskId"; the taskId property stays null. Cart context, tip and image
            // upload fields are left at their null defaults.
            return CheckoutModel(
                screenData = screenData,
                screenState = screenState,
                action = ActionStringConstants.FINAL_CONFIRMATION.value,
                fetchedCartItems = fetchedCartItems,
                confirmedOrderData = confirmedOrderData,
                errorModel = errorModel,
                _recommendationTabList = recommendationTabList,
                dropAddress = dropAddress,
                isTncIndicated = isTncIndicated,
                deliveryType = deliveryType,
                fromGlobalCart = false,
                showPostCheckout = true,
                isDarkStore = true,
                shouldRefreshItems = true,
                intent = screenData.intent,
                userId = userId,
                samplingItems = samplingItems,
                voucherFailureReason = "",
                selectedItems = emptyList(),
                source = "taskId"
            )
        }
    }
}
