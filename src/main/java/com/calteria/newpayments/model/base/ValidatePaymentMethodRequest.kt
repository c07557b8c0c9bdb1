/*
 * Request body with nullable task reference and invoice ids, plus card_bin and upi_vpa fields that
 * default to null.
 */
package com.calteria.newpayments.model.base

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Each field carries matching Moshi and Gson annotations, so both serializers use the same
 * snake_case keys.
 */
data class ValidatePaymentMethodRequest(
    @Json(name = "task_reference_id") @SerializedName("task_reference_id")
    val taskReferenceId: String?,
    @Json(name = "invoice_id") @SerializedName("invoice_id")
    val invoiceId: String?,
    @Json(name = "card_bin") @SerializedName("card_bin")
    val cardBin: String? = null,
    @Json(name = "upi_vpa") @SerializedName("upi_vpa")
    val upiVpa: String? = null,
)
