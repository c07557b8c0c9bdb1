/*
 * Holds the fields of a payment page request; with Gson, supportedMethods is named
 * supported_methods, and it and parentTaskId default to null.
 */
package com.calteria.payment.http

import com.google.gson.annotations.SerializedName

data class PaymentPageRequest(
    val taskId: String,
    val simplFingerprint: String?,
    val optionId: String?,
    val upfrontPaymentRequest: UpfrontPaymentRequest?,
    val parentTaskId: String? = null,
    @SerializedName("supported_methods")
    val supportedMethods: ArrayList<String>? = null
)
