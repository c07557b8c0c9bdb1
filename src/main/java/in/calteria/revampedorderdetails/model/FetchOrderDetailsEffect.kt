/*
 * Order-detail effect whose only payload is the task id string.
 */
package `in`.calteria.revampedorderdetails.model

data class FetchOrderDetailsEffect(val taskId: String) : OrderDetailEffect
