/*
 * Shows a bottom sheet that collects a referral code, sends it to the user API and routes the user
 * according to the reply. The code field is prefilled from the screen data or the user session.
 * With autoApply set, the code is submitted on its own shortly after opening. A "200" body code
 * leads to showNextScreen, which may close the sheet, open a cash dialog or fetch sampling data
 * and start a checkout flow. A "422" code shows the server message under the field, and any other
 * outcome goes to handleApplyReferralCodeError. Each request records a start time, which every
 * result path uses to report elapsed time.
 */
package `in`.calteria.home

import com.calteria.user.R
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.calteria.location.LocationsWrapper
import com.calteria.network.API
import com.calteria.pojo.Addresses
import com.calteria.pojo.Location
import com.calteria.pojo.profile.CashAddedLandingData
import com.calteria.pojo.profile.LandingPage
import com.calteria.pojo.referralcode.request.ApplyReferralCodeRequest
import com.calteria.pojo.referralcode.response.ApplyReferralCodeResponse
import com.calteria.pojo.referralcode.response.MerchantReferralSamplingPageResponse
import com.calteria.useronboarding.CalteriaCashDialogScreenData
import com.calteria.useronboarding.PromoCodeDialogScreenData
import com.calteria.utils.Analytics
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.LoginFormBinding
import `in`.calteria.checkout.ui.CheckoutHelper
import `in`.calteria.checkout.util.ProcessCheckoutIntentConstants
import `in`.calteria.obvetec.ObveTecWrapper
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.task.TaskSession
import logging.AppLogger
import logging.AppLogger as DebugLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * setRefreshRequired is invoked only when a successful reply has refreshRequired set to true,
 * before the next screen is chosen.
 */
