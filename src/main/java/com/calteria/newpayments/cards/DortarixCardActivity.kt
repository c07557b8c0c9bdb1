/*
 * Runs one card payment through the Dortarix gateway and returns the outcome to the calling
 * activity. onCreate reads the order id, the auth token and the two parcelable extras, and
 * registers this activity with DortarixPaymentService. It then builds a saved-card or new-card
 * payload and submits it through PaymentAggregatorRegistry. The gateway answers through the
 * PaymentListener overrides, which finish the activity with RESULT_OK plus status,
 * RESULT_CANCELED, or code 3333. A restored instance never resubmits and finishes at once with an
 * empty status.
 */
package com.calteria.newpayments.cards

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.dortarix.DortarixPayloads
import app.dortarix.PaymentListener
import app.payment.aggregator.AggregatorType
import app.payment.aggregator.PaymentAggregatorRegistry
import app.ui.binding.ConstraintRootBinding
import com.calteria.activities.BaseActivity
import com.calteria.newpayments.model.ConfirmPaymentExtraData
import com.calteria.newpayments.model.createtransaction.CardPaymentExtraData
import com.calteria.newpayments.paymentGateway.dortarix.DortarixPaymentService
import com.calteria.utils.Analytics
import com.calteria.utils.LoadingDialog
import logging.CrashlyticsLogger
import org.json.JSONObject
import java.util.UUID
import listeners.CardStatusListener
import payment.DortaRixPaymentRequest

class DortarixCardActivity: BaseActivity(), PaymentListener, CardStatusListener {
    private var dortarixOrderId: String? = null
    private var clientAuthToken: String? = null
    private var cardPaymentExtraData: CardPaymentExtraData? = null
    private var confirmPaymentExtraData: ConfirmPaymentExtraData? = null
    private lateinit var binding: ConstraintRootBinding

    /**
     * A new UUID is made for each submit attempt; onSuccess logs it next to the id the gateway
     * returns, so the two can be matched.
     */
    private var requestId: String = ""

    /**
     * The ConfirmPaymentExtraData received in onCreate goes back to the caller with the result,
     * and may be null.
     */
    fun createResultIntent(status: String, orderId: String): Intent{
        return Intent().apply {
            putExtra("status", status)
            putExtra("orderId", orderId)
            putExtra("ConfirmPaymentExtraData", confirmPaymentExtraData)
        }
    }

    fun startDortarixPayment(){
        LoadingDialog.dismiss()
        requestId = UUID.randomUUID().toString()

        // A null cardPaymentExtraData makes this false, so the new-card branch runs and its !!
        // throws.
        val isSavedCard: Boolean = cardPaymentExtraData?.isFromSavedCard == true
        val payload: String = if(isSavedCard){
            // Requires a non-null token, order id, card data and cardToken, or a
            // NullPointerException is thrown before anything is submitted.
            DortarixPayloads.buildCardTokenTxnPayload(clientAuthToken!!, dortarixOrderId!!, requestId,
            cardPaymentExtraData!!.cardDetails.cardBrand, cardPaymentExtraData!!.cardDetails.cardToken!!,
            cardPaymentExtraData!!.cvv)
        }else{
            DortarixPayloads.buildCardTxnPayload(clientAuthToken!!, dortarixOrderId!!, requestId,
                cardPaymentExtraData!!.cardDetails.cardBrand, cardPaymentExtraData!!.cardDetails.nameOnCard, cardPaymentExtraData!!.cardDetails.cardNumber,
                cardPaymentExtraData!!.cardDetails.cardExpiryMonth, cardPaymentExtraData!!.cardDetails.cardExpiryYear, cardPaymentExtraData!!.cvv
            )
        }
        val request = DortaRixPaymentRequest(this, binding.root, JSONObject(payload))
        PaymentAggregatorRegistry.submitPayment(AggregatorType.JUS_PAY,request,TAG)
    }

    fun finishWithFailure() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onBackPressed() {
        if (!DortarixPaymentService.handleBackPressed()) {
            CrashlyticsLogger.recordError(Throwable("User pressed back button"))
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API levels below 26 the screen is locked to portrait, and this is set before
        // super.onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        super.onCreate(savedInstanceState)
        binding = ConstraintRootBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dortarixOrderId = intent.extras?.getString("dortarixOrderId")
        clientAuthToken = intent.extras?.getString("clientAuthToken")
        // The typed getParcelable overload is only available from API 33
        cardPaymentExtraData = intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("cardPaymentExtraData", CardPaymentExtraData::class.java)
            } else {
                // The safe cast yields null when the stored parcelable is some other type, rather
                // than throwing.
                extras.getParcelable<Parcelable>("cardPaymentExtraData") as? CardPaymentExtraData
            }
        }
        confirmPaymentExtraData = intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("ConfirmPaymentExtraData", ConfirmPaymentExtraData::class.java)
            } else {
                extras.getParcelable<Parcelable>("ConfirmPaymentExtraData") as? ConfirmPaymentExtraData
            }
        }

        // Callbacks are attached before the payment starts, so a reply that arrives during
        // submission has a listener.
        DortarixPaymentService.attachCallbacks(this, TAG)
        // On a restored instance (savedInstanceState not null) nothing is resubmitted; the caller
        // gets RESULT_OK with an empty status and the original order id, or an empty one.
        if(DortarixPaymentService.isSdkReady() && savedInstanceState == null) {
            startDortarixPayment()
        }else{
            finishWithResult(
                status = "",
                dortarixOrderId ?: ""
            )
        }
    }

    override fun onError(error: Throwable) {
        finishWithFailure()
    }

    override fun onPaymentCancel() {
        // 3333 is separate from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a
        // user cancel from an error.
        setResult(3333)
        this.finish()
    }

    override fun onResume() {
        super.onResume()
        // Re-attaching on every resume lets this activity receive callbacks again after another
        // screen has been in front of it.
        DortarixPaymentService.attachCallbacks(this, TAG)
    }

    override fun onSuccess(requestId: String, response: JSONObject) {
        val status: String = response.optString("status")
        val orderId: String = response.optString("orderId")

        // The logged orderId is the one from the launch intent, whereas the result carries the
        // orderId from the response.
        Analytics.logEvent("cardTxnResponse", mapOf(
            "status" to status,
            "orderId" to dortarixOrderId,
            "requestId" to this.requestId,
            "responseId" to requestId
        ))

        // optString gives "" for a missing key, so a response without status or orderId still
        // finishes with RESULT_OK and empty strings.
        finishWithResult(status = status, orderId = orderId)
    }

    fun finishWithResult(status: String, orderId: String) {
        setResult(Activity.RESULT_OK, createResultIntent(status, orderId))
        finish()
    }



}
