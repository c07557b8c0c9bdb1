package app.payments2

import android.content.Context
import android.os.Bundle
import com.calteria.network.API
import com.calteria.newpayments.model.ErrorData
import com.calteria.newpayments.model.base.CreatePaymentRequest
import com.calteria.newpayments.model.base.CreatePaymentResponse
import com.calteria.newpayments.model.base.PaymentDataRequest
import com.calteria.newpayments.model.base.ValidatePaymentMethodRequest
import com.calteria.newpayments.model.base.ValidateVpaExtraData
import com.calteria.newpayments.model.createtransaction.CardPaymentExtraData
import com.calteria.newpayments.model.createtransaction.CreateTransactionExtraData
import com.calteria.payment.PayPageApi
import com.calteria.payment.v2.http.request.DeliveryPreferences
import com.calteria.payment.v2.http.request.NonCriticalTaskData
import com.calteria.utils.Analytics
import com.calteria.utils.BaseUrlProvider
import `in`.calteria.errors.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import payments.PaymentErrorListener
import retrofit2.HttpException
import java.util.UUID

/**
 * Runs a payment for a screen: validates a card bin or VPA, creates the payment on the gateway and
 * reports the outcome to the screen's listeners. Its calls are added to the screen's disposables,
 * so they end with the screen.
 */
class PaymentHandler(
    private val context: Context,
    private val errorListener: PaymentErrorListener,
    private val disposables: CompositeDisposable,
    private val resultListener: PaymentResultListener
) {

    private val payPageApi: PayPageApi by lazy {
        API.getInstance().createRxRetrofitWithInterceptor(BaseUrlProvider.getBaseUrl())
            .create(PayPageApi::class.java)
    }

    /**
     * Gateway, method and payment data of the last payment made, for the screen's result.
     */
    var provider: String? = null
        private set
    var paymentMethod: String? = null
        private set
    var paymentDataRequest: PaymentDataRequest? = null
        private set

    /**
     * Creates the payment. A new card (card data not taken from a saved card) is reported as such
     * to onPaymentCreated; a failed call goes to onPaymentFailure with the server's error when it
     * sent one.
     */
    @JvmOverloads
    fun makePayment(
        appOrderId: String,
        taskId: String,
        gateway: String,
        mode: String,
        paymentData: PaymentDataRequest? = null,
        extraData: CreateTransactionExtraData? = null,
        deliveryPreferences: DeliveryPreferences? = null,
        paymentIntent: String? = null,
        tipAmount: String? = null,
        skipConfirmation: Boolean = false,
        quickPayOption: String? = null,
        nonCriticalTaskData: NonCriticalTaskData? = null,
        paymentSource: String? = null,
        isRetry: Boolean = false,
        funnelId: String? = null
    ) {
        provider = gateway
        paymentMethod = mode
        paymentDataRequest = paymentData
        val request = CreatePaymentRequest(
            requestId = UUID.randomUUID().toString(),
            invoiceId = appOrderId,
            taskReferenceId = taskId,
            provider = gateway,
            paymentMethod = mode,
            paymentData = paymentData,
            deliveryPreferences = deliveryPreferences,
            nonCriticalTaskData = nonCriticalTaskData,
            intent = paymentIntent
        )
        Analytics.logPaymentAction(
            mapOf(
                "task_id" to taskId,
                "invoice_id" to appOrderId,
                "payment_provider" to gateway,
                "payment_method" to mode,
                "tip_amount" to tipAmount,
                "skip_confirmation" to skipConfirmation.toString(),
                "quick_pay_option" to quickPayOption,
                "payment_source" to paymentSource,
                "is_retry" to isRetry.toString(),
                "funnel_id" to funnelId
            )
        )
        val isNewCard = extraData is CardPaymentExtraData && !extraData.isFromSavedCard
        disposables.add(
            payPageApi.createPaymentTransaction(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: CreatePaymentResponse ->
                    resultListener.onPaymentResponse(response)
                    resultListener.onPaymentCreated(response, isNewCard)
                }, { throwable ->
                    AppLogger.e(throwable, "create payment failed")
                    onPaymentError(throwable)
                })
        )
    }

    /**
     * Checks a card bin or a VPA with the gateway; the answer goes to onValidateVpaResponse with
     * the VPA data it was asked for.
     */
    fun validatePaymentMethod(
        request: ValidatePaymentMethodRequest,
        extraData: ValidateVpaExtraData?,
        paymentMethod: String,
        extras: Bundle?
    ) {
        disposables.add(
            payPageApi.validatePaymentMethod(paymentMethod, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    resultListener.onValidateVpaResponse(extraData, response)
                }, { throwable ->
                    AppLogger.e(throwable, "validate $paymentMethod failed")
                    trackPaymentPageLoad(
                        extras?.getDouble("amount")?.toString(),
                        request.taskReferenceId,
                        true,
                        extras
                    )
                    errorListener.onPaymentException(throwable)
                })
        )
    }

    /**
     * Logs the payment page load; isError marks a load that showed an error.
     */
    fun trackPaymentPageLoad(amount: String?, taskId: String?, isError: Boolean, extras: Bundle?) {
        Analytics.logPaymentPageLoad(
            mapOf(
                "source_page" to extras?.getString("source_page"),
                "landing_page" to "payment_page_load",
                "order_amount" to amount,
                "task_id" to taskId,
                "is_error" to isError.toString()
            )
        )
    }

    private fun onPaymentError(throwable: Throwable) {
        if (throwable is HttpException) {
            val errorResponse = ErrorHandler.tryParse(throwable)
            errorListener.onPaymentFailure(ErrorData(errorResponse, null), errorResponse == null)
        } else {
            errorListener.onPaymentException(throwable)
        }
    }
}
