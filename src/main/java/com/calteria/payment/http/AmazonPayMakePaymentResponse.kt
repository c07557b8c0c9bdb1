/*
 * Holds a payment reply; fields without @SerializedName, such as mode and showRating, are matched
 * by their Kotlin names.
 */
package com.calteria.payment.http

import com.google.gson.annotations.SerializedName

data class AmazonPayMakePaymentResponse(
    @SerializedName("order_id")  val orderId: String,
    val status: String,
    val showRating: ShowRating?,
    val mode: String,
    @SerializedName("request_id") val requestId: String,
    @SerializedName("success_message") val successMessage: String?,
    @SerializedName("pay_url") val payUrl: String?,
) {
    /**
     * Nested under showRating, which is nullable, so the reply may leave it out.
     */
    data class ShowRating(
        val status: Boolean,
        val lastUpdated: Long
    )
}
