package com.calteria.activities

import android.arch.lifecycle.LiveData
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.calteria.adapters.checkout.CheckoutItemAdapter
import com.calteria.dataclasses.UploadImageData
import com.calteria.network.API_Server3
import com.calteria.network.NetworkUtil
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.cart.NonSkuCartItem
import com.calteria.pojo.checkout.CouponCodeBannerInfo
import com.calteria.pojo.checkout.FinalConfirmationResponse
import com.calteria.user.R
import com.calteria.user.databinding.CheckoutBinding
import com.calteria.utils.Analytics
import com.calteria.utils.LoaderHelper
import logging.AppLogger as Logger
import com.calteria.utils.ViewUtils
import com.google.gson.Gson
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.location.LocationChooserActivity
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray

class CheckoutActivity : TaskActivity(), CheckoutCallbacks, AnalyticsInterface {

    private lateinit var adapter: CheckoutItemAdapter
    private lateinit var binding: CheckoutBinding

    internal var bottomSheetDialog: BottomSheetDialog? = null

    private var isRefreshing = false
    var screenData: ScreenData? = null

    private var finalConfirmationResponse: FinalConfirmationResponse? = null
    private var addressUpdated: Boolean? = false
    private var deliveryAddressId: String? = null
    private var deliveryInstructions: String? = null
    private var editingDetails: Boolean = false
    private var cartItems2: ArrayList<CartItem> = arrayListOf()
    private var cartLiveData: LiveData<List<CartItem>>? = null
    private var isLoading: Boolean = false
    lateinit var orderId: String
    private var nonSkuCartItems: ArrayList<NonSkuCartItem>? = null

    private fun updateAddressViews() {
        val addressViews = binding.deliveryChangeLayout
        val addressState = getAddressState(screenData?.taskSession?.address)
        val prescriptionRequired = finalConfirmationResponse?.prescriptionDetails?.prescriptionRequired ?: false
        val uploadCount = adapter.uploadImages.size
        val hasPendingUploads = adapter.uploadImages.any { it.status != UploadImageData.UploadStatus.UPLOADED }
        // While a required prescription has no image yet or is still uploading, only the upload option is offered
        val showUploadImagesOnlyOption = prescriptionRequired && (uploadCount <= 0 || hasPendingUploads)

        // Hiding the delivery location overrides the address state entirely, leaving only the
        // confirm layout visible.
        if (screenData?.hideDeliveryLocation == true) {
            binding.addAddressLayout.root.visibility = View.GONE

            addressViews.root.visibility = View.VISIBLE
            addressViews.deliveryLocation.visibility = View.GONE
            addressViews.addAddressDetails.visibility = View.GONE
            addressViews.confirmLayout.visibility = View.VISIBLE
        } else
            if (addressState == "ADD_NEW") {
                binding.addAddressLayout.root.visibility = View.VISIBLE
                addressViews.root.visibility = View.GONE
            } else if (addressState == "EDIT_DETAILS") {
                binding.addAddressLayout.root.visibility = View.GONE

                addressViews.root.visibility = View.VISIBLE
                addressViews.addAddressDetails.visibility = View.VISIBLE
                addressViews.confirmLayout.visibility = View.GONE
                addressViews.deliveryLocation.visibility = View.VISIBLE
            } else if (addressState == "ALL_OK") {
                binding.addAddressLayout.root.visibility = View.GONE

                addressViews.root.visibility = View.VISIBLE
                addressViews.addAddressDetails.visibility = View.GONE
                addressViews.confirmLayout.visibility = View.VISIBLE
                addressViews.deliveryLocation.visibility = View.VISIBLE
            }
        // Applied after the state branches so it overrides them. For example, a required
        // prescription with two images, one not yet UPLOADED, hides both the details and confirm
        // views even in ALL_OK.
        if (showUploadImagesOnlyOption) {
            addressViews.addAddressDetails.visibility = View.GONE
            addressViews.confirmLayout.visibility = View.GONE
        }
        addressViews.addressLine.text = screenData?.taskSession?.address?.fullAddressLine
                ?: ""
        // The trailing space separates the tag from whatever follows it in the layout.
        addressViews.locationTag.text = "${screenData?.taskSession?.address?.tag ?: ""} "
        binding.addAddressLayout.addressLineText.text = screenData?.taskSession?.address?.fullAddressLine ?: ""
    }

