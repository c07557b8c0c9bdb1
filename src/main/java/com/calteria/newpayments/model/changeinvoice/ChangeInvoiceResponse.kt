/*
 * Parcelable reply holding the invoice id with optional details, so callers must handle a null
 * details object.
 */
package com.calteria.newpayments.model.changeinvoice

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangeInvoiceResponse(
        @Json(name = "invoice_id")
        val invoiceId: String,
        @Json(name = "invoice_details")
        val details: ChangeInvoiceDetails?
) : Parcelable
