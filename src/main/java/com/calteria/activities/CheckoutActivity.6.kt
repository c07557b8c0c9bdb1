package com.calteria.activities

import com.google.android.material.bottomsheet.BottomSheetDialog
import android.view.LayoutInflater
import com.calteria.adapters.checkout.CheckoutItemAdapter
import com.calteria.network.API_Server3
import com.calteria.network.connectivity.NetworkUtil
import com.calteria.pojo.DiscoverySubmitTaskData
import com.calteria.pojo.TaskListItem
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.cart.NonSkuCartItem
import com.calteria.pojo.checkout.FinalConfirmationResponse
import com.calteria.user.ui.CheckoutBinding
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.LoaderHelper
import com.calteria.views.SelectOrCaptureImageView
import com.google.gson.Gson
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.others.http.CreateBuyTaskRequest
import `in`.calteria.others.http.LocationDetailsCap
import `in`.calteria.others.http.Prescriptions
import `in`.calteria.upfrontPricing.UpfrontPricingUtil
import retrofit.RetrofitError
import retrofit.mime.TypedByteArray

class CheckoutActivity : TaskActivity(), CheckoutCallbacks,
        AnalyticsInterface {

    private var screenData: ScreenData? = null

    private var bottomSheetDialog: BottomSheetDialog? = null
    lateinit var checkoutSource: String
    private var couponCode = ""
    private val upfrontPricingUtil = UpfrontPricingUtil()

    private var binding: CheckoutBinding? = null
    private lateinit var adapter: CheckoutItemAdapter

    private var cartItems: ArrayList<CartItem> = arrayListOf()
    private var updatedCartItems: ArrayList<CartItem> = arrayListOf()
    private var nonSkuCartItems: ArrayList<NonSkuCartItem>? = null
    private var nonSkuCartItem: NonSkuCartItem? = null
    private var taskListItems: ArrayList<TaskListItem>? = null
    private var paymentId: String? = null
    private var locationDetails: LocationDetailsCap? = null
    private var finalConfirmationResponse: FinalConfirmationResponse? = null
    private var isLoading = false
    private var isPlacingOrder = false
    private var isRefreshing = false

    private fun createTask() {

        // Without a connection this returns before the loader is shown, so no loader is left on
        // screen.
        if (!NetworkUtil.isConnected(this)) {
            handleServerError(ServerErrorResponse.ServerError.NO_NETWORK_ERROR_OBJECT, "API_CREATE_TASK")
            return
        }

        // The checkout event is tracked before the request is sent, so it is recorded even when
        // task creation fails.
        trackCheckoutEvent()

        LoaderHelper.init(this)
        LoaderHelper.show()

        // Sampling builds a request with no coupon and with pickup taken from locationDetails.
        // Every other case sends the coupon, prescriptions and non-SKU cart items.
        var createBuyTaskRequest = if (screenData != null && screenData!!.isSampling)
            buildTaskRequest()
        else
            buildNonSkuTaskRequest()

        // Both callbacks do nothing once the screen is no longer shown. The loader is hidden and
        // navigation happens only while the activity is visible.
        val onSuccess: (DiscoverySubmitTaskData) -> Unit = {

            if (isShown) {
                LoaderHelper.hide()
                //clear cart in response
                clearCartDb()

                // A success response without a task throws here. This happens after the cart has
                // already been cleared.
                launchTaskTracking(it.task!!)
            }
        }

        val onError: (RetrofitError?) -> Unit = { e ->
            if (isShown) {
                LoaderHelper.hide()
                try {
                    // A null body, an empty body that Gson turns into null, or malformed JSON all
                    // throw here. The catch below then shows the generic message instead of the
                    // server's error.
                    val typedByteArray = e?.response?.body as TypedByteArray
                    val json = String(typedByteArray.bytes, charset("UTF-8"))
                    var serverErrorResponse = Gson().fromJson(json, ServerErrorResponse::class.java)
                    handleServerError(serverErrorResponse.error, "API_CREATE_TASK")
                } catch (exp: Exception) {
                    invokeShowMessage("API_CREATE_TASK")
                }
            }
        }

        API_Server3.getShared()
                .createTaskService
                .createTaskR4(createBuyTaskRequest, TaskDataCallback(onSuccess, onError))
    }

    private fun fetchUpfrontPricing() {

        if (!NetworkUtil.isConnected(this)) {
            handleServerError(ServerErrorResponse.ServerError.NO_NETWORK_ERROR_OBJECT, "API_UPFRONT_PRICING")
            return
        }

        // This builds the same request that createTask would send for the same state.
        var createBuyTaskRequest = if (screenData != null && screenData!!.isSampling)
            buildTaskRequest()
        else
            buildNonSkuTaskRequest()

        upfrontPricingUtil.upfrontPricingApiBUY(
            this, getPageId(), createBuyTaskRequest,
            object : UpfrontPricingUtil.Callbacks {

                override fun showSavedAddressBottomSheetAfterOnClickOfPayNow() {
                    //this will show saved address bottomsheet after user taps, pay now button
                    showSavedAddressSheet()
                }

                // A retry is started only while the screen is shown. Once the user has left, the
                // retries stop.
                override fun onReInitiate() {
                    if (!isShown) {
                        return
                    }
                    fetchUpfrontPricing()
                }
            }, screenData?.taskSession, getInstructions() ,getPageId())
    }

    private fun showImageSelectionSheet() {
        // Runs before a new sheet is assigned to bottomSheetDialog, which replaces the previous
        // reference.
        dismissAndTrack()
        val bottomSheetHelper = BottomSheetHelper()

        val selectOrCaptureImageView = SelectOrCaptureImageView()

        bottomSheetDialog = bottomSheetHelper.show(
                selectOrCaptureImageView.getView(LayoutInflater.from(this),
                        CalteriaPreferences.getInstance().showPrescriptionError(),
                        object : SelectOrCaptureImageView.Callbacks {

                            override fun backButton() {
                                closeImageSheet()
                            }

                            override fun openGallery() {
                                pickImageFromGallery()

                                // Analytics is sent only when a task session exists. The sheet is
                                // closed either way.
                                screenData?.taskSession?.apply {
                                    Analytics.trackGalleryOpened(categoryId, partnerId, subCategoryId, screenData?.source, null)
                                }
                                closeImageSheet()
                            }

                            override fun openCamera() {
                                launchCamera()

                                screenData?.taskSession?.apply {
                                    Analytics.trackCameraOpened(categoryId, partnerId, subCategoryId, screenData?.source, null)
                                }
                                closeImageSheet()
                            }
                        }),
                this, true, EmptyBottomSheetSetupThird())
    }

    private fun buildTaskRequest(): CreateBuyTaskRequest {
        val pickupLocationDetails: LocationDetailsCap?
        if (screenData != null && screenData!!.isSampling) {
            pickupLocationDetails = locationDetails
        } else {
            val pickupLocation = RedefinedLocation.locationRedefinedParser(screenData?.pickup!!)
            pickupLocationDetails = LocationDetailsCap(pickupLocation, screenData?.pickup?.contactDetails
            )
        }

        val deliveryLocation = RedefinedLocation.locationRedefinedParser(
                screenData?.taskSession?.dropAddress!!
        )

        val deliveryLocationDetails = LocationDetailsCap(
                deliveryLocation, screenData?.taskSession?.dropAddress?.contactDetails
        )

        // sessionId, categoryId, subCategoryId and partnerId must all be set, or building the
        // request throws. Amount and coupon are always sent as null on this path.
        return CreateBuyTaskRequest(
                screenData?.taskSession?.sessionId!!,
                CalteriaPreferences.getInstance().userId,
                screenData?.taskSession?.categoryId!!,
                screenData?.taskSession?.subCategoryId!!,
                screenData?.dzid,
                amount = null,
                couponCode = null,
                taskListItems = taskListItems,
                address = screenData?.address,
                pickup = pickupLocationDetails,
                dropoff = deliveryLocationDetails,
                partnerId = screenData?.taskSession!!.partnerId,
                promotionId = screenData?.promotionId,
                isListing = screenData?.isListing,
                paymentId = paymentId,
                storeAddress = screenData?.storeMetaString,
                storeName = screenData?.imageUrl,
                buildingImageUrl = screenData?.imageUrl,
                totalOrderAmount = screenData?.taskSession?.totalOrderAmount,
                instructions = getInstructions()
        )
    }

    private fun buildNonSkuTaskRequest(): CreateBuyTaskRequest {
        var pickupLocationDetails: LocationDetailsCap? = null
        // For sampling, pickup stays null and only the dropoff is sent.
        if (!(screenData != null && screenData!!.isSampling)) {
            val pickupLocation = RedefinedLocation.locationRedefinedParser(screenData?.pickup!!)
            pickupLocationDetails = LocationDetailsCap(pickupLocation, screenData?.pickup?.contactDetails)
        }

        // A missing drop address throws here, before any request is made.
        val deliveryLocation = RedefinedLocation.locationRedefinedParser(
                screenData?.taskSession?.dropAddress!!
        )

        val deliveryLocationDetails = LocationDetailsCap(deliveryLocation, screenData?.taskSession?.dropAddress?.contactDetails)
        val prescriptions = buildPrescriptions()
        return CreateBuyTaskRequest(
                screenData?.taskSession?.sessionId!!,
                CalteriaPreferences.getInstance().userId,
                screenData?.taskSession?.categoryId!!,
                screenData?.taskSession?.subCategoryId!!,
                screenData?.dzid,
                amount = null,
                couponCode = couponCode,
                taskListItems = getTaskListItems(),
                address = screenData?.address,
                pickup = pickupLocationDetails,
                dropoff = deliveryLocationDetails,
                partnerId = screenData?.taskSession!!.partnerId,
                promotionId = screenData?.promotionId,
                isListing = screenData?.isListing,
                paymentId = paymentId,
                storeAddress = screenData?.storeMetaString,
                prescriptions = prescriptions,
                totalOrderAmount = screenData?.taskSession?.totalOrderAmount,
                nonSkuCartItems = nonSkuCartItems,
                instructions = getInstructions()
        )
    }

    private fun buildPrescriptions(): Prescriptions? {
        // With no images the request carries null prescriptions rather than an empty list.
        if (adapter.items.size > 0) {
            val urls =
                adapter.items.map { it.imageUrl }
            return Prescriptions(urls.toMutableList())
        } else {
            return null
        }
    }


    private fun refresh() {
        fetchFinalConfirmation()
    }


    companion object {

        /**
         * Adds up every item's amount as a Double. For example, amounts 49.5 and 20 give 69.5, and
         * an empty list gives 0.0. An item with a null amount throws.
         */
        private fun calculateCartTotal(cartList: List<CartItem>): Double {
            var amount = 0.0
            for (cartItem in cartList) {
                amount += cartItem.amount!!.toDouble()
            }
            return amount //return total value
        }
    }

    /**
     * Builds a new list from cartItems on every call, so it reflects the cart at the moment the
     * request is built. The taskListItems field is not used here.
     */
    private fun getTaskListItems(): ArrayList<TaskListItem> {

        val taskListItems = ArrayList<TaskListItem>()

        for (cartItem in cartItems) {
            taskListItems.add(cartItem.getTaskListItem(null))
        }

        return taskListItems
    }
}
