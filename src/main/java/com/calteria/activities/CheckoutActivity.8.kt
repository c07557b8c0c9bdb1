package com.calteria.activities

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.text.Html
import android.view.View
import android.widget.TextView
import com.calteria.adapters.checkout.CheckoutItemAdapter
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.database.room.cart.CartItemDao
import com.calteria.pojo.Addresses
import com.calteria.pojo.TaskListItem
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.cart.NonSkuCartItem
import com.calteria.pojo.checkout.CheckoutItem
import com.calteria.pojo.checkout.FinalConfirmationResponse
import com.calteria.user.R
import com.calteria.user.databinding.CheckoutBinding
import com.calteria.utils.AddressUtils
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.ViewUtils
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.toHtml
import `in`.calteria.location.LocationChooserActivity
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.others.confirmorder.views.SavedAddressLayout
import `in`.calteria.upfrontPricing.UpfrontPricingUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import result.requester.ResultRequesterProvider

class CheckoutActivity : TaskActivity(), CheckoutCallbacks, AnalyticsInterface {

    private lateinit var mBinding: CheckoutBinding
    private lateinit var mAdapter: CheckoutItemAdapter
    internal var screenData: ScreenData? = null
    private var finalConfirmationResponse: FinalConfirmationResponse? = null
    private var nonSkuCartItems: ArrayList<NonSkuCartItem>? = null
    private var nonSkuCartItem: NonSkuCartItem? = null
    private var cartItems: ArrayList<CartItem> = ArrayList()
    private var cartItems2: ArrayList<CartItem> = ArrayList()
    private var taskListItems: ArrayList<TaskListItem>? = null
    private var analyticsSent = false
    private var isLoading = false
    private var isLoaded = false
    private var hideCouponDetails = false
    private var isPaymentInProgress = false
    internal var bottomSheetDialog: BottomSheetDialog? = null
    private val upfrontPricingUtil = UpfrontPricingUtil()
    private var addresses: ArrayList<Addresses> = ArrayList()
    var pageId2: String? = null
    private var deliveryAddressId: String? = null

    /**
     * Non-SKU quantities are summed, and a null list counts as zero; for example, quantities 1 and
     * 2 give 3. With no SKU items the count takes over the invoice overview row. Otherwise it is
     * shown as a suffix such as "+ 3 items at store price".
     */
    private fun updateNonSkuItemsCount() {
        val nonSkuCount = nonSkuCartItems?.sumBy { it.quantity } ?: 0
        if (cartItems.isNullOrEmpty()) {
            if (nonSkuCount == 0) {
                ViewUtils.setVisible(findViewById<TextView>(R.id.nonSkuItemsCount), false)
                ViewUtils.setVisible(findViewById<TextView>(R.id.itemsInvoiceOverview), false)
                return
            }
            val itemsInvoiceOverview = findViewById<TextView>(R.id.itemsInvoiceOverview)
            ViewUtils.setVisible(itemsInvoiceOverview, true)
            itemsInvoiceOverview.text = "$nonSkuCount item${if (nonSkuCount > 1) "s" else ""}"
            val storePriceLabel = findViewById<TextView>(R.id.nonSkuItemsCount)
            ViewUtils.setVisible(storePriceLabel, true)
            storePriceLabel.text = "At store price"
            return
        }
        val nonSkuItemsCount = findViewById<TextView>(R.id.nonSkuItemsCount)
        if (nonSkuCount == 0) {
            ViewUtils.setVisible(nonSkuItemsCount, false)
            return
        }
        ViewUtils.setVisible(nonSkuItemsCount, true)
        nonSkuItemsCount.text = "+ $nonSkuCount item${if (nonSkuCount > 1) "s" else ""} at store price"
    }

    private fun postContentViewLayout() {
        val contentView = findViewById<ConstraintLayout>(R.id.contentView)
        // The layout request is posted so it runs on a later main-thread turn, after the current
        // view changes.
        contentView.post { contentView.requestLayout() }
    }

    private fun addPendingNonSkuItem() {
        // This does nothing when no non-SKU item is pending.
        val item = nonSkuCartItem ?: return
        addNonSkuItem(item)
        onNonSkuItemsChanged()
    }