    /**
     * A null address or an empty apartment_address both give ADD_NEW. Only an address with
     * apartment details can reach EDIT_DETAILS or ALL_OK.
     */
    private fun getAddressState(addresses: Addresses?): String {
        return when {
            addresses == null -> "ADD_NEW"
            !TextUtils.isEmpty(addresses.apartment_address) -> if (editingDetails)
                "EDIT_DETAILS"
            else
                "ALL_OK"
            else -> "ADD_NEW"
        }
    }

    private fun buildAnalyticsData(): LocationChooserActivity.Companion.ShowSavedAddressBottomSheetAnalyticsData {
        val greenAddressMessage = screenData?.taskSession?.greenAddressMessage
        val addressTypes = screenData?.taskSession?.addressTypes
        val message = screenData?.taskSession?.message
        return LocationChooserActivity.Companion.ShowSavedAddressBottomSheetAnalyticsData(greenAddressMessage, addressTypes, message)
    }

    /**
     * The dialog is always dismissed, but the dismissal is tracked only when a task session
     * exists.
     */
    internal fun dismissAndTrack() {
        bottomSheetDialog?.dismiss()
        screenData?.taskSession?.let {
            Analytics.savedAddressBottomSheetDismissed(
                    it.greenAddressMessage,
                    it.addressTypes,
                    it.message,
                    screenData?.taskSection,
                    null
            )
        }
    }

    private fun startShimmer() {
        binding.shimmerLayout.startShimmerAnimation()
        binding.shimmerLayout.visibility = View.VISIBLE
    }

    private fun fetchFinalConfirmation() {
        val cartTotal = calculateCartTotal(cartItems2)
        // Any earlier error is cleared up front, so a retry starts from the content view.
        findViewById<View>(R.id.errorContainer).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.contentView).visibility = View.VISIBLE

        // When offline, no request is sent and neither shimmer nor loader is started, so nothing
        // needs hiding here.
        if (!NetworkUtil.isConnected(this)) {
            val serverError = ServerErrorResponse.ServerError.NO_NETWORK_ERROR_OBJECT
            showServerError(serverError, "API_FINAL_CONFIRMATION")
            return
        }

        // The first load has no response yet and shows the shimmer placeholder. Later refreshes
        // keep the current content and show the loader over it.
        if (finalConfirmationResponse != null) {
            LoaderHelper.init(this)
            LoaderHelper.show()
        } else {
            startShimmer()
        }

