package com.calteria.activities

import android.content.res.Resources
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MenuItem
import android.view.View
import com.calteria.adapters.checkout.CheckoutItemAdapter
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.database.room.dao.CartItemDao
import com.calteria.dataclasses.UploadImageData
import com.calteria.enums.CheckoutItemType
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.cart.NonSkuCartItem
import com.calteria.pojo.checkout.CheckoutItem
import com.calteria.pojo.checkout.FinalConfirmationRequest
import com.calteria.pojo.checkout.FinalConfirmationResponse
import com.calteria.pojo.checkout.LocationDetails
import com.calteria.store.sku.ClearCartDialog
import com.calteria.user.R
import com.calteria.user.databinding.CheckoutBinding
import com.calteria.utils.Analytics
import com.calteria.utils.DeviceIdProvider
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.setSafeClickListener
import com.google.gson.Gson
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.home.widgets.tracking.TrackingStatusDrawable
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.upfrontPricing.UpfrontPricingUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class CheckoutActivity : TaskActivity(), CheckoutCallbacks, AnalyticsInterface {

    private lateinit var mBinding: CheckoutBinding
    private var pageId: String? = null
    var screenData: ScreenData? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    var pageId2: String? = null
    private var isLoaded = false
    private lateinit var mAdapter: CheckoutItemAdapter
    private var isPaymentInProgress = false
    private var finalConfirmationResponse: FinalConfirmationResponse? = null
    private var cartItems: ArrayList<CartItem> = arrayListOf()
    private var nonSkuCartItems: ArrayList<NonSkuCartItem>? = null
    private var nonSkuCartItem: NonSkuCartItem? = null
    var couponApplied: Boolean = false
    var couponCode: String=""
    private var isLoading: Boolean = false
    private val upfrontPricingUtil = UpfrontPricingUtil()
    private var addressUpdated: Boolean? = false
    private var addresses: ArrayList<Addresses> = arrayListOf()


    private fun updatePrescriptionUi() {

        // The checks run in order, so isLoaded takes precedence over isPaymentInProgress when both
        // are set.
        if (isLoaded) {
            mBinding.deliveryChangeLayoutConfirmOrder.confirmOrderbutton.text = getString(R.string.complete_profile)
        } else if (isPaymentInProgress){
            mBinding.deliveryChangeLayoutConfirmOrder.confirmOrderbutton.text = getString(R.string.pay_now_text)
        } else {
            mBinding.deliveryChangeLayoutConfirmOrder.confirmOrderbutton.text = getString(R.string.confirm_order)
        }
        val prescriptionDetails = finalConfirmationResponse?.prescriptionDetails
        if (prescriptionDetails?.prescriptionRequired == true) {
            updateAddressViews()
            mBinding.deliveryChangeLayoutConfirmOrder.addPrescriptionLayout.visibility = View.VISIBLE
            // With no images, the add button shows and the loader hides. Once all images are
            // uploaded, the whole prescription layout is hidden.
            if (mAdapter.imageList.size > 0) {
                var isUploading = false
                for (data in mAdapter.imageList) {
                    if (data.status != UploadImageData.UploadStatus.UPLOADED) {
                        isUploading = true
                    }
                }
                if (isUploading) {
                    mBinding.deliveryChangeLayoutConfirmOrder.loadingPrescriptionLayout.visibility = View.VISIBLE
                    mBinding.deliveryChangeLayoutConfirmOrder.addPrescriptionBtn.visibility = View.GONE
                    // Any image not yet UPLOADED counts as uploading, so the loader stays visible
                    // until every image in the list reports UPLOADED.
                    val drawable=TrackingStatusDrawable(Resources.getSystem().displayMetrics)
                    drawable.setStatus(TrackingStatusDrawable.Status.ACTIVE)
                    drawable.setPosition(256)
                    mBinding.deliveryChangeLayoutConfirmOrder.ivImageLoaderdr.setImageDrawable(drawable)
                }else{
                    updateAddressViews()
                    mBinding.deliveryChangeLayoutConfirmOrder.addPrescriptionLayout.visibility = View.GONE
                }
            } else {
                mBinding.deliveryChangeLayoutConfirmOrder.loadingPrescriptionLayout.visibility = View.GONE
                mBinding.deliveryChangeLayoutConfirmOrder.addPrescriptionBtn.visibility = View.VISIBLE
            }

            if (prescriptionDetails.prescriptionRequiredText != null && prescriptionDetails.termsAndConditions?.text != null) {
                val str = prescriptionDetails.prescriptionRequiredText + " " + prescriptionDetails.termsAndConditions.text

                val spannableString = SpannableString(str)
                val clickableSpan = URLSpan(prescriptionDetails.termsAndConditions.link)
                // The link runs from the first occurrence of the terms text to the end of the
                // string. For "Rx needed" and "T&C" the joined text is "Rx needed T&C" and the
                // span covers 10 to 13.
                spannableString.setSpan(
                        clickableSpan,
                        str.indexOf(prescriptionDetails.termsAndConditions.text),
                        spannableString.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                mBinding.deliveryChangeLayoutConfirmOrder.tvPrescription.text = spannableString
                // Without LinkMovementMethod the URLSpan is drawn but taps on it are not handled.
                mBinding.deliveryChangeLayoutConfirmOrder.tvPrescription.movementMethod = LinkMovementMethod()
            }

            // The listener is set again on every call, and the upload is tracked only when a
            // taskSession exists.
            mBinding.deliveryChangeLayoutConfirmOrder.addPrescriptionBtn.setSafeClickListener {
                imageUploadListener.addNewImage()

                screenData?.taskSession?.let { taskSession ->
                    Analytics.trackUploadPrescription(
                            taskSession.taskId,
                            taskSession.storeId,
                            taskSession.flowType,
                            screenData?.source,
                            null
                    )
                }
            }

        } else {
            updateAddressViews()
            mBinding.deliveryChangeLayoutConfirmOrder.addPrescriptionLayout.visibility = View.GONE
        }
    }

    /**
     * The !! on storeId, flowType and sessionId throw NullPointerException if screenData or its
     * taskSession is missing. Pickup details are sent only when screenData has a pickup.
     */
    private fun createConfirmationRequest(loyaltyEnabled: Double): FinalConfirmationRequest {
        val locationRedefined = screenData?.pickup?.let { RedefinedLocation.locationRedefinedParser(it) }
        val pickupLocationDetails = locationRedefined?.let { LocationDetails(it, screenData?.dzid) }
        val deliveryDetails = LocationDetails(RedefinedLocation.locationRedefinedParser(Addresses.updateLocationFromDb(this, screenData?.taskSession?.selectedAddress)), null)
        return FinalConfirmationRequest(
                screenData?.dzid,
                screenData?.address,
                pickupLocationDetails,
                deliveryDetails,
                getTaskListItems(),
                screenData?.taskSession?.taskId,
                screenData?.taskSession?.storeId!!,
                screenData?.taskSession?.flowType!!,
                CalteriaPreferences.getInstance().userId,
                screenData?.category,
                loyaltyEnabled,
                screenData?.taskSession?.sessionId!!,
                screenData?.selectedCategories,
                true,
                screenData?.promotionId,
                screenData?.isListing,
                screenData?.storeMetaString,
                screenData?.taskSession?.promotionCode,
                nonSkuCartItems,
                getInstructions(),
                pageId,
                addressUpdated,
                DeviceIdProvider(this).deviceId
        )
    }

    /**
     * The coupon code goes out as the instructions only while couponApplied is set, and an empty
     * string otherwise.
     */
    private fun getInstructions(): String {
        return if (couponApplied) couponCode
        else ""
    }

    /**
     * Unlike createConfirmationRequest, this sends no pickup, task list items, loyalty value or
     * selected categories, and passes false where that one passes true.
     */
    private fun createSimpleConfirmationRequest(): FinalConfirmationRequest {
        val deliveryDetails = LocationDetails(RedefinedLocation.locationRedefinedParser(Addresses.updateLocationFromDb(this, screenData?.taskSession?.selectedAddress)), null)
        return FinalConfirmationRequest(
                screenData?.dzid,
                screenData?.address,
                null,
                deliveryDetails,
                null,
                screenData?.taskSession?.taskId,
                screenData?.taskSession?.storeId!!,
                screenData?.taskSession?.flowType!!,
                CalteriaPreferences.getInstance().userId,
                screenData?.category,
                null,
                screenData?.taskSession?.sessionId!!,
                null,
                false,
                screenData?.promotionId,
                screenData?.isListing,
                screenData?.storeMetaString,
                screenData?.taskSession?.promotionCode,
                nonSkuCartItems,
                getInstructions(),
                pageId,
                addressUpdated,
                DeviceIdProvider(this).deviceId
        )
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                // The up button goes through onBackPressed so the reorder cart prompt applies to
                // it too.
                android.R.id.home -> {
                    onBackPressed()
                    true
                }
                else -> {
                    super.onOptionsItemSelected(item)
                }
            }

    /**
     * In the PAST_ORDERS and REPEAT flows, a non-empty cart needs confirmation first. The cart is
     * cleared and the screen closed only from the dialog callback.
     */
    final override fun onBackPressed() {
        if (screenData?.taskSession?.flowType == "PAST_ORDERS" ||
                screenData?.taskSession?.flowType == "REPEAT") {
            if (cartItems.isNotEmpty() || !nonSkuCartItems.isNullOrEmpty()) {
                // For reorder flow
                ClearCartDialog(this) {
                    CalteriaUtils.clearCart(application)
                    super.onBackPressed()
                }.show()
                // Returning here keeps the screen open while the dialog is showing.
                return
            }
        }
        super.onBackPressed()
    }

    private fun scrollToItem(promoIndex: Int) {
        // -1 is the "no promo item" result of findPromoCodeIndex, so nothing scrolls.
        if (promoIndex != -1) {
            mBinding.recyclerView.scrollToPosition(promoIndex)
        }
    }

    /**
     * The results are delivered on the main thread and replace pendingCartItems completely, so
     * repeated loads do not duplicate items. Errors are swallowed and leave the list unchanged.
     */
    private fun loadSavedCartItems() {
        CartItemDao(CalteriaRoomDatabase.getDatabase(application)).getAllCartItems()
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { }
                .subscribe { cartItemList ->
                    pendingCartItems.clear()
                    pendingCartItems.addAll(cartItemList)
                }

    }

    companion object {

        /**
         * Carts count as equal only when their Gson JSON matches exactly, so item order and every
         * serialized field matter. Any serialization exception is treated as not equal.
         */
        private fun cartsEqual(
                cartItems1: List<CartItem>,
                cartItems2: List<CartItem>
        ): Boolean {
            return try {
                val pendingItems = Gson().toJson(cartItems1)
                val uploadedItems = Gson().toJson(cartItems2)
                pendingItems == uploadedItems
            } catch (exception: Exception) {
                false
            }
        }

        /**
         * A promo code index is returned only while promoCodeShownCount is below 4, and only the
         * first promo item counts. Otherwise -1 is returned.
         */
        private fun findPromoCodeIndex(list: ArrayList<CheckoutItem>): Int {
            val size = list.size
            for (i in 0 until size) {
                if (list[i].type == CheckoutItemType.ITEM_PROMOTIONAL_CODE) {
                    if (CalteriaPreferences.getInstance().promoCodeShownCount <4) return i
                }

            }
            return -1
        }
    }
}
