/*
 * Pairs a Boolean flag, keyed is_1N_SO_ETA_enabled in JSON and false by default in the
 * constructor, with the userApp configuration data.
 */
package com.calteria.pojo.globalconfig

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class GlobalConfigV1(
        @SerializedName("is_1N_SO_ETA_enabled")
        @Json(name = "is_1N_SO_ETA_enabled")
        val isSOEtaEnabled: Boolean = false,
       val userApp: GlobalConfigData
)