        API_Server3.getInstance(this).discoveryFlow.finalConfirmation(
                if (screenData?.isSampling == true) {
                    createSimpleConfirmationRequest()
                } else
                    createConfirmationRequest(cartTotal)
                , object : Callback<FinalConfirmationResponse> {
            override fun success(finalConfirmationResponse: FinalConfirmationResponse?, response: Response?) {
                // Cleared before the isShown check, so the pending address id is reset even when
                // the screen has gone away.
                deliveryAddressId = null

                // Stops here if the screen is no longer shown, so no view is touched after it has
                // left.
                if (!isShown())
                    return

                hideShimmer()
                LoaderHelper.hide()
                if (finalConfirmationResponse != null) {
                    Logger.log(TAG, "fetching data from server.... $finalConfirmationResponse")
                    addressUpdated = finalConfirmationResponse.doesUserNeedToCompleteProfile
                    updateProfileState()
                    setPlacingOrder(finalConfirmationResponse.enable_upfront_pricing)
                    // This feeds getAddressState: with an apartment address present, true gives
                    // EDIT_DETAILS instead of ALL_OK.
                    editingDetails = finalConfirmationResponse.needMoreAddressDetails
                    trackFinalConfirmation(finalConfirmationResponse)
                    trackOrderSummary(finalConfirmationResponse)
                    // Stored in the field before the views are refreshed, because
                    // updateAddressViews reads the prescription details from this field, not from
                    // the callback argument.
                    this@CheckoutActivity.finalConfirmationResponse = finalConfirmationResponse
                    updateCheckoutViews()
                    val checkoutItems = getCheckoutItemsFor(finalConfirmationResponse)
                    adapter.setItems(checkoutItems, finalConfirmationResponse.savingsBanner)
                    updateItemCount(countCheckoutItems(checkoutItems))

                    val currentScreenData = screenData
                    if (currentScreenData?.isSampling == true) {
                        setTaskItems(finalConfirmationResponse.sampling?.itemList)
                        setLocationDetails(finalConfirmationResponse.pickupDetails)
                    }

                    setPaymentId(finalConfirmationResponse.metaString)
                    updatePriceSummary(finalConfirmationResponse)

                    val offerText: CharSequence? = finalConfirmationResponse.offerText
                    // A null or blank offer hides the cashback layout, so an offer shown by an
                    // earlier response does not linger.
                    if (!offerText.isNullOrBlank()) {
                        findViewById<View>(R.id.calteria_cashback_layout).visibility = View.VISIBLE
                        findViewById<View>(R.id.calteria_cashback_layout).findViewById<TextView>(R.id.discountTextView).text = offerText
                    } else {
                        findViewById<View>(R.id.calteria_cashback_layout).visibility = View.GONE
                    }


                    updateAdapterState(finalConfirmationResponse.isCouponCodeApplied, finalConfirmationResponse.couponCodeBannerInfo?.couponDialogBoxSubtext)
                    if (finalConfirmationResponse.couponCodeBannerInfo != null) {
                        val bannerInfo: CouponCodeBannerInfo = finalConfirmationResponse.couponCodeBannerInfo
                        // The bottom sheet appears only when icon, text and title are all
                        // non-empty, which is why the title can be unwrapped with !!.
                        if (!bannerInfo.couponWidgetIcon.isNullOrEmpty() && !bannerInfo.couponWidgetText.isNullOrEmpty() && !bannerInfo.couponWidgetTitle.isNullOrEmpty()) {
                            ErrorHandler.showBottomSheetError(
                                    this@CheckoutActivity,
                                    ServerErrorResponse.ServerError("SOME_CODE",
                                            bannerInfo.couponWidgetTitle!!, bannerInfo.couponWidgetText, bannerInfo.couponWidgetIcon),
                                    ActionButton("Okay") { }, null, R.drawable.coupon_code_success_icon)
                        }
                    }
                    if (finalConfirmationResponse.isCouponCodeApplied) {
                        screenData?.let {
                            if (it.taskSession != null) {
                                Analytics.couponApplied(
                                        deliveryInstructions,
                                        screenData?.taskSection,
                                        null)
                            }
                        }
                        // This only ever sets the flag; nothing in this callback sets it back to
                        // false.
                        if (!isRefreshing)
                            isRefreshing = true
                    }
                    showMultipleAddressesSameLocation(finalConfirmationResponse.nearByAddress)
                }
            }

            override fun failure(error: RetrofitError?) {
                // Reset on failure too, so a later request never reuses a stale address id.
                deliveryAddressId = null
                if (!isShown())
                    return
                hideShimmer()

                LoaderHelper.hide()
                refreshCartItems(false)
                screenData?.let {
                    if (it.taskSession != null) {
                        Analytics.finalConfirmationFailed(
                                deliveryInstructions,
                                error!!.message,
                                screenData?.taskSection,
                                null)
                    }
                }

                try {
                    // Only a 400 body is parsed as a ServerErrorResponse. Any other status is
                    // thrown on purpose so it falls to the generic message below, as do a body
                    // that is not a TypedByteArray and JSON that fails to parse.
                    if (error?.response?.status == 400) {
                        // The change button is re-enabled only on a 400, so the user can pick
                        // another address after a server-side validation error.
                        ViewUtils.setEnabled(binding.deliveryChangeLayout.changeButton, true)

                        val str = String((error.response?.body as TypedByteArray).bytes, Charsets.UTF_8)

                        val errorModel = Gson().fromJson(str, ServerErrorResponse::class.java)
                        showServerError(errorModel.error, "API_FINAL_CONFIRMATION")
                    } else
                        throw Exception("Non 400 response")

                } catch (e: Exception) {
                    invokeShowMessage("API_FINAL_CONFIRMATION")
                }
            }
        })
    }
}
