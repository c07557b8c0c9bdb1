/*
 * Runs the order-confirmation screen for one task. It reads a ScreenData from the "screen_data"
 * extra and builds a list of checkout rows from the server's final confirmation response:
 * sampling, disclaimer, cart, non-catalogue, prescription, instructions, promo code and pricing
 * rows. fetchFinalConfirmation is the central path. The cart observer, address choices, coupon
 * actions, image results and non-catalogue count changes all call it, and its success handler
 * writes the flags and the cached response that buildCheckoutItems, updatePrescriptionUi and
 * updateAddressViews read afterwards. Orders are placed through createTask or, when upfront
 * pricing is on, through UpfrontPricingUtil. API failures go through handleServerError, whose
 * retry buttons re-run the failed call by name through retryApi.
 */
package com.calteria.activities

import timber.log.Timber
import android.view.LayoutInflater
import android.view.View
import com.calteria.utils.Analytics
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.others.confirmorder.views.DeliveryBreakupView
import `in`.calteria.others.http.PricingItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calteria.adapters.checkout.CheckoutItemAdapter
import com.calteria.dataclasses.UploadImageData
import com.calteria.utils.ConnectivityUtils
import com.calteria.pojo.Addresses
import com.calteria.pojo.TaskListItem
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.cart.NonSkuCartItem
import com.calteria.pojo.checkout.FinalConfirmationResponse
import com.calteria.user.R
import com.calteria.user.databinding.CheckoutBinding
import com.calteria.views.ImageUploadListener
import com.calteria.views.OnErrorListener
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.OthersErrorHandlerUtil
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.home.HomeScreenActivity
import `in`.calteria.others.confirmorder.views.DeletePrescriptionImgConfirmationView
import `in`.calteria.others.http.LocationDetailsCap
import `in`.calteria.upfrontPricing.UpfrontPricingUtil
import java.io.File
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.ViewGroup
import android.widget.TextView
import com.calteria.adapters.checkout.CheckoutNonSkuCartItemData
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.database.room.repository.NonSkuCartItemRepository
import com.calteria.checkout.CheckoutItemType
import com.calteria.pojo.checkout.CheckoutItem
import com.calteria.storelisting.toolbarview.HeaderView
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.ViewUtils
import com.calteria.views.DeleteCouponCodeConfirmationView
import com.simpl.android.fingerprint.SimplFingerprint
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.util.ReadQueueEventActions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import androidx.constraintlayout.widget.ConstraintLayout
import android.text.TextUtils
import com.calteria.network.API_Server3
import com.calteria.pojo.checkout.CouponCodeBannerInfo
import com.calteria.utils.LoaderHelper
import logging.AppLogger as Logger
import com.google.gson.Gson
import `in`.calteria.location.LocationChooserActivity
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MenuItem
import com.calteria.pojo.checkout.FinalConfirmationRequest
import com.calteria.pojo.checkout.LocationDetails
import com.calteria.store.sku.ClearCartDialog
import com.calteria.utils.AppInfoHelper
import com.calteria.utils.CalteriaUtils
import `in`.calteria.extensions.clickWithThrottle
import `in`.calteria.home.widgets.tracking.TrackingStatusDrawable
import `in`.calteria.others.RedefinedLocation
import com.calteria.pojo.DiscoverySubmitTaskData
import com.calteria.views.SelectOrCaptureImageView
import `in`.calteria.others.http.CreateBuyTaskRequest
import `in`.calteria.others.http.Prescriptions
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import com.calteria.adapters.checkout.CartItemsData
import com.calteria.adapters.checkout.PricingData
import com.calteria.adapters.checkout.PromoCodeData
import com.calteria.adapters.checkout.SpecialInstructionsData
import com.calteria.database.room.repository.NonSkuCartRepository
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.text.Html
import com.calteria.utils.AddressUtils
import `in`.calteria.extensions.toHtml
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.others.confirmorder.views.SavedAddressLayout
import arrow.core.Either
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.FileProvider
import com.calteria.responsenetwork.Task
import com.calteria.session.TaskSession
import com.google.gson.reflect.TypeToken
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedorderlisting.di.appOrderRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Two cart lists are kept apart. cartItems feeds the cart row, task list items, item counts and
 * the back-press check. cartItems2 feeds only the cart total sent with the confirmation request,
 * and refreshCart compares the two. onCreate throws when the screen data has no task session, so
 * every later member may rely on one being present.
 */
class CheckoutActivity : TaskActivity(), CheckoutCallbacks, AnalyticsInterface {

    /**
     * Passed inside PricingData to the pricing row. When the row reports a breakdown, it first
     * records the click if screen data exists. It then closes whatever sheet is open and shows the
     * breakdown in a fresh bottom sheet.
     */
    class BreakupCallback(
        private val host: CheckoutActivity
    ) : BreakdownListener {
        override fun onBreakdownReady(
            breakdown: List<PricingItem>,
            onConfirm: String?,
            breakdownTitle: String
        ) {
            host.let {
                it.screenData?.let { screenData ->
                    Analytics.trackBreakupClicked(
                        screenData.dzid,
                        onConfirm,
                        screenData.taskSession.taskId,
                        screenData.taskSession.tag,
                        screenData.taskSession.funnelId,
                        screenData.source,
                        null
                    )
                }
                // Closing the current sheet first matters because bottomSheetDialog holds only one
                // sheet; the new assignment below would otherwise drop the reference to a sheet
                // that stays on screen.
                it.dismissAndTrack()

                val bottomSheetHelper = BottomSheetHelper()

                // Let's show a new bottom sheet with the breakdown message
                val itemView: View = DeliveryBreakupView().getView(
                    LayoutInflater.from(it),
                    it,
                    breakdown,
                    breakdownTitle,
                    DeliveryBreakupCallbacks(it),
                    it.source,
                    it.screenData?.taskSession?.taskId,
                    it.screenData?.taskSession?.tag,
                    it.screenData?.taskSession?.funnelId
                )
                // Kept in bottomSheetDialog so that a later dismissAndTrack or dismissBottomSheet
                // can close this breakdown sheet.
                it.bottomSheetDialog =
                    bottomSheetHelper.show(itemView, it, false, BottomSheetPeekSetup(it))
            }
        }
    }

    class InstructionsCallback(private val host: CheckoutActivity) : InstructionsListener {

        override fun onInstructionsChanged(instructions: String) {
            // Only the coupon-applied and confirmation-failed analytics events in
            // fetchFinalConfirmation read deliveryInstructions; the requests' userInstructions
            // value comes from getInstructions instead.
            host.deliveryInstructions = instructions
        }
    }

    class PromoCodeCallback(private val host: CheckoutActivity) : PromoCodeListener {

        /**
         * Typing a new code stores it but clears couponApplied, so getInstructions returns "" and
         * the code is not sent until the apply button sets the flag again and refetches.
         */
        override fun onPromoCodeApplied(promotionalCode: String) {
            host.apply {
                couponApplied = false
                couponCode = promotionalCode
            }
        }
    }

    private class TrackScreenAction(private val host: CheckoutActivity) : () -> Unit {
        /**
         * Handed to the special-instructions row, which calls it; it records a checkout event, and
         * does nothing when there is no task session.
         */
        override fun invoke() {
            host.screenData?.taskSession?.let {
                Analytics.trackCheckoutEvent(
                    it.taskId, it.tag, it.funnelId,
                    host.screenData?.source, null
                )
            }
        }
    }

  /**
   * Replaced by refreshCart with a fresh list read from Room, and emptied by clearCartDb;
   * getTaskListItems, countCheckoutItems and the back-press check all read it.
   */
  internal var cartItems: ArrayList<CartItem> = ArrayList()
  private var deliveryAddressId: String? = null
  internal var fingerprintId: String? = null
  private var imageFile: File? = null
  /**
   * Set once in onCreate from the "screen_data" extra; most methods read it through safe calls,
   * but several use !! and throw when it is missing.
   */
  internal var screenData: ScreenData? = null
  /**
   * Only one sheet is referenced at a time; every show replaces it, and dismissal goes through
   * this field.
   */
  private var bottomSheetDialog: BottomSheetDialog? = null
  /**
   * While true, getInstructions returns couponCode, so the coupon travels with the confirmation
   * and task requests; resetCheckout and PromoCodeCallback clear it.
   */
  internal var couponApplied : Boolean = false
  /**
   * Reads the lateinit adapter on every access, so using it before onCreate assigns the adapter
   * throws UninitializedPropertyAccessException.
   */
  private val mAdapter: CheckoutItemAdapter get() = adapter
  internal val mBinding: CheckoutBinding get() = binding
  /**
   * Copied from doesUserNeedToCompleteProfile on each successful response; while true,
   * updatePrescriptionUi labels the main button as complete-profile. A request-12 result resets
   * it.
   */
  internal var isLoaded: Boolean = false
  private var nonSkuCartItem: NonSkuCartItem? = null
  /**
   * Null until a non-catalogue load or incrementItem creates it; the requests send it as is, and
   * the non-sku row is only added while it is non-empty.
   */
  internal var nonSkuCartItems: ArrayList<NonSkuCartItem>? = null
  /**
   * Set only in sampling mode, from the response's sampling item list, and sent as the task list
   * by buildTaskRequest.
   */
  private var taskListItems: ArrayList<TaskListItem>? = null
  /**
   * The response's metaString, sent as metaString in both task requests and handed to upfront
   * pricing, where null becomes "".
   */
  private var paymentId: String? = null
  /**
   * The response's pickup details, stored only in sampling mode and used as the pickup of
   * buildTaskRequest; it stays null until the first sampling response arrives.
   */
  private var locationDetails: LocationDetailsCap? = null
  internal var finalConfirmationResponse: FinalConfirmationResponse? = null
  /**
   * Makes sendCheckoutLoadedAnalytics fire its viewed event once per activity instance, however
   * many times the confirmation is refetched.
   */
  private var analyticsSent: Boolean = false
  /**
   * Copied from enable_upfront_pricing; it selects the pay-now button label and, after a
   * request-12 result, a new upfront pricing call.
   */
  private var isPaymentInProgress: Boolean = false
  /**
   * Copied from needMoreAddressDetails; getAddressState turns an address with apartment details
   * into "EDIT_DETAILS" while it is true.
   */
  private var editingDetails: Boolean = false
  private var cartLiveData: LiveData<List<CartItem>>? = null
  private var orderId: String? = null
  internal var isLoading: Boolean = false
  private var hideCouponDetails: Boolean = false;
  /**
   * Filled from Room by loadSavedCartItems and the cart observer; only calculateCartTotal and the
   * comparison in refreshCart read it.
   */
  internal var cartItems2: ArrayList<CartItem> = ArrayList()
  override lateinit var pageId: String
  override lateinit var source: String
  var couponCode2 = ""
  /**
   * Stored by PromoCodeCallback and cleared by resetCheckout; buildNonSkuTaskRequest sends it as
   * couponCode whether or not couponApplied is set.
   */
  var couponCode: String = ""
  private val upfrontPricingUtil = UpfrontPricingUtil()
  private val orderRepository: OrderRepository by lazy { appOrderRepository() }
  /**
   * Sent with every confirmation request; each successful response overwrites it with
   * doesUserNeedToCompleteProfile, and markAddressChanged sets it to true.
   */
  private var addressUpdated: Boolean? = false
  /**
   * The saved addresses that share the delivery location, replaced by
   * showMultipleAddressesAtLocation when the response names any.
   */
  internal var addresses: ArrayList<Addresses> = ArrayList()

