/*
 * Holds three nullable referral strings, and each @SerializedName sets the Gson key to the
 * property's own name.
 */
package com.calteria.pojo.pillion

import com.google.gson.annotations.SerializedName

data class ReferralConfig(
    @SerializedName("referralTitle1")
    val referralTitle1: String?,
    @SerializedName("referralTitle2")
    val referralTitle2: String?,
    @SerializedName("referralImageURL")
    val referralImageURL: String?
)
