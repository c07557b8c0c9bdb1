package com.calteria.activities

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.view.LayoutInflater
import android.view.View
import com.calteria.adapters.checkout.CheckoutItemAdapter
import com.calteria.dataclasses.UploadImageData
import com.calteria.network.util.NetworkUtil
import com.calteria.pojo.Addresses
import com.calteria.pojo.TaskListItem
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.cart.NonSkuCartItem
import com.calteria.pojo.checkout.FinalConfirmationResponse
import com.calteria.user.R
import com.calteria.user.databinding.CheckoutBinding
import com.calteria.utils.Analytics
import com.calteria.views.ImageUploadListener
import com.calteria.views.OnErrorListener
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.OthersErrorHandlerUtil
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.home.HomeScreenActivity
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.others.confirmorder.views.DeletePrescriptionImgConfirmationView
import `in`.calteria.others.http.LocationDetailsCap
import `in`.calteria.upfrontPricing.UpfrontPricingUtil
import java.io.File

class CheckoutActivity : TaskActivity(), CheckoutCallbacks, AnalyticsInterface {

  private var cartItems: ArrayList<CartItem> = ArrayList()
  private var deliveryAddressId: String? = null
  private var imageFile: File? = null
  private var screenData: ScreenData? = null
  private var bottomSheetDialog: BottomSheetDialog? = null
  private var couponApplied : Boolean = false
  private lateinit var mAdapter: CheckoutItemAdapter
  private lateinit var mBinding: CheckoutBinding
  private var isLoaded: Boolean = false
  private var nonSkuCartItem: NonSkuCartItem? = null
  private var nonSkuCartItems: ArrayList<NonSkuCartItem>? = null
  private var taskListItems: ArrayList<TaskListItem>? = null
  private var paymentId: String? = null
  private var locationDetails: LocationDetailsCap? = null
  private var finalConfirmationResponse: FinalConfirmationResponse? = null
  private var analyticsSent: Boolean = false
  private var isPaymentInProgress: Boolean = false
  private var editingDetails: Boolean = false
  private var cartLiveData: LiveData<List<CartItem>>? = null
  private var orderId: String? = null
  private var isLoading: Boolean = false
  private var hideCouponDetails: Boolean = false;
  /**
   * cartObserver refills this list on every emission, so it holds the items for the latest
   * confirmation.
   */
  private var cartItems2: ArrayList<CartItem> = ArrayList()
  override lateinit var pageId: String
  override lateinit var source: String
  var couponCode2 = ""
  var couponCode: String = ""
  private val upfrontPricingUtil = UpfrontPricingUtil()
  private var addressUpdated: Boolean? = false
  private var addresses: ArrayList<Addresses> = ArrayList()

  private val overflowErrorListener = object : OnErrorListener {
    override fun onOverflow(expectedMaxLimit: Int) {
      // The plural suffix depends on the limit. With a limit of 1 the texts read "more than 1
      // item" and "only 1 unit for this product". With 3 they read "3 items" and "3 units".
      val serverError = ServerErrorResponse.ServerError("SOME_CODE",
        "You cannot add more than $expectedMaxLimit item${if (expectedMaxLimit>1) "s" else ""}",
            "The store allows adding only $expectedMaxLimit unit${if (expectedMaxLimit>1) "s" else " for this product"}",
          null)

      // The error sheet appears only while isShown() holds. An overflow reported at any other time
      // is dropped without feedback.
      if (isShown()) {
        ErrorHandler.showBottomSheetError(this@CheckoutActivity, serverError, ActionButton("Browse other items", FinishActivityAction(this@CheckoutActivity)), null, R.drawable.error_more_than_one)
      }
    }

    override fun onUnderflow() {
    }
  }

