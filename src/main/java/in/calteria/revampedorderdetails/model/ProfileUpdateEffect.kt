/*
 * Order detail effect that carries only the id of a task.
 */
package `in`.calteria.revampedorderdetails.model

data class ProfileUpdateEffect(val taskId: String) : OrderDetailEffect
