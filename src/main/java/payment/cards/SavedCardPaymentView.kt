package payment.cards

import com.calteria.newpayments.model.base.PaymentDataRequest
import com.calteria.newpayments.model.createtransaction.CardPaymentExtraData
import com.calteria.payment.v2.http.request.DeliveryPreferences
import com.calteria.payment.v2.http.request.NonCriticalTaskData

/**
 * The screen a saved-card payment runs on (T is the screen's own type): its loader, toasts and
 * progress, whether it is still active, and the payment submission itself.
 */
interface SavedCardPaymentView<T> {
    fun showLoader()

    fun hideLoader()

    fun isActive(): Boolean

    fun showToast(message: String?)

    fun updateProgress(progress: Double, state: Int)

    fun submitPayment(
        paymentData: PaymentDataRequest,
        key: String,
        criticalTaskData: NonCriticalTaskData?,
        success: () -> Unit,
        fromCheckout: Boolean,
        invoiceId: String,
        deliveryPref: DeliveryPreferences?,
        orderVerificationId: String?,
        paymentHashCode: String,
        gateway: String,
        method: String,
        cardDetailPayload: CardPaymentExtraData,
    )
}
