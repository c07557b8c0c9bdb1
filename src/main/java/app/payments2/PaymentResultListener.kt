package app.payments2

import com.calteria.newpayments.model.base.CreatePaymentResponse
import com.calteria.newpayments.model.base.ValidatePaymentMethodResponse
import com.calteria.newpayments.model.base.ValidateVpaExtraData

/**
 * The results a payment run reports to its screen: the order the gateway created, the payment
 * created on it (and whether with a new card), and a validated payment method.
 */
interface PaymentResultListener {
    fun onPaymentResponse(response: CreatePaymentResponse)

    fun onPaymentCreated(response: CreatePaymentResponse, isNewCard: Boolean)

    fun onValidateVpaResponse(extraData: ValidateVpaExtraData?, response: ValidatePaymentMethodResponse)
}
