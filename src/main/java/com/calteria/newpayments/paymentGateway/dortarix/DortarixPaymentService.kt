/*
 * Connects a payment SDK's HyperServices object to the PaymentAggregator interface and keeps one
 * instance registered under AggregatorType.JUS_PAY. The companion's initialise functions fetch or
 * create that instance, build and initiate HyperServices, and register it; attachCallbacks then
 * stores the PaymentListener, and processPayment forwards a request JSON to the initiated SDK. The
 * SDK reports every event through one callback adapter into handleDortarixResponse, which picks
 * the listener method and logs analytics. All of this shares the five mutable fields, and
 * terminateSdk clears them, so initialise must run again before the next payment.
 */
package com.calteria.newpayments.paymentGateway.dortarix

import app.payment.aggregator.AggregatorType
import app.payment.aggregator.PaymentAggregator
import app.payment.aggregator.PaymentAggregatorRegistry
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.calteria.utils.Analytics
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.dortarix.services.HyperServices
import java.util.UUID
import app.dortarix.InitializeListener
import app.dortarix.DortarixPayloads
import app.dortarix.PaymentListener
import logging.CrashlyticsLogger
import org.json.JSONObject
import payment.DortaRixPaymentRequest
import payment.PaymentRequest

open class DortarixPaymentService : PaymentAggregator {
    private var hyperServices: HyperServices? = null
    private var sdkCallbacks: PaymentListener? = null
    private var initiateCallback : InitializeListener?=null
    private var source: String? = null
    /**
     * Set only by setSdkCallbacks: non-null exactly when the PaymentListener is null, so it is
     * what gets recorded when a process_result arrives with nobody to tell.
     */
    private var callbackError: Exception? = null

    override fun setSource(source: String) {
        this.source = source
    }

    open fun trackFailure(sourcePage: String?, message: String, event: String) {
        Analytics.logEvent(
            event,
            mapOf(
                "source_page" to sourcePage,
                "reason" to message
            )
        )
    }

    open fun trackStatus(
        sourcePage: String?,
        status: String?,
        message: String?,
        event: String,
        response : String
    ) {
        Analytics.logEvent(
            event,
            mapOf(
                "source_page" to sourcePage,
                "status" to status,
                "reason" to message,
                "dortarix_response" to response
            )
        )
    }

    open fun trackException(
        sourcePage: String?,
        message: Exception,
        event: String
    ) {
        Analytics.logEvent(
            event,
            mapOf(
                "source_page" to sourcePage,
                "reason" to message.message
            )
        )
    }

    open fun logException(
        exception: Exception, logger: CrashlyticsLogger.Companion
    ) {
        logger.recordError(
            Throwable(exception)
        )
    }

    /**
     * A missing "event", "payload" or "action" key makes getString or getJSONObject throw, and the
     * catch below turns that into onError plus a crash log and an analytics event.
     */
    private fun handleDortarixResponse(
        resp: JSONObject,
        source: String?,
        callback: PaymentListener?,
        initiateCallback: InitializeListener? = null,
        logger: CrashlyticsLogger.Companion = CrashlyticsLogger.logger
    ) {
        try {
            val requestId = resp.optString("requestId")
            when (resp.getString("event")) {
                "initiate_result" -> {
                    val payload = resp.getJSONObject("payload")
                    // The initiate listener is called with the request id whatever the payload
                    // status says; the "failure" default only fills in the analytics field.
                    initiateCallback?.onInitialize(requestId)
                    trackStatus(
                        sourcePage = source,
                        status = payload.optString("status", "failure"),
                        message = payload.optString("errorMessage", ""),
                        event = "initiate_dortarix_response",
                        response = resp.toString()
                    )
                }
                "process_result" -> {
                    val payload = resp.getJSONObject("payload")
                    val action = payload.getString("action")
                    // isUserAborted is given the whole response rather than the payload, so it
                    // reads a top-level errorMessage, while error below comes from the payload.
                    val userCancel = isUserAborted(resp)
                    val error = payload.optString("errorMessage")
                    val status = payload.optString("status", "failure")
                    val success = isSuccessfulTxn(action)
                    logger.recordLog("DortaRix Payment Response: $payload")
                    // Without callbacks the stored error is reported through the default logger
                    when {
                        // Cancellation is checked before success, so a response flagged
                        // USER_ABORTED with action "upiTxn" goes to onPaymentCancel, not
                        // onSuccess.
                        userCancel -> {
                            logger.recordLog("DortaRix Callback : Cancelled by User")
                            callback?.onPaymentCancel()
                                ?: callbackError?.let { CrashlyticsLogger.logger.recordError(it) }
                        }
                        // Success is decided from the action alone, not from status: action
                        // "cardTxn" with status "failure" still reaches onSuccess.
                        success -> {
                            logger.recordLog("DortaRix Callback : Payment Success")
                            callback?.onSuccess(requestId, payload)
                                ?: callbackError?.let { CrashlyticsLogger.logger.recordError(it) }
                        }
                        else -> {
                            logger.recordLog("DortaRix Callback : Payment Error")
                            // optString gives an empty string when errorMessage is absent, so the
                            // error text is then just "Dortarix ".
                            callback?.onError(Throwable("Dortarix $error"))
                                ?: callbackError?.let { CrashlyticsLogger.logger.recordError(it) }
                        }
                    }

                    trackStatus(
                        sourcePage = source,
                        status = status,
                        message = error,
                        event = "process_dortarix_response",
                        response=resp.toString()
                    )
                }
                "show_loader", "hide_loader" -> {
                }
                else -> {
                    // Any event other than the four named ones is reported to the listener as an
                    // error and logged under the process event name.
                    callback?.onError(Throwable("Dortarix ${"Unknown event inside dortarix response"}"))
                    trackFailure(
                        sourcePage = source,
                        message = "Unknown event inside dortarix response",
                        event = "process_dortarix_response"
                    )
                }
            }
        } catch (e: Exception) {
            callback?.onError(Throwable(e))
            logException(e, logger)
            trackException(source, e, "process_dortarix_response")
        }
    }

