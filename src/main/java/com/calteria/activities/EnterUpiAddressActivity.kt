/*
 * Takes a UPI address from the user and starts a PayU UPI payment for the amount and task passed
 * in the intent extras. The pay button first creates a PayU transaction through espressoApi and
 * keeps its data. It then asks the PayU SDK for payment details. On success, it builds UPI post
 * data with the typed address and opens CardPaymentActivity with the PayU config, finishing
 * itself. Requests run in one CompositeDisposable, which is disposed in onDestroy, and going back
 * reports result code 10000.
 */
package com.calteria.activities

import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.calteria.network.EspressoApi
import com.calteria.pojo.PayuCreateTransactionRequest
import com.calteria.pojo.PayuCreateTransactionResponse
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoaderHelper
import com.payu.india.Model.MerchantWebService
import com.payu.india.Model.PaymentParams
import com.payu.india.Model.PayuConfig
import com.payu.india.Model.PayuResponse
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class EnterUpiAddressActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var espressoApi: EspressoApi

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * The extras are read on first use and the !! throws when the activity was started without
     * any.
     */
    private val data: Bundle by lazy { intent.extras!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_upi_address)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val payButton: Button = findViewById(R.id.payButton)
        // Each tap sends the creation request and records the payment start; the button stays
        // disabled until the request ends.
        payButton.setOnClickListener {
            requestPaymentCreation(this)
            trackPaymentStart(this)
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, data: Bundle): Intent {
            val intent = Intent(context, EnterUpiAddressActivity::class.java)
            intent.putExtras(data)
            return intent
        }

        private object ResponseDataMapper : io.reactivex.functions.Function<PayuCreateTransactionResponse, PayuCreateTransactionResponse.Data> {
            override fun apply(t: PayuCreateTransactionResponse): PayuCreateTransactionResponse.Data {
                // Only the response's data part is passed on down the chain.
                return t.data
            }

        }

        private fun requestPaymentCreation(host: EnterUpiAddressActivity) {
            val payButton: Button = host.findViewById(R.id.payButton)
            payButton.isEnabled = false

            LoaderHelper.init(host)
            LoaderHelper.show()

            // Unwraps the created transaction and starts the PayU details lookup with it
            val createWalletTransaction = host.espressoApi
                .createPayUTransaction(
                    PayuCreateTransactionRequest().apply {
                        option_id = host.data.getString("option_id")
                        task_id = host.data.getString("task_id")
                        parentTaskId = host.data.getString("parent_task_id")
                        // A missing amount extra reads as 0.0, and missing string extras as null.
                        amount = host.data.getDouble("amount")
                        type = "DEBIT"
                        provider = "UPI"
                    })
                .map(ResponseDataMapper)
                .doOnSuccess(io.reactivex.functions.Consumer<PayuCreateTransactionResponse.Data> { payuData -> startPayuDetailsRequest(host, payuData) })
            // Hides the loader and re-enables the button once the request is over
            val disposable = createWalletTransaction
                .doFinally(io.reactivex.functions.Action(LoaderHelper::hide))
                .doFinally(io.reactivex.functions.Action {
                    // Runs once the chain ends, after success or error, so the button is usable
                    // again either way.
                    payButton.isEnabled = true
                })
                .subscribe(io.reactivex.functions.Consumer<Any> { }, io.reactivex.functions.Consumer<Throwable> {
                    // A failed request, a failed mapping or an exception thrown while starting the
                    // details lookup all end here with the same toast.
                    Timber.d(it)
                    CalteriaUtils.showMessageToast("Initiate PayU failed!")
                })

            host.disposables.add(disposable)
        }

        private fun startPayuDetailsRequest(host: EnterUpiAddressActivity, data: PayuCreateTransactionResponse.Data) {

            // The merchant key, var1 and UPI hash all come from the created transaction.
            val merchantWebService = MerchantWebService()

            merchantWebService.setKey(data.merchantKey)
            merchantWebService.setCommand("payment_related_details_for_mobile_sdk")
            merchantWebService.setVar1(data.var1)
            merchantWebService.setHash(data.upiHash)

            val postData = com.payu.india.WebServicePostBuilder(merchantWebService).build()

            // A code of 0 means the post data was built; any other code stops here with no
            // message.
            if (postData.code == 0) {
                val payuConfig = PayuConfig()
                payuConfig.setEnvironment(BaseUrlProvider.payuEnvironment())
                payuConfig.setData(postData.result)

                LoaderHelper.init(host)
                LoaderHelper.show()

                com.payu.india.PaymentRelatedDetailsTask(object : com.payu.india.PaymentRelatedDetailsListener {
                    override fun onPaymentRelatedDetailsResponse(payuResponse: PayuResponse) {
                        LoaderHelper.hide()
                        // An unsuccessful details response only hides the loader.
                        if (payuResponse.isSuccessful) {
                            try {
                                openPaymentsScreen(host, data, payuConfig)
                            } catch (e: Exception) {
                                Timber.d(e)
                                CalteriaUtils.showMessageToast("Error while opening payments screen!")
                            }
                        }
                    }
                }).execute(payuConfig)
            }
        }

        private fun openPaymentsScreen(host: EnterUpiAddressActivity, data: PayuCreateTransactionResponse.Data, payuConfig: PayuConfig) {
            // The key, amount, transaction id and hash come from the created transaction, and the
            // name and email from stored preferences.
            val paymentParams = PaymentParams()
            paymentParams.setKey(data.merchantKey)
            paymentParams.setAmount(data.amount.toString())
            paymentParams.setProductInfo(BaseUrlProvider.PAYU_PRODUCT_INFO)
            CalteriaPreferences.getInstance()
            paymentParams.setFirstName(CalteriaPreferences.userName())
            paymentParams.setEmail(CalteriaPreferences.getInstance().getUserEmail())
            paymentParams.setTxnId(data.order_id)
            // The same URL is passed to both setSurl and setFurl. For example, a callback of "base/" and
            // order_id 42 gives "base/42/".
            val surl = "${data.payUBizCallBackUrl}${data.order_id}/"
            paymentParams.setSurl(surl)
            paymentParams.setFurl(surl)
            paymentParams.k("")
            paymentParams.l("")
            paymentParams.m("")
            paymentParams.n("")
            paymentParams.o("")
            paymentParams.setHash(data.hash)

            val vpaEditText: EditText = host.findViewById(R.id.vpaEditText)
            // The address is read from the text field when the details response arrives, not when
            // the button was tapped.
            paymentParams.setVpa(vpaEditText.text.toString())

            com.payu.india.c.a_2.a(host.applicationContext)
            val postData = com.payu.india.PaymentPostBuilder(paymentParams, "upi").build()

            // Valid post data opens the payment screen with the config for request 100, and this
            // screen finishes straight away. Any other code is reported as an invalid address.
            if (postData.code == 0) {
                payuConfig.setData(postData.result)
                val intent = Intent(host.baseContext, CardPaymentActivity::class.java)
                intent.putExtra("config", payuConfig)
                host.startActivityForResult(intent, 100)
                host.finish()
            } else {
                CalteriaUtils.showMessageToast("Invalid VPA!")
            }
        }

        private fun trackPaymentStart(host: EnterUpiAddressActivity) {
            // Needs the "screen" extra; without payment screen details no event is sent, and the
            // amount is sent as its Double text.
            val screen = host.intent.extras!!.getSerializable("screen") as PaymentsWrapperActivity.PaymentScreenData
            val paymentScreen = screen.paymentScreen ?: return
            val taskId = host.intent.extras!!.getString("task_id")
            val amount = host.intent.extras!!.getDouble("amount")
            Analytics.trackPaymentInitiated("upi", taskId, amount.toString(), paymentScreen.detail1, paymentScreen.detail2, paymentScreen.detail3, paymentScreen.detail4, null)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // Result code 10000 tells the caller that the user left this screen without paying.
        setResult(10000)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the pending transaction request, so its callbacks do not run after the screen
        // is gone.
        disposables.dispose()
    }
}
