/*
 * Response wrapper that holds code and error strings plus a required data payload.
 */
package com.calteria.pojo.referralcode.response

import java.io.Serializable

data class MerchantReferralSamplingPageResponse(
  val code: String,
  val data: ReferralSamplingPageResponseData,
  val error: String,
) : Serializable
