/*
 * Handles Paytm wallet payments: debiting the wallet, fetching and caching its balance, and
 * deciding whether to ask for confirmation, pay at once, or open the add-funds screen. The cached
 * balance is one JSON-serialized PaytmAmountData record in UserSession holding amount, status and
 * a timestamp. requestBalance, getApiStatus, saveApiStatus, saveBalance and notifyListeners all
 * read or rewrite that record, and they share the pendingListeners list so that overlapping
 * balance requests wait on one network call. A checkout runs fetchBalanceForPayment, then
 * handleBalanceResponse, then either the confirmation dialog and submitPayment through
 * PaymentHandler, or the add-funds activity, with analytics logged around the dialog.
 */
package com.calteria.network

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import callbacks.BalanceCallback
import com.calteria.R
import com.calteria.activities.PaymentsWrapperActivity
import com.calteria.activities.PaytmFundActivity
import com.calteria.payment.http.UpfrontPaymentRequest
import com.calteria.payment.v2.http.request.NonCriticalTaskData
import com.calteria.pojo.PaytmAmountData
import com.calteria.pojo.PayuDebitRequest
import com.calteria.pojo.PayuDebitResponse
import com.calteria.pojo.paytm.PaytmGetBalanceResponse
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import com.calteria.utils.UserSession
import com.google.gson.Gson
import `in`.calteria.pnd.PaymentMetaData
import java.io.IOException
import java.util.Locale
import logging.CrashlyticsLogger
import app.payment.PaymentHelper
import app.payments2.PaymentHandler
import app.payment.model.Gateway
import app.payment.model.PaymentMode
import preferences.DunzoPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import payment.cards.PaymentVerificationDialog

/**
 * Singleton object, so the listener list and the cached-status helpers are shared by every caller
 * in the process.
 */
object PaytmPaymentHelper {

