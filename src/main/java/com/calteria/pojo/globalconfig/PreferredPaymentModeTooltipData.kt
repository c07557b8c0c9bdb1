/*
 * Carries tooltip text, with the JSON key text mapped to the nullable title.
 */
package com.calteria.pojo.globalconfig

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class PreferredPaymentModeTooltipData(
    @SerializedName("text") @Json(name = "text")
    val title: String?
)
