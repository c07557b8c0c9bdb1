/*
 * Screen for linking either a Paytm wallet or LazyPay, depending on the "is_paytm" extra.
 * Registration and unlinking run in LazyPayViewModel, which calls back into this activity through
 * the Navigator2 overrides for progress, toasts, errors, opening the OTP screen and success.
 * onCreate copies the SOURCE and is_paytm extras into the view model before setupViews and the
 * page-load analytics, because both branch on those values. The OTP screen gets all of this
 * screen's extras and runs under request code 9000; its result is passed back to this screen's
 * caller. Page-load and back-press analytics merge fixed keys with store and funnel values read
 * from the launch intent.
 */
package com.calteria.activities

import com.calteria.user.R
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.calteria.payment.http.UpfrontPaymentRequest
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import belroto.LazyPayViewModel
import belroto.Navigator2
import listeners.CardStatusListener
import app.ui.binding.RelativeLayoutBinding2

class PaytmRegistrationActivity :
    BaseActivity(),
    Navigator2,
    CardStatusListener {

  lateinit var binding: RelativeLayoutBinding2
  lateinit var viewModel: LazyPayViewModel

  override fun onCreate(state: Bundle?) {
    super.onCreate(state)

    binding = RelativeLayoutBinding2.inflate(layoutInflater)
    setContentView(binding.root)
    viewModel = ViewModelProvider(this).get(LazyPayViewModel::class.java)
    // The view model reports back through this reference, so it must be set before any view model
    // action can run.
    viewModel.navigator = this

    window?.run {
      addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      statusBarColor = ContextCompat.getColor(this@PaytmRegistrationActivity, R.color.white)
    }

    // If an extra is absent, the view model keeps its own default, which setupViews and the
    // analytics then read.
    if (intent?.hasExtra("SOURCE") == true) {
      viewModel.source = intent?.extras?.getString("SOURCE") ?: ""
    }

    if (intent?.hasExtra("is_paytm") == true) {
      viewModel.usePaytm = intent.getBooleanExtra("is_paytm", false)
    }

    setupViews()
    if (viewModel.usePaytm) {
      Analytics.logPaytmPageLoad(viewModel.source, null)
    }
    trackPageLoad()
  }

  /**
   * Copying every incoming extra lets amount, task_id, upfront_payment_request, screen and
   * is_paytm reach the OTP screen; "phone" is written afterwards, so it replaces any phone extra
   * that was copied.
   */
  override fun openOtpScreen(phone: String) {
    val intent = Intent(this, PaytmOTPActivity::class.java)
    val bundle = getIntent().extras
    if (bundle != null) {
      intent.putExtras(bundle)
    }
    intent.putExtra("phone", phone)
    startActivityForResult(intent, 9000)
  }

  override fun showProgress() {
    LoadingDialog.getInstance(this).show()
  }

  override fun hideProgress() {
    LoadingDialog.dismiss()
  }

  override fun showToast(message: String) {
    CalteriaUtils.showMessageToast(message)
  }

  /**
   * A result code of 10000 leaves this screen open. Any other result from request 9000 is passed
   * to this screen's caller unchanged, and the screen closes.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == 10000) {
      return
    }
    if (requestCode == 9000) {
      setResult(resultCode, data)
      finish()
    }
  }

  override fun onServerError(
    it: ServerErrorResponse,
    analyticsExtras: AnalyticsExtras
  ) {
    ErrorHandler.showBottomSheetError(
        context = this,
        serverError = it.error,
        actionButton = ActionButton(getString(R.string.okay)) {},
        extras = analyticsExtras
    )
  }

  override fun onUnknownError(it: AnalyticsExtras) {
    ErrorHandler.showUnknownBottomSheetError(this, it, {}, true)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar up arrow goes through onBackPressed, so it also logs the back-press event before
    // the slide-out transition is applied again.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      overridePendingTransition(
          0,
          R.anim.slide_out
      )
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    overridePendingTransition(0, R.anim.slide_out)
    trackBackPress()
  }

  override fun getStringById(id: Int): String {
    return getString(id)
  }

  /**
   * The caller receives the raw result code 9000, which is the same number this screen uses as its
   * OTP request code.
   */
  override fun finishWithSuccess() {
    setResult(9000)
    finish()
  }

  /**
   * Paytm mode shows labelTwo and the top divider and hides the lazypay_details block; LazyPay
   * mode does the reverse. This relies on usePaytm already being set in onCreate.
   */
  fun setupViews() {
    setSupportActionBar(binding.includedSummary.toolbar)
    if (viewModel.usePaytm) {
      binding.includedSummary.titleText.text = resources.getString(R.string.connect_paytm_title)
      binding.dividerBottom.visibility = View.GONE
      findViewById<View>(R.id.lazypay_details).visibility = View.GONE
      binding.labelTwo.visibility = View.VISIBLE
      binding.dividerTop.visibility = View.VISIBLE
    } else {
      binding.includedSummary.titleText.text = resources.getString(R.string.lazypay_online)
      findViewById<View>(R.id.lazypay_details).visibility = View.VISIBLE
      binding.dividerBottom.visibility = View.VISIBLE
      binding.labelTwo.visibility = View.GONE
      binding.dividerTop.visibility = View.GONE
    }
    binding.includedSummary.titleText.setTextColor(getColor(android.R.color.white))

    supportActionBar?.run {
      setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@PaytmRegistrationActivity, R.color.white)))
      setDisplayHomeAsUpEnabled(true)
      setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
    }

    binding.valueText.text = "${getString(R.string.lzp_paytm_hint)} ${viewModel.userPhone}"
    val span = ImageSpan(this, R.drawable.ic_paytm_logo)
    val builder = SpannableStringBuilder()
    // The trailing single space is a placeholder. The span covers only the last character (length
    // - 1 to length), so the Paytm logo image is drawn in its place before the rest of the
    // sentence is appended.
    builder.append("Connect with your  ").append(" ")
    builder.setSpan(span, builder.length - 1, builder.length, 0)
    builder.append(" wallet and pay for current and future transactions.")
    binding.labelTwo.text = builder
    binding.labelThree.setOnClickListener(::onPrimaryButtonClick)

    // Only in LazyPay mode, when launched with SOURCE, and when the stored config says the account
    // is linked, does the button become an unlink action with labelOne hidden.
    if (intent?.hasExtra("SOURCE") == true && viewModel.usePaytm.not()) {
      val config = CalteriaUtils.getLazyPayConfig()
      if ((config != null) && config.isLinked) {
        binding.run {
          labelThree.text = getString(R.string.unlink_lazypay)
          labelOne.visibility = View.GONE
        }
      }
    }
  }

  /**
   * Re-evaluates the setupViews condition at click time, reading the LazyPay config again, to
   * choose between unlinking and registering.
   */
  private fun onPrimaryButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
    if (intent.hasExtra("SOURCE") &&
        viewModel.usePaytm.not() &&
        CalteriaUtils.getLazyPayConfig()?.isLinked == true) {
      viewModel.unlinkLazyPay()
    } else {
      viewModel.register()
    }
  }

  /**
   * Uses the typed extra getters on Android 13 and later, and a cast on older versions. A missing
   * or wrong-typed extra yields null, so the map always has all four keys but may hold null
   * values.
   */
  fun getPaymentParams(): Map<String, String?> {
    val upfrontPaymentRequest: UpfrontPaymentRequest? =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableExtra("upfront_payment_request", UpfrontPaymentRequest::class.java)
      } else {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<Parcelable>("upfront_payment_request") as? UpfrontPaymentRequest
      }

    val screenData: PaymentsWrapperActivity.PaymentScreenData? =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getSerializableExtra("screen", PaymentsWrapperActivity.PaymentScreenData::class.java)
      } else {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra("screen") as? PaymentsWrapperActivity.PaymentScreenData
      }

    return mapOf(
        "store_dzid" to upfrontPaymentRequest?.dzid(),
        "city_id" to upfrontPaymentRequest?.cityId()?.toString(),
        "area_id" to upfrontPaymentRequest?.areaId()?.toString(),
        "funnel_id" to screenData?.payNowTaskData?.funnelId
    )
  }

  /**
   * A missing amount gives getDouble's default, "0.0", but a null extras bundle gives "null"; a
   * missing task_id also gives "null". Null payment values become "null" strings in params2.
   */
  fun trackPageLoad() {
    val params1 = mapOf(
        "source_page" to "paytm_deactivated_page_load",
        "landing_page" to "paytm_otp_page_load",
        "order_amount" to intent.extras?.getDouble("amount").toString(),
        "vendor" to if (viewModel.usePaytm) "PAYTM" else "LAZYPAY",
        "task_id" to intent.extras?.getString("task_id").toString()
    )
    val params2 = getPaymentParams().mapValues { it.value.toString() }
    val payload = params1 + params2
    Analytics.logLinkWalletPageLoad(payload)
  }

  /**
   * Runs after super.onBackPressed; the intent is still readable here. The payload matches the
   * page-load one plus type "next".
   */
  fun trackBackPress() {
    val params1 = mapOf(
        "source_page" to "paytm_deactivated_page_load",
        "landing_page" to "paytm_otp_page_load",
        "order_amount" to intent.extras?.getDouble("amount").toString(),
        "vendor" to if (viewModel.usePaytm) "PAYTM" else "LAZYPAY",
        "type" to "next",
        "task_id" to intent.extras?.getString("task_id").toString()
    )
    val params2 = getPaymentParams().mapValues { it.value.toString() }
    val payload = params1 + params2
    Analytics.logLinkWalletAction(payload)
  }

  companion object
}
