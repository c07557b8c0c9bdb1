/*
 * Google Pay payment aggregator, held as a single instance in the companion and in
 * PaymentAggregatorRegistry under MONEY_FLOW. Call initialize first: it creates or reuses the
 * instance, sets the client, which also registers it, sets the initialised flag, and starts an
 * asynchronous readiness check. That check stores isReadyToPay, registers again and logs the
 * result to analytics. processPayment then hands a GooglePayPaymentRequest to the client. The
 * companion also builds the UPI transaction JSON from stored preferences and a server payment
 * response.
 */
package app.payments

import android.content.Context
import android.content.Intent
import app.payment.aggregator.AggregatorType
import app.payment.aggregator.PaymentAggregator
import app.payment.aggregator.PaymentAggregatorRegistry
import com.calteria.newpayments.model.base.CreatePaymentResponse
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.Analytics
import com.google.android.apps.nbu.paisa.inapp.client.api.WalletUtils
import com.google.android.gms.tasks.Task
import org.json.JSONObject
import payment.GooglePayPaymentRequest
import payment.PaymentRequest

class GPayManager : PaymentAggregator {

    /**
     * Set by checkReadyToPay or setSource and sent with every analytics event.
     */
    private var source: String? = null
    /**
     * Stays false until a readiness task returns true, and is left unchanged when the check fails.
     */
    private var isReadyToPay = false
    /**
     * Set only through initialize, so calling loadPaymentData before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentsClient: PaymentClientApi
    private val analytics: Analytics.Companion

    override fun processPayment(paymentRequest: PaymentRequest) {
        // Any other PaymentRequest subtype throws ClassCastException here.
        loadPaymentData((paymentRequest as GooglePayPaymentRequest))
    }

    override fun setSource(source: String) {
        this.source = source
    }

    /**
     * Private, so only the companion's initialize creates instances.
     */
    private constructor(analytics: Analytics.Companion) {
        this.analytics = analytics
    }

    private fun setPaymentsClient(paymentsClient: PaymentClientApi) {
        this.paymentsClient = paymentsClient
        // Registering here lets getInstance find this object through the registry.
        PaymentAggregatorRegistry.registerAggregator(AggregatorType.MONEY_FLOW, this)
    }

    private fun checkReadyToPay(ctx: Context, sourcePage: String, funnelId: String?) {
        this.source = sourcePage
        logRequest(funnelId)
        val task = paymentsClient.isReadyToPay(ctx, PaymentRequestBuilder.toJsonString())
        // The listener receives the same completed task that is also passed explicitly.
        task.addOnCompleteListener {
            onIsReadyToPayResult(this@GPayManager, task, funnelId, it)
        }
    }

    private fun logRequest(funnelId: String?) {
        analytics.logEvent("irtp_request_gpay", mapOf(
            "source_page" to source,
            "time_in_ms" to System.currentTimeMillis().toString(),
            "funnel_id" to funnelId
        ))
    }

    private fun logResponse(funnelId: String?, responseValue: String) {
        analytics.logEvent("irtp_response_gpay", mapOf(
            "source_page" to source,
            "time_in_ms" to System.currentTimeMillis().toString(),
            "funnel_id" to funnelId,
            " response_value" to responseValue
        ))
    }

    private fun logPaymentRequest(paymentRequest: GooglePayPaymentRequest) {
        analytics.trackGpayPaymentRequestLoad(
            paymentRequest.payload.toString(),
            paymentRequest.taskId, source,
            paymentRequest.isQuickPay,
            paymentRequest.funnelId
        )
    }

    fun loadPaymentData(paymentRequest: GooglePayPaymentRequest) {
        logPaymentRequest(paymentRequest)
        // Always uses 1123 as the request code, so the result comes back under that code.
        paymentsClient.loadPaymentData(paymentRequest.activity, paymentRequest.payload.toString(), 1123)
    }

    companion object Companion {

        private val TAG = GPayManager::class.java.simpleName

        private var instance: GPayManager? = null
        private var initialised = false

        /**
         * Null until initialize has run.
         */
        val isReady: Boolean?
            get() = getInstance()?.isReadyToPay

        /**
         * True once initialize has run.
         */
        fun isInitialised(): Boolean = initialised

        fun getInstance(): GPayManager? {
            // The registry lookup happens only after initialize. A non-GPayManager stored under
            // MONEY_FLOW would throw ClassCastException here.
            if (instance == null && initialised) {
                instance = PaymentAggregatorRegistry.getAggregator(AggregatorType.MONEY_FLOW) as GPayManager?
            }
            return instance
        }

        fun getPaymentResult(data: Intent?): String? {
            return WalletUtils.getPaymentResult(data)
        }

        fun getErrorCode(data: Intent?): Int? {
            // A null intent gives null, and a missing extra gives 8.
            return data?.getIntExtra("errorCode", 8)
        }

        fun buildPaymentRequest(
            paymentDataResponse: CreatePaymentResponse,
            orderId: String
        ): JSONObject? {
            with(ConfigPreferences) {
                val payeeVpa = gpayPayeeVpa
                val payeeName = gpayPayeeName
                val mcc = gpayMcc
                val transactionNote = gpayTransactionNote

                val totalAmount = paymentDataResponse.paymentData?.metaData?.gpayData?.totalAmount
                val transactionId = paymentDataResponse.paymentData?.metaData?.gpayData?.transactionId
                // Returns null if the VPA, name or MCC preference is missing. A null amount or
                // transaction id is passed through, and a missing note becomes "".
                return if (payeeVpa == null
                    || payeeName == null
                    || mcc == null) {
                    null
                } else PaymentRequestBuilder.buildTransactionRequest(payeeVpa, payeeName,
                    mcc, orderId, totalAmount,
                    transactionNote ?: "", null, transactionId)
            }
        }

        fun initialize(ctx: Context, analytics: Analytics.Companion, paymentsClient: PaymentClientApi, funnelId: String?, source: String) {
            // Reusing an existing instance keeps its original analytics and ignores the new one.
            val sInstance = getInstance() ?: GPayManager(analytics)
            sInstance.setPaymentsClient(paymentsClient)
            // Set before the readiness check, so getInstance works while that check is pending.
            initialised = true
            sInstance.checkReadyToPay(ctx, source, funnelId)
        }

        private fun onIsReadyToPayResult(gPayManager: GPayManager, task: Task<*>, funnelId: String?, it: Task<*>) {
            try {
                // getResult rethrows a task failure as a RuntimeException. A null or non-Boolean
                // result also throws a RuntimeException from the cast, so every failure reaches
                // the catch below.
                gPayManager.isReadyToPay = task.getResult(RuntimeException::class.java) as Boolean
                PaymentAggregatorRegistry.registerAggregator(AggregatorType.MONEY_FLOW, gPayManager)
                gPayManager.logResponse(funnelId, gPayManager.isReadyToPay.toString())

            } catch (e: RuntimeException) {
                // On failure only the error is logged, and isReadyToPay keeps its previous value.
                gPayManager.logResponse(funnelId, "Error: " + e.localizedMessage)
                val msg = "isReadyToPay: " + e.localizedMessage
            }
        }
    }
}
