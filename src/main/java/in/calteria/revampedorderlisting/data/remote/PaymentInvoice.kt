/*
 * Payment invoice read by Moshi from snake_case JSON keys; only status is non-null, and Parcelable
 * lets it travel between Android components.
 */
package `in`.calteria.revampedorderlisting.data.remote

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentInvoice(
    @Json(name = "status") val status: String,
    @Json(name = "invoice_id") val invoiceId: String?,
    @Json(name = "total_amount") val totalAmount: Float?,
    @Json(name = "total_amount_text") val totalAmountText: SpanText?,
) : Parcelable