    /**
     * Created once per service instance and passed to every initiate. It reads source and both
     * listeners when each event arrives, so listeners attached after initiation still receive
     * results.
     */
    private val callbackAdapter = object : HyperPaymentsCallbackAdapter() {
        override fun onEvent(data: JSONObject, handler: DortarixResponseHandler?) {
            handleDortarixResponse(data, source, sdkCallbacks, initiateCallback)
        }
    }

    /**
     * Returns true only when the SDK is initialised and HyperServices reports that it handled the
     * back press; otherwise the caller should handle it.
     */
    fun handleBackPressed(): Boolean {
        return if (isSdkInitialised()) {
            hyperServices?.onBackPressed() ?: false
        } else {
            false
        }
    }

    /**
     * Any running instance is terminated before the reference is replaced, so initiateDortarix
     * always works on a fresh HyperServices.
     */
    fun initiateSdk(context: Context, activity: FragmentActivity) {
        if (hyperServices?.isInitialised() == true) {
            hyperServices?.terminate()
        }
        hyperServices = HyperServices(context)
        initiateDortarix(activity, source)
    }

    /**
     * Unlike initiateSdk, this does not terminate a previous object; the companion calls it only
     * when isSdkReady is false.
     */
    fun initiateSdkWithContainer(activity: FragmentActivity, viewGroup: ViewGroup) {
        hyperServices = HyperServices(activity, viewGroup)
        initiateDortarix(activity, source)
    }

    private fun initiateDortarix(activity: FragmentActivity, source: String?) {
        // A new UUID is made for each initiate and is sent both in the payload and in the
        // analytics event.
        val requestId = UUID.randomUUID().toString()
        val initiatePayload =
            JSONObject(DortarixPayloads.buildInitiatePayload(requestId))
        // Initiate and its analytics event run only when the current HyperServices does not
        // already report itself initialised.
        if (hyperServices?.isInitialised() != true) {
            hyperServices?.initiate(activity, initiatePayload, callbackAdapter)
            Analytics.logEvent(
                "initiate_dortarix_request",
                mapOf(
                    "source_page" to source,
                    "requestID" to requestId
                )
            )
        }
    }

    private fun isSdkCreated(): Boolean = hyperServices != null

    /**
     * Because && binds more loosely than ?:, this reads as isSdkCreated() && (isInitialised() ?:
     * false).
     */
    private fun isSdkInitialised(): Boolean =
        isSdkCreated() && hyperServices?.isInitialised() ?: false

    private fun isUserAborted(jsonObject: JSONObject): Boolean {
        return if (jsonObject.has("errorMessage")) {
            jsonObject.getString("errorMessage") == "USER_ABORTED"
        } else {
            false
        }
    }

    /**
     * Exactly these four action values count as success; any other action, including a missing
     * one, falls to the error branch.
     */
    private fun isSuccessfulTxn(action: String): Boolean =
        action == "eligibility" || action == "appPayTxn" || action == "cardTxn" || action == "upiTxn"

