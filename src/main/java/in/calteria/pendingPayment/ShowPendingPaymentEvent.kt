/*
 * Event carrying fetched pending payments so that their page can be opened.
 */
package `in`.calteria.pendingPayment

import `in`.calteria.paymentblocker.data.PendingPaymentsResponse

data class ShowPendingPaymentEvent(val pendingPaymentsResponse: PendingPaymentsResponse):
    PendingPaymentRelatedEvent
