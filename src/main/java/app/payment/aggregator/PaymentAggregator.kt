package app.payment.aggregator

import payment.PaymentRequest

/**
 * A payment gateway the registry submits payments to.
 */
interface PaymentAggregator {
    fun processPayment(paymentRequest: PaymentRequest)

    fun setSource(source: String)
}