    /**
     * The dialog is kept in bottomSheetDialog so the callbacks can dismiss it. Picking an address
     * replaces the delivery address and fetches a new final confirmation.
     */
    private fun showSavedAddressBottomSheet() {
        hideProgress()
        bottomSheetDialog = LocationChooserActivity.showSavedAddressBottomSheet(
            this,
            object : SavedAddressLayout.Callbacks {
                override fun onAddressSelected(address: Addresses) {
                    bottomSheetDialog?.dismiss()
                    screenData?.taskSession?.deliveryAddress = address
                    fetchFinalConfirmation()
                }

                override fun onAddNewAddressClicked() {
                    bottomSheetDialog?.dismiss()
                    openLocationChooser()
                }
            },
            true,
            object : BottomSheetHelper.SetBottomSheetBehaviour {
                override fun setBehaviour(bottomSheetBehavior: BottomSheetBehavior<*>) {
                    // The sheet opens fully expanded rather than peeking.
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            },
            getSource(),
            getSavedAddressAnalyticsData(),
            screenData?.taskSession?.deliveryAddress?.id
        )
    }

    private fun openLocationChooser() {
        LocationChooserActivity.startForResult(
            ResultRequesterProvider.from(this),
            "USER",
            "DELIVER",
            0,
            getPageId(),
            finalConfirmationResponse?.pickupDetails?.location,
            analyticsData = LocationChooserAnalyticsData(
                screenData?.taskSession?.tag,
                screenData?.taskSession?.subTag,
                screenData?.taskSession?.funnelId
            ),
            taskSession = screenData?.taskSession
        )
    }

    // True when the delivery address still needs apartment details
    private fun isAddressDetailsMissing(): Boolean {
        // A null skipAddressDetails counts as not skipping, so apartment details are then
        // required.
        if (screenData?.skipAddressDetails != true) {
            val apartmentAddress: CharSequence? = screenData?.taskSession?.deliveryAddress?.apartment_address
            if (apartmentAddress == null || apartmentAddress.length == 0) {
                return true
            }
        }
        return false
    }

    private fun showNearByAddressBottomSheet(nearByAddresses: List<Addresses>) {
        hideProgress()
        bottomSheetDialog = LocationChooserActivity.showNearByAddressBottomSheet(
            this,
            object : SavedAddressLayout.Callbacks {
                override fun onAddressSelected(address: Addresses) {
                    bottomSheetDialog?.dismiss()
                    screenData?.taskSession?.deliveryAddress = address
                    fetchFinalConfirmation()
                }

                override fun onAddNewAddressClicked() {
                    bottomSheetDialog?.dismiss()
                    openLocationChooser()
                }
            },
            true,
            object : BottomSheetHelper.SetBottomSheetBehaviour {
                override fun setBehaviour(bottomSheetBehavior: BottomSheetBehavior<*>) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            },
            getSource(),
            getSavedAddressAnalyticsData(),
            screenData?.taskSession?.deliveryAddress?.id,
            nearByAddresses
        )
    }

    /**
     * Unknown API names are ignored.
     */
    private fun retryApi(apiName: String) {
        when (apiName) {
            "API_FINAL_CONFIRMATION" -> fetchFinalConfirmation()
            "API_UPFRONT_PRICING" -> fetchUpfrontPricing()
            "API_TASK_DATA" -> upfrontPricingUtil.getTaskData(this, screenData?.taskSession?.taskId!!, getPageId())
            "API_CREATE_TASK" -> createTask()
        }
    }

    private fun hideShimmer() {
        mBinding.shimmerLayout.stopShimmerAnimation()
        mBinding.shimmerLayout.visibility = View.GONE
    }

    /**
     * The checkout-viewed event fires at most once per activity instance, whatever the number of
     * responses.
     */
    private fun sendCheckoutLoadedAnalytics(response: FinalConfirmationResponse) {
        if (!analyticsSent) {
            if (screenData?.isSampling == true) {
                // A missing total is treated as "0", so a free sampling order is reported as
                // "sampling" and anything else as "promo".
                val samplingType = if ((response.totalAmount.value ?: "0") == "0") "sampling" else "promo"
                Analytics.samplingCheckoutViewed(
                    screenData?.samplingSource,
                    samplingType,
                    screenData?.taskSession?.tag,
                    screenData?.taskSession?.subTag,
                    screenData?.taskSession?.funnelId,
                    getSource(),
                    response.eventMeta
                )
            } else {
                Analytics.checkoutViewed(
                    screenData?.storeId,
                    response.eventMeta,
                    AddressUtils.toAnalyticsString(screenData?.taskSession?.deliveryAddress),
                    countCheckoutItems(cartItems).toString(),
                    screenData?.taskSession?.tag,
                    screenData?.taskSession?.subTag,
                    screenData?.taskSession?.funnelId,
                    getSource(),
                    null
                )
            }
            analyticsSent = true
        }
    }

    private fun sendFinalConfirmationAnalytics(response: FinalConfirmationResponse) {
        Analytics.finalConfirmationViewed(
            isLoaded.toString(),
            screenData?.taskSession?.tag,
            screenData?.taskSession?.subTag,
            screenData?.taskSession?.funnelId,
            getSource(),
            response.eventMeta
        )
    }

    /**
     * Each cart item adds its count, with a null count taken as 1; for example, counts 2, null and
     * 3 give 6. For sampling, the count is replaced by the number of sampling items.
     */
    private fun updateInvoiceOverview(response: FinalConfirmationResponse?) {
        var itemCount = 0
        for (item in cartItems) {
            itemCount += item.count ?: 1
        }
        if (screenData?.isSampling == true) {
            itemCount = response?.sampling?.itemList?.size ?: 0
        }
        val deliveryLayout = mBinding.deliveryLayout
        val finalPriceDisclaimer = response?.finalPriceDisclaimer
        ViewUtils.setVisible(deliveryLayout.disclaimerLayout, finalPriceDisclaimer != null && !finalPriceDisclaimer.isBlank())
        // The text is set even when the layout is hidden, and it falls back to empty when there is
        // no disclaimer.
        deliveryLayout.disclaimerTxt.text = response?.finalPriceDisclaimer?.toHtml() ?: ""
        // With a zero count the overview and struck price keep whatever they showed before; only
        // the disclaimer is updated.
        if (itemCount != 0) {
            val strikedText = response?.totalAmountStrikedText
            ViewUtils.setVisible(deliveryLayout.itemsInvoiceRealPrice, strikedText != null && !strikedText.isBlank())
            deliveryLayout.itemsInvoiceRealPrice.text = response?.totalAmountStrikedText
            deliveryLayout.itemsInvoiceOverview.visibility = View.VISIBLE
            deliveryLayout.itemsInvoiceOverview.text = Html.fromHtml(
                "$itemCount item${if (itemCount > 1) "s" else ""} <font color='#B7BAC3'>\u2022</font> ${response?.totalAmount?.valueHtml}"
            )
        }
    }

    private fun updatePromoState(promoApplied: Boolean, promoMessage: String?) {
        hideProgress()
        mAdapter.promoApplied = promoApplied
        mAdapter.promoMessage = promoMessage
        // Promo state affects rows at unknown positions, so every row is rebound.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * A null id list, or ids that match no saved address, leave the delivery layout unchanged.
     * Otherwise the normal delivery rows are hidden in favour of the multiple-address prompt.
     */
    private fun showMultipleAddressesAtLocation(addressIds: List<String>?) {
        if (addressIds != null) {
            val addressesAtLocation = LocationChooserActivity.getAddressFromIds(addressIds, this)
            if (!addressesAtLocation.isNullOrEmpty()) {
                mBinding.deliveryLayout.let {
                    it.deliveryLocation.visibility = View.GONE
                    it.addAddressDetails.visibility = View.GONE
                    it.confirmLayout.visibility = View.GONE
                    it.addPrescriptionLayout.visibility = View.GONE
                    it.multipleAddressesSameLocationLayout.visibility = View.VISIBLE
                    it.multipleAddressesSameLocationSubtitle.text =
                        LocationChooserActivity.getCommaSeparatedAddressTags(addressesAtLocation)
                }
                addresses = addressesAtLocation
                Analytics.multipleAddressesSameLocationShown(
                    CalteriaPreferences.getInstance().getUserId(),
                    screenData?.taskSession?.taskId!!,
                    System.currentTimeMillis().toString(),
                    addresses.size.toString()
                )
            }
        }
    }

    /**
     * If the cart is unchanged, the list is rebuilt from the cached response without a database
     * read, and a new final confirmation is fetched only when fetchConfirmation is true. If the
     * cart changed, it is reloaded from Room off the main thread and a fetch always follows.
     */
    private fun refreshCart(fetchConfirmation: Boolean) {
        if (cartsEqual(cartItems2, cartItems)) {
            val response = finalConfirmationResponse
            if (response != null) {
                val checkoutItems = buildCheckoutItems(response)
                mAdapter.setItems(checkoutItems, response.savingsBanner)
                updatePromoCodePosition(findPromoCodeIndex(checkoutItems))
            }
            if (fetchConfirmation) {
                fetchFinalConfirmation()
            }
            return
        }
        val database = CalteriaRoomDatabase.getDatabase(application)
        CartItemDao(database).getCartItems()
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { it.printStackTrace() }
            .subscribe { items ->
                cartItems = ArrayList(items)
                // The fetch runs only after cartItems holds the freshly loaded rows, so the
                // request sees the current cart.
                fetchFinalConfirmation()
            }
    }

    companion object {

        /**
         * Two carts count as equal when both are empty. Otherwise they must serialize to identical
         * JSON, so any field difference makes them unequal, and so does the same items in a
         * different order.
         */
        private fun cartsEqual(oldCart: List<CartItem>, newCart: List<CartItem>): Boolean {
            // When exactly one side is empty the carts differ, and the JSON comparison is skipped.
            return if (newCart.isNullOrEmpty() || oldCart.isEmpty()) oldCart.isNullOrEmpty() && newCart.isNullOrEmpty()
            else {
                val oldCartJson = JsonParser.getInstance().toJson(oldCart.toMutableList())
                val newCartJson = JsonParser.getInstance().toJson(newCart)
                (oldCartJson.equals(newCartJson))
            }
        }

        private fun findPromoCodeIndex(checkoutItems: ArrayList<CheckoutItem>): Int {
            // This returns -1 when no promo code row is present.
            return checkoutItems.indexOfFirst { it.type == CheckoutItem.ViewType.PROMO_CODE }
        }

        /**
         * A null count is counted as 1, the same rule as the invoice overview.
         */
        private fun countCheckoutItems(cartItems: ArrayList<CartItem>): Int {
            var sum = 0
            for (item in cartItems) {
                sum += (item.count ?: 1)
            }
            return sum
        }
    }
}