    /**
     * Status stored alongside a balance that was fetched successfully; formatAmount shows a rupee
     * amount only for this value.
     */
    @JvmField
    var STATUS_NONE = "NONE"
    /**
     * Debits the wallet and reports to the callback as (balance, status, error), where status 0
     * means success, 1 means failure and 2 means the session was cleared for ERROR_CODE_4003. The
     * loading dialog is dismissed in every outcome, so a caller may show it before calling.
     */
    @JvmStatic
    fun debitPaytmMoney(
        payuDebitRequest: PayuDebitRequest?,
        paytmPaymentCallBack: PaymentHelper.PaymentResultCallback
    ) {

        val prefs = getPreferences()

        // The cached amount is read before the request so the failure branch can report the
        // balance as it was before this debit; a stored amount that is not numeric would throw
        // here.
        val paytmBalance = getAmountFromPreferences(prefs).toDouble()

        API.getInstance().paymentApi.payTMDebitMoney(payuDebitRequest)
                .enqueue(object : Callback<PayuDebitResponse?> {
                    override fun onResponse(
                            call: Call<PayuDebitResponse?>,
                            response: Response<PayuDebitResponse?>
                    ) {
                        LoadingDialog.dismiss()
                        val payuDebitResponse = response.body()
                        if (response.isSuccessful && payuDebitResponse != null) {
                            // Codes are compared ignoring case, so "success" and "SUCCESS" lead to
                            // the same branch.
                            if (PaymentHelper.ERROR_CODE_4003.equals(payuDebitResponse.code, ignoreCase = true)) {
                                CalteriaUtils.clearUserSession(true)
                                paytmPaymentCallBack.getResponse(
                                        0.0,
                                        2,
                                        payuDebitResponse.error
                                )
                            } else if (PaymentHelper.SUCCESS_CODE.equals(payuDebitResponse.code, ignoreCase = true) || PaymentHelper.ERROR_CODE_4004.equals(payuDebitResponse.code, ignoreCase = true)) {
                                UserSession.getInstance()
                                        .setLastPaymentMethodUsed("last_payment_paytm")
                                // The balance passed here comes from the debit response itself,
                                // not from the cache; the cache is refreshed by the balance
                                // request that follows.
                                paytmPaymentCallBack.getResponse(
                                        payuDebitResponse.getData().balance,
                                        0,
                                        ""
                                )
                                if (PaymentHelper.ERROR_CODE_4004.equals(payuDebitResponse.code, ignoreCase = true)) {
                                    CalteriaUtils.showToastRes(R.string.multiple_operations_on_paytm)
                                }
                                // Refreshes the cached balance after a successful debit. The
                                // listener only saves what notifyListeners already saved, and
                                // onStart is a no-op because nothing is waiting on the UI.
                                requestBalance(object : PaytmBalanceListener {
                                    override fun onStart() {}
                                    override fun getResponse(paytmAmount: Double?, status: String) {
                                        saveBalance(paytmAmount.toString(), status)
                                    }
                                })
                                return
                            } else {
                                var error = "Something went bad. Please try again! If the problem persists please contact acme team at support@acme.example"
                                // A server error message replaces the generic text only when it is
                                // non-empty; the result is written back into the response object
                                // before being passed on.
                                if (!TextUtils.isEmpty(payuDebitResponse.error)) error =
                                        payuDebitResponse.error ?: ""
                                payuDebitResponse.error = error
                                paytmPaymentCallBack.getResponse(
                                        paytmBalance,
                                        1,
                                        payuDebitResponse.error
                                )
                                CalteriaUtils.showMessageToast(error)
                                return
                            }
                        } else {
                            // A non-2xx response or an empty body lands here, and the HTTP status
                            // message is used when present; the callback gets balance 0.0 instead
                            // of the cached amount.
                            var error = "Something went bad. Please try again! If the problem persists please contact acme team at support@acme.example"
                            if (!TextUtils.isEmpty(response.message())) error =
                                    response.message() ?: ""
                            CalteriaUtils.showMessageToast(error)
                            paytmPaymentCallBack.getResponse(0.0, 1, error)
                            return
                        }
                    }

                    override fun onFailure(
                            call: Call<PayuDebitResponse?>,
                            t: Throwable
                    ) {
                        LoadingDialog.dismiss()
                        var error = "Something went bad. Please try again! If the problem persists please contact acme team at support@acme.example"
                        val payuDebitResponse = PayuDebitResponse()
                        // Only IOException, such as a lost connection, contributes its own
                        // message; any other throwable keeps the generic text.
                        if (t is IOException) {
                            error = if (!TextUtils.isEmpty(t.message)) t.message ?: "" else "Network problem, unable to fetch PayTM Balance"
                        }
                        // This response object is built only to carry the error string into the
                        // callback; it is never sent anywhere.
                        payuDebitResponse.code = "400"
                        payuDebitResponse.error = error
                        CalteriaUtils.showMessageToast(error)
                        paytmPaymentCallBack.getResponse(
                                0.0,
                                1,
                                payuDebitResponse.error
                        )
                    }
                })
    }

    /**
     * Status reported to balance listeners when the server returns a "PayTMLogoutError" error
     * type.
     */
    var ACCESS_TOKEN_ERROR = "INVALID_PAYTM_ACCESS_TOKEN"
    /**
     * Saved with a fresh timestamp while a balance request is in flight; getApiStatus turns it
     * into STATUS_FAILURE once it is older than five seconds.
     */
    var STATUS_IN_PROGRESS = "INPROGRESS"
    var STATUS_FAILURE = "FAILURE"


    /**
     * Listeners waiting for the next balance result. notifyListeners drains and clears it, so each
     * listener is called at most once per request it joined.
     */
    var pendingListeners = ArrayList<PaytmBalanceListener?>()

    interface PaytmBalanceListener {
        fun onStart()
        fun getResponse(paytmAmount: Double?, status: String)
    }


    /**
     * UserSession is resolved on first use of getPreferences and then reused.
     */
    private val preferencesLazy = lazy {
        UserSession.getInstance()
    }

