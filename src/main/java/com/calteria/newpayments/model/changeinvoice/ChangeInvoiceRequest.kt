/*
 * Parcelable request that adds a coupon to an invoice or removes it, naming the invoice, task
 * reference, coupon and action.
 */
package com.calteria.newpayments.model.changeinvoice

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangeInvoiceRequest(
        @Json(name = "invoice_id") val invoiceId: String,
        @Json(name = "task_reference_id") val taskReferenceId: String,
        @Json(name = "coupon_id") val couponId: String,
        @Json(name = "action") val action: String,
        @Json(name = "metadata") val metaData: MetaData?
) : Parcelable {

    /**
     * Intended values for action; since action is a plain String, nothing limits it to these two.
     */
    companion object {
        const val ADD_ACTION = "ADD"
        const val REMOVE_ACTION = "REMOVE"
    }
}
