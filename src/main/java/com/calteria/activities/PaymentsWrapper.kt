package com.calteria.activities

import paymentdata.PaymentScreen
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.dialogs.PayNowTaskData
import app.error.ServerErrorParser
import app.payment.PaymentHelper
import app.payment.model.PaymentMode
import app.ui.binding.RadioOptionBinding
import com.calteria.user.R
import com.calteria.network.API_Server3
import com.calteria.network.PaytmPaymentHelper
import com.calteria.newpayments.model.ErrorData
import com.calteria.payment.http.PaymentPageRequest
import com.calteria.payment.http.PaymentPageResponse
import com.calteria.payment.http.UpfrontPaymentRequest
import com.calteria.pojo.PaymentModeObject
import com.calteria.utils.Analytics
import com.calteria.utils.AppPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import dagger.android.support.DaggerAppCompatActivity
import `in`.calteria.payments.database.SavedCard
import `in`.calteria.pnd.PaymentMetaData
import payment.cards.PaymentSectionView
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit2.HttpException
import java.io.Serializable

/**
 * The pay sheet: loads the payment page for the task's invoice, lists its sections and methods,
 * and hands the chosen method to its own flow (card, UPI, Paytm, ...). Whatever result a flow
 * returns is passed back unchanged to the screen that opened this one (request code 9898).
 */
class PaymentsWrapperActivity : DaggerAppCompatActivity() {

    /**
     * What the opener tells the pay sheet: its state, an optional token, the payment modes it
     * allows, the task data analytics read and, optionally, the details of the screen it came
     * from.
     */
    data class PaymentScreenData(
        val paymentState: Int,
        val token: String?,
        val paymentModes: ArrayList<PaymentModeObject>?,
        val payNowTaskData: PayNowTaskData?,
        val paymentScreen: PaymentScreen? = null
    ) : Serializable

    private lateinit var sectionsLayout: LinearLayout
    private lateinit var payButton: Button
    private val handler = Handler(Looper.getMainLooper())
    private var paymentPage: PaymentPageResponse.PaymentPage? = null
    private var selectedMethod: PaymentPageResponse.PaymentPage.PaymentSection.PaymentMethod? = null
    private var selectedBinding: RadioOptionBinding? = null
    private var showAllMethods = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showAllMethods = intent.getBooleanExtra(EXTRA_SHOW_ALL_METHODS, false)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(this)
        title.text = String.format("%.2f", intent.extras?.getDouble("amount") ?: 0.0)
        root.addView(title)
        sectionsLayout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(ScrollView(this).apply { addView(sectionsLayout) }, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        payButton = Button(this)
        payButton.isEnabled = false
        payButton.setOnClickListener {
            val method = selectedMethod ?: return@setOnClickListener
            trackPayButtonClickEvent(method.type, payButton.text.toString())
            payWith(method.type)
        }
        root.addView(payButton)
        setContentView(root)
        loadPaymentPage()
    }

    private fun loadPaymentPage() {
        val extras = intent.extras ?: Bundle()
        val taskId = extras.getString("task_id") ?: return finish()
        val metaData = intent.getParcelableExtra<PaymentMetaData>(EXTRA_META_DATA)
        val optionId = extras.getString("option_id") ?: metaData?.invoiceId
        val upfrontRequest = extras.getParcelable<UpfrontPaymentRequest>("upfront_payment_request")
        LoadingDialog.getInstance(this).show()
        API_Server3.getInstance().createTaskService.getPaymentPage(
            PaymentPageRequest(taskId, null, optionId, upfrontRequest),
            object : Callback<PaymentPageResponse> {
                override fun success(response: PaymentPageResponse, raw: Response?) {
                    LoadingDialog.dismiss()
                    if (isFinishing) return
                    if (response.isAlreadyPaid) {
                        setResult(Activity.RESULT_OK)
                        finish()
                        return
                    }
                    paymentPage = response.paymentPage
                    renderPaymentPage()
                }

                override fun failure(error: RetrofitError?) {
                    LoadingDialog.dismiss()
                    if (isFinishing) return
                    retryWithDelay(RETRY_DELAY_SECONDS)
                }
            })
    }

