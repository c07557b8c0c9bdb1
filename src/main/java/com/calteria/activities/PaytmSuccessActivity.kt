/*
 * Confirmation screen shown after a phone number is verified during wallet linking. On creation it
 * shows the verified number and logs an OTP page-load event. The tick, the back arrow and the
 * system back all close it with RESULT_OK and its own launch intent, so the caller gets every
 * extra back. Each exit also logs a link-wallet action tagged with how the screen was left.
 */
package com.calteria.activities

import com.calteria.user.R
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calteria.payment.http.UpfrontPaymentRequest
import com.calteria.utils.Analytics
import com.calteria.utils.AppPreferences
import listeners.CardStatusListener

class PaytmSuccessActivity : AppCompatActivity(), CardStatusListener {

  /**
   * Stays "" when there is no OTP extra, and is null only if the extra exists with a null value.
   */
  var otp: String? = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_paytm_success)
    if (intent?.hasExtra("OTP") == true) {
      otp = intent.getStringExtra("OTP")
    }

    setupViews()
    trackOtpPageLoad()
  }

  override fun onBackPressed() {
    finishWithResult("back_otp_verify_page")
  }

  fun setupViews() {
    val spannable = SpannableString(
        "Your phone no. +91 ${intent.getStringExtra("phone")} has been " +
            "verified successfully."
    )

    // "Your phone no. " is 15 characters, so positions 15 to 29 bold "+91 " plus the next 10
    // characters, which is a ten-digit number. A number of any other length moves the bold range.
    // A missing phone extra shows as "null".
    spannable.setSpan(StyleSpan(Typeface.BOLD), 15, 29, SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(
        ForegroundColorSpan(Color.WHITE),
        0,
        spannable.length,
        SPAN_EXCLUSIVE_EXCLUSIVE
    )

    findViewById<TextView>(R.id.text_phone_verified).text = spannable
    findViewById<ImageView>(R.id.btn_tick).setOnClickListener(::onDoneClick)
    findViewById<ImageView>(R.id.btn_back).setOnClickListener(::onBackClick)
  }

  /**
   * The tick and the back arrow report the same type; only the system back reports
   * "back_otp_verify_page".
   */
  private fun onDoneClick(@Suppress("UNUSED_PARAMETER") view: View) {
    finishWithResult("verification_succesful_dismissed")
  }

  private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
    finishWithResult("verification_succesful_dismissed")
  }

  /**
   * The result is set before finish. The tracking still runs after finish, because the intent
   * stays readable until the activity is destroyed.
   */
  fun finishWithResult(type: String) {
    setResult(Activity.RESULT_OK, getIntent())
    finish()
    trackVerificationResult(type)
  }

  fun getPaymentParams(): Map<String, String?> {
    val upFrontParams: UpfrontPaymentRequest? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getParcelableExtra("upfront_payment_request", UpfrontPaymentRequest::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent.getParcelableExtra<Parcelable>("upfront_payment_request") as? UpfrontPaymentRequest
    }
    val screenData: PaymentsWrapperActivity.PaymentScreenData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getSerializableExtra("screen", PaymentsWrapperActivity.PaymentScreenData::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent.getSerializableExtra("screen") as? PaymentsWrapperActivity.PaymentScreenData
    }

    return mapOf(
        "store_dzid" to upFrontParams?.dzid(),
        "city_id" to upFrontParams?.cityId()?.toString(),
        "area_id" to upFrontParams?.areaId()?.toString(),
        "funnel_id" to screenData?.payNowTaskData?.funnelId
    )
  }

  /**
   * isPaytm is false when the extras are null or the key is absent. The logged phone comes from
   * AppPreferences, not from the "phone" extra.
   */
  fun trackOtpPageLoad() {
    val bundle = intent.extras
    val isPaytm = bundle != null && bundle.containsKey("is_paytm") && bundle.getBoolean("is_paytm")
    val pageType =
      if (isPaytm) {
        "paytm_otp_page_load"
      } else {
        "lazypay_otp_page_load"
      }
    Analytics.logOtpPageLoad(AppPreferences.getInstance().phoneNumber, otp, pageType, null)
  }

  /**
   * Here the vendor is read straight from the is_paytm extra, defaulting to LAZYPAY when it is
   * absent.
   */
  fun trackVerificationResult(type: String) {
    val params1 = mapOf(
        "source_page" to "paytm_deactivated_page_load",
        "landing_page" to "paytm_otp_page_load",
        "order_amount" to intent.extras?.getDouble("amount").toString(),
        "vendor" to if (intent.extras?.getBoolean("is_paytm") == true) "PAYTM" else "LAZYPAY",
        "type" to type,
        "task_id" to intent.extras?.getString("task_id").toString()
    )
    val params2 = getPaymentParams().mapValues { it.value.toString() }
    val payload = params1 + params2
    Analytics.logLinkWalletAction(payload)
  }

  companion object
}
