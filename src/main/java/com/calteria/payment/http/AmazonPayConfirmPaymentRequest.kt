/*
 * Holds a payment confirmation: nullable task and option ids, the amount, a completion flag and an
 * optional charge result.
 */
package com.calteria.payment.http

import a.a_2

import com.google.gson.annotations.SerializedName

data class AmazonPayConfirmPaymentRequest(
    @SerializedName("task_id") val taskId: String?,
    @SerializedName("option_id") val optionId: String?,
    @SerializedName("amount") val amount: Double,
    val transactionCompleted: Boolean,
    val chargeResponse: a_2?
)
