/*
 * Holds one boolean flag, mapped to the key isDismissable under both Gson and Moshi.
 */
package com.calteria.pojo.globalconfig

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class LocationPermissionDialog(
        @SerializedName("isDismissable")
        @Json(name = "isDismissable")
        val isDismissable: Boolean)
