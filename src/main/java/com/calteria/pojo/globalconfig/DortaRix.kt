/*
 * Wraps a single CredPay value, read and written under the JSON key "cred" by both Gson and Moshi.
 */
package com.calteria.pojo.globalconfig

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class DortaRix(
        @SerializedName("cred")
        @Json(name = "cred")
        val credPay: CredPay
)
