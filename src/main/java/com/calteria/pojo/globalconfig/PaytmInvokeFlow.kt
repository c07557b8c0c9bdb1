/*
 * Wraps the action_url string read from the paytm_invoke_flow entry.
 */
package com.calteria.pojo.globalconfig

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class PaytmInvokeFlow(
    @SerializedName("action_url") @Json(name = "action_url") val actionUrl: String
)
