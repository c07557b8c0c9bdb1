/*
 * Parcelable display details for an invoice, read from JSON; every field may be null, and image
 * reads the camelCase imageUrl key.
 */
package com.calteria.newpayments.model.changeinvoice

import android.os.Parcelable
import com.calteria.payment.http.TextComponent
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangeInvoiceDetails(
        @Json(name = "title") val title: TextComponent?,
        @Json(name = "subtitle") val subtitle: TextComponent?,
        @Json(name = "imageUrl") val image: String?
) : Parcelable