class ReferralCodeBottomSheetDialog(
  context: Context,
  val screenData: PromoCodeDialogScreenData,
  val addresses: Addresses,
  val setRefreshRequired: () -> Unit
) : BottomSheetDialog(context, R.style.TransparentBottomSheetDialogTheme) {
  private lateinit var binding: LoginFormBinding
  /**
   * Every analytics event sent from this sheet uses this page id.
   */
  private val pageId = "new_user_sampling"
  /**
   * Set when a request is sent and read in both the success and error paths to report the request
   * duration; for example, a start of 1000 and a reply at 1350 is reported as "350".
   */
  private var loaderStartTime: Long = 0
  private val errorLoggingConstants: ErrorLoggingConstants =
    ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

  companion object {
    val TAG = ReferralCodeBottomSheetDialog::class.java.simpleName
  }

  /**
   * The binding is inflated before anything else because the text watcher and the click listeners
   * read it, and the lateinit field would throw if it were touched first.
   */
  public override fun onCreate(bundle: Bundle?) {
    binding = LoginFormBinding.inflate(LayoutInflater.from(context))
    setContentView(binding.root)
    super.onCreate(bundle)
    val autoAppliedCoupon = screenData.data.autoApply ?: false
    val clickEventAttributes = mapOf("auto_applied_voucher_code" to autoAppliedCoupon)

    Analytics.trackEventMap(
      "home_page_load",
      pageId,
      clickEventAttributes
    )

    binding.title.text = screenData.data.title
    binding.caption.text =
      screenData.data.description
        ?: "Quickmart cash can be used to get upto 50% discount on your eligible orders"
    binding.input.hint = screenData.data.hintText
    // The watcher is attached before the field is prefilled, so the setText below already sets the
    // submit button's activated state.
    binding.input.addTextChangedListener(refCodeTextChangeListener)

    // A non-empty preFillCode from the screen data wins; otherwise the referral code stored in the
    // user session is used.
    if (screenData.data.preFillCode.isNotNullAndNotEmpty()) {
      binding.input.setText(screenData.data.preFillCode)
    } else {
      binding.input.setText(UserSession.getInstance().onelinkReferreedCode)
    }
    // Manual submits pass through the blank check first, and a failed check shows an inline error
    // instead of sending a request.
    binding.submit.setOnClickListener {
      if (isReferralCodeValid()) sendReferralCodeToServer(referralCode)
    }
    // Tapping the logo closes the sheet and records a page-load event.
    binding.logo.setOnClickListener {
      dismiss()
      Analytics.trackReferralCodePageLoad(
        "home_page_load",
        pageId
      )
    }
    // Marks the sheet as visible; the dismiss override clears this flag again.
    ObveTecWrapper.isBottomSheetDialogVisible(true)
    // Submit the prefilled code automatically shortly after the sheet opens
    if (screenData.data.autoApply == true) {
      // This sends the code shown in the field and skips the blank check that the
      // submit button applies. It runs 500 ms after the sheet is created.
      Handler(Looper.getMainLooper())
        .postDelayed({ sendReferralCodeToServer(referralCode) }, 500)
    }
  }

  private fun removeReferralCodeError() {
    binding.inputLayout.error = null
  }

  private fun showReferralCodeError(msg: String) {
    binding.inputLayout.error = msg
  }

  /**
   * On each edit, the submit button is activated only while the text is non-empty, and any inline
   * error is cleared so a stale message does not stay under the new input.
   */
  private val refCodeTextChangeListener =
    object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
      override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        binding.submit.isActivated = !(charSequence == null || charSequence.isEmpty())
        removeReferralCodeError()
      }
      override fun afterTextChanged(editable: Editable?) {}
    }

  /**
   * Fails for an empty field, where the getter returns null, and for whitespace only: "   " trims
   * to "", which isNullOrBlank also rejects.
   */
  private fun isReferralCodeValid(): Boolean {
    val refCode = referralCode
    if (refCode.isNullOrBlank()) {
      showReferralCodeError("Code Cannot be Blank")
      return false
    }
    return true
  }

  /**
   * Shows the form view while the request runs; every callback path sets it back to GONE before
   * handling the reply.
   */
  private fun sendReferralCodeToServer(refCode: String?) {
    binding.form.visibility = View.VISIBLE
    val request = ApplyReferralCodeRequest()
    loaderStartTime = System.currentTimeMillis()
    removeReferralCodeError()
    request.referralCode = refCode
    request.setR4Flow(true)
    request.autoApplied = screenData.data.autoApply ?: false
    val locationWrapperInstance = LocationsWrapper.getInstance()
    // When no last location is known, the safe calls yield null, and Kotlin's toString on null
    // sends the literal text "null" for both coordinates.
    request.setCurrentLocationLocation(
      Location(
        locationWrapperInstance.lastLocation?.latitude.toString(),
        locationWrapperInstance.lastLocation?.longitude.toString()
      ))

    AppLogger.d(TAG, " request %s", request)

    API.getInstanceWithContext(context)
      .userApi
      .applyReferralCodeMerchant(request)
      .enqueue(
        object : Callback<ApplyReferralCodeResponse> {
          // A transport failure has no response, so only the throwable is passed on.
          override fun onFailure(call: Call<ApplyReferralCodeResponse>, t: Throwable) {
            binding.form.visibility = View.GONE
            handleApplyReferralCodeError(t, null)
          }

          override fun onResponse(
            call: Call<ApplyReferralCodeResponse>,
            response: Response<ApplyReferralCodeResponse>,
          ) {
            binding.form.visibility = View.GONE
            // A successful HTTP status with a null body is still treated as an error, through the
            // run branch below.
            if (response.isSuccessful) {
              val referralCodeResponse = response.body()
              referralCodeResponse?.let {
                val requestTime = System.currentTimeMillis() - loaderStartTime
                Analytics.sendShortEventDefaults(
                  requestTime.toString(),
                  "home_page_load",
                  "home_page_load",
                  pageId
                )
                val autoAppliedCoupon = screenData.data.autoApply ?: false
                val clickEventAttributes =
                  mapOf("auto_applied_voucher_code" to autoAppliedCoupon)

                // The outcome is read from the code field in the body, not from the HTTP status.
                // Any code other than "200" or "422" is handled as an error.
                if ("200" == referralCodeResponse.code) {
                  Analytics.trackReferralCodeApplied(
                    request.referralCode,
                    referralCodeResponse.error,
                    "home_page_load",
                    pageId,
                    clickEventAttributes
                  )
                  // The landing page from the reply decides which screen follows, together with
                  // the optional refresh flag.
                  val landingPage: LandingPage = referralCodeResponse.data.landingPage
                  showNextScreen(landingPage, referralCodeResponse.data.refreshRequired)
                } else if ("422" == referralCodeResponse.code) {
                  val error = referralCodeResponse.error
                  Analytics.trackReferralCodeClaimClicked(
                    request.referralCode,
                    error,
                    "home_page_load",
                    pageId
                  )
                  Analytics.logShortEventDefaults(
                    referralCodeResponse.error,
                    "home_page_load",
                    "home_page_load",
                    pageId
                  )
                  // Shows the server's message inline and leaves the sheet open, so the user can
                  // edit the code and submit again.
                  showReferralCodeError(referralCodeResponse.error!!)
                } else {
                  handleApplyReferralCodeError(null, response)
                }
              } ?: run { handleApplyReferralCodeError(null, response) }
            } else {
              handleApplyReferralCodeError(null, response)
            }
          }
        }
      )
  }

  /**
   * The refresh callback runs before routing, so it fires even when the sheet then stays open; a
   * pageType other than the three handled values does nothing and leaves the sheet showing.
   */
  private fun showNextScreen(landingPage: LandingPage, refreshRequired: Boolean?) {
    refreshRequired?.let { if (it) setRefreshRequired() }

    when (landingPage.pageType) {
      "HOME_PAGE" -> {
        dismiss()
      }
      "CASHADDED_PAGE" -> {
        dismiss()
        // The landing data is cast to CashAddedLandingData, so a reply with another data type here
        // throws ClassCastException after the sheet has already been dismissed.
        CalteriaCashBottomSheetDialog(
            context,
            CalteriaCashDialogScreenData(
              landingPage.data as CashAddedLandingData
            )
          )
          .show()
      }
      "NEW_USER_SAMPLING_PAGE" -> {
        // Unlike the other branches, the sheet stays open here until the sampling data has loaded
        // successfully.
        handleNewUserSamplingPage(landingPage)
      }
    }
  }

  /**
   * Returns null for an empty field, otherwise the trimmed text: " AB12 " gives "AB12", while "  "
   * gives "" rather than null.
   */
  private val referralCode: String?
    private get() {
      val code = binding.input.text.toString()
      return if (code.isEmpty()) {
        null
      } else {
        code.trim()
      }
    }

  /**
   * Every close path, including those after a successful apply, goes through here, so the
   * visibility flag is always reset.
   */
  override fun dismiss() {
    ObveTecWrapper.isBottomSheetDialogVisible(false)
    super.dismiss()
  }

  /**
   * Fetches sampling page data using the query parameters from the landing page; when
   * nextPageQueryParameters is null, all three arguments are sent as null.
   */
  private fun handleNewUserSamplingPage(landingPage: LandingPage) {
    DebugLogger.debug(TAG, "handleNewUserSamplingPage :- $landingPage")

    val nextPageQueryParameters = landingPage.nextPageQueryParameters
    API.getInstanceWithContext(context).userApi.getMerchantReferralSamplingPageData(
      nextPageQueryParameters?.referralCode,
      nextPageQueryParameters?.lng,
      nextPageQueryParameters?.lat
    )
      .enqueue(object : Callback<MerchantReferralSamplingPageResponse> {
        override fun onFailure(
          call: Call<MerchantReferralSamplingPageResponse>,
          t: Throwable
        ) {
          // On failure, the user only sees a generic toast and the sheet stays open.
          binding.form.visibility = View.GONE
          CalteriaUtils.showMessageToast(context.getString(R.string.something_wnet_wrong))
        }

        override fun onResponse(
          call: Call<MerchantReferralSamplingPageResponse>,
          response: Response<MerchantReferralSamplingPageResponse>
        ) {
          binding.form.visibility = View.GONE

          // The sampling flow opens only when there is a body and the status is successful; the
          // sheet is dismissed after the checkout flow has been started. Any other case shows the
          // generic toast.
          response.body()?.run {
            if (response.isSuccessful) {
              openSamplingPage(context, this)
              dismiss()
            } else {
              CalteriaUtils.showMessageToast(context.getString(R.string.something_wnet_wrong))
            }
          } ?: run { CalteriaUtils.showMessageToast(context.getString(R.string.something_wnet_wrong)) }
        }
      })
  }

  /**
   * Builds a TaskSession from the tag, subTag and funnelId in the reply, with the flow name
   * "SAMPLING_PROMO_BUY" and the addresses given to this dialog, then starts checkout.
   */
  private fun openSamplingPage(
    context: Context,
    samplingPageResponse: MerchantReferralSamplingPageResponse
  ) {
    DebugLogger.debug(TAG, "samplingPageResponse $samplingPageResponse")
    val merchantId = samplingPageResponse.data.dzid
    val productImageUrl = samplingPageResponse.data.imageUrl

    val taskSession =
      TaskSession(
        samplingPageResponse.data.tag,
        samplingPageResponse.data.subTag,
        samplingPageResponse.data.funnelId,
        null,
        "SAMPLING_PROMO_BUY",
        addresses
      )

    // The product is identified through skuProductId, taken from data.id, while productId is
    // passed empty.
    CheckoutHelper.startSamplingFlow(
      context = context,
      merchantId = merchantId,
      productId = "",
      pageId = "home_page_load",
      imageUrl = productImageUrl,
      businessId = null,
      isPartial = true,
      isGroupOrderFlow = false,
      isDiscountEnabled = samplingPageResponse.data.discountOptions,
      metaStringHash = null,
      secondarySubTag = null,
      analyticsEventName = ProcessCheckoutIntentConstants.HomeToCheckout.value,
      taskSession = taskSession,
      isSamplingFlow = false,
      skuProductId = samplingPageResponse.data.id.toString(),
    )
  }

  /**
   * Called with either a throwable or a response, never both, and it shows the same generic toast
   * in every case. Missing values are sent as text: with no response, response?.code().toString()
   * becomes "null". Reading errorBody().string() consumes the error body, so it cannot be read
   * again afterwards.
   */
  fun handleApplyReferralCodeError(
    t: Throwable?,
    response: Response<*>?
  ) {
    val requestTime = System.currentTimeMillis() - loaderStartTime
    Analytics.sendShortEventDefaults(requestTime.toString(), "home_page_load", "home_page_load", pageId)
    Analytics.logShortEventDefaults(t?.message, "home_page_load", "home_page_load", pageId)
    CalteriaUtils.showMessageToast(context.getString(R.string.something_wnet_wrong))
    Analytics.sendFifteenEventDefaults(
      "SystemError",
      errorLoggingConstants.calteriaCashReferralApi,
      response?.code().toString(),
      t?.message,
      context.getString(R.string.something_wnet_wrong),
      t?.localizedMessage,
      response?.errorBody()?.string().toString(),
      ErrorPresentationType.TOAST.toString(),
      pageId,
      loadingType = "home_page_load"
    )
  }
}
