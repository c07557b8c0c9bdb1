/*
 * Runs one UPI payment through the Dortarix SDK and reports the outcome to the calling activity as
 * a result. onCreate reads the ids and payment fields from the intent extras, then either starts
 * the payment or finishes at once. startPayment reads the parcelable payload, builds a request
 * JSON and submits it to the aggregator registry. The listener callbacks turn success, error and
 * cancellation into RESULT_OK with a result intent, RESULT_FAILED, or RESULT_CANCEL.
 */
package com.calteria.newpayments.paymentGateway.dortarix

import app.payment.aggregator.AggregatorType
import app.payment.aggregator.PaymentAggregatorRegistry
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ConstraintRootBinding
import com.calteria.newpayments.model.ConfirmPaymentExtraData
import app.dortarix.DortarixPayloads
import app.dortarix.PaymentListener
import listeners.CardStatusListener
import logging.CrashlyticsLogger
import org.json.JSONObject
import payment.DortaRixPaymentRequest
import java.util.UUID

class DortarixPaymentGatewayActivity : AppCompatActivity(), PaymentListener, CardStatusListener {
    /**
     * Assigned in onCreate before any other use; its root view is handed to the payment request.
     */
    lateinit var binding: ConstraintRootBinding
    /**
     * These fields are filled by readExtras and stay null when the extras or keys are absent; the
     * three ids must be present before a payment starts or a result intent is built.
     */
    private var invoiceId: String? = null
    private var taskId: String? = null
    private var orderId: String? = null
    private var paymentMethod: String? = null
    private var paymentTypeUpi: String? = null

    /**
     * The payment service sees the back press first; only if it does not consume it is the press
     * logged as an error and the default back handling run.
     */
    override fun onBackPressed() {
        if (!DortarixPaymentService.handleBackPressed()) {
            val message = "User pressed back button"
            CrashlyticsLogger.recordError(Throwable(message))
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Below API 26 the orientation is locked to portrait before super.onCreate runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        binding = ConstraintRootBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extras = intent.extras
        readExtras(extras)
        // A payment starts only on a fresh launch with the SDK ready, and callbacks are attached
        // before it is submitted.
        if (DortarixPaymentService.isSdkReady() && savedInstanceState == null) {
            DortarixPaymentService.attachCallbacks(this, TAG)
            startPayment()
        } else if (invoiceId == null || taskId == null || orderId == null) {
            finishAsFailed()
        } else {
            finishWithResult("", orderId ?: "")
        }
    }

    fun readExtras(extras: Bundle?) {
        invoiceId = extras?.getString("calteria_invoice_id")
        taskId = extras?.getString("calteria_task_id")
        orderId = extras?.getString("calteria_order_id")
        paymentMethod = extras?.getString("calteria_payment_method")
        paymentTypeUpi = extras?.getString("calteria_payment_type_upi")
    }

    @Suppress("DEPRECATION")
    fun startPayment() {
        val extras = intent.extras
        val payload: DortarixUPIRequestPayload? = if (extras != null) {
            // API 33 and up use the typed lookup; older versions cast safely, so a value of
            // another type becomes null and the payment fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(INTENT_PAYLOAD_KEY, DortarixUPIRequestPayload::class.java)
            } else {
                extras.getParcelable<Parcelable>(INTENT_PAYLOAD_KEY) as? DortarixUPIRequestPayload
            }
        } else {
            null
        }
        if (payload == null || invoiceId == null || taskId == null || orderId == null) {
            finishAsFailed()
            return
        }
        val uuid = UUID.randomUUID().toString()
        // A set app package selects the pay-with-app request even when a VPA is also set; no
        // package but a VPA builds a UPI request; with neither, body is null and the activity
        // fails.
        val body = when {
            payload.upiPackageName == null && payload.customerVPA != null ->
                DortarixPayloads.createUpiRequestJson(uuid, "in.dortarix.hyperapi", payload)
            payload.upiPackageName != null ->
                DortarixPayloads.createPayWithAppRequestJson(uuid, "in.dortarix.hyperapi", payload)
            else -> null
        }
        if (body == null) {
            finishAsFailed()
            return
        }
        // Results arrive through this activity's PaymentListener methods, each of which finishes
        // it.
        val paymentRequest = DortaRixPaymentRequest(this, binding.root, body)
        PaymentAggregatorRegistry.submitPayment(AggregatorType.JUS_PAY, paymentRequest, TAG)
    }

    override fun onError(error: Throwable) {
        finishAsFailed()
    }

    /**
     * optString returns an empty string for a missing key, so status and orderId may be empty but
     * never null.
     */
    override fun onSuccess(requestId: String, response: JSONObject) {
        val status = response.optString("status")
        val orderId = response.optString("orderId")
        finishWithResult(status, orderId)
    }

    override fun onPaymentCancel() {
        finishAsCancelled()
    }

    fun finishWithResult(status: String, orderId: String) {
        setResult(RESULT_OK, buildResultIntent(status, orderId))
        finish()
    }

    fun finishAsFailed() {
        setResult(RESULT_FAILED)
        finish()
    }

    fun finishAsCancelled() {
        setResult(RESULT_CANCEL)
        finish()
    }

    /**
     * The response's order id goes under order_id, while ConfirmPaymentExtraData carries the order
     * id from the launch extras; the non-null assertions rely on the id checks in onCreate and
     * startPayment.
     */
    fun buildResultIntent(status: String, orderId: String): Intent {
        val bundle = Bundle()
        bundle.putString("payment_method", paymentMethod)
        bundle.putString("payment_type_upi", paymentTypeUpi)
        bundle.putString("status", status)
        bundle.putString("order_id", orderId)
        bundle.putParcelable(
            "ConfirmPaymentExtraData",
            ConfirmPaymentExtraData(invoiceId!!, taskId!!, this.orderId!!)
        )
        return Intent().putExtras(bundle)
    }

    companion object {
        const val TAG = "DortarixPaymentGatewayActivity"
        const val INTENT_PAYLOAD_KEY = "DortarixUPIPayload"
        /**
         * RESULT_FAILED has the value 0, the same value Activity.RESULT_CANCELED uses.
         */
        const val RESULT_CANCEL = 3333
        const val RESULT_FAILED = 0
    }
}
