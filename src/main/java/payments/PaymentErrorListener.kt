package payments

import com.calteria.newpayments.model.ErrorData
import com.calteria.pojo.SpanText

/**
 * The problems a payment run reports to its screen: a warning about the card or payment data, the
 * card check's status, an exception on the way, and the failed payment itself.
 */
interface PaymentErrorListener {
    fun onCardWarning(spanText: SpanText?)

    fun onCardStatus(isValid: Boolean, type: String?, message: String?)

    fun onPaymentException(e: Throwable)

    fun onPaymentFailure(errorData: ErrorData?, showDefaultFailureScreen: Boolean)
}