    private fun renderPaymentPage() {
        sectionsLayout.removeAllViews()
        selectedMethod = null
        selectedBinding = null
        payButton.isEnabled = false
        val page = paymentPage ?: return
        title = page.header.title
        for (section in page.paymentSections) {
            // Only the preferred and recommended sections show until all methods are asked for.
            val preferred = section.sectionType ==
                PaymentPageResponse.PaymentPage.PaymentSection.PAYMENT_SECTION_TYPE_PREFERRED ||
                section.sectionType == PaymentPageResponse.PaymentPage.PaymentSection.PAYMENT_SECTION_TYPE_RECOMMENDED
            if (!showAllMethods && !preferred) continue
            val sectionView = PaymentSectionView(this)
            val sectionTitle = TextView(this)
            sectionTitle.text = section.title
            sectionView.addView(sectionTitle)
            for (method in section.paymentMethods.orEmpty()) {
                val binding = RadioOptionBinding.inflate(layoutInflater, sectionView, false)
                binding.titleText.text = method.title
                binding.actionButton.text = method.title
                binding.root.setOnClickListener(PayMethodClickListener(CLICK_INTERVAL_MS, this, binding, method))
                sectionView.addView(binding.root)
            }
            addPaymentSectionView(sectionsLayout, sectionView)
        }
        if (!showAllMethods) {
            val more = Button(this)
            more.text = getString(R.string.more_options_text)
            more.setOnClickListener { NonPreferredPaymentsLoader(this).invoke() }
            sectionsLayout.addView(more)
        }
    }

    fun addPaymentSectionView(layout: LinearLayout, section: PaymentSectionView) {
        layout.addView(section)
    }

    fun setPaymentSetting(binding: RadioOptionBinding) {
        selectedBinding?.radioButton?.isChecked = false
        binding.radioButton.isChecked = true
        selectedBinding = binding
    }

    fun selectPaymentMethod(method: PaymentPageResponse.PaymentPage.PaymentSection.PaymentMethod) {
        selectedMethod = method
        payButton.text = method.title
        payButton.isEnabled = true
    }

    fun trackPayButtonClickEvent(paymentMethod: String?, buttonText: String) {
        val extras = intent.extras ?: Bundle()
        val taskData = screenData()?.payNowTaskData
        Analytics.logPaymentPagePayButtonClicked(paymentMethod, extras.getString("task_id"),
            extras.getDouble("amount").toString(), taskData?.sourcePage, null, taskData?.tag,
            taskData?.subtag, null, buttonText)
    }

    fun loadNonPreferredPaymentsPage() {
        showAllMethods = true
        renderPaymentPage()
    }

    fun retryWithDelay(seconds: Int) {
        handler.postDelayed({ if (!isFinishing) loadPaymentPage() }, seconds * 1000L)
    }

    fun handleUpiClick() {
        startActivityForResult(EnterUpiAddressActivity.createIntent(this, intent.extras ?: Bundle()),
            REQUEST_PAYMENT_FLOW)
    }

    /** Pays with a saved card: its token and the CVV the user typed go to the card flow. */
    fun handleCardPayment(cvv: String, cardReference: String?, saveCard: Boolean) {
        val data = Bundle(intent.extras ?: Bundle())
        data.putString("ccvv", cvv)
        data.putString("cctoken", cardReference)
        data.putBoolean("save_card", saveCard)
        PaymentHelper.startAddCardActivity(this, data)
    }

    fun onPayNowCardClicked(card: SavedCard, cvv: String, paymentMethod: String) {
        trackPayButtonClickEvent(paymentMethod, card.cardNumber)
        handleCardPayment(cvv, card.cardReference, false)
    }

    fun continueWithPayLater() {
        payWith(PaymentMode.LAZYPAY.toString())
    }

    /** The cart can't be paid as it is: the opener is told to reset it. */
    fun resetCart() {
        setResult(RESULT_RESET_CART)
        finish()
    }

