/*
 * Holds one decoded balance reply; statusCode, statusMessage and response are non-null, matching
 * the three fields its adapter requires, and the rest may be null.
 */
package com.calteria.pojo.paytm

import com.squareup.moshi.Json

data class PaytmBalanceApiResponse(
  @param:Json(name = "type") val type: String?,
  @param:Json(name = "requestGuid") val requestGuid: String?,
  @param:Json(name = "orderId") val orderId: String?,
  @param:Json(name = "status") val status: String?,
  @param:Json(name = "statusCode") val statusCode: String,
  @param:Json(name = "statusMessage") val statusMessage: String,
  @param:Json(name = "response") val response: Response,
  @param:Json(name = "metadata") val metadata: String?
)
