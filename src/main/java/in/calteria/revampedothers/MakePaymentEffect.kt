/*
 * Effect carrying the task-creation request to use for payment.
 */
package `in`.calteria.revampedothers

import `in`.calteria.others.http.CreateTaskRequest

data class MakePaymentEffect(val createTaskRequest: CreateTaskRequest) : OthersEffect
