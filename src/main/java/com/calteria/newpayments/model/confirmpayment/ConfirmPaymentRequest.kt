/*
 * Holds the fields of a confirm-payment request, which Moshi maps to JSON through the annotated
 * names, and which is written to an Android Parcel by hand so it can be passed between components.
 * writeToParcel and CREATOR must handle the fields in the same order. The nullable paymentData is
 * preceded by an int marker, so a reader knows whether a nested payload follows.
 */
package com.calteria.newpayments.model.confirmpayment

import android.os.Parcel
import android.os.Parcelable
import com.calteria.newpayments.model.base.PaymentDataRequest
import com.squareup.moshi.Json
import se.ansman.kotshi.JsonSerializable

/**
 * Wrapper class for confirm order API request pyaload.
 */
@JsonSerializable
data class ConfirmPaymentRequest(

    @Json(name = "invoice_id") var invoiceId: String,

    @Json(name = "task_reference_id") var taskReferenceId: String,

    @Json(name = "provider_order_id") var providerOrderId: String,

    @Json(name = "user_cancelled") var userCancelled: Boolean = false,

    @Json(name = "payment_method") var paymentMethod: String,

    @Json(name = "provider") var provider: String,

    @Json(name = "payment_data") var paymentData: PaymentDataRequest? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(invoiceId)
            writeString(taskReferenceId)
            writeString(providerOrderId)
            // The Boolean is stored as 1 or 0, and createFromParcel treats any nonzero int as
            // true.
            writeInt(if (userCancelled) 1 else 0)
            writeString(paymentMethod)
            writeString(provider)
            // Writes 0 for a missing paymentData and 1 before the nested data, so that
            // createFromParcel reads that marker before calling PaymentDataRequest.CREATOR.
            paymentData.let {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfirmPaymentRequest> {
            override fun createFromParcel(source: Parcel): ConfirmPaymentRequest {
                return source.run {
                    // The arguments are read in the exact order writeToParcel wrote them. The !!
                    // calls make a null string in the parcel throw here instead of producing an
                    // object with null required fields.
                    ConfirmPaymentRequest(
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readInt() != 0,
                        readString()!!,
                        readString()!!,
                        if (readInt() == 0) null else PaymentDataRequest.CREATOR.createFromParcel(this)
                    )
                }
            }

            override fun newArray(size: Int): Array<ConfirmPaymentRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