    /**
     * Fetches the wallet balance, merging overlapping calls. For example, if A starts a request
     * and B calls within five seconds, B is queued, gets onStart and returns, and both A and B
     * receive the result of A's request. A, which starts the call, does not get onStart.
     */
    @JvmStatic
    fun requestBalance(paytmBalanceResponse: PaytmBalanceListener) {

        // Queued before the status check so that a caller who only joins an in-flight request is
        // still notified when it completes.
        pendingListeners.add(paytmBalanceResponse)

        // getApiStatus can itself turn a stale in-progress status into a failure, which lets a new
        // request start if the previous one never finished within five seconds.
        if (STATUS_IN_PROGRESS == getApiStatus()) {
            paytmBalanceResponse.onStart()
            return
        }

        // Marked before enqueueing so that calls arriving while the response is pending join this
        // request instead of starting another.
        saveApiStatus(STATUS_IN_PROGRESS)

        // The "none" values fill the task and option parameters; fetchBalanceForPayment sends real
        // ones from its bundle.
        API.getInstance().paymentApi.getPaytmBalance("none", "none")
                .enqueue(object : Callback<PaytmGetBalanceResponse?> {
                    override fun onResponse(
                            call: Call<PaytmGetBalanceResponse?>,
                            response: Response<PaytmGetBalanceResponse?>
                    ) {
                        val paytmGetBalanceResponse = response.body()
                        if (response.isSuccessful && paytmGetBalanceResponse != null) {
                            // An error that is not of type "PayTMLogoutError" does not return here
                            // and falls through to STATUS_FAILURE below.
                            if (paytmGetBalanceResponse.error != null) {
                                if ("PayTMLogoutError" == paytmGetBalanceResponse.error!!.type) {
                                    notifyListeners(0.0, ACCESS_TOKEN_ERROR)
                                    return
                                }
                            } else {
                                // A successful body with neither an error nor a balance also ends
                                // in STATUS_FAILURE.
                                if (paytmGetBalanceResponse.balance != null) {
                                    val paytmAmount =
                                            paytmGetBalanceResponse.balance!!.toDouble()
                                    notifyListeners(
                                            paytmAmount,
                                            STATUS_NONE
                                    )
                                    return
                                }
                            }
                        }

                        // Shared fallback for an unsuccessful HTTP status, an empty body, an
                        // unrecognised error type or a missing balance; it reports 0.0.
                        notifyListeners(0.0, STATUS_FAILURE)
                    }

                    override fun onFailure(
                            call: Call<PaytmGetBalanceResponse?>,
                            t: Throwable
                    ) {


                        // Network or parsing failure; waiting listeners still get a result and the
                        // in-progress status is replaced.
                        notifyListeners(0.0, STATUS_FAILURE)

                    }
                })
    }

    private fun getPreferences(): UserSession {
        return preferencesLazy.value
    }

    /**
     * Returns the cached amount as a string, falling back to "0.0" when no record is stored, it
     * parses to null, or its amount is null.
     */
    @JvmStatic
    fun getAmountFromPreferences(prefs: DunzoPreferences): String {

        val paytmAmountData = prefs.getPaytmAmountData()
        var amount = "0.0"

        if (paytmAmountData != null) {
            val paytmData =
                    Gson().fromJson(paytmAmountData, PaytmAmountData::class.java)
            if (paytmData != null) {
                amount = paytmData.amount ?: amount
            }

        }

        return amount
    }

    /**
     * Reads the cached status and ages it out: any saved status, not only the in-progress one, is
     * rewritten to STATUS_FAILURE and persisted once its timestamp is over 5000 ms old. With no
     * saved record it returns the default status of a new PaytmAmountData.
     */
    @JvmStatic
    fun getApiStatus(): String {

        var paytmAmountData: PaytmAmountData? = null
        val data = UserSession.getInstance().getPaytmAmountData()

        if (data != null) {
            paytmAmountData = Gson().fromJson(data, PaytmAmountData::class.java)
            val currentTime = System.currentTimeMillis()
            // The age is measured from the app-side timestamp written by saveBalance or
            // saveApiStatus. For example, saved at 10,000 ms and read at 16,000 ms gives 6,000 ms,
            // which is past the limit.
            val serviceTime = paytmAmountData.timestamp_app
            // A status saved more than five seconds ago is treated as failed
            if (currentTime - serviceTime > 5 * 1000) {
                paytmAmountData.apiStatus = STATUS_FAILURE
                UserSession.getInstance()
                        .setPaytmAmountData(Gson().toJson(paytmAmountData))
            }
        } else {
            paytmAmountData = PaytmAmountData()
        }

        return paytmAmountData.apiStatus
    }


