/*
 * Holds payment-mode settings read from config JSON, and each renamed field carries both a Gson
 * and a Moshi name so either parser maps the same keys.
 */
package com.calteria.pojo.globalconfig

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * blockedCardProviders has no annotation, so its JSON key must equal the property name; the other
 * three nested objects are declared non-null.
 */
data class PaymentModes(
        val blockedCardProviders: List<String>,
        @SerializedName("dortarix") @Json(name = "dortarix") val dortaRix: DortaRix,
        @SerializedName("gpay_money_flow") @Json(name = "gpay_money_flow") val gPayMoneyFlow:GPayMoneyFlow,
        @SerializedName("paytm_invoke_flow") @Json(name = "paytm_invoke_flow") val paytmInvokeFlow: PaytmInvokeFlow
)
