/*
 * Holds the ride booking config; every field is nullable, so absent JSON keys simply decode to
 * null.
 */
package com.calteria.pojo.pillion

import com.google.gson.annotations.SerializedName

data class BookMyRideConfig(
    @SerializedName("removeBikeRideStep")
    val removeBikeRideStep: Boolean?,
    @SerializedName("dropWidget")
    val dropWidget: DropWidget?,
    @SerializedName("referralConfig")
    val referralConfig: ReferralConfig?
)
