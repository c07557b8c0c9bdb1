/*
 * Gson request body holding an OTP and a payment method, serialized as payment_method.
 */
package com.calteria.pojo

import com.google.gson.annotations.SerializedName

data class LazyPayOtpRequest(
    var otp: String? = null,
    @SerializedName("payment_method") var paymentMethod: String? = null
)