  /**
   * Given to the cart row to report that the store's per-item limit was hit. For a limit of 1 the
   * sheet reads "You cannot add more than 1 item" and "The store allows adding only 1 unit for
   * this product". For a limit of 3 it reads "3 items" and "3 units".
   */
  private val overflowErrorListener = object : OnErrorListener {
    override fun onOverflow(expectedMaxLimit: Int) {
      val serverError = ServerErrorResponse.ServerError("SOME_CODE",
        "You cannot add more than $expectedMaxLimit item${if (expectedMaxLimit>1) "s" else ""}",
            "The store allows adding only $expectedMaxLimit unit${if (expectedMaxLimit>1) "s" else " for this product"}",
          null)

      // A limit report can arrive after the screen is finishing, and a bottom sheet must not be
      // shown then.
      if (isShown()) {
        ErrorHandler.showBottomSheetError(this@CheckoutActivity, serverError, ActionButton("Browse other items", FinishActivityAction(this@CheckoutActivity)), null, R.drawable.error_more_than_one)
      }
    }

    // Going under the minimum shows nothing.
    override fun onUnderflow() {
    }
  }

  private val imageUploadListener = object : ImageUploadListener {
    override fun onImageClickListener(data: UploadImageData) {
      // Builds a file array in the same order as the adapter's images and finds the tapped image's
      // index. With three images and the second one tapped, position is 1 and the viewer title is
      // "Prescriptions"; a single image gets "Prescription".
      val images = arrayOfNulls<File>(mAdapter.prescriptionImages.size)
      var position = 0;
      mAdapter.prescriptionImages.forEachIndexed { index, uploadImageData ->
        images[index] = uploadImageData.imageFile
        if (uploadImageData == data) position = index
      }
      startActivity(Intent(this@CheckoutActivity, ImageViewerActivity::class.java).apply {
        putExtras(ImageViewerActivity.createExtras(if (images.size > 1) "Prescriptions" else "Prescription", position, images as Array<File>))
      })
    }

    override fun onSuccess() {
      if (isShown().not()) return
      // The screen waits while any image is still uploading, so only the last upload to finish,
      // successful or not, refreshes the address views and hides the add-prescription layout.
      if (mAdapter.prescriptionImages.any { it.status == UploadImageData.UploadStatus.INPROGRESS})
        return
      updateAddressViews()
      mBinding.deliveryChangeLayoutConfirmOrder.addPrescriptionLayout.visibility =  View.GONE
    }

    override fun onFail() {
      if (isShown().not()) return
      // A failed upload ends the wait the same way as a success, so the layout below is hidden
      // even though an image failed.
      if (mAdapter.prescriptionImages.any { it.status == UploadImageData.UploadStatus.INPROGRESS})
        return
      updateAddressViews()
      mBinding.deliveryChangeLayoutConfirmOrder.addPrescriptionLayout.visibility =  View.GONE
    }

    override fun removeMe(data: UploadImageData) {
      // The removal and the sheet are tracked separately, around the dismissal of any open sheet;
      // the image itself is only removed if the user confirms in the sheet that follows.
      screenData?.taskSession?.let {
        Analytics.trackPrescriptionRemoved(it.taskId, it.subTag, it.funnelId, screenData?.source, null)
      }
      dismissAndTrack()
      screenData?.taskSession?.let {
        Analytics.trackPrescriptionRemoveSheet(it.taskId, it.subTag, it.funnelId, screenData?.source, null)
      }

    // PrescriptionImageCallbacks receives the tapped image so the confirmation can act on it. The
    // sheet is stored in bottomSheetDialog like every other sheet here.
    bottomSheetDialog = BottomSheetHelper().show(
        DeletePrescriptionImgConfirmationView().getView(LayoutInflater.from(this@CheckoutActivity),
            this@CheckoutActivity,
            PrescriptionImageCallbacks(this@CheckoutActivity, data),
            source,
            screenData?.taskSession?.taskId,
            screenData?.taskSession?.subTag,
            screenData?.taskSession?.funnelId),
        this@CheckoutActivity, true, EmptyBottomSheetSetupSecond()
      )
    }

    override fun addNewImage() {
      // Opens the gallery-or-camera sheet before tracking. Both the prescription row and the
      // add-prescription button reach this method.
      showImageSelectionSheet()
      screenData?.taskSession?.let {
        Analytics.trackAddImage(it.taskId, it.subTag, it.funnelId, screenData?.source, null)
      }
    }
  }

  /**
   * Turns OthersErrorHandlerUtil outcomes into screen actions. Location mismatches reopen the
   * saved-address sheet. Stock-outs, rain, multiple tasks, a declined alcohol check and an invalid
   * promo go to the home tab. A closed store is tracked first, and an item stock-out simply
   * finishes the screen. The empty handlers leave the screen as it is.
   */
  private val errorCallbacks = object : OthersErrorHandlerUtil.OthersErrorHandlerCallbackAdapter() {
    override fun exactlySameLocationPositive() {
      showSavedAddressBottomSheet()
    }

    override fun closeByLocationPositive() {
    }

    override fun closeByLocationNegative() {
      showSavedAddressBottomSheet()
    }

    override fun rainErrorPositive() {
      HomeScreenActivity.openHomeTab(this@CheckoutActivity)
    }

    override fun nonServiceablePositive() {
    }

    override fun differentCityPositive() {
      showSavedAddressBottomSheet()
    }

    override fun multipleTasksPositive() {
      HomeScreenActivity.openHomeTab(this@CheckoutActivity)
    }

    override fun stockOutPositive() {
      HomeScreenActivity.openHomeTab(this@CheckoutActivity)
    }

    override fun stockOutNegative() {
      HomeScreenActivity.openHomeTab(this@CheckoutActivity)
    }

    override fun validationPositive() {
    }

    override fun alcoholPositive() {
    }

    override fun alcoholNegative() {
      HomeScreenActivity.openHomeTab(this@CheckoutActivity)
    }

    override fun closedStorePositive() {
      screenData?.taskSession?.let {
        Analytics.trackClosedStore(screenData?.dzid, it.taskId, it.subTag, it.funnelId, screenData?.source, null)
      }
      HomeScreenActivity.openHomeTab(this@CheckoutActivity)
    }

    override fun onItemStockout() {
      finish()
    }

    fun onDismissCouponCodeDialog() {
      // Clears the coupon and rebuilds the rows from the cached response without a new request.
      resetCheckout(this@CheckoutActivity)
    }

    override fun promoInvalidErrorPositive() {
      HomeScreenActivity.openHomeTab(this@CheckoutActivity)
    }
  }

  // Offline: rebuild from the local copy; online: use the observed cart or refetch when it is empty
  private val cartObserver = Observer<List<CartItem>> {
    if(!ConnectivityUtils.isConnected(this)) {
      cartItems2.clear()
      // The JSON round trip makes cartItems2 a separate copy of cartItems, and since the device is
      // offline, the fetch that follows ends in the no-network sheet.
      cartItems2.addAll(copyCartItems(cartItems))
      fetchFinalConfirmation()
    }
    else {
      // An empty or null emission clears cartItems2, so the request carries a cart total of 0.0.
      if (it.isNullOrEmpty()) {
        cartItems2.clear()
        fetchFinalConfirmation()
      } else {
        cartItems2.clear()
        cartItems2.addAll(it)
        fetchFinalConfirmation()
      }
    }

  }

    /**
     * Assigned first in onCreate; every view access in this class goes through it.
     */
    internal lateinit var binding: CheckoutBinding
    /**
     * Created in onCreate from the screen data; imageUploadListener and the address and coupon
     * callbacks are wired in at construction.
     */
    internal lateinit var adapter: CheckoutItemAdapter
    var pageId2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val chatApplication = ChatApplication.getInstance()
        val phoneNumber = CalteriaPreferences.userPhone()
        // The fingerprint library is set up with the stored phone number before the fingerprint is
        // generated; FingerprintListener receives the result asynchronously.
        SimplFingerprint.init(chatApplication, phoneNumber, CalteriaPreferences.userPhone())
        SimplFingerprint.getInstance().generateFingerprint(FingerprintListener(this))
        screenData = intent.extras.getParcelable("screen_data")
        // The page id depends on sampling mode and is passed to the adapter, analytics, the
        // read-queue listener and the confirmation requests.
        pageId = if (screenData?.isSampling == true) "cp_sampling_page_load" else "cp_page_load"
        source = screenData?.source ?: ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The adapter cannot be built without a task session, so a missing one throws
        // NullPointerException and the screen does not open; isSkuStore defaults to true.
        adapter = CheckoutItemAdapter(
            this,
            screenData?.taskSession ?: throw NullPointerException(),
            screenData?.isSkuStore ?: true,
            imageUploadListener,
            object : AddressChangeCallback {
                override fun onAddressChanged() {
                    markAddressChanged(this@CheckoutActivity)
                }
            },
            object : CouponApplyCallback {
                override fun onApplyCouponClicked() {
                    // A coupon is applied in three steps: a marker delivery-address id is set,
                    // couponApplied makes getInstructions return the code, and onCouponApplied
                    // refetches the confirmation carrying it.
                    setDeliveryAddressId(this@CheckoutActivity, "applyCouponCode")
                    couponApplied = true
                    onCouponApplied(this@CheckoutActivity)
                    if (screenData != null && screenData!!.taskSession != null) {
                        Analytics.trackApplyCouponClicked(pageId2, screenData?.source, null)
                    }
                }
            },
            object : CouponDeleteCallback {
                override fun onDeleteCouponClicked() {
                    if (screenData != null && screenData!!.taskSession != null) {
                        Analytics.trackRemoveCouponClicked(couponCode, screenData?.source, null)
                    }
                    // Removing a coupon only asks for confirmation here; DeleteCouponCallbacks
                    // decides what happens next.
                    bottomSheetDialog = BottomSheetHelper().show(
                        DeleteCouponCodeConfirmationView().getView(
                            LayoutInflater.from(this@CheckoutActivity),
                            this@CheckoutActivity,
                            DeleteCouponCallbacks(this@CheckoutActivity),
                            source,
                            screenData?.taskSession?.tag,
                            screenData?.taskSession?.subTag,
                            screenData?.taskSession?.funnelId
                        ),
                        this@CheckoutActivity,
                        true,
                        EmptyBottomSheetSetupAlt()
                    )
                    if (screenData != null && screenData!!.taskSession != null) {
                        Analytics.trackRemoveCouponSheetShown(pageId2, screenData?.source, null)
                    }
                }
            },
            pageId
        )
        // Adds one to the stored number of times the checkout has been opened, for each onCreate,
        // including re-creation after a configuration change.
        val tot = CalteriaPreferences.getInstance().getCheckoutOpenCount() + 1
        CalteriaPreferences.getInstance().setCheckoutOpenCount(tot)
        binding.recyclerView.let {
            // The divider is built from this activity and only gets a drawable when the separator
            // resource loads.
            val divider = LastItemSkippingDivider(this, this)
            val drawable = ContextCompat.getDrawable(it.context, R.drawable.checkout_rv_separator)
            drawable?.let {
                divider.setDrawable(it)
            }
            it.addItemDecoration(divider)
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.adapter = adapter
        }
        // The Room read delivers on the main looper after onCreate returns, so cartItems2 is still
        // empty when the first request below is built.
        loadSavedCartItems()