    /**
     * Saves the result first and only then notifies listeners, so a listener that reads the cache
     * sees the new balance and status.
     */
    private fun notifyListeners(paytmAmount: Double, status: String) {
        saveBalance(paytmAmount.toString(), status)
        for (listener in pendingListeners) {
            listener?.getResponse(paytmAmount, status)
        }
        // Clearing after the loop means the next requestBalance starts with an empty queue.
        pendingListeners.clear()
    }

    /**
     * For example, status NONE with amount "250.0" gives "₹250.0", and any other status gives "--"
     * whatever the amount.
     */
    @JvmStatic
    fun formatAmount(status: String, amount: String): String {
        return if (STATUS_NONE == status) "₹$amount" else "--"
    }

    /**
     * Replaces the whole cached record, so the amount, status and timestamp always change
     * together.
     */
    @JvmStatic
    fun saveBalance(balance: String, status: String) {
        val paytmAmountData = PaytmAmountData()
        paytmAmountData.amount = balance
        paytmAmountData.apiStatus = status
        paytmAmountData.setTimestanp_app(System.currentTimeMillis())
        UserSession.getInstance().setPaytmAmountData(Gson().toJson(paytmAmountData))
    }

    /**
     * Unlike saveBalance, this keeps the previously cached amount and updates only the status and
     * timestamp.
     */
    fun saveApiStatus(status: String) {
        val data = UserSession.getInstance().getPaytmAmountData()

        var paytmAmountData = PaytmAmountData()

        if (data != null) {
            paytmAmountData = Gson().fromJson(data, PaytmAmountData::class.java)
        }
        paytmAmountData.apiStatus = status
        paytmAmountData.setTimestanp_app(System.currentTimeMillis())
        UserSession.getInstance().setPaytmAmountData(Gson().toJson(paytmAmountData))
    }

    /**
     * Shows a non-cancelable confirmation for the amount, so the user must press OK or Cancel.
     * Each button dismisses the dialog, runs its action, then logs "ok" or "cancel". The page-load
     * event is logged as soon as the dialog is shown.
     */
    private fun showConfirmationDialog(
        activity: Activity,
        requestedAmount: Double,
        positiveAction: () -> Unit,
        cancelTransaction: () -> Unit,
        data: Bundle
    ) {
        // R.string.paytm_confirmation_message is the payment confirmation message resource
        val msg = String.format(Locale.getDefault(), activity.getString(R.string.paytm_confirmation_message), requestedAmount)
        AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
            .setTitle("")
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(activity.resources.getString(R.string.ok)
            ) { di, _ ->
                di.dismiss()
                positiveAction()
                trackPaymentAction("ok", data)
            }
            .setNegativeButton(activity.resources.getString(R.string.cancel)
            ) { di, _ ->
                di.dismiss()
                cancelTransaction()
                trackPaymentAction("cancel", data)
            }.create()
            .show()

        trackPaymentPageLoad(
            data
        )
    }

    /**
     * Dismisses any loading dialog before the toast so the screen is not left blocked after a
     * failed lookup.
     */
    private fun showBalanceError() {
        LoadingDialog.dismiss()
        CalteriaUtils.showToastRes(R.string.couldnt_get_the_balance_now)
    }

    /**
     * Chooses the next step from a balance response and hands every effect to the callback. For
     * example, with amount 120.0 a balance of 150.0 asks for confirmation, and a balance of 100.0
     * either submits directly when skipConfirmation is true, or calls noBalanceAction(100.0,
     * 120.0), or opens add-funds when no action is given.
     */
    fun handleBalanceResponse(
        response: PaytmGetBalanceResponse,
        data: Bundle,
        noBalanceAction: ((Double, Double) -> Unit)?,
        skipConfirmation: Boolean,
        callBack: BalanceCallback
    ) {
        val error = response.error
        if (error != null) {
            // A logout error clears the session; other error types go to onError with their type.
            if ("PayTMLogoutError" == error.type) {
                callBack.clearSession()
            } else {
                callBack.onError(error.type)
            }
        } else if (response.balance != null) {
            // A bundle without "amount" counts as 0.0, so any non-negative balance is then treated
            // as sufficient.
            val amount = data.getDouble("amount", 0.0)
            val balance = response.balance!!
            // The fetched balance is put into the same bundle, so later steps such as openAddFund
            // forward it in their intent extras.
            data.putDouble("balance", balance)

            when {
                hasSufficientBalance(balance, amount) -> {
                    // Runs only if the user confirms: polling info is cleared, then the
                    // verification dialog is shown, then the payment is submitted, in that order.
                    callBack.requestConfirmation({
                        callBack.clearPollingInfo()
                        callBack.showVerificationDialog()
                        callBack.submitWithLoading()
                    })
                }

                // Checked only after the balance test fails, so skipping confirmation here submits
                // the payment without the balance covering the amount.
                skipConfirmation -> {
                    callBack.showLoading()
                    callBack.submitWithLoading()
                }

                else -> {
                    if (noBalanceAction != null) {
                        noBalanceAction.invoke(balance, amount)
                    } else {
                        callBack.openAddFundFlow()
                    }
                }
            }
        } else {
            // The response had neither an error nor a balance.
            callBack.onError(null)
        }
    }

