/*
 * Reads CredPay settings, mapping the JSON keys mid, client_id_android and eligibility_timeout
 * onto renamed properties, with matching names for Gson and Moshi.
 */
package com.calteria.pojo.globalconfig

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class CredPay(
    @SerializedName("mid")
    @Json(name = "mid")
    val merchantId: String,
    @SerializedName("client_id_android")
    @Json(name = "client_id_android")
    val clientId: String,
    @SerializedName("eligibility_timeout")
    @Json(name = "eligibility_timeout")
    val eligibilityTimeout: Long
)
