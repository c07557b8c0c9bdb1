/*
 * Holds an invoice id, which Moshi reads from "invoice_id", together with its payment page, and
 * flattens both into a Parcel. The page's fields are written straight after the id, and the
 * Creator reads them back in that same order.
 */
package com.calteria.payment.v2.http.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class PaymentPageResponse(
        @Json(name = "invoice_id") val invoiceId: String,
        val paymentPage: PaymentPage
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(invoiceId)
        // The page is written inline, not as a nested Parcelable, so createFromParcel must call
        // the page's creator straight after reading the id.
        paymentPage.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PaymentPageResponse> {
        /**
         * invoiceId is never null when written, so the !! holds for parcels this class produced.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentPageResponse(
                parcel.readString()!!,
                PaymentPage.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<PaymentPageResponse?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentPageResponse> = Creator()
    }
}