        ViewUtils.setOnClickAction(binding.deliveryChangeLayoutConfirmOrder.viewRecieptButton, TrackAndScrollAction(this))
        ViewUtils.setOnClickAction(binding.deliveryChangeLayoutConfirmOrder.changeButton, LocationAnalyticsAction(this))
        ViewUtils.setOnClickAction(binding.addAddressLayout.addNewAddressButton, CartAnalyticsAction(this))
        // The confirm button's behaviour lives in ConfirmOrderAction, which receives this
        // activity.
        ViewUtils.setOnClickAction(binding.deliveryChangeLayoutConfirmOrder.confirmOrderbutton, ConfirmOrderAction(this))
        ViewUtils.setOnClickAction(binding.deliveryChangeLayoutConfirmOrder.addMoreDetails, EditAddressAction(this))
        ViewUtils.setOnClickAction(
            binding.deliveryChangeLayoutConfirmOrder.addressesSameLocationLayout.findViewById<TextView>(R.id.addNewAddressBtn),
            ReloadCheckoutAction(this)
        )
        ViewUtils.setOnClickAction(
            binding.deliveryChangeLayoutConfirmOrder.addressesSameLocationLayout.findViewById<TextView>(R.id.selectAddressBtn),
            OpenBottomSheetAction(this)
        )

        val cartItemDatabase = CalteriaRoomDatabase.getDatabase(application)
        // Room's LiveData of the cart; it is only observed in non-sampling mode, after the first
        // fetch.
        cartLiveData = cartItemDatabase.cartItemDao().getAllItems()