    /**
     * Starts a checkout: shows loading, fetches the balance for the bundle's "task_id" and
     * "option_id", and connects handleBalanceResponse to dialogs, the session, the payment handler
     * and the add-funds screen for this activity.
     */
    fun fetchBalanceForPayment(
        invoiceId: String,
        activity: Activity,
        data: Bundle,
        paymentWrapperBase: PaymentHandler,
        newPaymentMetaData: PaymentMetaData,
        onUserCancelTransaction: () -> Unit,
        noBalanceAction: ((Double, Double) -> Unit)?,
        nonCriticalData: NonCriticalTaskData?,
        intent: String,
        paymentVerificationDialog: PaymentVerificationDialog?,
        paymentSource: String?,
        skipConfirmation: Boolean
    ) {
        LoadingDialog.getInstance(activity).show()
        API.getInstance().paymentApi.getPaytmBalance(
            data.getString("task_id"),
            data.getString("option_id")
        ).enqueue(object : retrofit2.Callback<PaytmGetBalanceResponse?> {
            override fun onResponse(
                call: retrofit2.Call<PaytmGetBalanceResponse?>,
                response: Response<PaytmGetBalanceResponse?>
            ) {
                // Dismissed before branching; the callbacks that submit or show loading open it
                // again themselves.
                LoadingDialog.dismiss()
                val payTmGetBalanceResponse = response.body()
                if (response.isSuccessful && payTmGetBalanceResponse != null) {
                    handleBalanceResponse(
                        payTmGetBalanceResponse,
                        data,
                        noBalanceAction,
                        skipConfirmation,
                        object : BalanceCallback {
                            override fun showLoading() {
                                LoadingDialog.getInstance(activity).show()
                            }

                            override fun clearSession() {
                                CalteriaUtils.clearUserSession(true)
                            }

                            override fun clearPollingInfo() {
                                CalteriaUtils.savePollingInfo(null)
                            }

                            // Logs the error type, which may be null, under TAG and then shows the
                            // balance error toast.
                            override fun onError(error: String?) {
                                CrashlyticsLogger.log(
                                    TAG,
                                    "$error server gave null balance"
                                )
                                showBalanceError()
                            }

                            override fun requestConfirmation(onConfirm: () -> Unit) {
                                showConfirmationDialog(
                                    activity,
                                    data.getDouble("amount"),
                                    onConfirm,
                                    onUserCancelTransaction,
                                    data
                                )
                            }

                            override fun showVerificationDialog() {
                                paymentVerificationDialog?.show(PaymentMode.PAYTM)
                            }

                            // "task_id" must be present in the bundle here, otherwise the non-null
                            // assertion throws.
                            override fun submitWithLoading() {
                                LoadingDialog.getInstance(activity).show()
                                submitPayment(
                                    invoiceId,
                                    data.getString("task_id")!!,
                                    paymentWrapperBase,
                                    newPaymentMetaData,
                                    nonCriticalData,
                                    intent,
                                    paymentSource
                                )
                            }

                            override fun openAddFundFlow() {
                                openAddFund(
                                    activity,
                                    data
                                )
                            }
                        }
                    )
                } else {
                    showBalanceError()
                }
            }

            override fun onFailure(
                call: retrofit2.Call<PaytmGetBalanceResponse?>,
                t: Throwable
            ) {
                showBalanceError()
            }
        })
    }

