/*
 * Referral sampling page data with six required strings and an optional id and optional discount
 * options.
 */
package com.calteria.pojo.referralcode.response

import com.google.gson.annotations.SerializedName
import `in`.calteria.checkout.pojo.DiscountOptions
import java.io.Serializable

/**
 * The SerializedName annotation only affects Gson; the Moshi adapter uses the key discountOptions.
 */
data class ReferralSamplingPageResponseData(
  val dzid: String,
  val funnelId: String,
  val imageUrl: String,
  val tag: String,
  val subTag: String,
  val type: String,
  val id: Int?,
    @SerializedName("discount_options")
  val discountOptions: List<DiscountOptions>?

) : Serializable
