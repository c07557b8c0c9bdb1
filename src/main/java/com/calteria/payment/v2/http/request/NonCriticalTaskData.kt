/*
 * Carries optional task details for a payment page request and is Parcelable, so it can travel in
 * Android bundles; @Json maps each property to a snake_case key, and every property except
 * specialInstructions has a default.
 */
package com.calteria.payment.v2.http.request

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.SingleItemListDataRequest
import kotlinx.parcelize.Parcelize

@Parcelize
data class NonCriticalTaskData(
    @Json(name = "special_instructions")
    val specialInstructions: List<String>?,
    @Json(name = "items")
    val items: SingleItemListDataRequest? = null,
    @Json(name = "age_alert_shown")
    val isAgeAlertShown: Boolean = false,
    @Json(name = "delivery_type_request")
    val deliveryTypeRequest: String? = null,
    @Json(name = "otp_required")
    val isOtpRequiredForTask: Boolean? = null
) : Parcelable