        // This first request carries a cart total of 0.0, because cartItems2 has not been filled
        // yet; later cart emissions refetch with the real list.
        fetchFinalConfirmation()
        // The disposable goes to addDisposable so it is tied to the activity's lifetime
        // rather than leaking.
        val compositeDisposable = NonSkuCartItemRepository(CalteriaRoomDatabase.getDatabase(application)).getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartItemsLoadConsumer(this), CartLoadErrorLogger)
        addDisposable(compositeDisposable)
        // Sampling checkouts start upfront pricing right away and skip the cart observer and the
        // delayed non-catalogue load below.
        if (screenData?.isSampling == true) {
            fetchUpfrontPricing()
            return
        }
        // Each cart change in Room, and the first value once the activity is active, runs the
        // observer and therefore a new final confirmation request.
        cartLiveData?.observe(this, cartObserver)

        // A second read of the non-catalogue items, delayed by 200 ms, hands the list to
        // CartListConsumer.
        NonSkuCartItemRepository(CalteriaRoomDatabase.getDatabase(this)).getAll()
            .subscribeOn(Schedulers.io())
            .delay(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartListConsumer(this))
    }

    override fun clearCartDb() {
        // After the base cleanup, the non-catalogue table is emptied in the background and the
        // in-memory cart list is cleared; nonSkuCartItems keeps its contents.
        super.clearCartDb()
        val database = CalteriaRoomDatabase.getDatabase(applicationContext)
        NonSkuCartItemRepository(database).deleteAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SilentResultConsumer)
        cartItems.clear()
    }

    /**
     * The checkout loads in onCreate and reloads on cart and address changes, so a start has
     * nothing more to load.
     */
    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()

        // a checkout screen needs a task session with a sub tag
        screenData?.taskSession?.subTag!!

        (binding.headerView as HeaderView).bindHeader("Confirm Order", "")
        // Registered on every resume and disposed in onPause, so read-queue events only reach the
        // screen while it is in the foreground; a missing task id throws.
        ReadQueueEventActions.setReadQueueListener(this, pageId, screenData?.taskSession?.taskId ?: throw NullPointerException())
    }

    private fun updateNonSkuItems() {
        // Patches only the non-catalogue row instead of rebuilding the list. If no such row
        // exists, one is inserted and the whole list is rebound. Otherwise the row is replaced, or
        // removed when the list became empty.
        val database = CalteriaRoomDatabase.getDatabase(this)
        val compositeDisposable = NonSkuCartItemRepository(database).getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<List<NonSkuCartItem>?> {
                override fun accept(nonSkuCartItems: List<NonSkuCartItem>?) {
                    if (nonSkuCartItems != null) {
                        val checkoutAdapter = adapter
                        val checkoutItem = CheckoutItem(
                            CheckoutItemType.ITEM_NON_SKU_ITEMS,
                            CheckoutNonSkuCartItemData(nonSkuCartItems, this@CheckoutActivity)
                        )
                        if (checkoutAdapter.items.map { it.type }.contains(CheckoutItemType.ITEM_NON_SKU_ITEMS)) {
                            // replace the existing non-sku row, or mark it for removal when the list became empty
                            var removeIndex: Int? = null
                            checkoutAdapter.items.forEachIndexed { index, item ->
                                if (item.type == CheckoutItemType.ITEM_NON_SKU_ITEMS) {
                                    val data = checkoutItem.data as CheckoutNonSkuCartItemData
                                    if (data.nonSkuCartItems.isNullOrEmpty()) {
                                        // Remembering the index lets a later insert put the row
                                        // back where it was: a row removed from index 2 comes back
                                        // at 2, and a row never removed is inserted at 1.
                                        checkoutAdapter.nonSkuItemsPosition = index
                                        removeIndex = index
                                    } else {
                                        checkoutAdapter.items[index] = checkoutItem
                                        checkoutAdapter.notifyItemChanged(index)
                                    }
                                }
                            }
                            removeIndex?.let {
                                checkoutAdapter.items.removeAt(it)
                                checkoutAdapter.notifyItemRemoved(it)
                            }
                            return
                        }
                        // no non-sku row yet: insert it where it was last removed, else below the first row
                        checkoutAdapter.items.add(checkoutAdapter.nonSkuItemsPosition ?: 1, checkoutItem)
                        checkoutAdapter.notifyDataSetChanged()
                    }
                }
            })
        addDisposable(compositeDisposable)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the listener registered in onResume.
        ReadQueueEventActions.disposeReadQueueEvent()
    }

    /**
     * The pageId parameter shadows the field. The no-network event uses this.pageId, while the
     * retry and the landingPage extra get the API name passed in, such as
     * "API_FINAL_CONFIRMATION". A null error shows the generic error with the same retry.
     */
    private fun handleServerError(serverError: ServerErrorResponse.ServerError?, pageId: String) {
        serverError?.let {
            when (it.type) {
                "NoNetwork" -> {
                    Analytics.trackNoNetworkError(this.pageId, null, null, null, null, null, screenData?.source)
                    // The retry button re-runs the failed call by name, so a no-network failure of
                    // createTask retries createTask.
                    ErrorHandler.showBottomSheetError(
                        this,
                        it, ActionButton(getString(R.string.unknown_error_action_button_text)) {
                            retryApi(pageId)
                        },
                        null,
                        -1,
                        false
                    )
                    return
                }

                "SystemError" -> {
                    val container = findViewById<ViewGroup>(android.R.id.content)
                    // A system error replaces the content with an error view whose action empties
                    // the cart and goes to the home tab, not a retry.
                    ErrorHandler.showContextualError(
                        container,
                        layoutRes = R.id.contentView,
                        styleRes = R.id.errorContainer,
                        serverError = it,
                        extras = AnalyticsExtras(source = source, landingPage = pageId),
                        actionButton = ActionButton(getString(R.string.unknown_error_action_button_text)) {
                            removeStoreAndNavigateToHome(this)
                        }
                    )
                    return
                }
            }

            // Toast errors are tracked here and then passed on to the generic handler like every
            // other type.
            if (it.type == "ToastError") {
                screenData?.taskSession?.let { taskSession ->
                    Analytics.trackToastError(
                        it.title,
                        taskSession.tag,
                        taskSession.subTag,
                        screenData!!.source,
                        null
                    )
                }
            }

            OthersErrorHandlerUtil.handleError(
                this,
                it,
                errorCallbacks,
                null,
                AnalyticsExtras(source = source, landingPage = pageId)
            )

        } ?: showUnknownError(pageId)
    }

    private fun showUnknownError(pageId: String) {
        // Nothing is shown once the screen is finishing or destroyed.
        if (!isShown()) return

        // The retry is tracked only when a task session exists, but retryApi runs either way.
        ErrorHandler.showUnknownBottomSheetError(this, null, {
            screenData?.taskSession?.let {
                Analytics.trackRetryClicked(it.tag, it.subTag, screenData?.source)
            }

            retryApi(pageId)
        }, true)
    }

    private var isRefreshing = false
    internal var deliveryInstructions: String? = null

    internal fun updateAddressViews() {
        // The address views have three states plus two overrides. Bypassing address selection
        // ignores the state and shows only the confirm layout. A required prescription without
        // finished uploads then hides both the details and confirm layouts. For example, a
        // required prescription with two images, one still uploading, leaves only the upload
        // option whatever the address state.
        val addressViews = binding.deliveryChangeLayoutConfirmOrder
        val addressState = getAddressState(screenData?.taskSession?.selectedAddress)
        val prescriptionRequired = finalConfirmationResponse?.prescriptionDetails?.prescriptionRequired ?: false
        val uploadCount = adapter.prescriptionImages.size
        val hasPendingUploads = adapter.prescriptionImages.any { it.status != UploadImageData.UploadStatus.UPLOADED }
        // While a required prescription has no image yet or is still uploading, only the upload option is offered
        val showUploadImagesOnlyOption = prescriptionRequired && (uploadCount <= 0 || hasPendingUploads)

        // A checkout that bypasses the address selection hides the delivery location. This
        // overrides the address state entirely, leaving only the confirm layout visible.
        if (screenData?.bypassAddressSelection == true) {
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
        if (showUploadImagesOnlyOption) {
            addressViews.addAddressDetails.visibility = View.GONE
            addressViews.confirmLayout.visibility = View.GONE
        }
        // The text fields are filled even when they are hidden; a missing address gives an empty
        // line and a tag of a single space.
        addressViews.addressLine.text = screenData?.taskSession?.selectedAddress?.fullAddressLine
                ?: ""
        addressViews.locationTag.text = "${screenData?.taskSession?.selectedAddress?.tag ?: ""} "
        binding.addAddressLayout.addressLineText.text = screenData?.taskSession?.selectedAddress?.fullAddressLine ?: ""
    }

    private fun getAddressState(addresses: Addresses?): String {
        // A null address or one with empty apartment details needs a new address. With apartment
        // details, the result is "EDIT_DETAILS" while the server asked for more details, otherwise
        // "ALL_OK".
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
        // Carries the session's tag, sub tag, funnel id and global tag to the saved-address sheet;
        // all are null without a session.
        val taskSession = screenData?.taskSession
        return LocationChooserActivity.Companion.ShowSavedAddressBottomSheetAnalyticsData(taskSession?.tag, taskSession?.subTag, taskSession?.funnelId, taskSession?.globalTag)
    }

    internal fun dismissAndTrack() {
        // The dismissal event is recorded whenever a task session exists, even if no sheet was
        // open.
        bottomSheetDialog?.dismiss()
        screenData?.taskSession?.let {
            Analytics.savedAddressBottomSheetDismissed(
                    it.tag,
                    it.subTag,
                    it.funnelId,
                    screenData?.source,
                    null
            )
        }
    }

    /**
     * Closes the open bottom sheet, if any, without tracking.
     */
    internal fun dismissBottomSheet() {
        bottomSheetDialog?.dismiss()
    }

    /**
     * True while the screen is on and not finishing, so callbacks that arrive later touch no view.
     */
    private fun isShown(): Boolean = !isFinishing && !isDestroyed

    private fun startShimmer() {
        binding.shimmerLayout.startShimmer()
        binding.shimmerLayout.visibility = View.VISIBLE
    }

    /**
     * Fetches the final confirmation from the server. The cart total comes from cartItems2, and
     * any earlier error view is hidden first. Offline, it only shows the no-network sheet, whose
     * retry calls this again. The first load shows the shimmer, while later loads, which already
     * have a response, show the loader over the current rows. Sampling checkouts send the simpler
     * request.
     */
    internal fun fetchFinalConfirmation() {
        val cartTotal = calculateCartTotal(cartItems2)
        findViewById<View>(R.id.errorContainer).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.contentView).visibility = View.VISIBLE

        if (!ConnectivityUtils.isConnected(this)) {
            val serverError = ServerErrorResponse.ServerError.NO_NETWORK_ERROR_OBJECT
            handleServerError(serverError, "API_FINAL_CONFIRMATION")
            return
        }

        if (finalConfirmationResponse != null) {
            LoaderHelper.init(this)
            LoaderHelper.show()
        } else {
            startShimmer()
        }

        API_Server3.getInstance().getDiscoveryService().finalConfirmation(
                if (screenData?.isSampling == true) {
                    createSimpleConfirmationRequest()
                } else
                    createConfirmationRequest(cartTotal)
                , object : Callback<FinalConfirmationResponse> {
            override fun success(finalConfirmationResponse: FinalConfirmationResponse?, response: Response?) {
                // Cleared before the visibility check, so the marker set by the coupon flow is
                // used for one request only, even if the screen has closed meanwhile.
                deliveryAddressId = null

                if (!isShown())
                    return

                hideShimmer()
                LoaderHelper.hide()
                // A null body only hides the loaders and leaves the screen as it was.
                if (finalConfirmationResponse != null) {
                    Logger.log(TAG, "fetching data from server.... $finalConfirmationResponse")
                    // Four flags come from two response fields: doesUserNeedToCompleteProfile sets
                    // addressUpdated, isLoading and isLoaded, and enable_upfront_pricing sets
                    // isPlacingOrder and isPaymentInProgress.
                    addressUpdated = finalConfirmationResponse.doesUserNeedToCompleteProfile
                    isLoading = finalConfirmationResponse.doesUserNeedToCompleteProfile
                    isPlacingOrder = finalConfirmationResponse.enable_upfront_pricing
                    isLoaded = finalConfirmationResponse.doesUserNeedToCompleteProfile
                    isPaymentInProgress = finalConfirmationResponse.enable_upfront_pricing
                    editingDetails = finalConfirmationResponse.needMoreAddressDetails
                    sendFinalConfirmationAnalytics(finalConfirmationResponse)
                    sendCheckoutLoadedAnalytics(finalConfirmationResponse)
                    // The response is cached before updatePrescriptionUi and buildCheckoutItems
                    // run, because both read finalConfirmationResponse.
                    this@CheckoutActivity.finalConfirmationResponse = finalConfirmationResponse
                    updatePrescriptionUi()
                    val checkoutItems = buildCheckoutItems(finalConfirmationResponse)
                    adapter.setItems(checkoutItems, finalConfirmationResponse.savingsBanner)
                    // The header count uses cartItems, not cartItems2, and items without a count
                    // add 1 each.
                    updateItemCount(countCheckoutItems(cartItems))

                    val currentScreenData = screenData
                    if (currentScreenData?.isSampling == true) {
                        taskListItems = finalConfirmationResponse.sampling?.itemList
                        locationDetails = finalConfirmationResponse.pickupDetails
                    }

                    paymentId = finalConfirmationResponse.metaString
                    updateInvoiceOverview(finalConfirmationResponse)

                    val offerText: CharSequence? = finalConfirmationResponse.offerText
                    // The cashback layout is shown only for non-blank offer text and hidden
                    // otherwise, so a later response without offer text hides it again.
                    if (!offerText.isNullOrBlank()) {
                        findViewById<View>(R.id.calteria_cashback_layout).visibility = View.VISIBLE
                        findViewById<View>(R.id.calteria_cashback_layout).findViewById<TextView>(R.id.discountTextView).text = offerText
                    } else {
                        findViewById<View>(R.id.calteria_cashback_layout).visibility = View.GONE
                    }


                    updatePromoState(finalConfirmationResponse.isCouponCodeApplied, finalConfirmationResponse.couponCodeBannerInfo?.couponDialogBoxSubtext)
                    if (finalConfirmationResponse.couponCodeBannerInfo != null) {
                        val bannerInfo: CouponCodeBannerInfo = finalConfirmationResponse.couponCodeBannerInfo
                        // The coupon success sheet appears only when the banner's icon, text and
                        // title are all present.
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
                                        screenData?.source,
                                        null)
                            }
                        }
                        if (!isRefreshing)
                            isRefreshing = true
                    }
                    // Only the ids of nearby addresses are passed on; the address layouts are
                    // swapped only when some of them match locally saved addresses.
                    showMultipleAddressesAtLocation(finalConfirmationResponse.nearByAddress.map { it.id.toString() })
                }
            }

            override fun failure(error: RetrofitError?) {
                deliveryAddressId = null
                if (!isShown())
                    return
                hideShimmer()

                LoaderHelper.hide()
                // A failure rebuilds the rows from the cached response when the cart lists match.
                // When they differ, the cart is reloaded from Room and the confirmation is
                // requested again.
                refreshCart(false)
                screenData?.let {
                    if (it.taskSession != null) {
                        Analytics.finalConfirmationFailed(
                                deliveryInstructions,
                                error!!.message,
                                screenData?.source,
                                null)
                    }
                }

                try {
                    // Only a 400 body is parsed into a server error. Any other status, a missing
                    // or non-byte body, or JSON that does not parse ends in the catch and the
                    // generic error with a retry.
                    if (error?.response?.status == 400) {
                        ViewUtils.setEnabled(binding.deliveryChangeLayoutConfirmOrder.changeButton, true)

                        val str = String((error.response?.body as TypedByteArray).bytes, Charsets.UTF_8)

                        val errorModel = Gson().fromJson(str, ServerErrorResponse::class.java)
                        handleServerError(errorModel.error, "API_FINAL_CONFIRMATION")
                    } else
                        throw Exception("Non 400 response")

                } catch (e: Exception) {
                    showUnknownError("API_FINAL_CONFIRMATION")
                }
            }
        })
    }


    /**
     * The button label has a fixed priority: complete-profile wins over pay-now, which wins over
     * confirm-order. With a required prescription and images, any image not yet uploaded shows the
     * loading layout. When all are uploaded, the layout is hidden and the address views are
     * refreshed. With no images, the add button is shown.
     */
    internal fun updatePrescriptionUi() {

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
            if (mAdapter.prescriptionImages.size > 0) {
                var isUploading = false
                for (data in mAdapter.prescriptionImages) {
                    if (data.status != UploadImageData.UploadStatus.UPLOADED) {
                        isUploading = true
                    }
                }
                if (isUploading) {
                    mBinding.deliveryChangeLayoutConfirmOrder.loadingPrescriptionLayout.visibility = View.VISIBLE
                    mBinding.deliveryChangeLayoutConfirmOrder.addPrescriptionBtn.visibility = View.GONE
                    // The drawable is sized with the system's display metrics and set to the
                    // active status at a fixed position.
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
                // The terms text is appended after a space, and the link span runs from where
                // indexOf first finds that text to the end of the string.
                val str = prescriptionDetails.prescriptionRequiredText + " " + prescriptionDetails.termsAndConditions.text

                val spannableString = SpannableString(str)
                val clickableSpan = URLSpan(prescriptionDetails.termsAndConditions.link)
                spannableString.setSpan(
                        clickableSpan,
                        str.indexOf(prescriptionDetails.termsAndConditions.text),
                        spannableString.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                mBinding.deliveryChangeLayoutConfirmOrder.tvPrescription.text = spannableString
                mBinding.deliveryChangeLayoutConfirmOrder.tvPrescription.movementMethod = LinkMovementMethod()
            }

            // The click handler is set again on every call, so only the latest one is active;
            // clickWithThrottle keeps rapid taps from opening the picker twice.
            mBinding.deliveryChangeLayoutConfirmOrder.addPrescriptionBtn.clickWithThrottle {
                imageUploadListener.addNewImage()

                screenData?.taskSession?.let { taskSession ->
                    Analytics.trackUploadPrescription(
                            taskSession.taskId,
                            screenData?.dzid,
                            taskSession.funnelId,
                            screenData?.source,
                            null
                    )
                }
            }

        } else {
            updateAddressViews()
            // Without a required prescription, the prescription layout is always hidden and the
            // address views decide the rest.
            mBinding.deliveryChangeLayoutConfirmOrder.addPrescriptionLayout.visibility = View.GONE
        }
    }

    /**
     * The !! on storeId, funnelId and sessionId throw NullPointerException if screenData or its
     * taskSession is missing. Pickup details are sent only when screenData has a pickup.
     */
    private fun createConfirmationRequest(loyaltyEnabled: Double): FinalConfirmationRequest {
        // The value passed as loyaltyEnabled is the cart total computed by fetchFinalConfirmation,
        // and it is sent in that position of the request.
        val locationRedefined = screenData?.pickup?.let { RedefinedLocation.locationRedefinedParser(it) }
        val pickupLocationDetails = locationRedefined?.let { LocationDetails(it, screenData?.dzid) }
        // The selected address goes through Addresses.updateLocationFromDb before it is parsed
        // into the delivery location.
        val deliveryDetails = LocationDetails(RedefinedLocation.locationRedefinedParser(Addresses.updateLocationFromDb(this, screenData?.taskSession?.selectedAddress)), null)
        // Besides the screen data, the request carries the task list built from cartItems, the
        // non-catalogue items, the coupon from getInstructions, the addressUpdated flag and the
        // fraud-detection JSON.
        return FinalConfirmationRequest(
                screenData?.dzid,
                screenData?.address,
                pickupLocationDetails,
                deliveryDetails,
                getTaskListItems(),
                screenData?.taskSession?.taskId,
                screenData?.dzid!!,
                screenData?.taskSession?.funnelId!!,
                CalteriaPreferences.getInstance().userId,
                screenData?.offerId,
                loyaltyEnabled,
                screenData?.taskSession?.taskId!!,
                screenData?.selectedCategories,
                true,
                screenData?.promotionId,
                screenData?.isListing,
                screenData?.storeMetaString,
                screenData?.promotionId,
                nonSkuCartItems,
                getInstructions(),
                pageId,
                addressUpdated,
                AppInfoHelper.getFraudDetectionJson(this)
        )
    }

    private fun getInstructions(): String {
        // For example, with couponApplied true and a stored code "SAVE10" the result is "SAVE10",
        // and with couponApplied false it is "" whatever was typed.
        return if (couponApplied) couponCode
        else ""
    }

    private fun createSimpleConfirmationRequest(): FinalConfirmationRequest {
        // The sampling request sends no pickup, no task list, no cart total and no categories, and
        // the flag that is true in the normal request is false here.
        val deliveryDetails = LocationDetails(RedefinedLocation.locationRedefinedParser(Addresses.updateLocationFromDb(this, screenData?.taskSession?.selectedAddress)), null)
        return FinalConfirmationRequest(
                screenData?.dzid,
                screenData?.address,
                null,
                deliveryDetails,
                null,
                screenData?.taskSession?.taskId,
                screenData?.dzid!!,
                screenData?.taskSession?.funnelId!!,
                CalteriaPreferences.getInstance().userId,
                screenData?.offerId,
                null,
                screenData?.taskSession?.taskId!!,
                null,
                false,
                screenData?.promotionId,
                screenData?.isListing,
                screenData?.storeMetaString,
                screenData?.promotionId,
                nonSkuCartItems,
                getInstructions(),
                pageId,
                addressUpdated,
                AppInfoHelper.getFraudDetectionJson(this)
        )
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                android.R.id.home -> {
                    // The toolbar's up arrow goes through the same back handling, including the
                    // reorder confirmation.
                    onBackPressed()
                    true
                }
                else -> {
                    super.onOptionsItemSelected(item)
                }
            }

    final override fun onBackPressed() {
        // In the past-orders and repeat funnels, leaving with anything in either cart asks to
        // clear it. Confirming deletes every product before going back, and dismissing keeps the
        // user on the screen.
        if (screenData?.taskSession?.funnelId == "PAST_ORDERS" ||
                screenData?.taskSession?.funnelId == "REPEAT") {
            if (cartItems.isNotEmpty() || !nonSkuCartItems.isNullOrEmpty()) {
                // For reorder flow
                ClearCartDialog(this) {
                    CalteriaUtils.deleteAllProducts(application)
                    super.onBackPressed()
                }.show()
                return
            }
        }
        super.onBackPressed()
    }

    private fun scrollToItem(promoIndex: Int) {
        // -1 is the not-found value from findPromoCodeIndex and leaves the scroll position as it
        // is.
        if (promoIndex != -1) {
            mBinding.recyclerView.scrollToPosition(promoIndex)
        }
    }

    /**
     * The results are delivered on the main thread and replace cartItems2 completely, so
     * repeated loads do not duplicate items. Errors are swallowed and leave the list unchanged.
     */
    private fun loadSavedCartItems() {
        Single.fromCallable { CalteriaRoomDatabase.getDatabase(application).cartItemDao().getAllItemsSync() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { }
                .subscribe({ cartItemList ->
                    cartItems2.clear()
                    cartItems2.addAll(cartItemList)
                }, { })

    }

    companion object {

        /**
         * Compares the two lists through their Gson JSON, so order matters: the same items in a
         * different order count as different. A serialization failure also counts as different.
         */
        internal fun cartsEqual(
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
         * Returns the index of the first promo-code row, but only while the stored promo-shown
         * count is below 4. At a count of 4 or more it returns -1, so the list no longer scrolls
         * to the promo.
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

        /**
         * Sums the amounts; for two items of 120.5 and 30 the result is 150.5. An item with a null
         * amount throws.
         */
        private fun calculateCartTotal(cartList: List<CartItem>): Double {
            var amount = 0.0
            for (cartItem in cartList) {
                amount += cartItem.amount!!.toDouble()
            }
            return amount //return total value
        }

        private fun countCheckoutItems(cartItems: ArrayList<CartItem>): Int {
            var sum = 0
            for (item in cartItems) {
                // Items without a count add 1; counts of 2, null and 3 give 6.
                sum += (item.count ?: 1)
            }
            return sum
        }

        /**
         * Does nothing when no app can take pictures. Otherwise the new file is stored in
         * imageFile before the camera starts, so the request-1 result can attach it. The URI is
         * shared through the FileProvider authority made of the package name plus ".provider".
         */
        fun launchCamera(activity: CheckoutActivity) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                activity.imageFile = CalteriaUtils.createImageFile()
                activity.imageFile?.let {
                    val photoURI = FileProvider.getUriForFile(
                        activity,
                        activity.applicationContext.packageName + ".provider",
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    activity.startActivityForResult(takePictureIntent, 1)
                }
            }
        }

        // The next confirmation request reports the address as chosen by the user.
        fun markAddressChanged(activity: CheckoutActivity) {
            activity.addressUpdated = true
        }

        // Kept until the next confirmation response or failure clears it.
        fun setDeliveryAddressId(activity: CheckoutActivity, deliveryAddressId: String?) {
            activity.deliveryAddressId = deliveryAddressId
        }

        // Refetches the confirmation, which carries the coupon while couponApplied is set.
        fun onCouponApplied(activity: CheckoutActivity) {
            activity.fetchFinalConfirmation()
        }

        // Empties the local cart and leaves for the home tab.
        fun removeStoreAndNavigateToHome(activity: CheckoutActivity) {
            activity.clearCartDb()
            HomeScreenActivity.openHomeTab(activity)
        }

        /**
         * Clears the coupon and the isLoading flag and rebuilds the rows from the cached response
         * without asking the server, then scrolls to the promo row if findPromoCodeIndex allows
         * it.
         */
        fun resetCheckout(activity: CheckoutActivity) {
            activity.couponCode = ""
            activity.couponApplied = false
            activity.isLoading = false
            val items = activity.buildCheckoutItems(activity.finalConfirmationResponse)
            activity.mAdapter.updateItems(items, activity.finalConfirmationResponse?.savingsBanner)
            activity.scrollToItem(findPromoCodeIndex(items))
        }

        // Deep-copies the list through a JSON round trip.
        fun copyCartItems(cartItems: ArrayList<CartItem>) = Gson().fromJson<ArrayList<CartItem>>(
            Gson().toJson(cartItems),
            object : TypeToken<ArrayList<CartItem>>() {
            }.type
        )

        fun trackItemSelected(activity: CheckoutActivity, nonSkuCartItem: NonSkuCartItem) {
            val productType = if (nonSkuCartItem.freeText) "non-sku" else "sku"
            activity.apply {
                // Throws if the screen data is missing; free-text items are tracked as "non-sku",
                // others as "sku".
                val data = screenData!!
                Analytics.trackItemSelection(nonSkuCartItem.product, data.dzid,
                    productType, nonSkuCartItem.id,
                    null,
                    null,
                    data.taskSession.tag,
                    data.taskSession.subTag,
                    data.source,
                    source,
                    null)
            }
        }

        /**
         * Starts two activities at once, so the tracking screen opens on top of the home screen,
         * which is brought up with FLAG_ACTIVITY_CLEAR_TOP; back from tracking returns home rather
         * than to this checkout. A task without an id throws.
         */
        fun launchTaskTracking(activity: CheckoutActivity, task: Task) {
            val intent = Intent(activity, HomeScreenActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val trackingIntent = Intent(activity, TaskTrackingActivity::class.java)
            trackingIntent.putExtras(
                TaskTrackingActivity.buildArguments(
                    task.id!!, activity.pageId,
                    activity.screenData?.source
                )
            )
            activity.startActivities(arrayOf(intent, trackingIntent))
        }

        fun createScreenBundle(
            pickup: Addresses,
            dzid: String,
            title: String?,
            address: String?,
            offerId: String?,
            taskSession: TaskSession,
            isSkuStore: Boolean?,
            isListing: Boolean?,
            storeMeta: String?,
            source: String
        ) = Bundle().also {
            // Builds a non-sampling screen through the short constructor, so categories, promotion
            // and image are null and bypassAddressSelection is false.
            it.putParcelable(
                "screen_data",
                ScreenData(
                    pickup = pickup,
                    dzid = dzid,
                    title = title,
                    address = address,
                    offerId = offerId,
                    taskSession = taskSession,
                    isSkuStore = isSkuStore,
                    isListing = isListing,
                    storeMetaString = storeMeta,
                    source = source
                )
            )
        }

        fun createScreenBundleForDzid(
            dzid: String,
            title: String?,
            address: String?,
            storeImage: String?,
            taskSession: TaskSession,
            promotionId: String?,
            source: String,
            bypassDefaultAddress: Boolean
        ): Bundle {
            // Builds a sampling screen: there is no pickup, so the sampling request and pricing
            // paths are used, and bypassAddressSelection can hide the delivery location.
            val data = ScreenData(
                dzid = dzid,
                title = title,
                address = address,
                imageUrl = storeImage,
                taskSession = taskSession,
                promotionId = promotionId,
                isSampling = true,
                pickup = null,
                isListing = null,
                offerId = null,
                isSkuStore = null,
                selectedCategories = null,
                storeMetaString = null,
                source = source,
                bypassAddressSelection = bypassDefaultAddress
            )
            return Bundle().also { it.putParcelable("screen_data", data) }
        }
    }

    lateinit var checkoutSource: String
    private var updatedCartItems: ArrayList<CartItem> = arrayListOf()
    /**
     * Copied from enable_upfront_pricing on each successful response.
     */
    internal var isPlacingOrder = false

    /**
     * Offline, it shows the no-network sheet, whose retry calls createTask again. Online, it
     * tracks the attempt, shows the loader and sends the sampling or normal request. Success
     * clears the local cart and opens tracking; an error body is parsed like the confirmation
     * errors.
     */
    internal fun createTask() {

        if (!ConnectivityUtils.isConnected(this)) {
            handleServerError(ServerErrorResponse.ServerError.NO_NETWORK_ERROR_OBJECT, "API_CREATE_TASK")
            return
        }

        trackCheckoutEvent()

        LoaderHelper.init(this)
        LoaderHelper.show()

        var createBuyTaskRequest = if (screenData != null && screenData!!.isSampling)
            buildTaskRequest()
        else
            buildNonSkuTaskRequest()

        val onSuccess: (DiscoverySubmitTaskData) -> Unit = {

            if (isShown()) {
                LoaderHelper.hide()
                //clear cart in response
                clearCartDb()

                // A success without a task throws here.
                launchTaskTracking(this@CheckoutActivity, it.task!!)
            }
        }

        val onError: (RetrofitError?) -> Unit = { e ->
            if (isShown()) {
                LoaderHelper.hide()
                try {
                    // A missing body fails this cast, which the catch turns into the generic error
                    // with a retry of the create-task call.
                    val typedByteArray = e?.response?.body as TypedByteArray
                    val json = String(typedByteArray.bytes, charset("UTF-8"))
                    var serverErrorResponse = Gson().fromJson(json, ServerErrorResponse::class.java)
                    handleServerError(serverErrorResponse.error, "API_CREATE_TASK")
                } catch (exp: Exception) {
                    showUnknownError("API_CREATE_TASK")
                }
            }
        }

        API_Server3.getShared()
                .createTaskService
                .createTaskR4(createBuyTaskRequest, TaskDataCallback(onSuccess, onError))
    }

    /**
     * Builds the same request createTask would, and lets UpfrontPricingUtil run the pay-now flow
     * with it. The coupon passed is the one inside that request, so sampling sends null. The
     * amount is the cached response's total value as a Double, null before any response.
     */
    internal fun fetchUpfrontPricing() {

        if (!ConnectivityUtils.isConnected(this)) {
            handleServerError(ServerErrorResponse.ServerError.NO_NETWORK_ERROR_OBJECT, "API_UPFRONT_PRICING")
            return
        }

        var createBuyTaskRequest = if (screenData != null && screenData!!.isSampling)
            buildTaskRequest()
        else
            buildNonSkuTaskRequest()

        upfrontPricingUtil.upfrontPricingApiBUY(
            this, createBuyTaskRequest,
            object : UpfrontPricingUtil.Callbacks {

                override fun showSavedAddressBottomSheetAfterOnClickOfPayNow() {
                    //this will show saved address bottomsheet after user taps, pay now button
                    showSavedAddressBottomSheet()
                }

                override fun onReInitiate() {
                    // The pricing flow asks to start again only while the screen is still shown.
                    if (!isShown()) {
                        return
                    }
                    fetchUpfrontPricing()
                }

                // The payment screen asks for the checkout to be reloaded: the confirmation is fetched again.
                override fun reloadCheckout() {
                    fetchFinalConfirmation()
                }

                // This screen has no pending-payment or payment-screen step of its own.
                override fun invoiceChangeFailure() {}

                // Pending payments and the payment screen need no action from this screen.
                override fun pendingPayments() {}

                override fun showPaymentScreen() {}
            }, screenData!!.taskSession.toStoreTaskSession(), createBuyTaskRequest.couponCode, null,
            paymentId.orEmpty(), finalConfirmationResponse?.totalAmount?.value?.toDouble())
    }

    private fun showImageSelectionSheet() {
        // Any open sheet is closed and tracked first. Gallery and camera each close the sheet
        // after starting, and the stored prescription-error preference decides whether the sheet
        // shows its error state.
        dismissAndTrack()
        val bottomSheetHelper = BottomSheetHelper()

        val selectOrCaptureImageView = SelectOrCaptureImageView()

        bottomSheetDialog = bottomSheetHelper.show(
                selectOrCaptureImageView.getView(LayoutInflater.from(this),
                        CalteriaPreferences.getInstance().showPrescriptionError(),
                        object : SelectOrCaptureImageView.Callbacks {

                            override fun backButton() {
                                dismissBottomSheet()
                            }

                            override fun openGallery() {
                                openImagePicker()

                                screenData?.taskSession?.apply {
                                    Analytics.trackGalleryOpened(tag, null, subTag, screenData?.source, null)
                                }
                                dismissBottomSheet()
                            }

                            override fun openCamera() {
                                launchCamera(this@CheckoutActivity)

                                screenData?.taskSession?.apply {
                                    Analytics.trackCameraOpened(tag, null, subTag, screenData?.source, null)
                                }
                                dismissBottomSheet()
                            }
                        }),
                this, true, EmptyBottomSheetSetupThird())
    }

    private fun buildTaskRequest(): CreateBuyTaskRequest {
        val pickupLocationDetails: LocationDetailsCap?
        if (screenData != null && screenData!!.isSampling) {
            // Sampling uses the pickup details from the last sampling response; otherwise the
            // screen's pickup must be present or the parse throws.
            pickupLocationDetails = locationDetails
        } else {
            val pickupLocation = RedefinedLocation.locationRedefinedParser(screenData?.pickup!!)
            pickupLocationDetails = LocationDetailsCap(pickupLocation, screenData?.pickup?.contactDetails
            )
        }

        // The selected delivery address is required; without one this method throws.
        val deliveryLocation = RedefinedLocation.locationRedefinedParser(
                screenData?.taskSession?.selectedAddress!!
        )

        val deliveryLocationDetails = LocationDetailsCap(
                deliveryLocation, screenData?.taskSession?.selectedAddress?.contactDetails
        )

        // taskId and tag must be set, or building the request throws. The coupon is always sent
        // as null on this path.
        return CreateBuyTaskRequest(
                screenData?.taskSession?.taskId!!,
                CalteriaPreferences.getInstance().userId,
                screenData?.taskSession?.tag!!,
                screenData?.taskSession?.funnelId!!,
                screenData?.dzid,
                couponCode = null,
                list = taskListItems,
                displayAddress = screenData?.address,
                pickupDetails = pickupLocationDetails,
                dropDetails = deliveryLocationDetails,
                subTag = screenData?.taskSession?.subTag,
                promotionId = screenData?.promotionId,
                isListing = screenData?.isListing,
                metaString = paymentId,
                storeMetaString = screenData?.storeMetaString,
                samplingImageOrderFormUrl = screenData?.imageUrl,
                samplingImageUrl = screenData?.imageUrl,
                userInstructions = getInstructions()
        )
    }

    /**
     * Outside sampling, the pickup must be present or the parse throws. Unlike buildTaskRequest,
     * it sends the stored coupon code as is, the task list from cartItems, the prescription URLs
     * and the non-catalogue items.
     */
    private fun buildNonSkuTaskRequest(): CreateBuyTaskRequest {
        var pickupLocationDetails: LocationDetailsCap? = null
        if (!(screenData != null && screenData!!.isSampling)) {
            val pickupLocation = RedefinedLocation.locationRedefinedParser(screenData?.pickup!!)
            pickupLocationDetails = LocationDetailsCap(pickupLocation, screenData?.pickup?.contactDetails)
        }

        val deliveryLocation = RedefinedLocation.locationRedefinedParser(
                screenData?.taskSession?.selectedAddress!!
        )

        val deliveryLocationDetails = LocationDetailsCap(deliveryLocation, screenData?.taskSession?.selectedAddress?.contactDetails)
        val prescriptions = buildPrescriptions()
        return CreateBuyTaskRequest(
                screenData?.taskSession?.taskId!!,
                CalteriaPreferences.getInstance().userId,
                screenData?.taskSession?.tag!!,
                screenData?.taskSession?.funnelId!!,
                screenData?.dzid,
                couponCode = couponCode,
                list = getTaskListItems(),
                displayAddress = screenData?.address,
                pickupDetails = pickupLocationDetails,
                dropDetails = deliveryLocationDetails,
                subTag = screenData?.taskSession?.subTag,
                promotionId = screenData?.promotionId,
                isListing = screenData?.isListing,
                metaString = paymentId,
                storeMetaString = screenData?.storeMetaString,
                prescriptions = prescriptions,
                nonCatalogueList = nonSkuCartItems,
                userInstructions = getInstructions()
        )
    }

    private fun buildPrescriptions(): Prescriptions? {
        // Sends the URL of every image in the adapter, in order, whatever its upload status; no
        // images gives null.
        if (adapter.prescriptionImages.size > 0) {
            val urls =
                adapter.prescriptionImages.map { it.imageUrl }
            return Prescriptions(urls.toMutableList())
        } else {
            return null
        }
    }


    internal fun refresh() {
        fetchFinalConfirmation()
    }

    /**
     * One task list item per cart item, in cart order, each from getTaskListItem(null).
     */
    private fun getTaskListItems(): ArrayList<TaskListItem> {

        val taskListItems = ArrayList<TaskListItem>()

        for (cartItem in cartItems) {
            taskListItems.add(cartItem.getTaskListItem(null))
        }

        return taskListItems
    }

    lateinit var referenceId: String
    /**
     * Set to true when an address comes back from the location chooser.
     */
    private var addressChanged: Boolean? = false

    /**
     * Rows are added in a fixed order. Sampling image and first sampling item come first, then the
     * disclaimer, cart, non-catalogue and prescription rows. Special instructions follow outside
     * sampling, then the promo code when the server allows coupons, and pricing comes last. The
     * response must be non-null, because the !! on isCouponCodeApplicable throws otherwise.
     */
    private fun buildCheckoutItems(response: FinalConfirmationResponse?): ArrayList<CheckoutItem> {
        val items = ArrayList<CheckoutItem>()

        if(this.screenData?.isSampling == true) {
            items.addItemIfNotNull(CheckoutItem(CheckoutItemType.ITEM_SAMPLING_IMAGE, this.screenData?.imageUrl
                    ?: ""))
            response?.sampling?.itemList?.get(0)?.let {
                items.addItemIfNotNull(CheckoutItem(CheckoutItemType.ITEM_SAMPLING_ITEMS, it))
            }

        }

        if (response?.freeTextDisclaimer != null && response.freeTextDisclaimer.shouldShowWidget) {
            items.add(CheckoutItem(CheckoutItemType.ITEM_NON_SKU_DISCLAIMER, response.freeTextDisclaimer))
        }



        // No cart row when cartItems is empty; the last flag is true for non-SKU stores.
        items.addItemIfNotNull(if(cartItems.isEmpty()) null else
            CheckoutItem(CheckoutItemType.ITEM_CART_ITEMS, CartItemsData(cartItems, CartItemChangeListener(this),
                    overflowErrorListener,
                    !(this.screenData?.isSkuStore ?: true))))

        if(nonSkuCartItems.isNullOrEmpty().not()) {
            items.add(CheckoutItem(CheckoutItemType.ITEM_NON_SKU_ITEMS,
                    CheckoutNonSkuCartItemData(nonSkuCartItems!!, this)))
        } else {
            Timber.d("Not showing non sku section.")
        }

        // The prescription row carries no data of its own; it is shown once at least one image
        // exists.
        if(adapter.prescriptionImages.size > 0)
            items.addItemIfNotNull(CheckoutItem(CheckoutItemType.ITEM_PRESCRIPTION, Any()))

        if(this.screenData?.isSampling == false){
            items.addItemIfNotNull(
                    CheckoutItem(CheckoutItemType.ITEM_SPECIAL_INSTRUCTIONS,
                            SpecialInstructionsData(if ("".isBlank()) pageId else "", InstructionsCallback(this),
                                    TrackScreenAction(this))))
        }

        if(response?.isCouponCodeApplicable!!) {
            val instructions = getInstructions()?:""
            items.addItemIfNotNull(
                    CheckoutItem(
                            CheckoutItemType.ITEM_PROMOTIONAL_CODE,
                            PromoCodeData(instructions, PromoCodeCallback(this))
                    )
            )
            if(!hideCouponDetails)
                // The dialog details are handed to the adapter unless hideCouponDetails is set.
                adapter.couponCodeDialogBoxDetails = response.couponCodeDialogBoxDetails
            else
                adapter.couponCodeDialogBoxDetails = null
        }

        items.addItemIfNotNull(response?.let {
            CheckoutItem(CheckoutItemType.ITEM_PRICING_DATA, PricingData(response, BreakupCallback(this)))
        })

        return items
    }

    private fun ArrayList<CheckoutItem>.addItemIfNotNull(item: CheckoutItem?) {
        if(item!=null)
            this.add(item)
    }

    /**
     * The count is raised in Room first. The matching local entry is then swapped for its
     * incremented copy, moved to the end: [A, B] with A raised becomes [B, A']. An item missing
     * from the local list is appended as it is. A refetch follows, while the analytics event is
     * sent right away, before the database write finishes.
     */
    override fun incrementItem(item: NonSkuCartItem) {
        val database = CalteriaRoomDatabase.getDatabase(application)
        val disposable = NonSkuCartRepository(database)
                .increment(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    var toRemove: Int? = null
                    var toAdd: NonSkuCartItem? = null
                    (nonSkuCartItems ?: arrayListOf<NonSkuCartItem>().also { cartItems ->
                        nonSkuCartItems = cartItems
                    }).forEachIndexed { index, i ->
                        if (i.id == item.id) {
                            toRemove = index
                            toAdd = i.increment()
                        }
                    }
                    if(toRemove!=null && toAdd !=null) {
                        nonSkuCartItems!!.removeAt(toRemove!!)
                        nonSkuCartItems!!.add(toAdd!!)
                    } else {
                        // Appends the item as passed, with the count it had before the increment.
                        nonSkuCartItems!!.add(item)
                        Timber.w("unexpected addition of item")
                    }
                    fetchFinalConfirmation()
                }
        addDisposable(disposable)

        val type = if(item.freeText) "non-sku" else "sku"
        val screenData = screenData!!
        Analytics.trackNonSkuItemAdded(item.product, screenData.dzid, type, item.id, null,
                null, screenData.taskSession.tag,
                screenData.taskSession.subTag, screenData.taskSession.funnelId,
                this.source, null)
    }

    override fun decrementItem(item: NonSkuCartItem) {
        val database = CalteriaRoomDatabase.getDatabase(application)
        val disposable = NonSkuCartRepository(database)
                .decrement(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // An item at quantity 1 is about to disappear, so that removal is also tracked
                    // as an item selection.
                    if(item.quantity == 1) {
                        trackItemSelected(this@CheckoutActivity, item)
                    }
                    if(nonSkuCartItems!=null) {
                        var toRemove: Int? = null
                        var toAdd: NonSkuCartItem? = null
                        nonSkuCartItems!!.forEachIndexed { index, i ->
                            if (i.id == item.id) {
                                toRemove = index
                                toAdd = i.decrement()
                            }
                        }
                        // The matched entry is removed and, when decrement returns a copy, that
                        // copy is appended at the end; a null copy leaves the item out of the
                        // list.
                        if (toRemove != null) {
                            nonSkuCartItems!!.removeAt(toRemove!!)
                            if (toAdd != null) {
                                nonSkuCartItems!!.add(toAdd!!)
                            }
                        } else {
                            Timber.w("unexpected deletion of item")
                        }
                    } else {
                        // With no list yet, an empty one is created, and the removal has nothing
                        // to act on.
                        nonSkuCartItems = arrayListOf()
                        nonSkuCartItems!!.remove(item)
                    }
                    Timber.d("Removed item")
                    fetchFinalConfirmation()
                }
        // The decremented item is remembered so addPendingNonSkuItem can add it back. The row
        // refresh starts its own Room read without waiting for the decrement above.
        nonSkuCartItem = item
        updateNonSkuItems()
        addDisposable(disposable)


        val type = if(item.freeText) "non-sku" else "sku"
        val screenData = screenData!!
        Analytics.trackNonSkuItemRemoved(item.product, screenData.dzid, type, item.id,
                null, null, screenData.taskSession.tag,
                screenData.taskSession.subTag, screenData.taskSession.funnelId,
                this.source, null)
    }



    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val taskSession = screenData?.taskSession
        taskSession?.let {
            Analytics.trackPermissionResult(null, it.tag, it.subTag, it.funnelId,
                    screenData?.source, null)
        }
        // 12 is the storage permission request made by openImagePicker. Granting clears the stored
        // denial and opens the picker again; a denial or an empty result stores the denial.
        if (requestCode == 12) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CalteriaPreferences.getInstance().setStoragePermissionDenied(false)
                openImagePicker()
                screenData?.taskSession?.run {
                    Analytics.trackStoragePermissionGranted(null, this.tag, this.subTag, this.funnelId,
                            screenData?.source, null)
                }
            } else {
                CalteriaPreferences.getInstance().setStoragePermissionDenied(true)
            }
        }
    }

    private fun openImagePicker() {
        // From Android M on, a missing read permission triggers the request with code 12 and stops
        // here; the picker opens from onRequestPermissionsResult once permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 12)
                return
            }
        }
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "vnd.android.cursor.dir/image"))
        // The chooser's result comes back as request 1002 in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select File"), 1002)
    }

    private fun attachImage(file:File) {
        val imageItem = UploadImageData()
        // The picked file is copied into a new file from CalteriaUtils.createImageFile, so the
        // adapter holds its own copy.
        val customFile = CalteriaUtils.createImageFile()
        // The copy is the file the adapter uploads and shows; the original file is left as it is.
        CalteriaUtils.copyFile(file, customFile)
        imageItem.imageFile = customFile
        adapter.prescriptionImages.add(imageItem)
            // Once the fifth image is added, the last slot is refreshed instead of inserted
            if (5 == adapter.prescriptionImages.size) {
                // With four images, adding one makes the size 5 and index 4 is changed instead of
                // inserted.
                adapter.prescriptionAdapter.notifyItemChanged(adapter.prescriptionImages.size - 1)
            } else {
                adapter.prescriptionAdapter.notifyItemInserted(adapter.prescriptionImages.size - 1)
            }
    }

    /**
     * Results are routed by request code. Any request returning 999 passes that code up and closes
     * the checkout. 1 is the camera, 1002 the gallery, 1003 the image viewer, 0 the location
     * chooser, 612 and the alcohol request close the screen on success, 9898 is upfront pricing,
     * and 12 with RESULT_OK resets the profile state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == 999) {
            setResult(resultCode)
            finish()
            return
        }

        if (requestCode == 1 && resultCode == RESULT_OK) {
                // The camera writes into the file chosen by launchCamera, which is attached and
                // then followed by a refetch so the prescription state updates.
                attachImage(imageFile!!)
                fetchFinalConfirmation()
        }

        if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                // When a file is pending and the viewer returns no data, nothing is attached.
                if (imageFile != null && data == null) {
                    return
                }
                if (data!!.getBooleanExtra("is_image_selected", false)) {
                    attachImage(imageFile!!)
                    fetchFinalConfirmation()
                }
            } else if (resultCode == ImageViewerActivity.RESULT_RETAKE) {
                // A retake from the viewer reopens the image source sheet.
                showImageSelectionSheet()
            }
        }

        if (requestCode == 1002 && resultCode == RESULT_OK && data?.data != null) {
            data.data ?: return
            try {
                // A gallery pick is turned into a file path and shown in the viewer for
                // confirmation before attaching; an empty path or any exception stops without
                // attaching.
                val fileUri: String? = CalteriaUtils.getPath(this, data.data)
                if (TextUtils.isEmpty(fileUri)) {
                    return
                }
                imageFile = null
                imageFile = File(fileUri)
                imageFile?.run {
                    val intent = Intent(this@CheckoutActivity, ImageViewerActivity::class.java)
                    intent.putExtra("viewer_mode", false)
                    intent.putExtra("image_url", imageFile!!.path)
                    startActivityForResult(intent, 1003)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The chosen address replaces the session's selected address; the same-location
                // layout is hidden before the views are refreshed and the confirmation is fetched
                // again.
                val addresses = data.getSerializableExtra("address") as Addresses
                screenData?.taskSession?.selectedAddress = addresses
                addressChanged = true

                if (binding.deliveryChangeLayoutConfirmOrder.addressesSameLocationLayout.visibility == View.VISIBLE) binding.deliveryChangeLayoutConfirmOrder.addressesSameLocationLayout.visibility = View.GONE
                updateAddressViews()
                refresh()
            }
        } else if (requestCode == 612) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        } else if(AlcoholStockoutActivity.getRequestCode() == requestCode){
            if(resultCode == Activity.RESULT_OK){
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        } else if(requestCode == 9898) {
            // Payment results are handed to UpfrontPricingUtil with the task id, which must be
            // present, and a new IO coroutine scope.
            upfrontPricingUtil.onActivityResult(requestCode,resultCode,data,this,screenData?.taskSession?.taskId!!,
                orderRepository, CoroutineScope(Dispatchers.IO), AnalyticsExtras(source = source, landingPage = pageId),
                userId = CalteriaPreferences.getInstance().userId, source = source)
            trackCheckoutEvent()
        } else if(requestCode == 12 && resultCode == Activity.RESULT_OK){
            // Clearing isLoaded moves the button label from complete-profile to pay-now or
            // confirm-order, and in the upfront pricing case pricing is fetched again.
            isLoaded = false
            updatePrescriptionUi()
            if(isPaymentInProgress) {
                fetchUpfrontPricing()
            }
        }
    }

    private fun trackCheckoutEvent() {
        // Shared by createTask and the payment result, with the task session fields and the page
        // id.
        Analytics.trackUpfrontPricingResult(screenData?.taskSession?.taskId,screenData?.taskSession?.tag
                , screenData?.taskSession?.subTag,screenData?.taskSession?.funnelId,pageId)
    }

    /**
     * Uses three layouts. With no cart items and a count of 0, both labels are hidden. With no
     * cart items and 3 non-catalogue items, the overview reads "3 items" and the label "At store
     * price". With cart items and 1 such item, the label reads "+ 1 item at store price".
     */
    internal fun updateNonSkuItemsCount() {
        val nonSkuCount = nonSkuCartItems?.sumBy { it.quantity } ?: 0
        if (cartItems.isNullOrEmpty()) {
            if (nonSkuCount == 0) {
                ViewUtils.setVisibleOrGone(findViewById<TextView>(R.id.nonSkuItemsCount), false)
                ViewUtils.setVisibleOrGone(findViewById<TextView>(R.id.itemsInvoiceOverview), false)
                return
            }
            val itemsInvoiceOverview = findViewById<TextView>(R.id.itemsInvoiceOverview)
            ViewUtils.setVisibleOrGone(itemsInvoiceOverview, true)
            itemsInvoiceOverview.text = "$nonSkuCount item${if (nonSkuCount > 1) "s" else ""}"
            val storePriceLabel = findViewById<TextView>(R.id.nonSkuItemsCount)
            ViewUtils.setVisibleOrGone(storePriceLabel, true)
            storePriceLabel.text = "At store price"
            return
        }
        val nonSkuItemsCount = findViewById<TextView>(R.id.nonSkuItemsCount)
        if (nonSkuCount == 0) {
            ViewUtils.setVisibleOrGone(nonSkuItemsCount, false)
            return
        }
        ViewUtils.setVisibleOrGone(nonSkuItemsCount, true)
        nonSkuItemsCount.text = "+ $nonSkuCount item${if (nonSkuCount > 1) "s" else ""} at store price"
    }

    internal fun postContentViewLayout() {
        val contentView = findViewById<ConstraintLayout>(R.id.contentView)
        // Posting defers the layout request to after the current frame's work.
        contentView.post { contentView.requestLayout() }
    }

    internal fun addPendingNonSkuItem() {
        // Re-adds the item last passed to decrementItem; with none remembered, it does nothing.
        val item = nonSkuCartItem ?: return
        incrementItem(item)
        updateNonSkuItems()
    }

    internal fun showSavedAddressBottomSheet() {
        // Choosing an address sets it on the session and refetches the confirmation, while adding
        // a new one opens the location chooser. The sheet opens fully expanded.
        LoaderHelper.hide()
        bottomSheetDialog = LocationChooserActivity.showSavedAddressBottomSheet(
            this,
            object : SavedAddressLayout.Callbacks {
                override fun onBackPressedSavedAddress() {
                    dismissBottomSheet()
                }

                override fun onAddressSelectedSavedAddress(address: Addresses) {
                    bottomSheetDialog?.dismiss()
                    screenData?.taskSession?.selectedAddress = address
                    fetchFinalConfirmation()
                }

                override fun onAddNewAddressClicked() {
                    bottomSheetDialog?.dismiss()
                    openLocationChooser()
                }
            },
            true,
            object : BottomSheetHelper.SetBottomSheetBehaviour {
                override fun setBehaviour(view: View) {
                    BottomSheetBehavior.from(view.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
                }
            },
            source, pageId,
            buildAnalyticsData(),
            screenData?.taskSession?.selectedAddress?.id, null, null
        )
    }

    internal fun openLocationChooser() {
        // Request code 0 brings the chosen address back to onActivityResult; the pickup location
        // from the cached response is passed along.
        LocationChooserActivity.startForResult(
            Either.Left(this),
            "USER",
            "DELIVER",
            0,
            pageId,
            finalConfirmationResponse?.pickupDetails?.location,
            analyticsData = LocationChooserAnalyticsData(
                screenData?.taskSession?.tag,
                screenData?.taskSession?.subTag,
                screenData?.taskSession?.funnelId
            ),
            taskSession = screenData?.taskSession?.toStoreTaskSession()
        )
    }

    // True when the delivery address still needs apartment details
    internal fun isAddressDetailsMissing(): Boolean {
        // Unless the address selection is bypassed, apartment details are required.
        if (screenData?.bypassAddressSelection != true) {
            // An address with apartment details of length 0 counts as missing, the same as null.
            val apartmentAddress: CharSequence? = screenData?.taskSession?.selectedAddress?.apartment_address
            if (apartmentAddress == null || apartmentAddress.length == 0) {
                return true
            }
        }
        return false
    }

    internal fun showNearByAddressBottomSheet(nearByAddresses: List<Addresses>) {
        LoaderHelper.hide()
        // Works like the saved-address sheet, but lists only the given nearby addresses.
        bottomSheetDialog = LocationChooserActivity.showNearByAddressBottomSheet(
            this,
            object : SavedAddressLayout.Callbacks {
                override fun onBackPressedSavedAddress() {
                    dismissBottomSheet()
                }

                override fun onAddressSelectedSavedAddress(address: Addresses) {
                    bottomSheetDialog?.dismiss()
                    screenData?.taskSession?.selectedAddress = address
                    fetchFinalConfirmation()
                }

                override fun onAddNewAddressClicked() {
                    bottomSheetDialog?.dismiss()
                    openLocationChooser()
                }
            },
            true,
            object : BottomSheetHelper.SetBottomSheetBehaviour {
                override fun setBehaviour(view: View) {
                    BottomSheetBehavior.from(view.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
                }
            },
            source,
            buildAnalyticsData(),
            screenData?.taskSession?.selectedAddress?.id,
            nearByAddresses
        )
    }

    internal fun retryApi(apiName: String) {
        // Names match the ones passed to handleServerError and showUnknownError; any other name
        // does nothing, and the task-data retry needs a task id.
        when (apiName) {
            "API_FINAL_CONFIRMATION" -> fetchFinalConfirmation()
            "API_UPFRONT_PRICING" -> fetchUpfrontPricing()
            "API_TASK_DATA" -> upfrontPricingUtil.getTaskData(this, orderRepository, screenData?.taskSession?.taskId!!, pageId,
                coroutineIOScope = CoroutineScope(Dispatchers.IO), userId = CalteriaPreferences.getInstance().userId, source = source)
            "API_CREATE_TASK" -> createTask()
        }
    }

    private fun hideShimmer() {
        mBinding.shimmerLayout.stopShimmer()
        mBinding.shimmerLayout.visibility = View.GONE
    }

    private fun sendCheckoutLoadedAnalytics(response: FinalConfirmationResponse) {
        if (!analyticsSent) {
            if (screenData?.isSampling == true) {
                // The type comes from a string comparison: a null value or "0" gives "sampling",
                // and any other text, even "0.00", gives "promo".
                val samplingType = if ((response.totalAmount.value ?: "0") == "0") "sampling" else "promo"
                Analytics.samplingCheckoutViewed(
                    screenData?.source,
                    samplingType,
                    screenData?.taskSession?.tag,
                    screenData?.taskSession?.subTag,
                    screenData?.taskSession?.funnelId,
                    source,
                    response.eventMeta
                )
            } else {
                Analytics.checkoutViewed(
                    screenData?.dzid,
                    response.eventMeta,
                    AddressUtils.toAnalyticsString(screenData?.taskSession?.selectedAddress),
                    countCheckoutItems(cartItems).toString(),
                    screenData?.taskSession?.tag,
                    screenData?.taskSession?.subTag,
                    screenData?.taskSession?.funnelId,
                    source,
                    null
                )
            }
            analyticsSent = true
        }
    }

    private fun sendFinalConfirmationAnalytics(response: FinalConfirmationResponse) {
        // Unlike the viewed event, this one is sent on every successful response, with the
        // complete-profile flag as a string.
        Analytics.finalConfirmationViewed(
            isLoaded.toString(),
            screenData?.taskSession?.tag,
            screenData?.taskSession?.subTag,
            screenData?.taskSession?.funnelId,
            source,
            response.eventMeta
        )
    }

    /**
     * Shows the number of cart items under the header title, in the invoice overview's wording;
     * zero items leave the subtitle empty.
     */
    private fun updateItemCount(itemCount: Int) {
        (binding.headerView as HeaderView).bindHeader(
            "Confirm Order", if (itemCount > 0) "$itemCount item${if (itemCount > 1) "s" else ""}" else ""
        )
    }

    private fun updateInvoiceOverview(response: FinalConfirmationResponse?) {
        // Counts cart items the same way as countCheckoutItems, except that sampling replaces the
        // count with the size of the sampling item list. With a count of 0 the price views are
        // left as they were. Otherwise 2 items read "2 items", a grey bullet and the total's HTML.
        var itemCount = 0
        for (item in cartItems) {
            itemCount += item.count ?: 1
        }
        if (screenData?.isSampling == true) {
            itemCount = response?.sampling?.itemList?.size ?: 0
        }
        val deliveryLayout = mBinding.deliveryChangeLayoutConfirmOrder
        val finalPriceDisclaimer = response?.finalPriceDisclaimer
        // The disclaimer is shown only for non-blank text, and its text is always reset, to ""
        // when absent.
        ViewUtils.setVisibleOrGone(deliveryLayout.disclaimerLayout, finalPriceDisclaimer != null && !finalPriceDisclaimer.isBlank())
        deliveryLayout.disclaimerTxt.text = response?.finalPriceDisclaimer?.toHtml() ?: ""
        if (itemCount != 0) {
            val strikedText = response?.totalAmountStrikedText
            ViewUtils.setVisibleOrGone(deliveryLayout.itemsInvoiceRealPrice, strikedText != null && !strikedText.isBlank())
            deliveryLayout.itemsInvoiceRealPrice.text = response?.totalAmountStrikedText
            deliveryLayout.itemsInvoiceOverview.visibility = View.VISIBLE
            deliveryLayout.itemsInvoiceOverview.text = Html.fromHtml(
                "$itemCount item${if (itemCount > 1) "s" else ""} <font color='#B7BAC3'>\u2022</font> ${response?.totalAmount?.valueHtml}"
            )
        }
    }

    private fun updatePromoState(promoApplied: Boolean, promoMessage: String?) {
        // Hides the loader and rebinds every row, since the promo state is read by the adapter
        // when rows are bound.
        LoaderHelper.hide()
        mAdapter.promoApplied = promoApplied
        mAdapter.promoMessage = promoMessage
        mAdapter.notifyDataSetChanged()
    }

    private fun showMultipleAddressesAtLocation(addressIds: List<String>?) {
        if (addressIds != null) {
            // The ids are looked up among locally saved addresses. When any match, the normal
            // address, details, confirm and prescription layouts are hidden and the matched tags
            // are listed, comma separated. The event then needs a task id.
            val addressesAtLocation = LocationChooserActivity.getAddressFromIds(addressIds, this)
            if (!addressesAtLocation.isNullOrEmpty()) {
                mBinding.deliveryChangeLayoutConfirmOrder.let {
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
     * cart changed, it is reloaded from Room off the main thread and a fetch follows once it is
     * read.
     */
    internal fun refreshCart(fetchConfirmation: Boolean) {
        if (cartsEqual(cartItems2, cartItems)) {
            val response = finalConfirmationResponse
            if (response != null) {
                val checkoutItems = buildCheckoutItems(response)
                mAdapter.setItems(checkoutItems, response.savingsBanner)
                scrollToItem(findPromoCodeIndex(checkoutItems))
            }
            if (fetchConfirmation) {
                fetchFinalConfirmation()
            }
            return
        }
        val database = CalteriaRoomDatabase.getDatabase(application)
        Single.fromCallable { database.cartItemDao().getAllItemsSync() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { it.printStackTrace() }
            .subscribe({ items ->
                cartItems = ArrayList(items)
                fetchFinalConfirmation()
            }, { })
    }

    override fun getScreenName(): String {
        return "OCS"
    }

    /**
     * Written and read field by field in the same order; changing one side without the other
     * corrupts every later field. Nullable Booleans take a presence int, then the value: null is
     * 0, true is 1 then 1, false is 1 then 0.
     */
    data class ScreenData(
        val pickup: Addresses?,
        val dzid: String?,
        private val title: String?,
        val address: String?,
        val offerId: String?,
        val taskSession: TaskSession,
        val selectedCategories: List<String>?,
        val isSkuStore: Boolean?,
        val promotionId: String?,
        val isSampling: Boolean,
        val imageUrl: String?,
        val isListing: Boolean?,
        val storeMetaString: String?,
        val source: String,
        val bypassAddressSelection: Boolean
    ) : Parcelable {

        /**
         * Used for non-sampling screens; categories, promotion and image default to null, and
         * sampling and address bypass to false.
         */
        constructor(
            pickup: Addresses?,
            dzid: String?,
            title: String?,
            address: String?,
            offerId: String?,
            taskSession: TaskSession,
            isSkuStore: Boolean?,
            isListing: Boolean?,
            storeMetaString: String?,
            source: String
        ) : this(
            pickup, dzid, title, address, offerId, taskSession,
            null, isSkuStore, null,
            false, null, isListing, storeMetaString, source, false
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeParcelable(pickup, flags)
                writeString(dzid)
                writeString(title)
                writeString(address)
                writeString(offerId)
                // The task session is written inline, so it must be read back with
                // TaskSession.CREATOR at the same position.
                taskSession.writeToParcel(parcel, 0)
                writeStringList(selectedCategories)
                isSkuStore?.let {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                } ?: run {
                    writeInt(0)
                }
                writeString(promotionId)
                writeInt(if (isSampling) 1 else 0)
                writeString(imageUrl)
                isListing?.let {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                } ?: run {
                    writeInt(0)
                }
                writeString(storeMetaString)
                writeString(source)
                writeInt(if (bypassAddressSelection) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR = ScreenDataCreator()
        }

        class ScreenDataCreator : Parcelable.Creator<ScreenData> {

            /**
             * Reads the fields in the exact order writeToParcel writes them, including the
             * presence int before each nullable Boolean.
             */
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                ScreenData(
                    readParcelable(ScreenData::class.java.classLoader),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    TaskSession.CREATOR.createFromParcel(parcel),
                    createStringArrayList(),
                    readInt().let {
                        if (it != 0) {
                            readInt().let { value -> value != 0 }
                        } else {
                            null
                        }
                    },
                    readString(),
                    readInt() != 0,
                    readString(),
                    readInt().let {
                        if (it != 0) {
                            readInt() != 0
                        } else {
                            null
                        }
                    }, readString(), readString(), readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ScreenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