    private fun payWith(type: String) {
        val extras = intent.extras ?: Bundle()
        when (type) {
            PaymentMode.CARD.toString(),
            PaymentPageResponse.PaymentPage.PaymentSection.ADD_NEW_CARD -> PaymentHelper.startAddCardActivity(this, extras)
            PaymentMode.UPI.toString(), PaymentMode.VPA_UPI.toString() -> handleUpiClick()
            // An unlinked wallet is linked first (its result loads the page again); a linked one pays
            // from its balance, or adds money when the balance falls short.
            PaymentMode.PAYTM.toString() ->
                if (AppPreferences.getInstance().paytmAccessToken.isNullOrEmpty()) {
                    PaymentHelper.startPaytmRegistration(this, extras, true)
                } else {
                    payWithPaytmBalance(extras)
                }
            else -> {
                // A method no flow here handles can't be paid with: the opener hears a failure.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun payWithPaytmBalance(extras: Bundle) {
        LoadingDialog.getInstance(this).show()
        PaytmPaymentHelper.requestBalance(object : PaytmPaymentHelper.PaytmBalanceListener {
            override fun onStart() {}

            override fun getResponse(paytmAmount: Double?, status: String) {
                LoadingDialog.dismiss()
                if (PaytmPaymentHelper.STATUS_NONE != status) {
                    CalteriaUtils.showToastRes(R.string.couldnt_get_the_balance_now)
                    return
                }
                extras.putDouble("balance", paytmAmount ?: 0.0)
                PaymentHelper.payWithPaytmBalance(this@PaymentsWrapperActivity, extras) { _, code, _ ->
                    // A paid debit is the payment done; a declined one leaves the sheet open.
                    if (code == 0) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        })
    }

    private fun screenData(): PaymentScreenData? =
        intent.getSerializableExtra(EXTRA_SCREEN) as? PaymentScreenData

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A linked Paytm or LazyPay account changes the methods on offer: the page is loaded again.
        if (requestCode == REQUEST_PAYTM_LINKING || requestCode == REQUEST_LAZYPAY_LINKING) {
            if (resultCode != Activity.RESULT_CANCELED) loadPaymentPage()
            return
        }
        // Whatever a payment flow ends with goes back to the opener; a cancel leaves the sheet open.
        if (resultCode != Activity.RESULT_CANCELED) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_SCREEN = "screen"
        private const val EXTRA_META_DATA = "payment_v2_metaData"
        private const val EXTRA_ALLOW_QUICK_PAY = "allow_quick_pay"
        private const val EXTRA_SHOW_ALL_METHODS = "show_all_methods"
        private const val REQUEST_PAYMENT_FLOW = 10002
        // The request codes PaymentHelper.startPaytmRegistration uses for Paytm and for LazyPay.
        private const val REQUEST_PAYTM_LINKING = 10010
        private const val REQUEST_LAZYPAY_LINKING = 10014
        private const val RESULT_RESET_CART = 1415
        private const val RETRY_DELAY_SECONDS = 15
        private const val CLICK_INTERVAL_MS = 1000L

        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            data: Bundle?,
            screenData: PaymentScreenData?,
            metaData: PaymentMetaData?,
            allowQuickPay: Boolean = true,
            showAllMethods: Boolean = false
        ): Intent {
            val intent = Intent(context, PaymentsWrapperActivity::class.java)
            if (data != null) intent.putExtras(data)
            intent.putExtra(EXTRA_SCREEN, screenData)
            intent.putExtra(EXTRA_META_DATA, metaData)
            intent.putExtra(EXTRA_ALLOW_QUICK_PAY, allowQuickPay)
            intent.putExtra(EXTRA_SHOW_ALL_METHODS, showAllMethods)
            return intent
        }

        /** The server's error, when the failure is an HTTP one, plus which API failed. */
        @JvmStatic
        fun buildErrorData(t: Throwable, api: String?): ErrorData {
            val serverError = (t as? HttpException)?.let { ServerErrorParser.parse(it) }
            val bundle = Bundle()
            bundle.putString("api", api)
            bundle.putString("message", t.message)
            return ErrorData(serverError, bundle)
        }
    }
}
