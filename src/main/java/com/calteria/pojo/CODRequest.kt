/*
 * Moshi request body whose optional id is sent under option_id.
 */
package com.calteria.pojo

import com.squareup.moshi.Json

data class CODRequest(
    @Json(name = "option_id")
    val optionId: String? = null
)
