/*
 * Effect carrying a pending payments response, asking that its page open.
 */
package `in`.calteria.pendingPayment

import `in`.calteria.paymentblocker.data.PendingPaymentsResponse

data class OpenPreviousPendingPaymentEffect(val data: PendingPaymentsResponse): PendingPaymentRelatedEffect