    /**
     * Sends a Paytm-mode payment through the handler. The caller's intent string is passed as
     * tipAmount, and handler-side confirmation is skipped when there is no quick-pay data or more
     * payment options were selected.
     */
    private fun submitPayment(
        invoiceId: String,
        taskId: String,
        paymentHandler: PaymentHandler,
        data: PaymentMetaData,
        nonCriticalData: NonCriticalTaskData?,
        extraInfo: String,
        paymentSource: String?
    ) {
        paymentHandler.makePayment(
            appOrderId = invoiceId,
            taskId = taskId,
            gateway = Gateway.PAYTM.toString(),
            mode = PaymentMode.PAYTM.toString(),
            paymentData = null,
            deliveryPreferences = data.deliveryPreferences,
            tipAmount = extraInfo,
            nonCriticalTaskData = nonCriticalData,
            skipConfirmation = data.quickPayData == null || data.isMorePaymentOptionSelected,
            paymentSource = paymentSource
        )

    }

    /**
     * Records Paytm as the last payment method, then opens PaytmFundActivity with the caller's
     * bundle plus the "extras_add_fund_and_pay" flag.
     */
    fun openAddFund(context: Activity, data: Bundle?) {
        PaymentHelper.setLastPaymentMethod("last_payment_paytm")
        val i = Intent(context, PaytmFundActivity::class.java)
        if (data != null) {
            i.putExtras(data)
        }
        i.putExtra("extras_add_fund_and_pay", true)
        // The result comes back to the activity's onActivityResult under request code 1116.
        context.startActivityForResult(i, 1116)
    }

    /**
     * Equal amounts count as sufficient: 120.0 - 120.0 = 0.0, which passes the check.
     */
    fun hasSufficientBalance(balance: Double, requiredAmount: Double): Boolean =
        balance - requiredAmount >= 0

    /**
     * Pulls store, city, area and funnel identifiers from the bundle, with any missing entry
     * giving null. Android 13 and later use the typed Parcelable and Serializable getters; older
     * versions use the untyped ones with a safe cast.
     */
    private fun getPaymentAnalyticsParams(bundle: Bundle): Map<String, Any?> {
        val upfrontPaymentRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("upfront_payment_request", UpfrontPaymentRequest::class.java)
        } else {
            bundle.getParcelable("upfront_payment_request") as? UpfrontPaymentRequest
        }
        val screen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("screen", PaymentsWrapperActivity.PaymentScreenData::class.java)
        } else {
            bundle.getSerializable("screen") as? PaymentsWrapperActivity.PaymentScreenData
        }
        return mapOf(
            "store_dzid" to upfrontPaymentRequest?.dzid(),
            "city_id" to upfrontPaymentRequest?.cityId(),
            "area_id" to upfrontPaymentRequest?.areaId(),
            "funnel_id" to screen?.payNowTaskData?.funnelId
        )
    }

    private fun trackPaymentAction(action: String, data: Bundle) {
        val params = mapOf(
            "source_page" to "payment_page_load",
            "landing_page" to "payment_page_load",
            "order_amount" to data.getDouble("amount").toString(),
            "vendor" to "PAYTM",
            "task_id" to data.getString("task_id").toString(),
            "action" to action

        )

        // Kotlin's toString on a null value yields the string "null", so identifiers that are
        // absent are logged as "null" instead of being dropped.
        val paymentAnalytics = getPaymentAnalyticsParams(data).mapValues { it.value.toString() }
        Analytics.Companion.logPaymentAction(params + paymentAnalytics)
    }

    /**
     * Logs the same base fields as trackPaymentAction but without an "action" key.
     */
    private fun trackPaymentPageLoad(data: Bundle) {
        val params = mapOf(
            "source_page" to "payment_page_load",
            "landing_page" to "payment_page_load",
            "order_amount" to data.getDouble("amount").toString(),
            "vendor" to "PAYTM",
            "task_id" to data.getString("task_id").toString(),
        )

        val paymentAnalytics = getPaymentAnalyticsParams(data).mapValues { it.value.toString() }
        Analytics.Companion.logPaymentPageLoad(params + paymentAnalytics)
    }

    /**
     * Simple class name used as the tag for the Crashlytics log in onError.
     */
    private val TAG = PaytmPaymentHelper::class.java.simpleName
}
