/*
 * Holds the outcome of checking a payment method, mapped from snake_case JSON keys; only the two
 * warning fields may be null.
 */
package com.calteria.newpayments.model.base

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class ValidatePaymentMethodResponse(
        @Json(name = "is_valid")val isValid: Boolean,
        @Json(name = "image_url")val imageUrl: String,
        @Json(name = "warning_text_title") val warningTextTitle: SpanText?,
        @Json(name = "warning_text_subtitle") val warningTextSubTitle: String?,
        @Json(name = "unlink_coupon") val unlinkCoupon: Boolean
)