    /**
     * There are three outcomes: process when initialised, onError when created but not
     * initialised, and onError when no HyperServices exists. Each outcome logs the same event
     * name.
     */
    open fun processPaymentRequest(
        paymentRequest: DortaRixPaymentRequest
    ) {
        val usedRequestJsonObject = (paymentRequest).requestJsonObject
        val usedActivity = (paymentRequest).activity
        val usedViewGroup = (paymentRequest).viewGroup
        if (isSdkCreated()) {
            if (hyperServices?.isInitialised() == true) {
                Analytics.logEvent(
                    "process_dortarix_request",
                    mapOf(
                        "source_page" to source,
                        "requestID" to usedRequestJsonObject.optString("requestID")
                    )
                )
                hyperServices?.process(usedActivity, usedViewGroup, usedRequestJsonObject)
            } else {
                // For a created but not yet initialised SDK this gives "HyperService instance is
                // true or it is not initialised false".
                val message =
                    "HyperService instance is ${hyperServices != null} or it is not initialised ${hyperServices?.isInitialised()}"
                sdkCallbacks?.onError(Throwable(message))
                Analytics.logEvent(
                    "process_dortarix_request",
                    mapOf(
                        "source_page" to source,
                        "requestID" to usedRequestJsonObject.optString("requestId"),
                        "error" to message
                    )
                )
            }
        } else {
            sdkCallbacks?.onError(Throwable("Hyper service is not initialised"))
            Analytics.logEvent(
                "process_dortarix_request",
                mapOf(
                    "source_page" to source,
                    "requestID" to usedRequestJsonObject.optString("requestId"),
                    "error" to "Hyper service is not initialised"
                )
            )
        }
    }

    override fun processPayment(paymentRequest: PaymentRequest) {
        // This cast throws ClassCastException for any other PaymentRequest type.
        processPaymentRequest(paymentRequest as DortaRixPaymentRequest)
    }

    // SDK related methods
    private fun setSdkCallbacks(
        callbacks: PaymentListener?
    ) {
        sdkCallbacks = callbacks
        // Attaching null records an IllegalStateException here, so handleDortarixResponse can log
        // it instead of silently dropping a result.
        callbackError = if (callbacks == null) {
            IllegalStateException("dortarixSDKCallbacks is null")
        } else {
            null
        }
    }

    fun setInitiateCallback(callBack : InitializeListener) {
        initiateCallback = callBack
    }

    fun attachCallbacks(
        callbacks: PaymentListener?
    ) {
        setSdkCallbacks(callbacks)
    }

    /**
     * Terminates only a live, initialised SDK, then drops the reference and both listeners; later
     * process calls take the "not initialised" error path.
     */
    fun terminateSdk() {
        if (isSdkCreated() && hyperServices?.isInitialised() == true) {
            hyperServices?.terminate()
        }
        hyperServices = null
        setSdkCallbacks(null)
        initiateCallback = null
    }

    companion object {
        /**
         * The nullable cast lets a missing registration become null, but a different aggregator
         * registered under this type would throw ClassCastException.
         */
        fun getInstance(): DortarixPaymentService? =
            PaymentAggregatorRegistry.getAggregator(
                AggregatorType.JUS_PAY
            ) as DortarixPaymentService?

        fun createInstance(): DortarixPaymentService = DortarixPaymentService()

        fun handleBackPressed(): Boolean {
            return getInstance()?.handleBackPressed() ?: false
        }

        fun initialise(context: Context, source: String) {
            // This throws ClassCastException unless the context is a FragmentActivity; the same
            // object is then passed as both context and activity.
            val activity = context as FragmentActivity
            val instance = getInstance() ?: createInstance()
            instance.setSource(source)
            // This path always builds a new HyperServices, terminating one that is already running.
            instance.initiateSdk(context, activity)
            // Registration happens after initiation, so getInstance returns null during the first
            // initiate; registering an instance that was already found just stores it again.
            PaymentAggregatorRegistry.registerAggregator(AggregatorType.JUS_PAY, instance)
        }

        fun initialiseWithContainer(
            activity: FragmentActivity,
            viewGroup: ViewGroup,
            source: String
        ) {
            val instance = getInstance() ?: createInstance()
            instance.setSource(source)
            // isSdkReady checks the registered instance, so on the first call it is false and a
            // newly created instance is always initiated.
            if (!isSdkReady()) {
                instance.initiateSdkWithContainer(activity, viewGroup)
            }
            PaymentAggregatorRegistry.registerAggregator(AggregatorType.JUS_PAY, instance)
        }

        fun isSdkReady(): Boolean {
            return getInstance()?.isSdkInitialised() ?: false
        }

        fun setInitiateCallback(callBack : InitializeListener){
            getInstance()?.setInitiateCallback(callBack)
        }

        /**
         * If nothing is registered yet, the source and listener are dropped without any error.
         */
        fun attachCallbacks(callbacks: PaymentListener?, source: String) {
            getInstance()?.let { instance ->
                instance.setSource(source)
                instance.attachCallbacks(callbacks)
            }
        }

        fun terminateSdk() {
            getInstance()?.terminateSdk()
        }
    }
}
