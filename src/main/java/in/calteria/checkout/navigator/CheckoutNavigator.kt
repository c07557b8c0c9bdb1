/*
 * Declares the navigation and UI callbacks that checkout code invokes: bottom sheets, dialogs,
 * toasts, address and prescription flows, web views, task tracking and the payment page. It
 * extends BaseNavigator and PendingPaymentsNavigator, so an implementer must provide their members
 * as well. It also redeclares openCustomization and openSkuDetailsPage from a parent interface
 * with the signatures checkout uses.
 */
package `in`.calteria.checkout.navigator

import app.feedback.action.ScreenAction
import cart.BaseNavigator
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import `in`.core.checkout.model.ImageUploadData
import `in`.core.checkout.model.PricingItem
import `in`.core.checkout.model.QuickPayData
import `in`.calteria.checkout.http.CheckoutToolbarHeader
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.home.action.BottomSheetAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.others.http.CreateBuyTaskRequest
import `in`.calteria.pendingPayment.PendingPaymentsNavigator
import `in`.calteria.pnd.http.GetPndPricingResponse
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.task.TaskSession

interface CheckoutNavigator : BaseNavigator, PendingPaymentsNavigator {
    /**
     * Takes the same widget list and BottomSheetAction types that OOSBottomSheetDialog.getView
     * renders.
     */
    open fun openOOSBottomSheet(widgets: List<BaseCalteriaWidget>, action: BottomSheetAction)
    fun openAgeAlertDialog(action: ScreenAction)
    fun dismissLoader()
    fun dismissComboBottomSheet()
    fun showToast(message: String)
    /**
     * cartItems may be null, so implementations need a path for a call with no list.
     */
    fun showClearCartRationale(cartItems: List<CartItem>?)
    /**
     * Takes a typed OrderListing, whereas openTaskTrackingPage takes a loose parameter map.
     */
    fun navigateToTaskTrackingPage(orderListing: OrderListing)
    override fun openCustomization(
        product: ProductItem, cartItem: CartItem?,
        selectionCallback: () -> Unit, sourceSellerId: Int)

    override fun openSkuDetailsPage(
        productItem: ProductItem,
        sourceSellerId: Int,
        sourceSearchApiType: Int,
        bundle: Map<String, String>?
    )
    fun showComboBottomSheet(product: ProductItem)
    fun repeatLastCustomization(product: ProductItem, cartItem: CartItem, sourceSellerId: Int)
    fun addNewAddress()
    fun addMoreAddressDetails(addressId: String, isInclusive: Boolean, isEditableFlat: Boolean)
    fun openWebView(url: String, title: String)
    fun performNextAction(actionType: CheckoutToolbarHeader.NextActionType)
    fun performPendingAction(action: HomeScreenAction?)
    fun openTaskTrackingPage(params: Map<String, Any>)
    fun showImageOnClick(imageUploadData: ImageUploadData)
    fun showDeletePrescriptionBottomSheet(prescriptionData: ImageUploadData)
    fun showAddNewPrescriptionBottomSheet()
    fun showSavedAddresses()
    fun showLocationSearch()
    /**
     * Only additionalQuickPayData has a default, which is null. Because isQuickPay follows it, a
     * caller that omits the quick-pay data must pass isQuickPay by name.
     */
    fun openPaymentPage(
        request: CreateBuyTaskRequest,
        orderId: String,
        totalAmount: GetPndPricingResponse.TotalAmount?,
        couponCode: String?,
        isSuccess: Boolean?,
        taskSession: TaskSession,
        paymentString: String?,
        detailMessage: String?,
        additionalQuickPayData: QuickPayData? = null,
        isQuickPay: Boolean
    )
    fun showBreakdown(breakUpList: List<PricingItem>, paymentString: String)
    /**
     * error may be null, which leaves taskError as the only non-null input.
     */
    fun showApiError(error: ServerErrorResponse.ServerError?, taskError: String)
    fun skuAddOverflow(skuLimit: Int)
    /**
     * The list may be null, so implementations need a path for a null list.
     */
    fun updatePrescriptionView(sortedList: List<ImageUploadData>?)
    fun removeCartItem(product: ProductItem)
}
