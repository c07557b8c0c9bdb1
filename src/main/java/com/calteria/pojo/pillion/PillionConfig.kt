/*
 * Holds an optional BookMyRideConfig, and @SerializedName fixes its Gson JSON key.
 */
package com.calteria.pojo.pillion

import com.google.gson.annotations.SerializedName

data class PillionConfig(
    @SerializedName("bookMyRideConfig")
    val bookMyRideConfig: BookMyRideConfig?
)
