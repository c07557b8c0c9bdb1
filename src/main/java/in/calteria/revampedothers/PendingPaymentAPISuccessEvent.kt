/*
 * Event reporting whether pending payments exist, carrying the task-creation request plus optional
 * blocker data that defaults to null.
 */
package `in`.calteria.revampedothers

import `in`.calteria.others.http.CreateTaskRequest
import `in`.calteria.paymentblocker.data.PendingPaymentsResponse

internal data class PendingPaymentAPISuccessEvent(
    val hasPendingPayments: Boolean,
    val createTaskRequest: CreateTaskRequest,
    val paymentBlockerData: PendingPaymentsResponse? = null
) : OthersEvent
