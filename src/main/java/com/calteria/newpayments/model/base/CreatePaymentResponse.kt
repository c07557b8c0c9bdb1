/*
 * Models the server's reply to a payment-creation request as a Parcelable value, so it can be
 * passed between Android components. Each property maps a snake_case JSON key for Moshi, and most
 * of them also for Gson.
 */
package com.calteria.newpayments.model.base

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * invoiceId, paymentProvider and paymentMethod are non-null with no default, and totalAmount has
 * no default either, so it must be passed even when it is null. paymentData and pollingInfo are
 * var, so they can be replaced after parsing. retry_info and total_amount carry only Moshi names,
 * so Gson maps them by property name.
 */
@Parcelize
data class CreatePaymentResponse(

    @SerializedName("payment_status")
    @Json(name = "payment_status")
    val paymentStatus: String? = null,

    @SerializedName("failure_info")
    @Json(name = "failure_info")
    val failureInfo: FailureInfo? = null,

    @SerializedName("order_id")
    @Json(name = "order_id")
    val orderId: String? = null,

    @SerializedName("invoice_id")
    @Json(name = "invoice_id")
    val invoiceId: String,

    @SerializedName("payment_provider")
    @Json(name = "payment_provider")
    val paymentProvider: String,

    @SerializedName("payment_method")
    @Json(name = "payment_method")
    val paymentMethod: String,

    @SerializedName("payment_data")
    @Json(name = "payment_data")
    var paymentData: PaymentDataResponse? = null,

    @SerializedName("task_data")
    @Json(name = "task_data")
    val taskData: CreatePaymentTaskData? = null,

    @SerializedName("polling_info")
    @Json(name = "polling_info")
    var pollingInfo: PollingInfo? = null,

    @Json(name = "retry_info")
    val retryInfo: RetryPaymentInfo? = null,

    @Json(name = "total_amount")
    val totalAmount: Int?

) : Parcelable {

    /**
     * Nested task details, named for Moshi only; both fields fall back to null when absent.
     */
    @Parcelize
    data class CreatePaymentTaskData(
        @Json(name = "task_id")
        val taskId: String? = null,
        @Json(name = "bucket_url")
        val bucketUrl: String? = null
    ) : Parcelable

}
