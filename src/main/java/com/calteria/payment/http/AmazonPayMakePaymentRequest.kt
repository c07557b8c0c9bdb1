/*
 * Holds a payment request; unlike the confirmation request, both ids here are non-null.
 */
package com.calteria.payment.http

import com.google.gson.annotations.SerializedName

data class AmazonPayMakePaymentRequest(
    @SerializedName("task_id") val taskId: String,
    @SerializedName("option_id") val optionId: String,
    @SerializedName("amount") val amount: Double
)
