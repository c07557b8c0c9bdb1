/*
 * Pays an order through an app-pay flow on the Dortarix gateway and reports the outcome to the
 * calling activity. onCreate reads the order id and auth token from the intent. When the SDK is
 * ready on a fresh start, it registers callbacks and submits the app-pay payload. Gateway replies
 * come back through the PaymentListener overrides and end the activity with RESULT_OK plus status,
 * RESULT_CANCELED, or code 3333.
 */
package com.calteria.newpayments.cred

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import app.dortarix.DortarixPayloads
import app.dortarix.PaymentListener
import app.payment.aggregator.AggregatorType
import app.payment.aggregator.PaymentAggregatorRegistry
import app.ui.binding.RootLayoutBinding2
import com.calteria.activities.BaseActivity
import com.calteria.newpayments.paymentGateway.dortarix.DortarixPaymentService
import com.calteria.utils.Analytics
import com.calteria.utils.LoadingDialog
import logging.CrashlyticsLogger
import org.json.JSONObject
import java.util.UUID
import listeners.CardStatusListener
import payment.DortaRixPaymentRequest

class DortarixCredActivity : BaseActivity(), PaymentListener, CardStatusListener {

    private var dortarixOrderId: String? = null
    private var clientAuthToken: String? = null
    private lateinit var binding: RootLayoutBinding2
    private var requestId: String = ""

    /**
     * Unlike the card flow, only status and orderId are returned; no extra payment data is
     * attached.
     */
    fun createResultIntent(status: String, orderId: String): Intent =
        Intent().apply {
            putExtra("status", status)
            putExtra("orderId", orderId)
        }





    fun startDortarixPayment() {
        LoadingDialog.dismiss()

        requestId = UUID.randomUUID().toString()

        // A missing token or order id reaches the payload builder as null here, with no !! check.
        val payload = DortarixPayloads.buildAppPayTxnPayload(
            clientAuthToken,
            dortarixOrderId,
            requestId,
        )

        PaymentAggregatorRegistry.submitPayment(
            AggregatorType.JUS_PAY,
            DortaRixPaymentRequest(
            this,
            binding.root,
            JSONObject(payload)
        ), TAG)
    }

    fun registerWithGateway() {
        DortarixPaymentService.attachCallbacks(this, TAG)
    }

    fun finishWithFailure() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onBackPressed() {
        // When the service takes the back press the activity stays open; otherwise the press is
        // logged as an error before the default back handling.
        if (DortarixPaymentService.handleBackPressed()) {
            return
        }

        CrashlyticsLogger.recordError(Throwable("User pressed back button"))
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        super.onCreate(savedInstanceState)
        binding = RootLayoutBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        dortarixOrderId = intent?.extras?.getString("dortarixOrderId")
        clientAuthToken = intent?.extras?.getString("clientAuthToken")

        // Callbacks are registered only on this fresh-start path. A restored or not-ready instance
        // finishes at once with RESULT_OK, an empty status and the order id, or "" when it is
        // absent.
        if(DortarixPaymentService.isSdkReady() && savedInstanceState == null) {
            registerWithGateway()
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
        setResult(3333)
        this.finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate, so registration
        // happens again even though onCreate already did it.
        registerWithGateway()
    }

    /**
     * The parameter requestId shadows the field, so this.requestId is the id sent with the request
     * and requestId is the one the gateway returned.
     */
    override fun onSuccess(requestId: String, response: JSONObject) {
        val status: String = response.optString("status")
        val orderId: String = response.optString("orderId")

        Analytics.logEvent("CredAppPayTxnResponse", mapOf(
            "status" to status,
            "orderId" to orderId,
            "requestId" to this.requestId,
            "responseId" to requestId
        ))

        // Missing keys come back from optString as "", so the caller can receive RESULT_OK with an
        // empty status.
        finishWithResult(status = status, orderId = orderId)
    }

    fun finishWithResult(status: String, orderId: String) {
        setResult(Activity.RESULT_OK, createResultIntent(status, orderId))
        finish()
    }

}
