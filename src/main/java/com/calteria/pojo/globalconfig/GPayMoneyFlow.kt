/*
 * Holds four non-null string fields for a payment flow, each bound to a snake_case JSON key.
 */
package com.calteria.pojo.globalconfig

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Each field carries both Gson and Moshi annotations with the same key, so either library maps
 * identical JSON.
 */
data class GPayMoneyFlow(
    @SerializedName("payee_vpa") @Json(name = "payee_vpa") val payeeVpa: String,
    @SerializedName("payee_name") @Json(name = "payee_name") val payeeName: String,
    @SerializedName("mcc") @Json(name = "mcc") val mcc: String,
    @SerializedName("transaction_note") @Json(name = "transaction_note") val transactionNote: String
)
