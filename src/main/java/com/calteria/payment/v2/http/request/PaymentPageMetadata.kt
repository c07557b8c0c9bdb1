/*
 * Holds payment-page metadata, which Moshi maps to JSON keys and Parcelize passes between Android
 * components.
 */
package com.calteria.payment.v2.http.request

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Only dortarix has no default; the UPI app list and ready-to-pay flag default to null.
 */
@Parcelize
data class PaymentPageMetadata(
    @Json(name = "dortarix")
    val dortarix: Dortarix,
    @Json(name = "user_supported_upi_apps")
    val userSupportedUpiApps: List<String>? = null,
    @Json(name = "is_money_flow_ready_to_pay")
    val isMoneyFlowReadyToPay: Boolean? = null
) : Parcelable
