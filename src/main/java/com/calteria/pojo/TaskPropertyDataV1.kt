/*
 * Keeps task properties and order details as raw JSON trees, either of which may be null.
 */
package com.calteria.pojo

import com.google.gson.JsonElement

data class TaskPropertyDataV1(
    val taskProperties: JsonElement?,
    val orderDetails: JsonElement?
)
