/*
 * Configures a tooltip's title, description, enable flag, idle interval and session limit, with
 * JSON keys matching the property names.
 */
package com.calteria.pojo.globalconfig

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * The annotations repeat the property names, so renaming a property here leaves its JSON key
 * unchanged.
 */
data class TooltipConfig (
    @SerializedName("idleTimeInterval") @Json(name = "idleTimeInterval") val idleTimeInterval : Int,
    @SerializedName("maxSessions") @Json(name = "maxSessions") val maxSessions : Int,
    @SerializedName("title") @Json(name = "title") val title : String,
    @SerializedName("description") @Json(name = "description") val description : String,
    @SerializedName("isEnabled") @Json(name = "isEnabled") val isEnabled : Boolean
)
