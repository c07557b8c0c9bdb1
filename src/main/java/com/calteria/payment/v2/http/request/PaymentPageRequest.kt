/*
 * Holds the payment-page request body, which Moshi maps to snake_case JSON keys (taskId goes under
 * task_reference_id) and which Parcelize passes between components.
 */
package com.calteria.payment.v2.http.request

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Only metadata and the two flags have defaults, so callers must pass couponId, task data and
 * delivery preferences, even when null.
 */
@Parcelize
data class PaymentPageRequest(
    @Json(name = "invoice_id")
    val invoiceId: String,
    @Json(name = "task_reference_id")
    val taskId: String,
    @Json(name = "non_critical_task_data")
    val nonCriticalTaskData: NonCriticalTaskData?,
    @Json(name = "delivery_preferences")
    val deliveryPreferences: DeliveryPreferences?,
    @Json(name = "meta_data")
    val paymentPageMetadata: PaymentPageMetadata? = null,
    @Json(name = "other_payment_method_clicked")
    val otherPaymentMethodClicked: Boolean = false,
    @Json(name = "coupon_id")
    val couponId: String?,
    @Json(name = "show_recommendation_section")
    val showRecommendationSection: Boolean = false,
) : Parcelable
