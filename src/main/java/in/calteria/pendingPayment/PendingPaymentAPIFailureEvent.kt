/*
 * Event for a failed pending payments fetch, holding any parsed server error.
 */
package `in`.calteria.pendingPayment

import `in`.calteria.errors.ServerErrorResponse

data class PendingPaymentAPIFailureEvent(val message: ServerErrorResponse.ServerError? = null): PendingPaymentRelatedEvent