  private val imageUploadListener = object : ImageUploadListener {
    override fun onImageClickListener(data: UploadImageData) {
      val images = arrayOfNulls<File>(mAdapter.prescriptionImages.size)
      var position = 0;
      // position stays 0 when no entry equals data, so the viewer then opens on the first image.
      mAdapter.prescriptionImages.forEachIndexed { index, uploadImageData ->
        images[index] = uploadImageData.imageFile
        if (uploadImageData == data) position = index
      }
      startActivity(Intent(this@CheckoutActivity, ImageViewerActivity::class.java).apply {
        // The title switches to the plural form only when more than one prescription image exists.
        putExtras(ImageViewerActivity.createExtras(if (images.size > 1) "Prescriptions" else "Prescription", position, images as Array<File>))
      })
    }

    override fun onSuccess() {
      if (isShown().not()) return
      // The views refresh only once no upload is still INPROGRESS. With several concurrent
      // uploads, only the last one to finish updates the layout.
      if (mAdapter.prescriptionImages.any { it.status == UploadImageData.UploadStatus.INPROGRESS})
        return
      updateAddressViews()
      mBinding.deliveryChangeLayoutHeader.addPrescriptionLayout.visibility =  View.GONE
    }

    // A failed upload leaves the screen in the same state as a success: the address views refresh
    // and the add-prescription row is hidden.
    override fun onFail() {
      if (isShown().not()) return
      if (mAdapter.prescriptionImages.any { it.status == UploadImageData.UploadStatus.INPROGRESS})
        return
      updateAddressViews()
      mBinding.deliveryChangeLayoutHeader.addPrescriptionLayout.visibility =  View.GONE
    }

    override fun removeMe(data: UploadImageData) {
      screenData?.taskSession?.let {
        Analytics.trackPrescriptionRemoved(it.sessionId, it.taskType, it.funnelId, screenData?.source, null)
      }
      // This runs before the confirmation sheet is created, and the new sheet then replaces the
      // reference held in bottomSheetDialog.
      dismissAndTrack()
      screenData?.taskSession?.let {
        Analytics.trackPrescriptionRemoveSheet(it.sessionId, it.taskType, it.funnelId, screenData?.source, null)
      }

    // The chosen image travels inside PrescriptionImageCallbacks, so deletion acts on that entry
    // and not on a position.
    bottomSheetDialog = BottomSheetHelper().show(
        DeletePrescriptionImgConfirmationView().getView(LayoutInflater.from(this@CheckoutActivity),
            this@CheckoutActivity,
            PrescriptionImageCallbacks(this@CheckoutActivity, data),
            source,
            screenData?.taskSession?.sessionId,
            screenData?.taskSession?.taskType,
            screenData?.taskSession?.funnelId),
        this@CheckoutActivity, true, EmptyBottomSheetSetupSecond()
      )
    }

    override fun addNewImage() {
      showImageSelectionSheet()
      screenData?.taskSession?.let {
        Analytics.trackAddImage(it.sessionId, it.taskType, it.funnelId, screenData?.source, null)
      }
    }
  }

  /**
   * Handlers left empty keep the user on checkout. Stock-out and closed-store handlers send the
   * user to the home tab, while onItemStockout only finishes this screen.
   */
  private val errorCallbacks = object : OthersErrorHandlerUtil.Callbacks {
    override fun exactlySameLocationPositive() {
      showSavedAddressSheet(this@CheckoutActivity)
    }

    override fun closeByLocationPositive() {
    }

    override fun closeByLocationNegative() {
      showSavedAddressSheet(this@CheckoutActivity)
    }

    override fun rainErrorPositive() {
      HomeScreenActivity.openHomeTab(this@CheckoutActivity)
    }

    override fun nonServiceablePositive() {
    }

    override fun differentCityPositive() {
      showSavedAddressSheet(this@CheckoutActivity)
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
        Analytics.trackClosedStore(screenData?.dzid, it.sessionId, it.taskType, it.funnelId, screenData?.source, null)
      }
      HomeScreenActivity.openHomeTab(this@CheckoutActivity)
    }

    override fun onItemStockout() {
      finish()
    }

    override fun onDismissCouponCodeDialog() {
      // Dismissing the coupon dialog resets checkout, so couponCode state is not kept from the
      // rejected attempt.
      resetCheckout(this@CheckoutActivity)
    }

    override fun promoInvalidErrorPositive() {
      HomeScreenActivity.openHomeTab(this@CheckoutActivity)
    }
  }

  // Offline: rebuild from the local copy; online: use the observed cart or refetch when it is empty
  private val cartObserver = Observer<List<CartItem>> {
    if(!NetworkUtil.isNetworkAvailable(this)) {
      cartItems2.clear()
      // cartItems2 is rebuilt from cartItems because the observed list is not used when offline.
      cartItems2.addAll(copyCartItems(cartItems))
      reloadFinalConfirmation(this)
    }
    else {
      if (it.isNullOrEmpty()) {
        // The list is emptied before refetching, so items from an earlier emission are never
        // reused with the new response.
        cartItems2.clear()
        fetchFinalConfirmation()
      } else {
        cartItems2.clear()
        cartItems2.addAll(it)
        reloadFinalConfirmation(this)
      }
    }

  }

}
