/*
 * Throwable that carries a pending-payments response for whoever catches it.
 */
package `in`.calteria.paymentblocker

import `in`.calteria.paymentblocker.data.PendingPaymentsResponse

class PendingPaymentException(
    val pendingPaymentsResponse: PendingPaymentsResponse
) : Throwable()
