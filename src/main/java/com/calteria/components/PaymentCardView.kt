/*
 * Renders the payment card for one task option and wires its Pay Now button. After setup or the
 * Activity constructor supplies the task id and activity, bind reads the first option of the card
 * data. It shows the bill picture, breakdown and total, then picks exactly one of three layouts:
 * paid, cash-on-delivery, or not paid. For an unpaid option, setupPayButton turns the amount and
 * allowed modes into an integer payment state. It hands that state to a PayNowListener, which
 * opens PaymentsWrapperActivity for a result.
 */
package com.calteria.components

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.calteria.activities.PaymentsWrapperActivity
import contracts.SavedCardContract
import com.calteria.payment.PaymentModeHelper
import com.calteria.pojo.PaymentModeObject
import com.calteria.pojo.TaskStatusCard
import com.calteria.user.R
import com.calteria.utils.BillImageClickListener
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import image.process.ImageLoader

/**
 * Two of the constructor paths leave mTaskId and mActivity unset, so setup must run before bind;
 * otherwise bind fails with UninitializedPropertyAccessException when it reads mTaskId.
 */
class PaymentCardView : BaseOFView {
  private lateinit var mCardData: TaskStatusCard.Data
  private val tag = "PaymentCardView"
  private val preferences: CalteriaPreferences = CalteriaPreferences.getInstance()
  private lateinit var mTaskId: String
  private lateinit var mActivity: Activity

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, R.layout.task_payment_card_layout, attrs, 0)

  constructor(context: Context, layoutRes: Int, attrs: AttributeSet?, defStyleAttr: Int) : super(
    layoutRes,
    context,
    attrs,
    defStyleAttr
  )

  /**
   * Only this constructor fills the task id and activity itself, so views built through it can be
   * bound straight away.
   */
  constructor(activity: Activity, mpi: String, taskId: String) : super(activity, R.layout.task_payment_card_layout, mpi) {
    this.mTaskId = taskId
    this.mActivity = activity
  }

  fun setup(activity: Activity, taskId: String) {
    this.mTaskId = taskId
    this.mActivity = activity
  }

  fun bind(cardData: TaskStatusCard.Data) {
    mCardData = cardData
    // A null data list throws here, outside any try; an empty list throws on index 0.
    val optionData = cardData.data!![0]
    var billPic = ""
    // A null image list or an empty one (first() throws NoSuchElementException) is caught and
    // leaves billPic as "", which selects the no-picture branch below.
    try {
      billPic = optionData!!.images!!.first()
    } catch (e: Exception) {
      // no bill picture available
    }

    if (!TextUtils.isEmpty(billPic)) {
      val orderImageView = findViewById<ImageView>(R.id.payment_bill_pic)
      orderImageView.scaleType = ImageView.ScaleType.CENTER_CROP
      ImageLoader.load(findViewById<ImageView>(R.id.payment_bill_pic), null, billPic)
      val billImageClickListener = BillImageClickListener(billPic, mActivity)
      findViewById<ImageView>(R.id.payment_bill_pic).setOnClickListener(billImageClickListener)
    } else {
      findViewById<ImageView>(R.id.payment_bill_pic).setOnClickListener(null)
      val orderImageView = findViewById<ImageView>(R.id.payment_bill_pic)
      orderImageView.scaleType = ImageView.ScaleType.FIT_CENTER
    }
    var amount = optionData?.total_amount?.toDouble()
    // A fresh Bundle is built on each bind and shared by reference with whichever PayNowListener
    // is attached; the amount key is omitted when the amount is null.
    val args = Bundle()
    if (amount != null) {
      args.putDouble("amount", amount)
    }
    args.putString("task_id", mTaskId)
    args.putString("option_id", optionData?.option_id)
    val breakdownView = findViewById<PaymentCardBreakdownView>(R.id.payment_card_breakdown_view)
    breakdownView.setData(optionData)
    val totalAmountView = findViewById<TextView>(R.id.total_amount)
    totalAmountView.text = "\u20b9 " + CalteriaUtils.formatDouble(amount)
    var status: String?
    var message: String? = null
    status = optionData?.status
    val allowedPaymentModes = cardData.allowedPaymentModes
    // A cancelled option hides all three layouts and attaches no new pay listener.
    val cancelledPaymentOption = CalteriaUtils.isCancelledPaymentOption(mTaskId, optionData?.option_id)
    if (cancelledPaymentOption) {
      hideAllLayouts()
    } else {
      try {
        message = mCardData.data!![0].message
        // "PAID" and "success" are compared case-sensitively, while "cod" ignores case, so a
        // status of "Paid" falls through to setupPayButton.
        if ("PAID" == status || "success" == status) {
          showPaidState(message)
        } else if ("cod".equals(status, ignoreCase = true)) {
          // formatDouble gives "" for a null amount and drops ".0" from whole amounts.
          showCodSuccess(CalteriaUtils.formatDouble(amount), message)
        } else {
          setupPayButton(amount, allowedPaymentModes, args)
        }
      } catch (e: NullPointerException) {
        e.printStackTrace()
        val payNowListener = PayNowListener(4, args, allowedPaymentModes)
        findViewById<Button>(R.id.pay_now).setOnClickListener(payNowListener)
      } catch (e: IllegalStateException) {
        e.printStackTrace()
        val payNowListener = PayNowListener(4, args, allowedPaymentModes)
        findViewById<Button>(R.id.pay_now).setOnClickListener(payNowListener)
      }

    }
  }

  /**
   * Every show method calls this first, so exactly one of the three layouts is visible afterwards.
   */
  private fun hideAllLayouts() {
    val paidLayout = findViewById<RelativeLayout>(R.id.paid_layout)
    paidLayout.visibility = View.GONE
    val cod = findViewById<LinearLayout>(R.id.payment_cod)
    cod.visibility = View.GONE
    val notPaidLayout = findViewById<RelativeLayout>(R.id.not_paid_layout)
    notPaidLayout.visibility = View.GONE
  }

  private fun showNotPaid() {
    hideAllLayouts()
    val notPaidLayout = findViewById<RelativeLayout>(R.id.not_paid_layout)
    notPaidLayout.visibility = View.VISIBLE
  }

  private fun showPaidState(message: String?) {
    var message = message
    if (TextUtils.isEmpty(message))
      message = "Payment successful"

    hideAllLayouts()
    val paidLayout = findViewById<RelativeLayout>(R.id.paid_layout)
    paidLayout.visibility = View.VISIBLE
    (findViewById<RelativeLayout>(R.id.paid_layout)
      .background as GradientDrawable).setColor(Color.parseColor("#7ED321"))
    (paidLayout.findViewById<View>(R.id.payment_description) as TextView).text = message
    findViewById<TextView>(R.id.title_paid).text = "Paid"
  }

  /**
   * When no case below attaches a listener, the not-paid layout stays visible with the state 4
   * fallback listener.
   */
  private fun setupPayButton(amount: Double?, paymentModes: ArrayList<PaymentModeObject>?, args: Bundle) {
    var shouldShowNotPaidLayout = true
    var paymentMode: PaymentModeObject? = null
    // Shown first so every exit path starts from the not-paid layout; the COD shortcut then
    // replaces it through showCodSuccess.
    showNotPaid()
    // With exactly one mode, COD, the amount is passed via Double.toString. So 250.0 appears as
    // "250.0" in the default message, whereas the "cod" status path in bind formats it as "250".
    if (paymentModes != null && paymentModes.size == 1 && paymentModes[0].paymentMode.equals("COD", ignoreCase = true)) {
      showCodSuccess(amount.toString(), paymentModes[0].success_message)
      return
    }

    // The state comes from comparing the task amount with the SIMPL mode's amount, or null when
    // that mode is absent.
    paymentMode = PaymentModeHelper.findPaymentMode(paymentModes, "SIMPL")
    val paymentState = PaymentModeHelper.getPaymentState(amount, paymentMode?.amount)
    when (paymentState) {
      // State 3 only counts as handled when a saved card token exists; with an empty token it
      // falls through to the state 4 fallback.
      3 -> {
        val cardToken = PaymentModeHelper.getCardToken()
        if (!TextUtils.isEmpty(cardToken)) {
          val payNowListener = PayNowListener(paymentState, args, cardToken, paymentModes)
          findViewById<Button>(R.id.pay_now).setOnClickListener(payNowListener)
          // ContentResolver.call returns a Bundle or null, so each lookup reads a key from that
          // Bundle.
          val cursor = context.contentResolver.call(SavedCardContract.CONTENT_URI, "get_card_detail_from_db_using_reference", cardToken, null)
          var cardNumber: String? = null
          if (cursor != null) {
            cardNumber = cursor.getString("card_num")
          }
          cursor?.getString("card_name")
          cursor?.getString("card_brand")
          var cardLastFourDig = ""
          cardNumber?.let {
            cardLastFourDig = it.substring(it.length - 4)
          }
          shouldShowNotPaidLayout = false
        }
      }
      6 -> {
        if (CalteriaPreferences.getAuthToken() != null && paymentMode != null) {
          val payNowListener = PayNowListener(paymentState, args, paymentModes)
          findViewById<Button>(R.id.pay_now).setOnClickListener(payNowListener)
        } else {
          val payNowListener = PayNowListener(paymentState, args, paymentModes)
          findViewById<Button>(R.id.pay_now).setOnClickListener(payNowListener)
        }
        shouldShowNotPaidLayout = false
      }
      7, 8 -> {
        val payNowListener = PayNowListener(paymentState, args, paymentModes)
        findViewById<Button>(R.id.pay_now).setOnClickListener(payNowListener)
        shouldShowNotPaidLayout = false
      }
      9, 10 -> {
        val payNowListener = PayNowListener(paymentState, args, paymentModes)
        findViewById<Button>(R.id.pay_now).setOnClickListener(payNowListener)
        shouldShowNotPaidLayout = false
      }
    }

    // This also catches states not listed above, such as 3 without a token.
    if (shouldShowNotPaidLayout) {
      val payNowListener = PayNowListener(4, args, paymentModes)
      findViewById<Button>(R.id.pay_now).setOnClickListener(payNowListener)
    }
  }

  /**
   * A non-empty message from the server wins; otherwise the pay_to_partner string is formatted
   * with the amount text as given.
   */
  private fun showCodSuccess(amount: String, message: String?) {
    hideAllLayouts()
    val cod = findViewById<LinearLayout>(R.id.payment_cod)
    cod.visibility = View.VISIBLE
    val textView = findViewById<TextView>(R.id.order_payment_success_text)
    var message = message
    if (TextUtils.isEmpty(message)) {
      message = context.getString(R.string.pay_to_partner, amount)
    }
    textView.text = message
  }

  /**
   * Captures the state, args and modes at bind time, so a later bind must attach a new listener to
   * reflect new data.
   */
  private inner class PayNowListener : View.OnClickListener {
    private var bundle: Bundle
    private var paymentState: Int = 0
    private var paymentModes: ArrayList<PaymentModeObject>? = null
    private var token: String? = null

    constructor(paymentState: Int, data: Bundle, paymentModes: ArrayList<PaymentModeObject>?) {
      this.bundle = data
      this.paymentState = paymentState
      this.paymentModes = paymentModes
    }

    constructor(paymentState: Int, data: Bundle, token: String, paymentModes: ArrayList<PaymentModeObject>?) {
      this.bundle = data
      this.paymentState = paymentState
      this.token = token
      this.paymentModes = paymentModes
    }

    override fun onClick(v: View) {
      // The token is only non-null for the saved-card constructor used in state 3.
      val intent = PaymentsWrapperActivity.createIntent(context, bundle, PaymentsWrapperActivity.PaymentScreenData(paymentState, token, paymentModes, null), null)
      // The result returns to mActivity's onActivityResult under request code 9898, not to this
      // view.
      mActivity.startActivityForResult(intent, 9898)
    }
  }

}
