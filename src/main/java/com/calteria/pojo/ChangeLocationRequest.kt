/*
 * Describes a request to change a task's location, where type takes either the pickup or the drop
 * constant.
 */
package com.calteria.pojo

data class ChangeLocationRequest(
    val taskId: String,
    val address: LocationChangeRequestLocation,
    val type: String
) {
    companion object {
        val TYPE_PICKUP = "pickup"
        val TYPE_DROP = "drop"
    }
}
